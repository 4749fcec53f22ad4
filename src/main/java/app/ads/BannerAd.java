package app.ads;

import android.app.Activity;
import android.content.Context;
import strings.StringDecoder;

public abstract class BannerAd extends AdSessionBase {
    private static String keyPrefix;
    static {
        keyPrefix = StringDecoder.decode(new byte[]{}, "");
    }
    private double revenue;
    private AdLoadListener2 listener;

    public BannerAd(Context context, String placement) {
        super(context, placement);
        setSourceName(StringDecoder.decode(new byte[]{}, ""));
    }

    public abstract void show(Activity activity, String source);

    public boolean canShowAd(boolean forceLoad) {
        return this.isLoaded() && !this.canShow(forceLoad);
    }

    public AdLoadListener2 getListener() {
        return this.listener;
    }

    public void setRevenue(double totalRevenue) {
        this.revenue = totalRevenue;
    }

    public void setListener(AdLoadListener2 listener) {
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
