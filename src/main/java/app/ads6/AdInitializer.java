/*
 * Records, once per process, whether the ad module for an app id finished initializing. init looks
 * up the module that ModuleManager holds under that id and passes it a JSON object carrying the
 * id. On a successful callback it sets the flag and then dispatches the id through
 * EventDispatcher, so loaders that registered under that id can start loading and find the flag
 * already set.
 */
package app.ads6;

import android.app.Application;

import app.events.EventDispatcher;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;

import org.json.JSONObject;

import listeners.InitCallback;
import strings.StringDecoder;

public class AdInitializer {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created lazily by getInstance; the second null check inside the class lock stops a thread
     * that waited on the lock from building a second instance.
     */
    private static AdInitializer instance = null;
    /**
     * Set only by a successful init callback and never cleared.
     */
    private boolean initialized;
    private String appId;

    private AdInitializer() {
    }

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

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Application context, String appId) {
        this.appId = appId;
        // With no module registered under the id, init does nothing and the flag stays false.
        BaseModule mModule = ModuleManager.getInstance().getModule(appId);
        if (mModule != null) {

            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(new byte[]{}, ""), appId);

                mModule.initialize(context, data, new InitCallback() {
                    @Override
                    public void onInitializationFinished(boolean isSuccess, String errorMsg) {
                        if (isSuccess) {
                            initialized = true;
                            EventDispatcher.getInstance().dispatch(AdInitializer.this.appId);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure building the JSON or inside initialize is printed and leaves
                // initialized false.
                e.printStackTrace();
            }

        }
    }
}
