package cloud;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.config3.JsBridgeApi;
import app.sdk.core.AppState;
import layaair.game.browser.ExportJavaFunction;

/**
 * The game's saved values, kept on the device: save keeps a value under its key, load hands all of
 * them (a JSON object of key to value) to the game's callback.
 */
public class CloudStore {
    private static final CloudStore instance = new CloudStore();

    public static CloudStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppState.getApplication().getSharedPreferences("cloud_store", Context.MODE_PRIVATE);
    }

    public void save(String key, String value, int flag) {
        prefs().edit().putString(key, value).apply();
    }

    public void load(String callback) {
        JSONObject saved = new JSONObject();
        try {
            for (String key : prefs().getAll().keySet()) {
                saved.put(key, prefs().getString(key, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExportJavaFunction.CallBackToJS(JsBridgeApi.class, callback, saved.toString());
    }
}
