package com.appodeal.services.sdk.segments;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads2.AdsManager;

/**
 * The ads' optimiser (behind AppFlags.isOptimizeEnabled, and isModeOff for an activity that goes):
 * whether the app was freshly launched or came back to the front; once a full-screen ad shows, its
 * task takes the banners off the screen under it, unless the ad is clicked before; an activity that
 * goes takes its banners with it.
 */
public class AdsOptimizeHelper {
    private static final AdsOptimizeHelper instance = new AdsOptimizeHelper();
    private static final long TASK_DELAY_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            AdsManager.getInstance().hideAllBanners();
        }
    };
    private boolean freshLaunch = false;

    public static AdsOptimizeHelper getInstance() {
        return instance;
    }

    public void setFreshLaunch(boolean fresh) {
        freshLaunch = fresh;
    }

    public void showVideoAd() {
        handler.postDelayed(taskRunnable, TASK_DELAY_MS);
    }

    public void showInterstitialAd() {
        handler.postDelayed(taskRunnable, TASK_DELAY_MS);
    }

    public void cancelTaskRunnable() {
        handler.removeCallbacks(taskRunnable);
    }

    public void hideAd(Activity activity) {
        AdsManager.getInstance().hideAllBanners();
    }
}
