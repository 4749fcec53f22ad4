package app.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The app's service settings (channel, region, client id, tokens, API key; the app's own are not
 * in its code, so they stand blank here), this run's session id, and the features the remote
 * config turns on.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    private final String sessionId = UUID.randomUUID().toString();
    private String channel = "";
    private String region = "";
    private String clientId = "";
    private String token = "";
    private String callbackUrl = "";
    private String apiKey = "";
    private String pendingFeatures = "";
    private final Map<String, Object> features = new HashMap<>();

    public static ConfigManager getInstance() {
        return instance;
    }

    public String getChannel() { return channel; }

    public String getRegion() { return region; }

    public String getClientId() { return clientId; }

    public String getToken() { return token; }

    public String getCallbackUrl() { return callbackUrl; }

    public String getApiKey() { return apiKey; }

    public String getSessionId() { return sessionId; }

    /** Features (a JSON object) to take on at the next applyFeatures. */
    public void setFeatures(String json) {
        pendingFeatures = json;
    }

    public void applyFeatures() {
        try {
            JSONObject object = new JSONObject(pendingFeatures);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                features.put(key, object.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the features in force and keeps these for the next applyFeatures. */
    public void resetFeatures(String json) {
        features.clear();
        pendingFeatures = json;
    }
}
