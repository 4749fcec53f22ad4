/*
 * Holds one process-wide configuration object for analytics: the server URL list, app key,
 * channel, device id and session id. init must run before the other getters are useful. It stores
 * the context and copies the URL array, then picks the test or normal active server URL and
 * rewrites each URL with it. It then loads or creates a persisted device id and advances a
 * persisted session counter. Uploaders read these values later, and buildSessionId joins the
 * device id, the session id and a per-process request counter into one string.
 */
package app.analytics2;

import android.app.Application;
import android.text.TextUtils;

import java.util.Arrays;

import strings.StringDecoder;

public class AppConfig {
    public static String serverUrl;
    public static String serverUrlTest;
    private final static AppConfig instance;
    private String[] serverUrls = null;
    private int serverIndex = 0;
    private String appKey = "";
    public static String activeServerUrl;
    private String appChannel = "";
    private String deviceId = "";
    private long sessionId = 0;
    /**
     * Starts at 100000000 on every process start because it is never persisted; only nextRequestId
     * changes it.
     */
    private long requestCounter = 100000000;

    static {
        serverUrl = "";
        serverUrlTest = "";
        serverUrl = StringDecoder.decode(new byte[] {}, "");
        serverUrlTest = StringDecoder.decode(new byte[] {}, "");
        // The instance is created after serverUrl and serverUrlTest are set, so init can choose
        // between them.
        instance = new AppConfig();
        activeServerUrl = StringDecoder.decode(new byte[] {}, "");
    }

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return AppConfig.instance;
    }

    /**
     * Moves to the next URL and wraps to the start, so serverIndex always stays a valid index:
     * with three URLs and index 2, 3 % 3 gives 0. serverUrls must already be set by init.
     */
    private String nextServerUrl() {
        final int next = ++this.serverIndex;
        final String[] urls = this.serverUrls;
        this.serverIndex = next % urls.length;
        return urls[this.serverIndex];
    }

    /**
     * Returns the current value and then increments it, so the first call gives 100000000 and the
     * next gives 100000001.
     */
    private long nextRequestId() {
        final long id = this.requestCounter;
        ++this.requestCounter;
        return id;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    /**
     * Rewrites each server URL and appends the active server suffix and the channel.
     */
    public void prepareServerUrls() {
        // The URLs are changed in place and the suffix is appended on each call, so a second call
        // would append activeServerUrl and the channel again; init calls it once.
        for (int i = 0; i < this.serverUrls.length; ++i) {
            this.serverUrls[i] = this.serverUrls[i].replace(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            this.serverUrls[i] = this.serverUrls[i].replace(StringDecoder.decode(new byte[] {}, ""), "") + activeServerUrl + StringDecoder.decode(new byte[] {}, "") + this.appChannel;
        }
    }

    public String getAppChannel() {
        return this.appChannel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Each call uses up a request id, so two calls with the same device and session still differ
     * in their last part.
     */
    public String buildSessionId() {
        return this.deviceId + StringDecoder.decode(new byte[] {}, "") + this.sessionId + StringDecoder.decode(new byte[] {}, "") + this.nextRequestId();
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getCurrentServerUrl() {
        return this.serverUrls[this.serverIndex];
    }

    public void advanceServerIndex() {
        this.nextServerUrl();
    }

    public void init(final Application app, final String[] serverUrls, final String appKey, final String chanel, final boolean useTestUrl) {
        AppContextHolder.setAppContext(app);
        // The array is copied so that the in-place rewriting in prepareServerUrls does not change
        // the caller's array.
        this.serverUrls = Arrays.copyOf(serverUrls, serverUrls.length);
        this.appKey = appKey;
        this.appChannel = chanel;
        // activeServerUrl must be chosen before prepareServerUrls, because that method appends it
        // to every URL.
        if (useTestUrl) {
            activeServerUrl = serverUrlTest;
        } else {
            activeServerUrl = serverUrl;
        }
        prepareServerUrls();
        this.deviceId = AppUtils.readString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, ""), "");
        // A device id is created only when none is stored. It is derived from the app key and
        // saved, so later launches read the same value back.
        if (TextUtils.isEmpty(this.deviceId)) {
            this.deviceId = DeviceInfo.getHashedKey(AppContextHolder.getAppContext(), appKey);
            AppUtils.saveString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, ""), this.deviceId);
        }
        this.sessionId = AppUtils.readLong(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, ""), 0L);
        if (this.sessionId == 0L) {
            this.sessionId = 10000L;
        } else {
            ++this.sessionId;
        }
        AppUtils.saveLong(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, ""), this.sessionId);

        Analytics.initSecondary(app);
    }
}
