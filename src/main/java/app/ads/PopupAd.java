package app.ads;

import android.app.Activity;
import android.content.Context;
import strings.StringDecoder;

public abstract class PopupAd extends BaseAd {
    public boolean loaded = false;
    private BaseAdListener listener;

    public PopupAd(Context context, String placement) {
        super(context, placement);
        this.setKeySuffix(StringDecoder.decode(new byte[]{}, ""));
        this.setKey(StringDecoder.decode(new byte[]{}, ""));
    }

    public abstract boolean show(Activity activity, String source);

    public abstract boolean tryLoad(String tag);

    public BaseAdListener getListener() {
        return this.listener;
    }

    public boolean cannotShow() {
        return !this.canShowNow();
    }

    public void setListener(BaseAdListener listener) {
        this.listener = listener;
    }
}
