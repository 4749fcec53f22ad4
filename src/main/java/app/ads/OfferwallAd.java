package app.ads;

import android.content.Context;
import strings.StringDecoder;

public abstract class OfferwallAd extends AdSessionBase {
    private static String keyPrefix;
    static {
        keyPrefix = StringDecoder.decode(new byte[]{}, "");
    }
    private double revenue;
    private OfferwallListener listener;

    public OfferwallAd(Context context, String placement) {
        super(context, placement);
        setSourceName(StringDecoder.decode(new byte[]{}, ""));
    }

    public abstract void show();

    public boolean canShowAd(boolean forceCheck) {
        return this.isLoaded() && !this.canShow(forceCheck);
    }

    public abstract boolean isLoaded();

    public double getRevenue() {
        return this.revenue;
    }

    public void setRevenue(double totalRevenue) {
        this.revenue = totalRevenue;
    }

    @Override
    String getPrefsKey() {
        return keyPrefix + this.placement;
    }

    public void setListener(OfferwallListener listener) {
        this.listener = listener;
    }

    public OfferwallListener getListener() {
        return this.listener;
    }

    public void setPriority(int value) {
    }
}
