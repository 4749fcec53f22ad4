package app.ads;

import android.content.Context;
import strings.StringDecoder;

public abstract class NativeAd extends BaseAd {
    private BannerListener listener;

    public NativeAd(Context context, String placement) {
        super(context, placement);
        setKeySuffix(StringDecoder.decode(new byte[]{}, ""));
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public BannerListener getListener() {
        return this.listener;
    }

    public abstract void show();

    public boolean cannotShow() {
        return !canShowNow();
    }

    public abstract boolean isLoaded();
}
