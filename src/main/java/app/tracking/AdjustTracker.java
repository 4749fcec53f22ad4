/*
 * Wraps the Adjust SDK: it builds and starts the SDK configuration, relays attribution and
 * deeplink callbacks, and sends tracked events. Each event method turns a caller key into an
 * Adjust event token through the map from SdkConfig.getEventTokens(), and all of them end in
 * sendEvent. Attribution data is saved through PreferenceStore and reported to Analytics as pairs
 * and JSON payloads, both inside the attribution callback and again during each startSdk call from
 * whatever Adjust already holds. initialize hands the Application to SdkConfig.init, and the other
 * methods read their Context back through SdkConfig.getContext(), so initialization is expected to
 * come first. The listener fields and the two lookup sets are static state shared by all callers.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.analytics2.Analytics;
import strings.StringDecoder;

/**
 * All members are static, so one configuration, one pair of forwarded listeners and one set of
 * cached lookups serve the whole process.
 */
public class AdjustTracker {
    /**
     * Tag used when trackLoggedEvent writes an unmapped key to Logcat.
     */
    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Optional callback that receives every attribution change after the network has been stored;
     * it is read when the callback fires, so setting it after startSdk still takes effect.
     */
    private static OnAttributionChangedListener attributionListener = null;
    /**
     * Optional callback that the SDK's deeplink listener forwards to; its return value is not
     * used.
     */
    private static OnDeeplinkResponseListener deeplinkListener = null;

    /**
     * Lowercase network names checked by isExcludedNetwork, filled on its first call while the set
     * is still empty.
     */
    private static final Set<String> ignoredNetworks = new HashSet<>();
    /**
     * Lowercased locale strings checked by isExcludedNetwork, filled on first use in the same way
     * as ignoredNetworks.
     */
    private static final Set<String> excludedLocales = new HashSet<>();



    /**
     * Returns the network string kept in preferences, or "" when nothing has been stored yet;
     * startSdk uses this to decide whether to report a cached value.
     */
    public static String getSavedNetwork() {
        return PreferenceStore.getString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }


    /**
     * Sends an event only when eventKey has a token mapping; the revenue of -1 fails the revenue
     * >= 0 test in sendEvent, so no revenue is attached.
     */
    public static boolean trackEvent(String eventKey) {
        return trackMappedEvent(eventKey, -1, null, null);
    }
    /**
     * Forwards the activity resume to Adjust so it can track the session; call it from the host's
     * onResume.
     */
    public static void resumeSession() {
        Adjust.onResume();
    }

