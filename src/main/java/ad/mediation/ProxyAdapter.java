/*
 * Presents the shared TaskManager as an InterstitialAd2, without registering any listener, so no
 * events reach the base callback from here. Readiness and display both require TaskManager to have
 * tasks. Revenue is TaskManager's max priority, read without that check.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAd2;

import ads2.TaskManager;

/**
 * Adapter wrapping TaskManager as an interstitial ad source.
 */
public class ProxyAdapter extends InterstitialAd2 {

    public ProxyAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // This is the only setup; no callback is wired to TaskManager.
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isLoaded() {
        if (TaskManager.getInstance().hasTasks()) {
            // With tasks present, the result is whatever handleReadyTasks returns; with none it is
            // false.
            return TaskManager.getInstance().handleReadyTasks();
        }
        return false;
    }

    @Override
    public void show(Activity activity, String tag) {
        setTag(tag);
        // The tag is stored even when no tasks exist and nothing is shown.
        if (TaskManager.getInstance().hasTasks()) {
            TaskManager.getInstance().showNext(activity, tag);
        }
    }

    @Override
    public double getRevenue() {
        return TaskManager.getInstance().getMaxPriority();
    }
}
