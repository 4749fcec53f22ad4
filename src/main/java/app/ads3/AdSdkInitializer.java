/*
 * Starts one named ad module and records whether it started successfully, as a lazily created
 * singleton. initialize looks the module up by name in ModuleManager, puts the name, app ID and
 * device model into a JSONObject, and passes that to the module together with a callback. When the
 * module reports success, the callback sets the initialized flag and dispatches an event keyed by
 * the module name through EventDispatcher, which starts any loaders that registered before
 * initialization finished.
 */
package app.ads3;

import android.app.Application;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.events.EventDispatcher;
import listeners.InitCallback;
import app.plugins.ModuleManager;
import app.plugins.BaseModule;
import strings.StringDecoder;

import org.json.JSONObject;

public class AdSdkInitializer {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            "");

    /**
     * Created on the first getInstance call; the second null check, inside the class lock, stops
     * two threads that pass the first check together from both constructing an instance.
     */
    private static AdSdkInitializer instance = null;

    private AdSdkInitializer() {
    }

    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by the init callback and never reset to false; every loader checks it before it
     * loads.
     */
    private boolean initialized;

    public boolean isInitialized() {
        return this.initialized;
    }

    public void initialize(Application application, final String moduleName, String appID) {
        // A null or empty name returns at once, so the flag stays false and no event is
        // dispatched.
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        final BaseModule module = ModuleManager.getInstance().getModule(moduleName);
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, ""), moduleName);
            params.put(StringDecoder.decode(new byte[]{}, ""), appID);
            params.put(StringDecoder.decode(new byte[]{}, ""),
                    DeviceInfo.getModel());
            // With no module registered under that name nothing is started, and the flag stays
            // false.
            if (module != null) {
                module.initialize(application.getApplicationContext(), params, new InitCallback() {
                    @Override
                    public void onInitializationFinished(boolean success, String message) {
                        if (success) {
                            initialized = true;
                            EventDispatcher.getInstance().dispatch(moduleName);
                        }
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