    /**
     * Reads a second stored string from preferences, returning "" when it is absent.
     */
    public static String getSavedAttributionId() {
        return PreferenceStore.getString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Same as trackEvent, except that an unmapped key is written to Logcat instead of being
     * dropped silently.
     */
    public static boolean trackEventOrLog(String eventKey) {
        return trackLoggedEvent(eventKey, -1, null, null);
    }
    /**
     * Hands eventKey to sendEvent as the Adjust token itself, with no lookup in the token map, so
     * the caller must pass a real event token.
     */
    public static boolean trackRevenueEvent(String eventKey, double revenue, String currency, String orderId) {
        return sendEvent(null, eventKey, revenue, currency, orderId);
    }

    /**
     * Works out a network label in three tiers: a stored value, a keyword found in the creative
     * name, or a classification of the network name.
     */
    public static String resolveNetworkName() {
        String resolved = PreferenceStore.getString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        // Any non-empty stored label wins at once, so once a label has been saved, later
        // attribution changes do not alter what this returns.
        if (!TextUtils.isEmpty(resolved)) return resolved;

        // Candidate keywords tried in array order against the lowercased creative; the first one
        // that is a substring wins, so earlier entries take priority when several match.
        String[] keywords = {
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        };
        try {
            // Adjust.getAttribution() may return null before the SDK has received attribution,
            // which leads to the fallback label below.
            AdjustAttribution attr = Adjust.getAttribution();
            if (attr != null) {
                String creative = attr.creative;
                if (!TextUtils.isEmpty(creative)) {
                    String lower = creative.toLowerCase();
                    for (String keyword : keywords) {
                        if (lower.contains(keyword)) {
                           // The matched keyword itself becomes the label and is saved, so the
                           // next call returns it from preferences without scanning again.
                           resolved = keyword;

                            PreferenceStore.putString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), resolved);

                            return resolved;
                        }
                    }
                }
                // Reached only when the creative is empty or matches no keyword.
                String network = attr.network;
                if (!TextUtils.isEmpty(network)) {
                    String low = network.toLowerCase();
                    // A network that contains any of the three substrings gets one label and any
                    // other network gets the second; either result is saved.
                    resolved = (low.contains(StringDecoder.decode(new byte[]{}, "")) ||
                            low.contains(StringDecoder.decode(new byte[]{}, "")) ||
                            low.contains(StringDecoder.decode(new byte[]{}, "")))
                            ? StringDecoder.decode(new byte[]{}, "")
                            : StringDecoder.decode(new byte[]{}, "");


                    PreferenceStore.putString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), resolved);

                } else {

                    // An attribution with an empty network gets a fallback label that is returned
                    // but not saved, so later calls try again.
                    resolved = StringDecoder.decode(new byte[]{}, "");
                }
            } else {

                // Attribution is not yet available; this label is also left unsaved, so a later
                // call can still resolve the real one.
                resolved = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {

        }

        // If an exception was swallowed above, this returns whatever resolved held at that point,
        // which may be "" from the first lookup.
        return resolved;
    }

    /**
     * Serializes the current Adjust attribution into a JSON string, one key per attribution field,
     * with costAmount stored as an object rather than a string.
     */
    public static String getAttributionJson() {
        try {
            AdjustAttribution attr = Adjust.getAttribution();
            if (attr != null) {
                JSONObject root = new JSONObject();
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.trackerToken);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.trackerName);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.network);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.campaign);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.adgroup);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.creative);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.clickLabel);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.adid);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.costType);
                PreferenceStore.jsonPutObject(root, StringDecoder.decode(new byte[]{}, ""), attr.costAmount);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.costCurrency);
                PreferenceStore.jsonPutString(root, StringDecoder.decode(new byte[]{}, ""), attr.fbInstallReferrer);
                return root.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns "" both when there is no attribution yet and when building the JSON threw an
        // exception.
        return "";
    }

    // A network counts as excluded when it is empty, in the ignore list, or the device locale is in the excluded list.
    private static boolean isExcludedNetwork(String network) {
        // An empty or null network is treated as excluded, so neither the callback nor startSdk
        // reports it.
        if (TextUtils.isEmpty(network)) return true;
        // The name is lowercased before the set lookup, so entries in ignoredNetworks match only
        // if they are lowercase too.
        String net = network.toLowerCase();
        // Fills the set lazily on the first call; later calls skip the adds because the set is no
        // longer empty.
        if (ignoredNetworks.isEmpty()) {
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            ignoredNetworks.add(StringDecoder.decode(new byte[]{}, ""));
        }
        if (ignoredNetworks.contains(net)) return true;
        if (excludedLocales.isEmpty()) {
            excludedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            excludedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            excludedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            excludedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            excludedLocales.add(StringDecoder.decode(new byte[]{}, ""));
        }
        // Checks the device locale second, so a network can be excluded only because of where the
        // device is set, whatever the network's own name is.
        String locale = getLocaleCountry(SdkConfig.getContext());
        // An empty locale never matches; any other locale is lowercased before the lookup.
        if (!TextUtils.isEmpty(locale) && excludedLocales.contains(locale.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Mapped-key event with revenue and no order id.
     */
    public static boolean trackMappedRevenue(String eventKey, double revenue, String currency) {
        return trackMappedEvent(eventKey, revenue, currency, null);
    }

    /**
     * Looks the key up in SdkConfig's token map; an unmapped key returns false and nothing is sent
     * to Adjust.
     */
    public static boolean trackMappedEvent(String eventKey, double revenue, String currency, String orderId) {
        if (SdkConfig.getEventTokens().containsKey(eventKey)) {
            // The map's values are cast to String, so a value of any other type would throw
            // ClassCastException here.
            String token = (String) SdkConfig.getEventTokens().get(eventKey);
            return sendEvent(eventKey, token, revenue, currency, orderId);
        }
        StringDecoder.decode(new byte[]{}, "");
        return false;
    }

    public static void pauseSession() {
        Adjust.onPause();
    }

    /**
     * Derives a locale string from Locale.toString() of the current configuration: one substring
     * is replaced, the result is split, and it is cut down to two parts.
     */
    public static String getLocaleCountry(Context ctx) {
        String locale = ctx.getResources().getConfiguration().locale.toString();
        String country = "";
        if (!TextUtils.isEmpty(locale)) {
            // Both arguments of replace are literal text, while the split below takes a regular
            // expression, as String.split does.
            country = locale.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String[] parts = country.split(StringDecoder.decode(new byte[]{}, ""));
            // Only strings that split into more than two parts are rebuilt. For example, pieces A,
            // B and C become A, the joiner and B, and the third piece is dropped. Strings with one
            // or two parts are returned as they are after the replace.
            if (parts.length > 2) {
                country = parts[0] + StringDecoder.decode(new byte[]{}, "") + parts[1];
            }
        }
        return country;
    }

    /**
     * Sets up SdkConfig and Analytics first, then starts Adjust unless deferStart is true; in that
     * case the caller must call startSdk itself later.
     */
    public static void initialize(Application app, String appToken, boolean deferStart) {
        SdkConfig.init(app);
        Analytics.initWithDefaults(app);
        if (!deferStart) {
            // Passes autoResume as false, so the session begins with the host's first
            // resumeSession call.
            startSdk(appToken, false);
        }
    }

    public static void setAttributionListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    public static void setDeeplinkListener(OnDeeplinkResponseListener listener) {
        deeplinkListener = listener;
    }

    /**
     * Configures and creates the Adjust SDK, then reports any attribution data that is already
     * known to Analytics.
     */
    public static void startSdk(String appToken, boolean autoResume) {
        // Start time captured by the callback below; elapsed then measures the time from this call
        // to the arrival of attribution.
        long begin = System.currentTimeMillis();

        // A null token skips SDK setup completely, but the reporting steps after this block still
        // run against whatever Adjust returns.
        if (appToken != null) {
            boolean isDebug = PreferenceStore.isDebug(SdkConfig.getContext());
            // The stored debug flag chooses between two environment strings for AdjustConfig and
            // also turns on verbose SDK logging.
            String environment = isDebug ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            AdjustConfig cfg = new AdjustConfig(SdkConfig.getContext(), appToken, environment);
            if (isDebug) {
                cfg.setLogLevel(LogLevel.VERBOSE);
            }

            // Runs on every attribution change. It first stores the network and notifies the
            // optional listener, then logs a JSON summary, each in its own try block so a failure
            // in one does not skip the other.
            cfg.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution data) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    String net = data.network;

                    try {
                        if (!TextUtils.isEmpty(net)) {
                            StringDecoder.decode(new byte[]{}, "");
                            StringDecoder.decode(new byte[]{}, "");
                            // The raw network name is stored on every change, before the exclusion
                            // check.
                            PreferenceStore.putString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), data.network);

                            String lowercaseName = data.network.toLowerCase();

                            // Only a non-excluded network can become the first-recorded value.
                            if (!TextUtils.isEmpty(lowercaseName) && !isExcludedNetwork(lowercaseName)) {
                                String stored = PreferenceStore.getString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
                                // Writes and reports only when nothing was stored under this key
                                // before, so the Analytics pair is logged at most once per stored
                                // value, not on every change.
                                if (TextUtils.isEmpty(stored)) {
                                    PreferenceStore.putString(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), data.network);
                                    Analytics.logCustomPair(StringDecoder.decode(new byte[]{}, ""), data.network, true);
                                }
                            }
                        }
                        // Forwarded inside the first try block, so an exception thrown by the
                        // client listener is caught and printed here and the JSON logging below
                        // still runs.
                        if (attributionListener != null) {
                            attributionListener.onAttributionChanged(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject detail = new JSONObject();
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.trackerName);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.trackerToken);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.adgroup);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.network);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.campaign);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.clickLabel);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.creative);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.costType);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.adid);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.costCurrency);
                        PreferenceStore.jsonPutString(detail, StringDecoder.decode(new byte[]{}, ""), data.fbInstallReferrer);
                        PreferenceStore.jsonPutObject(detail, StringDecoder.decode(new byte[]{}, ""), data.costAmount);

                        // Milliseconds from startSdk to this callback; it is saved only when
                        // positive, but it is always put into the payload.
                        long elapsed = System.currentTimeMillis() - begin;
                        if (elapsed > 0) {
                            PreferenceStore.putLong(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), elapsed);
                        }

                        JSONObject payload = new JSONObject();
                        PreferenceStore.jsonPutLong(payload, StringDecoder.decode(new byte[]{}, ""), elapsed);
                        PreferenceStore.jsonPutObject(payload, StringDecoder.decode(new byte[]{}, ""), detail);
                        Analytics.logJsonEvent(StringDecoder.decode(new byte[]{}, ""), payload, true);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Passes each received deeplink to the optional client listener. Returning false tells
            // the SDK not to open the link itself, so any navigation is left to the listener.
            cfg.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
                @Override
                public boolean launchReceivedDeeplink(Uri uri) {
                    if (deeplinkListener != null) {
                        deeplinkListener.launchReceivedDeeplink(uri);
                    }
                    return false;
                }
            });

            // Creates the SDK with the finished config; both listeners must be set before this
            // call.
            Adjust.onCreate(cfg);

            // Lets a caller that starts the SDK late, after its activity has already resumed,
            // begin the session at once.
            if (autoResume) {
                Adjust.onResume();
            }
        }

        StringDecoder.decode(new byte[]{}, "");
        String cached = getSavedNetwork();
        // Reports the saved network when there is one; otherwise it falls back to the live
        // attribution, but only if that network is present and not excluded.
        if (!TextUtils.isEmpty(cached)) {
            Analytics.logCustomPair(StringDecoder.decode(new byte[]{}, ""), cached, true);
        } else {
            try {
                AdjustAttribution att = Adjust.getAttribution();
                // A null attribution is mapped to "", which the isEmpty check below rejects.
                String network = (att != null) ? att.network : "";
                StringDecoder.decode(new byte[]{}, "");
                if (!TextUtils.isEmpty(network) && !isExcludedNetwork(network)) {
                    Analytics.logCustomPair(StringDecoder.decode(new byte[]{}, ""), network, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            AdjustAttribution att = Adjust.getAttribution();
            // A stored long defaulting to 0; a summary is logged only when it is positive and
            // attribution with a network is available.
            long stamp = PreferenceStore.getLong(SdkConfig.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);

            if (att != null && !TextUtils.isEmpty(att.network) && stamp > 0L) {
                JSONObject attr = new JSONObject();
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.network);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.trackerToken);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.trackerName);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.adgroup);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.clickLabel);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.campaign);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.creative);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.costType);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.adid);
                PreferenceStore.jsonPutObject(attr, StringDecoder.decode(new byte[]{}, ""), att.costAmount);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.fbInstallReferrer);
                PreferenceStore.jsonPutString(attr, StringDecoder.decode(new byte[]{}, ""), att.costCurrency);

                // Nests the attribution object under one key and the stored long under another
                // within the logged payload.
                JSONObject wrapper = new JSONObject();
                PreferenceStore.jsonPutObject(wrapper, StringDecoder.decode(new byte[]{}, ""), attr);
                PreferenceStore.jsonPutLong(wrapper, StringDecoder.decode(new byte[]{}, ""), stamp);

                Analytics.logJsonEvent(StringDecoder.decode(new byte[]{}, ""), wrapper, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anonymous HashMap subclass filled in its initializer block with two fixed pairs, and
        // logged on every startSdk call.
        HashMap<String, Object> mapper = new HashMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        };
        Analytics.logMapEvent(StringDecoder.decode(new byte[]{}, ""), mapper);
        HashMap<String, Object> sdkMap = new HashMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Reports the running Adjust SDK version next to a fixed value.
                put(StringDecoder.decode(new byte[]{}, ""), Adjust.getSdkVersion());
            }
        };
        Analytics.logMapEvent(StringDecoder.decode(new byte[]{}, ""), sdkMap);
    }

    public static void setCustomParams(Map<String, String> params) {
        // Replaces null with an empty map, so SdkConfig never receives null.
        SdkConfig.setCustomParams(params != null ? params : new HashMap<>());
    }

    /**
     * Logged variant of the mapped revenue event, with no order id.
     */
    public static boolean trackLoggedRevenue(String traceKey, double revenue, String currency) {
        return trackLoggedEvent(traceKey, revenue, currency, null);
    }

    /**
     * Same lookup and send as trackMappedEvent; the only difference is that an unmapped key is
     * logged with the info level.
     */
    public static boolean trackLoggedEvent(String traceKey, double revenue, String currency, String orderId) {
        if (SdkConfig.getEventTokens().containsKey(traceKey)) {
            String token = (String) SdkConfig.getEventTokens().get(traceKey);
            return sendEvent(traceKey, token, revenue, currency, orderId);
        }
        Log.i(logTag, StringDecoder.decode(new byte[]{}, "") + traceKey);
        return false;
    }
    /**
     * Builds one AdjustEvent and submits it. Revenue is attached only when revenue >= 0 and
     * currency is non-empty; for example, 0.0 with a currency attaches zero revenue, while -1 or
     * an empty currency attaches none.
     */
    private static boolean sendEvent(String key, String token, double revenue, String currency, String orderId) {
        AdjustEvent evt = new AdjustEvent(token);
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            evt.setRevenue(revenue, currency);
        }
        // The order id is attached only when it is non-empty.
        if (!TextUtils.isEmpty(orderId)) {
            evt.setOrderId(orderId);
        }
        Adjust.trackEvent(evt);
        if (PreferenceStore.isDebug(SdkConfig.getContext())) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        }
        // Returns true once the event has been passed to Adjust.trackEvent; it does not report
        // delivery.
        return true;
    }
}
