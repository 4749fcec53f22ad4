package com.amazon.device.ads;

import android.content.Context;

/**
 * Stand-in for Amazon Publisher Services' registration (the SDK is not served). The stand-in has no
 * bidder to register with: the app id and the options are taken and left unused.
 */
public class AdRegistration {
    private static final AdRegistration instance = new AdRegistration();

    public static AdRegistration getInstance(String appId, Context context) {
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }

    public static void enableTesting(boolean enabled) {
    }

    public static void enableLogging(boolean enabled) {
    }
}
