/*
 * On the first call to start only, registers a receiver for connectivity changes on the
 * application context. Each change forwards DeviceInfo.isNetworkConnected to the game's
 * onOnlineChanged callback.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.config3.JsBridgeApi;
import app.sdk.core.AppState;
import layaair.game.browser.ExportJavaFunction;

/** Tells the game, once it has started, each time the device goes on or off line. */
public class DeviceMonitor {
    private static final DeviceMonitor instance = new DeviceMonitor();
    private boolean started = false;

    public static DeviceMonitor getInstance() {
        return instance;
    }

    public void start() {
        // The flag stops repeat calls from registering a second receiver, which would report every
        // change twice.
        if (started) return;
        started = true;
        AppState.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ExportJavaFunction.CallBackToJS(JsBridgeApi.class, "onOnlineChanged", DeviceInfo.isNetworkConnected(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
