/*
 * Static entry points that a LayaAir game's script calls to reach native ads, billing, analytics,
 * event timing, vibration, cloud saves and device facts, each forwarding to an app singleton such
 * as GameCenter, AppController, AppHelper or Analytics. Many calls that touch ads, the activity or
 * the UI post a Runnable to AppState's main handler, so the caller returns at once and the work
 * runs later on the main thread. Plain queries answer on the caller's thread. Methods taking an
 * Object jsobj answer through ExportJavaFunction.CallBackToJS instead of a return value. Apart
 * from the log tag, the class keeps no state of its own.
 */
package app.config3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.analytics2.Analytics;
import app.analytics2.StoredSettings;
import app.bridge.ActionRegistry;
import app.ads2.AdController;
import app.core2.AppController;
import app.device.AppHelper;
import app.device.AppInfo;
import app.device.DeviceInfo;
import app.device.DeviceMonitor;
import app.device.EventTimer;
import app.device.VibrationHelper;
import app.runtime.AppLovinInitializer;
import app.sdk.core.AppFlags;
import app.sdk.core.AppState;
import app.service.ConfigLoader;
import app.tracking.AdjustTracker;
import analytics.events.EventTracker;
import cloud.CloudStore;
import game.GameCenter;
import logging.EventLogger;
import messaging.MessageSender;
import strings.StringDecoder;
import validation.UrlValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridgeApi {

    /**
     * Tag used by every Log.e in this class and read in the skip branches of showInterstitial; it
     * is built once when the class loads.
     */
    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Same AppController timestamp as getTimestamp, converted to float, which holds 24 bits of
     * mantissa, so a value above 16,777,216 may come back rounded (a millisecond clock value loses
     * its low digits).
     */
    public static float getTimestampAsFloat() {
        StringDecoder.decode(new byte[]{}, "");
        float timestamp = AppController.getInstance().getTimestamp();
        return timestamp;
    }

    public static void sendTag(String sendTag) {
        StringDecoder.decode(new byte[]{}, "");
        AppController.getInstance().sendTag(sendTag);
    }

    /**
     * Answers whatever DeviceInfo.getAndroidId gives.
     */
    public static String getAdvertisingId() {
        StringDecoder.decode(new byte[]{}, "");
        DeviceInfo.getAndroidId();
        String advId = DeviceInfo.getAndroidId();
        return advId;
    }

    /**
     * Checked on the caller's thread and answered at once, unlike checkAd, which posts the same
     * query to the main thread.
     */
    public static boolean hasAd(String bannerPlacement) {
        StringDecoder.decode(new byte[]{}, "");
        boolean hasAd = GameCenter.getInstance().hasAd(bannerPlacement);
        return hasAd;
    }

    /**
     * The placement and ratio are read inside the Runnable, so they reflect the state when the
     * main thread runs it, not when the game called.
     */
    public static void showBanner(String bannerPlacement) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                String str = bannerPlacement;
                // TextUtils.isEmpty is true for both null and "", so either one falls back to the
                // application's default placement.
                if(TextUtils.isEmpty(str))
                {
                    str = AppInfo.getDefaultPlacement(AppState.getApplication());
                }
                // The cast truncates toward zero, so a ratio of 1.9 is passed as 1.
                int ratio = (int) AppController.getInstance().getRatio();
                AppHelper.showBanner(AdEventListener.getInstance().getActivity(),str,ratio);

            }
        });
    }

    /**
     * Always answers false.
     */
    public static boolean isDegraded() {
        StringDecoder.decode(new byte[]{}, "");
        boolean isDegraded = false;
        return isDegraded;
    }

    public static void showInterstitial(String showPlacement) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // AppHelper.canShow decides from the ratio; when it refuses, nothing is shown and
                // the caller is not told.
                boolean canShow = AppHelper.canShow(AppController.getInstance().getRatio());
                if (!canShow) {
                    String str = JsBridgeApi.logTag;
                    StringDecoder.decode(new byte[]{}, "");
                    return;
                }
                // Skip while the last ad action is within the configured interval (seconds)
                long cur = new Date().getTime();
                long last = AdController.getInstance().getLastActionTime();
                // getRate is scaled by 1000 to compare with the millisecond delta: with a rate of
                // 30, max is 30000, so a last action 20 seconds ago (delta 20000) skips the show.
                float max = AppController.getInstance().getRate() * 1000.0f;
                long delta = cur - last;
                if (delta < max) {
                    String show = JsBridgeApi.logTag;
                    StringDecoder.decode(new byte[]{}, "");
                    return;
                }
                // Reached only after both gates pass; the placement is used as given, with no
                // default as in showBanner.
                GameCenter.getInstance().showInterstitialAd(showPlacement);

            }
        });
    }

    public static void setLevel(int interval) {
        AppController.getInstance().setLevel(interval);
    }

    public static long getTimestamp() {
        StringDecoder.decode(new byte[]{}, "");
        long time = AppController.getInstance().getTimestamp();
        return time;
    }

    /**
     * Parses the text as a JSON object, reads one array from it under a fixed key and collects its
     * elements as Integers for AppController.
     */
    public static void setIdsFromJson(String userProperties) {
        StringDecoder.decode(new byte[]{}, "");
        List<Integer> list = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(userProperties);
            JSONArray arr = obj.getJSONArray(StringDecoder.decode(new byte[]{82, 90, 13, 82, 104, 13, 85, 70}, ""));
            for (int i = 0; i < arr.length(); i++) {
                // The cast throws for an element that is not an Integer, such as a string, a
                // fraction like 2.5 or a number too large for int that org.json reads as Long; the
                // catch below then keeps only the elements added before it.
                list.add((Integer) arr.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so invalid JSON reports an empty list and a bad element
        // reports the part read before it.
        AppController.getInstance().reportIds(list);
    }

    /**
     * Answers DeviceInfo.getOsProperty.
     */
    public static String getUserAgent() {
        StringDecoder.decode(new byte[]{}, "");
        String userAgent = DeviceInfo.getOsProperty();
        return userAgent;
    }

    public static void uploadFile(String path, String Id) {
        StringDecoder.decode(new byte[]{}, "");
        Analytics.uploadFile(path, Id);
    }

    public static boolean isValidUrl(String url) {
        return UrlValidator.isValid(url);
    }

    /**
     * StoredSettings uses -1 for no source, which becomes an empty string; any other value becomes
     * its decimal text, so 12 gives "12".
     */
    public static String getAppSource() {
        long appSource = StoredSettings.getAppSource();
        StringDecoder.decode(new byte[]{}, "");
        if (appSource == -1) {
            return "";
        }
        return appSource+"";
    }

    public static boolean isOnline() {
        StringDecoder.decode(new byte[]{}, "");
        boolean isOnline = DeviceInfo.isNetworkConnected(AppState.getApplication());
        return isOnline;
    }

    /**
     * Answers -1.0f when isAvailable fails for one fixed name; otherwise reads the value for the
     * tag from AppHelper.
     */
    public static float getFloatValue(String tag) {
        StringDecoder.decode(new byte[]{}, "");
        if (!isAvailable(StringDecoder.decode(new byte[]{}, ""))) {
            return -1.0f;
        }
        float result = AppHelper.getFloatValue(tag);
        StringDecoder.decode(new byte[]{}, "");
        return result;
    }

    /**
     * Same AppController value that requestUserId sends back through a callback.
     */
    public static String getUserId() {
        StringDecoder.decode(new byte[]{}, "");
        String uid = AppController.getInstance().getAppId();
        StringDecoder.decode(new byte[]{}, "");
        return uid;
    }

    /**
     * Answers DeviceInfo.getModel.
     */
    public static String getDeviceName() {
        StringDecoder.decode(new byte[]{}, "");
        String deviceName = DeviceInfo.getModel();
        return deviceName;
    }

    /**
     * One fixed name selects the default availability check; any other name is checked by
     * AppHelper against the application context.
     */
    public static boolean isAvailable(String spriteName) {
        boolean has = false;
        // equalsIgnoreCase is called on the constant, so a null spriteName just compares false and
        // takes the else branch.
        if (StringDecoder.decode(new byte[]{}, "") .equalsIgnoreCase(spriteName)) {

            has = AppHelper.isDefaultAvailable();
        } else {
            has = AppHelper.isAvailable(AppState.getApplication(), spriteName);
        }

        StringDecoder.decode(new byte[]{}, "");
        return has;
    }

    /**
     * True when AppController holds the given id as a key.
     */
    public static boolean isBlocked(String userId) {
        boolean isBlock = AppController.getInstance().hasKey(userId);
        return isBlock;
    }

    /**
     * Starts from the application configuration's locale text in Locale.toString form, replaces
     * one fixed substring with another, then trims the result to its first two parts.
     */
    public static String getLanguage() {
        StringDecoder.decode(new byte[]{}, "");
        String lang = AppState.getApplication().getResources().getConfiguration().locale.toString();
        StringDecoder.decode(new byte[]{}, "");
        // An empty locale text is returned unchanged, skipping the replace and split.
        if (!TextUtils.isEmpty(lang)) {
            lang = lang.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // String.split reads its argument as a regular expression, so the separator is matched
            // as a pattern, not as literal text.
            String[] langSplit = lang.split(StringDecoder.decode(new byte[]{}, ""));
            // Only three or more parts are trimmed: parts A, B and C become A and B joined by a
            // fixed separator, while one or two parts are returned as they are after the replace.
            if (langSplit.length > 2) {
                lang = langSplit[0] + StringDecoder.decode(new byte[]{}, "") + langSplit[1];
            }
        }
        StringDecoder.decode(new byte[]{}, "");
        return lang;
    }

    /**
     * Reads a stored string from AppController, giving defaultValue when none is found.
     */
    public static String getString(String key, String defaultValue) {
        String value = AppController.getInstance().getString(key,defaultValue);
        return value;
    }

    /**
     * Passes the fps value to AppController.saveIntSetting.
     */
    public static void setFps(int fps) {
        AppController.getInstance().saveIntSetting(fps);
    }

    /**
     * Reads a stored float from AppController, giving defaultValue when none is found.
     */
    public static float getFloat(String key, float defaultValue) {
        float timeNum = AppController.getInstance().getFloat(key, defaultValue);
        return timeNum;
    }

    /**
     * Uses AppState's top activity as the billing context.
     */
    public static void launchBilling(String id, String key, String sign, String orderid) {
        launchBillingForActivity(AppState.getTopActivity(), id, key, sign, orderid);
    }

    /**
     * Every billing entry point in this class ends here, handing the activity and all four strings
     * to AppController.launchBilling.
     */
    public static void launchBillingForActivity(Activity context, String id, String key, String sign, String orderid) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        AppController.getInstance().launchBilling(context, id, key, sign, orderid);
    }

    /**
     * Passes null for sign and orderid.
     */
    public static void launchSimpleBillingForActivity(Activity context, String id, String key) {
        launchBillingForActivity(context, id, key, null, null);
    }

    /**
     * Answers through the JavaScript callback instead of a return value; the check itself runs on
     * the caller's thread.
     */
    public static void requestPlacementReady(Object jsobj, String bannerPlacement) {
        StringDecoder.decode(new byte[]{}, "");
        boolean hasAd = GameCenter.getInstance().isPlacementReady(bannerPlacement);
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), hasAd);
    }

    /**
     * Posted so the vibration runs on the main thread with the application context.
     */
    public static void vibrate() {
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationHelper.vibrate(AppState.getApplication());
            }
        });
    }

    public static void setMode(int type) {
        StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * duration and vibrateway are final so the Runnable can capture them; they pass unchanged to
     * VibrationHelper.vibrateOneShot.
     */
    public static void vibrateFor(final int duration,final int vibrateway) {
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationHelper.vibrateOneShot(AppState.getApplication(), duration,vibrateway);
            }
        });
    }

    /**
     * Same as logMapEventWithFlag with useraw false; the three methods after it are shorthands of
     * the same kind.
     */
    public static void logMapEvent(String eventName, Map<String, Object> properties) {
        logMapEventWithFlag(eventName,properties,false);
    }

    public static void logRawJsonSimple(String eventName, String eventValue) {
        logRawJson(eventName,eventValue,false);
    }

    public static void logScreenViewSimple(String eventName, String eventValue) {
        logScreenView(eventName,eventValue,false);
    }

    public static void logScreenEventSimple(String screenName) {
        logScreenEvent(screenName,false);
    }

    /**
     * The boolean from showRewardedAd is dropped, so this caller never learns whether an ad was
     * posted.
     */
    public static void playRewardedAd(String screenName) {
        StringDecoder.decode(new byte[]{}, "");
        showRewardedAd(screenName);
    }

    /**
     * The location code passes unchanged to GameCenter.showBannerAt on the main thread.
     */
    public static void showBannerAt(int location) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                GameCenter.getInstance().showBannerAt(location);
            }
        });
    }

    /**
     * Hands the id to AppController.trackCustom.
     */
    public static void showWithId(String showId) {
        StringDecoder.decode(new byte[]{}, "");
        AppController.getInstance().trackCustom(showId);
    }

    public static boolean isAdInitialized() {
        boolean initialized = GameCenter.getInstance().isInitialized();
        StringDecoder.decode(new byte[]{}, "");
        return initialized;
    }

    public static void refreshAd(final String placement) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().refreshAd(placement);
            }
        });
    }

    /**
     * Answers true only when GameCenter is enabled, initialized and available at the moment of the
     * call.
     */
    public static boolean showPendingAd() {
        boolean isIdle = false;
        if (GameCenter.getInstance().isEnabled()) {
            if (GameCenter.getInstance().isInitialized()) {
                if (GameCenter.getInstance().isAvailable()) {
                    AppState.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            GameCenter.getInstance().showPending();
                        }
                    });
                    // True means the show was posted, not that it ran; it happens later on the
                    // main thread.
                    isIdle = true;
                }
            }
        }

        StringDecoder.decode(new byte[]{}, "");
        return isIdle;
    }

    /**
     * Runs on the caller's thread, unlike hideAd and closeAd, which post to the main thread.
     */
    public static void destroyAd(String placement) {
        StringDecoder.decode(new byte[]{}, "");
        GameCenter.getInstance().destroyAd(placement);
    }

    /**
     * Reports AppController.isReady through the JavaScript callback; isLoaded answers the same
     * value directly.
     */
    public static void requestLoaded(Object jsobj) {
        StringDecoder.decode(new byte[]{}, "");
        boolean loaded = AppController.getInstance().isReady();
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), loaded);
    }

    public static boolean isLoaded() {
        StringDecoder.decode(new byte[]{}, "");
        boolean islunch = AppController.getInstance().isReady();
        StringDecoder.decode(new byte[]{}, "");
        return islunch;
    }

    /**
     * Always answers true once the load is posted; the result of the load is not reported.
     */
    public static boolean loadConfig() {
        StringDecoder.decode(new byte[]{}, "");

        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                ConfigLoader.getInstance().loadConfig();
            }
        });
        return true;
    }

    /**
     * The key is compared case-insensitively with one fixed name inside the Runnable; a match sets
     * AppHelper's default value, and any other key is stored under its own name.
     */
    public static void setValue(String key, int value) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if(StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(key))
                {
                    // The activity is read from AdEventListener when the Runnable runs, not when
                    // setValue is called.
                    AppHelper.setDefaultValue(AdEventListener.getInstance().getActivity(),value);
                }
                else
                {
                    AppHelper.setValue(AdEventListener.getInstance().getActivity(),key,value);
                }
            }
        });
    }

    /**
     * Opens the URL through AppHelper with AdEventListener's activity on the main thread.
     */
    public static void openUrl(String url) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AppHelper.openUrl(AdEventListener.getInstance().getActivity(),url);
            }
        });
    }

    /**
     * Reads the attribution id AdjustTracker has stored.
     */
    public static String getAdjustId() {
        StringDecoder.decode(new byte[]{}, "");
        String adjustId = AdjustTracker.getSavedAttributionId();
        StringDecoder.decode(new byte[]{}, "");
        return adjustId;
    }

    public static String getChannel() {
        String value = StoredSettings.getChannel();
        return value;
    }

    /**
     * Answers AppController.getAppId through the JavaScript callback.
     */
    public static void requestUserId(Object jsobj) {
        StringDecoder.decode(new byte[]{}, "");
        String uid = AppController.getInstance().getAppId();
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), uid);
    }

    /**
     * type selects the sink: 1 logs through a new EventLogger, 2 goes to AnalyticsTracker only
     * while AppFlags.hasMode is true, and 3 goes to EventTracker as JSON; any other type is
     * dropped without a log.
     */
    public static void trackEvent(int type, String eventName, String properties) {
        // A null or empty event name is logged as an error and dropped before type is looked at.
        if (TextUtils.isEmpty(eventName)) {
            String str = logTag;
            Log.e(str, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if(type == 1)
        {
            new EventLogger().logEvent(eventName,properties);
        }
        else if(type == 2)
        {
            if (AppFlags.hasMode()) {
                AnalyticsTracker.getInstance().logEventWithParams(eventName,properties);
            }
        }
        else if(type == 3)
        {
            EventTracker.getInstance().trackJsonEvent(eventName,properties);
        }
    }

    /**
     * duration is JSON text parsed into a map; when parsing gives null, an empty map is used, so
     * reportDuration still posts the event.
     */
    public static void reportDurationJson(String eventName, String duration, int times) {
        StringDecoder.decode(new byte[]{}, "");
        Map<String, String> params = AppHelper.parseMap(duration);
        if (params == null) {
            params = new HashMap<>();
        }

        reportDuration(eventName, params, times);
    }

    /**
     * A null map skips the report; the timing call runs later on the main thread with the
     * application context.
     */
    public static void reportDuration(final String eventName, final Map<String, String> properties, final int value) {
        StringDecoder.decode(new byte[]{}, "");
        if (properties != null) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {

                    EventTimer.reportDuration(AppState.getApplication(), eventName, properties, value);
                }
            });
        }
    }

    /**
     * When parsing gives null, the event is dropped, unlike reportDurationJson, which substitutes
     * an empty map.
     */
    public static void reportWithParamsJson(final String eventName, String properties) {
        StringDecoder.decode(new byte[]{}, "");
        final Map<String, String> m = AppHelper.parseMap(properties);
        if (m != null) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {

                    EventTimer.reportWithParams(AppState.getApplication(), eventName, m);
                }
            });
        }
    }

    /**
     * Sends the same text getLanguage returns through the JavaScript callback.
     */
    public static void requestLanguage(Object jsobj) {
        StringDecoder.decode(new byte[]{}, "");
        String locale = getLanguage();
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), locale);
    }

    /**
     * Answers the network name AdjustTracker has stored.
     */
    public static String getTrackerUserId() {
        StringDecoder.decode(new byte[]{}, "");
        String uid = AdjustTracker.getSavedNetwork();
        return uid;
    }

    /**
     * url becomes the billing id and callback the key; sign and orderid stay null.
     */
    public static void launchSimpleBilling(String url, String callback) {
        launchSimpleBillingForActivity(AppState.getTopActivity(),url,callback);
    }

    /**
     * The callback name is handed to CloudStore.load on the main thread.
     */
    public static void loadFromCloud(final String callback){
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                CloudStore.getInstance().load(callback);
            }
        });
    }

    /**
     * Passes the key to AppController.consumePurchase.
     */
    public static void applyConfig(String forkey) {
        StringDecoder.decode(new byte[]{}, "");
        AppController.getInstance().consumePurchase(forkey);
    }

    public static void dispatchJson(String name, JSONObject extdata,boolean useraw) {
        Analytics.dispatchJson(name,extdata,useraw);
    }

    /**
     * A null or empty payload is logged as an error and dropped; exceptions from Analytics are
     * caught and printed, so the game never sees them.
     */
    public static void logRawJson(String eventname,String extdata,boolean useraw) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(extdata)) {
            String str = logTag;
            Log.e(str, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        try {
            Analytics.logRawJson(eventname, extdata, useraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logMapEventWithFlag(String eventName, Map<String,Object> properties,boolean useraw) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        Analytics.logMapEventWithFlag(eventName, properties, useraw);
    }

    /**
     * Button name and visibility pass unchanged to GameCenter on the main thread.
     */
    public static void setButtonVisible(String btnName, boolean show) {

        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().setButtonVisible(btnName, show);

            }
        });
    }

    /**
     * Sends the AppController timestamp as a long through the JavaScript callback.
     */
    public static void requestTimestamp(final Object jsobj) {
        StringDecoder.decode(new byte[]{}, "");
        final long server = AppController.getInstance().getTimestamp();
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), server);
    }

    public static void closeAd() {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().closeAd();

            }
        });
    }

    /**
     * Flushes AppController's queue on the caller's thread.
     */
    public static void refresh()
    {
        StringDecoder.decode(new byte[]{}, "");
        AppController.getInstance().flushQueue();
    }

    public static void handleKey(String key) {
    }

    public static void preloadAd(String key) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().preloadAd(key);
            }
        });
    }

    public static void hideAd(String key) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().hideAd(key);
            }
        });
    }

    /**
     * Passes the key name to EventTimer.reportStart on the main thread.
     */
    public static void reportStart(String keyname) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                EventTimer.reportStart(AppState.getApplication(), keyname);
            }
        });
    }


    /**
     * The rectangle passes unchanged to GameCenter with AdEventListener's activity; its units are
     * whatever GameCenter expects.
     */
    public static void showAdAt(final String key, final int x, final int y, final int width, final int height) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                GameCenter.getInstance().showAdAt(AdEventListener.getInstance().getActivity(),key,x,y,width,height);
            }
        });
    }

    /**
     * Exceptions from AppController are caught and printed, so a failed send does not reach the
     * game.
     */
    public static void sendMessage(int check, String OnBackfn) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            AppController.getInstance().sendMessage(check,OnBackfn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs AppLovinInitializer.onCreate on the caller's thread with AdEventListener's activity;
     * any exception is printed and ignored.
     */
    public static void initializeAds() {
        StringDecoder.decode(new byte[]{}, "");
        try {
            AppLovinInitializer.onCreate(AdEventListener.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through launchSimpleBilling, so the type becomes the billing id with an empty key and
     * the top activity as context.
     */
    public static void launchBillingById(String type) {
        launchSimpleBilling(type,"");
    }

    public static void logScreenView(String eventName,String extdata,boolean useraw) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        // An event name equal to one fixed name is dropped; equals is called on the constant, so a
        // null name is passed on to Analytics.
        if(StringDecoder.decode(new byte[]{}, "").equals(eventName)) {
            return;
        }
        Analytics.logScreenView(eventName,extdata,useraw);
    }

    /**
     * The pattern text and repeat count pass to VibrationHelper.vibrateFromJson on the main
     * thread.
     */
    public static void vibratePattern(final String type,final int times) {
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                VibrationHelper.vibrateFromJson(AppState.getApplication(), type,times);
            }
        });

    }

    /**
     * Same network check as isOnline, answered through the JavaScript callback.
     */
    public static void requestOnlineState(Object jsobj) {
        StringDecoder.decode(new byte[]{}, "");
        boolean online = DeviceInfo.isNetworkConnected(AppState.getApplication());
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), online);
    }

    /**
     * Sends getCountry's result through the JavaScript callback.
     */
    public static void requestCountry(Object jsobj) {
        StringDecoder.decode(new byte[]{}, "");
        String country = getCountry();
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), country);
    }

    public static void reportEvent(String eventName, String value) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTimer.reportWithValue(AppState.getApplication(), eventName, value);
            }
        });
    }

    /**
     * The key, value and flag pass unchanged to CloudStore.save on the main thread.
     */
    public static void saveToCloud(String key, String value, int flag) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                CloudStore.getInstance().save(key, value, flag);
            }
        });
    }

    /**
     * Forwards the name, data and callback object to AppLovinInitializer.logEvent.
     */
    public static void callMethod(String name, String data, Object callback) {
        AppLovinInitializer.logEvent(name, data, callback);
    }

    /**
     * launchParam is stored on AdEventListener before startGame, so it is already set when the
     * delayed launch steps run.
     */
    public static void launchGame(String key, String value, String extra, String launchParam) {
        AdEventListener.getInstance().setLaunchParam(launchParam);
        startGame();
    }

    public static void setFlag(boolean enabled) {
        StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Asks AppHelper with the application context.
     */
    public static boolean isFeatureEnabled(String name) {
        return AppHelper.isFeatureEnabled(AppState.getApplication(), name);
    }

    public static void requestHasAd(Object jsobj, String placement) {
        StringDecoder.decode(new byte[]{}, "");
        boolean hasAd = GameCenter.getInstance().hasAd(placement);
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), hasAd);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return AppController.getInstance().getBoolean(key, defaultValue);
    }

    /**
     * Same as reportWithParamsJson for a map already built; a null map is skipped.
     */
    public static void reportWithParams(String eventName, Map<String, String> params) {
        StringDecoder.decode(new byte[]{}, "");
        if (params != null) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTimer.reportWithParams(AppState.getApplication(), eventName, params);
                }
            });
        }
    }

    /**
     * Forwards the screen name with a fixed count of 1; a name equal to one fixed name is dropped.
     */
    public static void logScreenEvent(String screenName, boolean useraw) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        if (StringDecoder.decode(new byte[]{}, "").equals(screenName)) {
            return;
        }
        Analytics.logEventWithFlag(screenName, 1, useraw);
    }

    public static boolean isPlacementReady(String placement) {
        StringDecoder.decode(new byte[]{}, "");
        return GameCenter.getInstance().isPlacementReady(placement);
    }

    public static void loadAd(String placement) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().loadAd(placement);
            }
        });
    }

    /**
     * The request is recorded before availability is checked, so every call is counted, even when
     * no ad is there.
     */
    public static boolean showRewardedAd(String placement) {
        GameCenter.getInstance().trackRequest(placement);
        boolean shown;
        if (GameCenter.getInstance().hasAd(placement)) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    GameCenter.getInstance().showRewardedAd(placement);
                }
            });
            // True means the show was posted to the main thread, not that it has run.
            shown = true;
        } else {
            shown = false;
        }
        StringDecoder.decode(new byte[]{}, "");
        return shown;
    }

    /**
     * Sets AdEventListener.launched at once, then 10 ms later on the main thread starts
     * DeviceMonitor, calls GameLauncher.onLaunch and records the launch, in that order; code that
     * reads launched sees true before those three steps run.
     */
    public static void startGame() {
        StringDecoder.decode(new byte[]{}, "");
        AdEventListener.getInstance().launched = true;
        AppState.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceMonitor.getInstance().start();
                GameLauncher.getInstance().onLaunch();
                AppController.getInstance().trackLaunch();
            }
        }, 10L);
    }

    /**
     * Runs hasAd on the main thread for whatever GameCenter does inside it; the caller gets no
     * answer.
     */
    public static void checkAd(String placement) {
        StringDecoder.decode(new byte[]{}, "");
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                GameCenter.getInstance().hasAd(placement);
            }
        });
    }

    /**
     * Reads the JVM's default locale, which can differ from the application configuration locale
     * that getLanguage uses.
     */
    public static String getCountry() {
        StringDecoder.decode(new byte[]{}, "");
        String country = Locale.getDefault().getCountry();
        StringDecoder.decode(new byte[]{}, "");
        return country;
    }

    /**
     * Hands the message text to MessageSender.send.
     */
    public static void postMessage(String message) {
        StringDecoder.decode(new byte[]{}, "");
        MessageSender.send(message);
    }

    /**
     * The callback is sent before the show is posted, so the script learns whether an ad exists
     * before it plays; the request is counted as in showRewardedAd.
     */
    public static void requestRewardedAd(Object jsobj, String placement) {
        StringDecoder.decode(new byte[]{}, "");
        GameCenter.getInstance().trackRequest(placement);
        boolean hasAd = GameCenter.getInstance().hasAd(placement);
        ExportJavaFunction.CallBackToJS(jsobj, StringDecoder.decode(new byte[]{}, ""), hasAd);
        if (hasAd) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    GameCenter.getInstance().showRewardedAd(placement);
                }
            });
        }
    }

    public static void setLabel(String label) {
        StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * The JSON text is parsed into a map; a null or empty map is not sent, and the raw text is
     * logged as an error.
     */
    public static void sendMessageWithParams(int type, String json) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            Map<String, String> params = AppHelper.parseMap(json);
            if (params != null && !params.isEmpty()) {
                AppController.getInstance().sendMap(type, params);
            } else {
                Log.e(logTag, StringDecoder.decode(new byte[]{}, "") + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Runs the web view's action of this name with the arguments of a JSON array, and answers what it gives. */
    public static String callAction(String action, String args) {
        return ActionRegistry.callFromJs(action, args);
    }

    /** The rate or update prompt (AppController), over the activity in front. */
    public static void showDialog(final String message, final boolean forceExit, final String thanks, final String quit) {
        // Posted so the dialog is built on the main thread whatever thread the call comes from.
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AppController.getInstance().showDialog(message, forceExit, thanks, quit);
            }
        });
    }

    /**
     * Exceptions from AppController are caught and printed, so a failed send does not reach the
     * game.
     */
    public static void sendMessageWithData(int type, String name, String data) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            AppController.getInstance().sendWithMessage(type, name, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
