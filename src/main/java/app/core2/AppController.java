/*
 * Routes the app's analytics, lifecycle, billing, remote-config and dialog calls to singleton
 * services through one shared instance. Most tracking methods pass a decoded event name to
 * sendEvent, which builds a JSON payload and logs it through Analytics. Some of them also call
 * EventReporter.reportDetailed with the WebSocketClient session id and the SessionClock time since
 * its mark. Every billing call reaches N_BillingCtrl only while AppFlags.isModeDisabled() is true.
 * Two different SessionManager classes are used: the imported app.config4 one for values and
 * state, and the fully qualified app.session2 one for the connection.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.analytics2.Analytics;
import app.analytics3.EventReporter;
import app.analytics3.SessionClock;
import billing.BillingFacade;
import app.config3.ConfigDelegate;
import app.config4.ConfigHolder;
import app.config4.SessionManager;
import app.config4.RemoteConfig;
import app.device.AppHelper;
import app.device.DeviceInfo;
import app.events2.EventDispatcher;
import app.referrer.ReferrerTracker;
import app.sdk.core.AppFlags;
import app.sdk.core.AppState;
import app.service.ItemRepository;
import app.service.SessionTimer;
import app.tracking.AdjustTracker;
import app.session2.WebSocketClient;
import logging.EventLogger;

import com.appodeal.services.sdk.regulator.request.ctrl.N_BillingCtrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Singleton facade over analytics, billing, config and dialog helpers.
 */
public class AppController {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the fields below.
     */
    private static final AppController instance = new AppController();

    /**
     * Captured when the singleton is built, which is at class load rather than at any lifecycle
     * callback.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Incremented only by endSession and never reset, so it counts endSession calls for the life
     * of the process.
     */
    private int sessionCount = 0;

    private AppController() {
        // Singleton constructor
    }

    /**
     * Generic event sender
     *
     * @param eventName     Event name to track
     * @param sessionLength Added only when greater than 0 and below 120000
     * @param force         Adds a flag entry when true
     */
    private void sendEvent(String eventName, long sessionLength, boolean force) {
        // Any exception from building the JSON or from logging is caught and printed, so tracking
        // calls never throw to their callers.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, ""), eventName);

            // Example: an elapsed time of 45000 is added, while 0, 120000 or more, and the -1
            // passed by the untimed trackers are all left out.
            if (sessionLength > 0 && sessionLength < 120000) {
                json.put(StringDecoder.decode(new byte[]{}, ""), sessionLength);
            }

            // force comes from shouldReport() at each call, so the flag entry appears only while
            // AppState reports the user as opted in.
            if (force) {
                json.put(StringDecoder.decode(new byte[]{}, ""), true);
            }

            Analytics.logJsonEvent(StringDecoder.decode(new byte[]{}, ""), json);

            // When AppFlags.hasMode() is true, the event name is also set as a user property on
            // AnalyticsTracker, after the JSON event is logged.
            if (AppFlags.hasMode()) {
                AnalyticsTracker.getInstance().setUserProperty(eventName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean shouldReport() {
        return AppState.isOptedIn();
    }

    public static AppController getInstance() {
        return instance;
    }

    public void trackLaunch() {
        // Passing -1 as the session length keeps any length out of the payload.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), -1, shouldReport());
    }

    public void trackElapsed() {
        // Elapsed time is read at call time, and sendEvent drops it when it falls outside 1 to
        // 119999.
        long elapsed = AppState.getElapsedTime();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, shouldReport());
    }

    public void trackPause() {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), -1, shouldReport());
    }

    public long getTimestamp() {
        return SessionTimer.getInstance().getElapsed();
    }

