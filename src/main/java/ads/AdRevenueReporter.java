/*
 * Turns ad events from the AppLovin MAX SDK into reports for several trackers. normalizeNetwork
 * maps a network name to a fixed label through a two-stage switch. reportAdEvent uses that label
 * for the Analytics call and, through sendAdEventLogs, for AdjustTracker and EventLogger, and it
 * may then pass a JSON summary to AppLovinInitializer.notifyCallback. trackAdRevenue works apart
 * from that path: it sends revenue straight to the Adjust SDK with the raw network name, gated by
 * AppLovinInitializer.isCurrentValue(). Every member is static, and the only shared state is the
 * log tag.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;

import app.runtime.AppLovinInitializer;
import app.runtime.AppState;
import app.tracking.AdjustTracker;
import app.analytics2.Analytics;
import logging.EventLogger;
import strings.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no instance state, so callers use the static methods directly and the class needs no setup
 * call first.
 */
public class AdRevenueReporter {
    
    /**
     * Decoded once when the class loads and used only as the tag of the error that
     * normalizeNetwork logs when no label matches.
     */
    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    
    /**
     * The network argument must be non-null, because toLowerCase is called on it at once. Matching
     * ignores case, but an unmatched input is returned in its original case rather than
     * lowercased.
     */
    public static String normalizeNetwork(String network) {
        String lowerNetwork = network.toLowerCase();
        // Stays -1 unless both the hash case and its equals check match, and -1 falls through to
        // the default branch of the second switch.
        int index = -1;
        // Pick a candidate by hash, then confirm it with equals
        switch (lowerNetwork.hashCode()) {
            case -2103662841:
                // A hash hit alone is not enough, because two different strings can share a
                // hashCode. Without this equals check, an unknown name with a colliding hash would
                // be mapped to a wrong label.
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 7;
                }
                break;
            case -1989488427:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 25;
                }
                break;
            case -1659232909:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                }
                break;
            case -1548324836:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 31;
                }
                break;
            case -1249910051:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                }
                break;
            case -1202339906:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 11;
                }
                break;
            case -1183962098:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 12;
                }
                break;
            case -995541405:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 20;
                }
                break;
            case -927389981:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 13;
                }
                break;
            case -925140789:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 33;
                }
                break;
            case -898964491:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 21;
                }
                break;
            case -851629775:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 30;
                }
                break;
            case -805296079:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 26;
                }
                break;
            case -737882127:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 27;
                }
                break;
            case -641432653:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 8;
                }
                break;
            case -450782843:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 23;
                }
                break;
            case -351264918:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 34;
                }
                break;
            case -114365727:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 32;
                }
                break;
            case 3321844:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 15;
                }
                break;
            case 3343802:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 14;
                }
                break;
            case 3377581:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 18;
                }
                break;
            case 3534794:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 22;
                }
                break;
            case 92662128:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 28;
                }
                break;
            case 107475191:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 9;
                }
                break;
            case 112097682:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 29;
                }
                break;
            case 120622653:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 17;
                }
                break;
            case 351326451:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 24;
                }
                break;
            case 497130182:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 4;
                }
                break;
            case 687417174:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 10;
                }
                break;
            case 858351559:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 6;
                }
                break;
            case 868451726:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 19;
                }
                break;
            case 1126045977:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 16;
                }
                break;
            case 1179703863:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                }
                break;
            case 1439331115:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                }
                break;
            case 1788315269:
                if (lowerNetwork.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // The second stage maps each index to the label it returns. Several indexes share a label
        // (1 to 3, 6 to 8, 25 and 26, 30 and 31), so more than one input name can collapse to the
        // same output. The index numbers only link the two switches, so renumbering one side means
        // renumbering the other.
        switch (index) {
            case 0:
                return StringDecoder.decode(new byte[]{}, "");
            case 1:
            case 2:
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
            case 7:
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            case 9:
                return StringDecoder.decode(new byte[]{}, "");
            case 10:
                return StringDecoder.decode(new byte[]{}, "");
            case 11:
                return StringDecoder.decode(new byte[]{}, "");
            case 12:
                return StringDecoder.decode(new byte[]{}, "");
            case 13:
                return StringDecoder.decode(new byte[]{}, "");
            case 14:
                return StringDecoder.decode(new byte[]{}, "");
            case 15:
                return StringDecoder.decode(new byte[]{}, "");
            case 16:
                return StringDecoder.decode(new byte[]{}, "");
            case 17:
                return StringDecoder.decode(new byte[]{}, "");
            case 18:
                return StringDecoder.decode(new byte[]{}, "");
            case 19:
                return StringDecoder.decode(new byte[]{}, "");
            case 20:
                return StringDecoder.decode(new byte[]{}, "");
            case 21:
                return StringDecoder.decode(new byte[]{}, "");
            case 22:
                return StringDecoder.decode(new byte[]{}, "");
            case 23:
                return StringDecoder.decode(new byte[]{}, "");
            case 24:
                return StringDecoder.decode(new byte[]{}, "");
            case 25:
            case 26:
                return StringDecoder.decode(new byte[]{}, "");
            case 27:
                return StringDecoder.decode(new byte[]{}, "");
            case 28:
                return StringDecoder.decode(new byte[]{}, "");
            case 29:
                return StringDecoder.decode(new byte[]{}, "");
            case 30:
            case 31:
                return StringDecoder.decode(new byte[]{}, "");
            case 32:
                return StringDecoder.decode(new byte[]{}, "");
            case 33:
                return StringDecoder.decode(new byte[]{}, "");
            case 34:
                return StringDecoder.decode(new byte[]{}, "");
            default:
                // Example: "ABC" lowercases to "abc", whose hashCode 96354 matches no case. The
                // index stays -1, the error is logged with "ABC" appended, and "ABC" is returned
                // unchanged.
                Log.e(logTag, StringDecoder.decode(new byte[]{}, "") + network);
                return network;
        }
    }
    
    /**
     * Does nothing when isCurrentValue() is false. It reports the network name as MAX gives it,
     * not the normalizeNetwork label, so these figures can differ in naming from the ones
     * reportAdEvent sends.
     */
    public static void trackAdRevenue(MaxAd ad) {
        if (AppLovinInitializer.isCurrentValue()) {
            // Any exception while building or sending, including one from a null ad, is printed
            // and dropped, so the caller never sees a failure here.
            try {
                AdjustAdRevenue adRevenue = new AdjustAdRevenue(StringDecoder.decode(new byte[]{}, ""));
                // The second argument is the currency code that goes with the revenue amount.
                adRevenue.setRevenue(ad.getRevenue(), StringDecoder.decode(new byte[]{}, ""));
                adRevenue.setAdRevenueNetwork(ad.getNetworkName());
                adRevenue.setAdRevenueUnit(ad.getAdUnitId());
                adRevenue.setAdRevenuePlacement(ad.getPlacement());
                Adjust.trackAdRevenue(adRevenue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * The maxAd argument must be non-null, because it is read before any try block. A null, and
     * any failure in the Analytics call or in sendAdEventLogs, throws to the caller. Only the
     * callback block at the end swallows its own errors.
     */
    public static void reportAdEvent(String placementId, String eventType, MaxAd maxAd) {
        // The name is normalized once and reused, so the Analytics record and the event logs carry
        // the same label.
        String normalizedNetworkName = normalizeNetwork(maxAd.getNetworkName());
        // The ad unit id fills two argument slots of logRevenueDetailed, and the revenue comes
        // from the same MaxAd read.
        Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), eventType, maxAd.getAdUnitId(),
                StringDecoder.decode(new byte[]{}, ""), placementId, maxAd.getRevenue(),
                StringDecoder.decode(new byte[]{}, ""), maxAd.getAdUnitId(), normalizedNetworkName, maxAd.getNetworkPlacement());
        
        // Runs before the callback check, so the event logs go out whether or not the placement
        // qualifies for the JSON summary.
        sendAdEventLogs(eventType, placementId, normalizedNetworkName);
        
        try {
            // TextUtils.equals returns false when placementId is null and the other string is not,
            // so a null placement skips the callback instead of throwing.
            if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject paymentParams = new JSONObject();
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), eventType);
                // The revenue is stored under two separate keys, here and in a later put, both
                // read from the same MaxAd call.
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Unlike the Analytics call, this JSON carries the raw network name, not the
                // normalized label.
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getNetworkName());
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getFormat().getDisplayName());
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getAdUnitId());
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                paymentParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The callback receives the JSON as a string. A JSONException or a failure inside
                // the callback is ignored by the empty catch below, and by then the Analytics
                // record and the event logs have already been sent.
                AppLovinInitializer.notifyCallback(paymentParams.toString());
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Throws ClassCastException to the caller when ad is not a MaxAd. A null passes the cast and
     * then fails in reportAdEvent when its network name is read.
     */
    public static void reportAdEventFromObject(String placementId, String eventType, Object ad) {
        reportAdEvent(placementId, eventType, (MaxAd) ad);
    }
    
    /**
     * Called only from reportAdEvent, which passes the normalized network name as the value logged
     * alongside the event.
     */
    private static void sendAdEventLogs(String eventName, String placementId, String networkName) {
        // Runs before the event name is built and takes placementId first, the reverse of this
        // method's own parameter order.
        placeholderHook(placementId, eventName);
        
        // Example: eventName "show" and placementId "main" produce "show", then the decoded middle
        // part, then "main". A null placementId becomes the text "null" through string
        // concatenation.
        String fullEventName = eventName + StringDecoder.decode(new byte[]{}, "") + placementId;
        
        try {
            // Each tracker call has its own try block, so an exception in AdjustTracker is printed
            // and EventLogger still runs.
            AdjustTracker.trackEvent(fullEventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            // Reads the context from AppState at call time, so it depends on that state being
            // available whenever an ad event is reported.
            EventLogger.logEventWithValue(AppState.getAppContext(), fullEventName, networkName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // No-op hook
    private static void placeholderHook(String placementId, String eventName) {
    }
}
