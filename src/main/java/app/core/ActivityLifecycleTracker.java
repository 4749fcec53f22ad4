package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.services.sdk.segments.AdsOptimizeHelper;

import ads2.AdPreloader;
import ads2.AdProviderManager;
import ads2.TaskManager;
import app.ads2.AdsManager;
import app.device.AppHelper;
import app.runtime.AppLovinInitializer;
import app.sdk.core.AppFlags;
import app.sdk.core.AppState;
import game.GameCenter;
import strings.StringDecoder;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private boolean pendingReset = false;

    private void resetState() {
        if (GameCenter.getInstance().isAdShowing()) {
            GameCenter.getInstance().setAdShowing(false);
            GameCenter.getInstance().setResumeSuppressed(false);
        }
    }

    private void runStartupTasks() {
        if (AppFlags.isMaxTier()) {
            boolean prefetchMax = AppHelper.getBoolean2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), Boolean.FALSE);
            if (AdsManager.getInstance().checkConfig() && prefetchMax) {
                if (!AppState.isStarted()) {
                    AppLovinInitializer.onStart();
                }
                if (AppHelper.getInt2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0) == 0) {
                    if (AppHelper.getInt2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0) == 0) {
                        AdsManager.getInstance().showNativeAds();
                    }
                    handleSessionState();
                }
                if (AppFlags.hasTrackingScope()) {
                    AdPreloader.getInstance().fillRequests();
                }
            }
            if (AppFlags.hasTrackingScope()) {
                TaskManager.getInstance().startPending();
                AdProviderManager.getInstance().loadUnready();
            }
        }
    }

    private void handleSessionState() {
        if (AppState.isStarted()) {
            AdsOptimizeHelper.getInstance().setFreshLaunch(true);
            AppState.setStarted(false);
        } else if (GameCenter.getInstance().isResumeSuppressed()) {
            GameCenter.getInstance().setResumeSuppressed(false);
        } else {
            AppState.setForeground(true);
            AdsOptimizeHelper.getInstance().setFreshLaunch(false);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppLovinInitializer.onActivityDestroyed(activity);
        if (GameCenter.getInstance().isAdShowing()) {
            pendingReset = true;
        }
        if (AppFlags.isModeOff())
            AdsOptimizeHelper.getInstance().hideAd(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppLovinInitializer.onPause(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppLovinInitializer.onResume(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppLovinInitializer.onActivityStarted(activity);
        ActivityStack.getInstance().push(activity);
        // Only the first started activity triggers the startup work.
        if (ActivityStack.getInstance().hasSingleActivity()) {
            runStartupTasks();
        }
        if (pendingReset) {
            resetState();
            pendingReset = false;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }
}
