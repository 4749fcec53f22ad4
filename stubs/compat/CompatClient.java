package compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the second app store's install-referrer client (not served). There is no such store
 * on this device: connect answers, on the main thread, that the service is not supported (2), and
 * there are no details to read.
 */
public class CompatClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static Builder create(Context context) {
        return new Builder();
    }

    public static class Builder {
        public CompatClient build() {
            return new CompatClient();
        }
    }

    public void connect(final CompatListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
            }
        });
    }

    public CompatDetails getDetails() {
        throw new IllegalStateException("Not connected");
    }

    public void close() {
    }
}
