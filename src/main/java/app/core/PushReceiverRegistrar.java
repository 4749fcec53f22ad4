package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.appodeal.ads.AppoFirebaseMessageReceiver;

import app.sdk.core.AppFlags;

public class PushReceiverRegistrar {

    private Context context;

    public PushReceiverRegistrar(Context context) {
        this.context = context;
    }

    public void registerPushReceiver() {
        if (AppFlags.hasMode() && context != null) {
            AppoFirebaseMessageReceiver receiver = new AppoFirebaseMessageReceiver();
            IntentFilter filter = receiver.a();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }
}
