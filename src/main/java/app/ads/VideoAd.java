package app.ads;

import android.app.Activity;
import android.content.Context;
import app.config.AdConfig2;
import strings.StringDecoder;

public abstract class VideoAd extends BaseAd {
    private AdConfig2 config;

    public VideoAd(Context context, String placement) {
        super(context, placement);
        setKeySuffix(StringDecoder.decode(new byte[]{}, ""));
    }

    public void setConfig(AdConfig2 config) {
        this.config = config;
    }

    public AdConfig2 getConfig() {
        return this.config;
    }

    public abstract void load();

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
