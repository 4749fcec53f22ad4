package app.ads;

import android.app.Activity;
import android.content.Context;
import strings.StringDecoder;

public abstract class InterstitialAd2 extends AdSessionBase {
    private static String keyPrefix;
    static {
        keyPrefix = StringDecoder.decode(new byte[]{}, "");
    }
    private double revenue;
    private InterstitialListener listener;

    public InterstitialAd2(Context context, String placement) {
        super(context, placement);
        setSourceName(StringDecoder.decode(new byte[]{}, ""));
    }

    public abstract void show(Activity activity, String source);

    public boolean canShowAd(boolean forceCheck) {
        return this.isLoaded() && !this.canShow(forceCheck);
    }

    public InterstitialListener getListener() {
        return this.listener;
    }

    public InterstitialListener getCallback() {
        return this.listener;
    }

    public void setRevenue(double totalRevenue) {
        this.revenue = totalRevenue;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public abstract boolean isLoaded();

    public double getRevenue() {
        return this.revenue;
    }

    @Override
    String getPrefsKey() {
        return keyPrefix + this.placement;
    }
}
