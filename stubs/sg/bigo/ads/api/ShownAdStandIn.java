package sg.bigo.ads.api;

import android.app.Activity;

import standin.AdPlaceholder;

/**
 * Not the SDK's own: what the stand-ins of the Bigo full-screen ads share. An ad shows once, as a
 * full-screen placeholder: opened and counted when it shows, closed when its close control is
 * tapped; shown, it is expired.
 */
abstract class ShownAdStandIn<L extends AdInteractionListener> {
    private final AdBid bid = new AdBid();
    private final int colour;
    L listener;
    private boolean shown;

    ShownAdStandIn(int colour) {
        this.colour = colour;
    }

    /** A splash ad tells that it was skipped before it closes. */
    void onClosing() {
    }

    public void setAdInteractionListener(L listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return shown;
    }

    public AdBid getBid() {
        return bid;
    }

    void showOver(Activity activity) {
        boolean showing = !shown && AdPlaceholder.showFullscreen(activity, colour, new Runnable() {
            @Override
            public void run() {
                onClosing();
                if (listener != null) listener.onAdClosed();
            }
        });
        if (listener == null) return;
        if (!showing) {
            listener.onAdError(new AdError(-2, "cannot show"));
            return;
        }
        shown = true;
        listener.onAdOpened();
        listener.onAdImpression();
    }

    static <T> void load(final AdLoadListener<T> listener, final T ad) {
        AdPlaceholder.load(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(-1, "no fill: " + AdPlaceholder.FAIL_SETTING));
            }
        });
    }
}
