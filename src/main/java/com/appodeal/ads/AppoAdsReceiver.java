package com.appodeal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.runtime.AppLovinInitializer;

/** Reloads the app-open ads when the user unlocks the device (they will be back in front). */
public class AppoAdsReceiver extends BroadcastReceiver {

    public IntentFilter a() {
        return new IntentFilter(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLovinInitializer.onStart();
    }
}
