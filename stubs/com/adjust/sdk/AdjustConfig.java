package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK's start configuration. It keeps the environment; the log level and
 * the listeners are taken and left unused (the stand-in fetches no attribution and no deep link).
 */
public class AdjustConfig {
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
    }
}
