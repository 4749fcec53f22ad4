package app.ads;

import android.app.Activity;
import android.content.Context;
import strings.StringDecoder;

public abstract class AppOpenAd extends BaseAd {
    private FullAdListener listener;
    private InterstitialAd2 ad;

    public abstract boolean canLoad(String tag);
    public abstract boolean show(Activity activity, String source);

    public AppOpenAd(Context context, String placement) {
        super(context, placement);
        setKeySuffix(StringDecoder.decode(new byte[]{}, ""));
    }

    public void setAd(InterstitialAd2 target) {
        this.ad = target;
    }

    public void setListener(FullAdListener listener) {
        this.listener = listener;
    }

    public InterstitialAd2 getAd() {
        return this.ad;
    }

    public boolean cannotShow() {
        return !canShowNow();
    }

    public FullAdListener getListener() {
        return this.listener;
    }
}
