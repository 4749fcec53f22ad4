package app.ads;

import android.app.Activity;
import android.content.Context;
import app.ads7.AdEventListener;
import strings.StringDecoder;

public abstract class VideoAd extends BaseAd {
    private AdEventListener config;

    public VideoAd(Context context, String placement) {
        super(context, placement);
        setKeySuffix(StringDecoder.decode(new byte[]{}, ""));
    }

    public void setConfig(AdEventListener config) {
        this.config = config;
    }

    public AdEventListener getConfig() {
        return this.config;
    }

    public abstract void hide();

    @Override
    public boolean canShowNow() {
        boolean timeoutExpired = this.timeoutSeconds > 0 ? this.isExpired() : false;
        StringDecoder.decode(new byte[]{}, "");

        StringDecoder.decode(new byte[]{}, "");

        StringDecoder.decode(new byte[]{}, "");

        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        return timeoutExpired;
    }

    public boolean cannotShow() {
        return !canShowNow();
    }

    public abstract void show(Activity activity, int state);
}
