package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.appodeal.ads.AppoAdsReceiver;

public class AdsReceiverRegistrar {

    private Context context;

    public AdsReceiverRegistrar(Context context) {
        this.context = context;
    }

    public void registerAdsReceiver() {
        if (context != null) {
            AppoAdsReceiver receiver = new AppoAdsReceiver();
            IntentFilter filter = receiver.a();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }
}
