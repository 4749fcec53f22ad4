package com.applovin.sdk;

import android.content.Context;
import android.text.TextUtils;

import standin.AdPlaceholder;

/**
 * Stand-in for the AppLovin MAX SDK's entry point (the SDK is not served): one instance per key and
 * app, reported initialised on the main thread by initializeSdk. It touches no network; its ads are
 * the placeholders of standin.AdPlaceholder, shown over the app's resumed activity.
 */
public class AppLovinSdk {
    public static final String VERSION = "stand-in";

    private static AppLovinSdk instance;

    private final String key;
    private final Context context;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(String key, Context context) {
        this.key = key;
        this.context = context;
        AdPlaceholder.watch(context);
    }

    public static AppLovinSdk getInstance(String key, AppLovinSdkSettings settings, Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app || !TextUtils.equals(instance.key, key)) {
            instance = new AppLovinSdk(key, app);
        }
        return instance;
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Taken and unused: the stand-in reports to no server. */
    public void setUserIdentifier(String userIdentifier) {
    }

    /** Taken and unused: the stand-in mediates nothing. */
    public void setMediationProvider(String mediationProvider) {
    }

    /** The stand-in has no mediation debugger to show. */
    public void showMediationDebugger() {
    }
}
