/*
 * Singleton that passes a placement id, a key and stored settings text to the module registered
 * under that placement. initialize builds a JSON object from the ids, adds the StoredSettings text
 * if it is already there, and calls module.initialize. If the text is still empty, it schedules
 * retryRunnable on the main handler. The runnable polls StoredSettings every two seconds and sends
 * the text to the same module through onJson once it appears. The runnable reads appId, which
 * initialize sets, to find the module.
 */
package app.ads4;

import android.app.Application;
import android.text.TextUtils;

import app.analytics2.StoredSettings;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import app.sdk.core.AppState;
import listeners.InitCallback;
import org.json.JSONObject;
import strings.StringDecoder;

public class AdInitializer {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static AdInitializer instance = null;
    private String appId;


    /**
     * Static and never reset in this class, so the retry limit counts across every initialize
     * call.
     */
    private static int retryCount = 0;

    // Retries every 2 seconds, at most 8 times, until the stored text is available.
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter rises before the check, so the eighth run returns at once and at most
            // seven runs read StoredSettings.
            retryCount++;
            if (retryCount >= 8) {
                return;
            }
            String data = StoredSettings.getStoredText();
            if (!TextUtils.isEmpty(data)) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                // A successful read does not post the runnable again, so the polling stops after
                // the first non-empty text.
                BaseModule module = ModuleManager.getInstance().getModule(appId);
                if (module != null) {
                    try {
                        // Wraps the text alone under one decoded key. A JSON or module error is
                        // printed and dropped.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(new byte[]{}, ""), data);
                        module.onJson(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppState.getMainHandler().postDelayed(retryRunnable, 2000);
            }

        }
    };

    private AdInitializer() {
    }

    /**
     * Creates the single instance lazily on the first call, inside a lock on the class.
     */
    public static AdInitializer getInstance() {
        if (instance == null) {
            synchronized (AdInitializer.class) {
                if (instance == null) {
                    instance = new AdInitializer();
                }
            }
        }
        return instance;
    }

    public void initialize(Application application, String placementId, String key) {
        this.appId = placementId;
        // With no module registered, nothing is sent and no retry is scheduled.
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            try {
                String storedText = StoredSettings.getStoredText();
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(new byte[]{}, ""), placementId);
                params.put(StringDecoder.decode(new byte[]{}, ""), key);
                if (!TextUtils.isEmpty(storedText)) {
                    params.put(StringDecoder.decode(new byte[]{}, ""), storedText);
                } else {
                    // Schedules the retry two seconds later. module.initialize still runs right
                    // away without the stored text.
                    AppState.getMainHandler().postDelayed(retryRunnable, 2000);
                }
                // The callback ignores the success flag and the message.
                module.initialize(application, params, new InitCallback() {
                    @Override
                    public void onInitializationFinished(boolean success, String message) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