    public float getFloat(String key, float defaultValue) {
        return RemoteConfig.getInstance().getFloat(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return RemoteConfig.getInstance().getString(key, defaultValue);
    }

    public void flushStorage() {
        // Goes to the app.session2 SessionManager, the same one attachContext uses, not the
        // app.config4 one behind getRatio and isReady.
        app.session2.SessionManager.getInstance().updateRoomStatus();
    }

    public void saveIntSetting(int inputId) {
        // Writes only when inputId is -1 or 0 and differs from the stored value, which reads as 0
        // when nothing is stored. Example: 0 with nothing stored skips the write, -1 is saved, and
        // 5 is ignored.
        if ((-1 == inputId || inputId == 0) &&
            AppHelper.getInt2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0) != inputId) {
            AppHelper.saveInt(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), inputId);
        }
    }

    public void sendMessage(int groupId, String entityId) {
        ItemRepository.getInstance().requestDetail(groupId, entityId);
    }

    public void sendWithMessage(int badge, String name, String icon) {
        Map<String, String> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}, ""), name);
        // The name entry is always put, even when null, but the icon entry is added only when icon
        // is neither null nor empty.
        if (!TextUtils.isEmpty(icon)) {
            data.put(StringDecoder.decode(new byte[]{}, ""), icon);
        }
        sendMap(badge, data);
    }

    public void sendMap(int badge, Map<String, String> data) {
        ItemRepository.getInstance().requestDetailMap(badge, data);
    }

    public void openScreen(Activity activity) {
        // Forwards to BillingFacade.onActivityCreated, whereas the method named onActivityCreated
        // below does nothing.
        BillingFacade.onActivityCreated(activity);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // No-op
    }

    public void launchBilling(Activity activity, String productId, String productType, String offerToken, String packageName) {
        // Skipped with no result when the mode flag is not disabled, so the caller gets no sign
        // that the flow did not start.
        if (AppFlags.isModeDisabled()) {
            N_BillingCtrl.getInstance().launchBillingFlow(activity, productId, productType, offerToken, packageName);
        }
    }

    public void initSdk(Application app) {
        Analytics.init(app, StringDecoder.decode(new byte[]{}, ""));
    }

    public void attachContext(Context ctx) {
        // The connection starts only when the session2 manager reports itself active, and
        // Analytics.onStart runs in either case.
        if (app.session2.SessionManager.getInstance().isActive()) {
            app.session2.SessionManager.getInstance().startConnection();
        }
        Analytics.onStart(ctx);
    }

    public void handleDeepLink(Uri uri) {
        // A null URI returns early, and any other URI is passed on as its full string form.
        if (uri == null) return;
        String data = uri.toString();
        ConfigDelegate.getInstance().handleUri(data);
    }

    public void consumePurchase(String sku) {
        if (AppFlags.isModeDisabled()) {
            N_BillingCtrl.getInstance().consumeBillingIapPurchase(sku);
        }
    }

    public void showDialog(String message, boolean forceExit, String thanks, String quit) {
        DialogHelper.getInstance().showPrompt(message, forceExit, thanks, quit);
    }

    public void reportIds(List<Integer> ids) {
        ItemRepository.getInstance().fetchItems(ids);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return RemoteConfig.getInstance().getBooleanOr(key, defaultValue);
    }

    public void reportStartup() {
        // Sends a detailed report with an empty custom field, built the same way as endSession,
        // trackSession and trackInstallRef.
        EventReporter.getInstance().reportDetailed(StringDecoder.decode(new byte[]{}, ""),
            WebSocketClient.getInstance().getSessionId(),
            SessionClock.getInstance().getElapsedSinceMark(),
            "");
    }

    public void trackExit() {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), -1, shouldReport());
    }

    public float getRatio() {
        return SessionManager.getInstance().getMaxValue();
    }

    public void sendLog(String level) {
        ItemRepository.getInstance().onChanged(level);
    }

    public boolean isBillingReady() {
        // Returns false without asking the billing controller while the mode flag is not disabled.
        if (AppFlags.isModeDisabled()) {
            return N_BillingCtrl.getInstance().isBillingInitSuccess();
        }
        return false;
    }

    public void reportPayment() {
        // Dispatches event code 4 with whether the device currently has a network connection.
        EventDispatcher.getInstance().dispatch(4, DeviceInfo.isNetworkConnected(AppState.getApplication()));
    }

    public void endSession() {
        // Combines a timed sendEvent with a detailed report, and is the only place the counter
        // changes.
        sessionCount++;

        long elapsed = AppState.getElapsedTime();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, shouldReport());

        EventReporter.getInstance().reportDetailed(StringDecoder.decode(new byte[]{}, ""),
            WebSocketClient.getInstance().getSessionId(),
            SessionClock.getInstance().getElapsedSinceMark(),
            "");
    }

    public String getAppId() {
        return ConfigHolder.getInstance().getAccountId();
    }

    public void onResume2(Activity activity) {
        // Resume dispatches code 6 and pause dispatches code 7. Each then logs the activity and
        // updates the Adjust session before the guarded billing callback.
        EventDispatcher.getInstance().dispatch(6, null);
        EventLogger.logResume(activity);
        AdjustTracker.resumeSession();

        if (AppFlags.isModeDisabled()) {
            N_BillingCtrl.getInstance().onResume(activity);
        }
    }

    public void sendTag(String tag) {
        ItemRepository.getInstance().onRefresh(tag);
    }

    public boolean isReady() {
        return SessionManager.getInstance().isEnabled();
    }

    public float getRate() {
        return RemoteConfig.getInstance().getScale();
    }

    public void trackCustom(String customEvent) {
        // Unlike the other detailed reports, it passes the caller's customEvent as the last
        // argument instead of an empty string.
        EventReporter.getInstance().reportDetailed(StringDecoder.decode(new byte[]{}, ""),
            WebSocketClient.getInstance().getSessionId(),
            SessionClock.getInstance().getElapsedSinceMark(),
            customEvent);
    }

    public void trackTime() {
        long elapsed = AppState.getElapsedTime();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, shouldReport());
    }

    public String getToken() {
        return ConfigHolder.getInstance().getAccountJson();
    }

    public void trackSession() {
        long elapsed = AppState.getElapsedTime();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, shouldReport());

        EventReporter.getInstance().reportDetailed(StringDecoder.decode(new byte[]{}, ""),
            WebSocketClient.getInstance().getSessionId(),
            SessionClock.getInstance().getElapsedSinceMark(),
            "");
    }

    public void trackBackground() {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), -1, shouldReport());
    }

    public void flushQueue() {
        ItemRepository.getInstance().fetchList();
    }

    public void setLevel(int inputId) {
        // Uses the same rule as saveIntSetting: it saves only -1 or 0, and only when that value
        // differs from the stored one.
        if ((-1 == inputId || inputId == 0) &&
            AppHelper.getInt2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0) != inputId) {
            AppHelper.saveInt(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), inputId);
        }
    }

    public void onPause2(Activity activity) {
        EventDispatcher.getInstance().dispatch(7, null);
        EventLogger.logPause(activity);
        AdjustTracker.pauseSession();

        if (AppFlags.isModeDisabled()) {
            N_BillingCtrl.getInstance().onPause(activity);
        }
    }

    public void initAds(Application app) {
        ReferrerTracker.getInstance().start(app);
    }

    public boolean hasKey(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }

    public void trackInactive() {
        long elapsed = AppState.getElapsedTime();
        sendEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, shouldReport());
    }

    public String getVersion() {
        // Returns the config4 device id; DialogHelper passes this value to AppHelper.openMarket.
        return SessionManager.getInstance().getDeviceId();
    }

    public void trackInstallRef() {
        EventReporter.getInstance().reportDetailed(StringDecoder.decode(new byte[]{}, ""),
            WebSocketClient.getInstance().getSessionId(),
            SessionClock.getInstance().getElapsedSinceMark(),
            "");
    }

    public boolean isEnabled() {
        // Always returns false, whatever the app's state.
        return false;
    }

    public void resetConfig() {
        // Delegates to the app.config4 SessionManager, the one that also supplies getRatio,
        // isReady and getVersion.
        SessionManager.getInstance().syncDefaultState();
    }
}
