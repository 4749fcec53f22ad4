package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Adjust SDK's entry point (the attribution SDK is not served): it logs its start,
 * records and logs each tracked event and ad revenue, and has no attribution (none is fetched, none
 * delivered).
 */
public final class Adjust {
    private static final String TAG = "Adjust";
    private static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    private static final List<AdjustAdRevenue> trackedAdRevenues = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        Log.i(TAG, "started, environment " + adjustConfig.environment);
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    /** The device's Adjust id, which comes with an attribution: none here. */
    public static String getAdid() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
        Log.i(TAG, "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency
                + " order " + event.orderId);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        trackedAdRevenues.add(adRevenue);
        Log.i(TAG, "ad revenue " + adRevenue.revenue + " " + adRevenue.currency + " from " + adRevenue.network
                + " unit " + adRevenue.unit);
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** Not the SDK's: the events tracked so far, so that the app's use of it can be seen. */
    public static List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** Not the SDK's: the ad revenues tracked so far. */
    public static List<AdjustAdRevenue> getTrackedAdRevenues() {
        return new ArrayList<>(trackedAdRevenues);
    }
}
