/*
 * Process-wide singleton that sets up the ad module registered under an app id. It gives the
 * module the app id and sub-app id as JSON parameters. On a successful callback it marks itself
 * initialized and dispatches the app id through EventDispatcher, which wakes the ad objects
 * registered under that id. InterstitialAd2 checks isInitialized before it loads.
 */
package app.ads5;

import android.app.Application;
import android.text.TextUtils;

import app.events.EventDispatcher;
import listeners.InitCallback;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import strings.StringDecoder;

import org.json.JSONObject;

public class AdManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    private static AdManager instance = null;

    private boolean initialized;

    private AdManager() {

    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * from both creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Does nothing when the app id is empty or no module is registered for it; initialized then
     * stays false. Exceptions from building the JSON or from initialize are caught and printed.
     */
    public void init(Application application, final String appId, String subAppId) {

        do {
            if (!TextUtils.isEmpty(appId)) {
                final BaseModule activePlugin = ModuleManager.getInstance().getModule(appId);
                try {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, ""), appId);
                    params.put(StringDecoder.decode(new byte[]{}, ""), subAppId);
                    if (activePlugin != null) {
                        activePlugin.initialize(application.getApplicationContext(), params, new InitCallback() {
                            @Override
                            public void onInitializationFinished(boolean s, String error) {
                                // Only success sets initialized and dispatches. After a failure,
                                // registered listeners keep waiting.
                                if (s) {
                                    initialized = true;
                                    EventDispatcher.getInstance().dispatch(appId);
                                }
                                String timg = StringDecoder.decode(new byte[]{}, "");
                                String replace = StringDecoder.decode(new byte[]{}, "");
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } while (false);
    }

}
