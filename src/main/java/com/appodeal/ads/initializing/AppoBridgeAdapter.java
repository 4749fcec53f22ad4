package com.appodeal.ads.initializing;

import app.config3.JsBridgeApi;

// Static entry points that forward straight to JsBridgeApi.
public class AppoBridgeAdapter {

    public static String readVersionName() {
        return JsBridgeApi.getAppSource();
    }

    public static String readSessionString() {
        return JsBridgeApi.getCountry();
    }

    public static String readUserString() {
        return JsBridgeApi.getUserAgent();
    }

    public static void openAppStore(String value) {
        JsBridgeApi.openUrl(value);
    }

    public static boolean isFeatureEnabled() {
        return JsBridgeApi.isDegraded();
    }

    public static void setLogLevel(int level) {
        JsBridgeApi.setMode(level);
    }

    public static String readDeviceId() {
        return JsBridgeApi.getChannel();
    }

    public static boolean hasKey(String key) {
        return JsBridgeApi.showRewardedAd(key);
    }

    public static void removeKey(String key) {
        JsBridgeApi.checkAd(key);
    }

    public static void recordEvent(String param1, String param2, String param3, String param4) {
        JsBridgeApi.launchGame(param1, param2, param3, param4);
    }

    public static void logMessage(String msg) {
        JsBridgeApi.loadFromCloud(msg);
    }

    public static String getStringWithDefault(String key, String defaultVal) {
        return JsBridgeApi.getString(key, defaultVal);
    }

    public static void recordIntEvent(int code, String paramA, String paramB) {
        JsBridgeApi.sendMessageWithData(code, paramA, paramB);
    }

    public static void setUserId(String value) {
        JsBridgeApi.setIdsFromJson(value);
    }

    public static float readFloatValue() {
        return JsBridgeApi.getTimestampAsFloat();
    }

    public static void putStringValue(String key, String value) {
        JsBridgeApi.openUrl(key);
    }

    public static void putIntValue(String key, int value) {
        JsBridgeApi.vibratePattern(key, value);
    }

    public static void setBannerVisible(String p, boolean v) {
        JsBridgeApi.setButtonVisible(p, v);
    }

    public static void clearCache() {
        JsBridgeApi.refresh();
    }

    public static boolean containsEntry(String key) {
        return JsBridgeApi.isBlocked(key);
    }

    public static String readAppKey() {
        return JsBridgeApi.getDeviceName();
    }

    public static void sendTrackingEvent(int type, String eventName, String eventData) {
        JsBridgeApi.trackEvent(type, eventName, eventData);
    }

    public static boolean isValidKey(String keyName) {
        return JsBridgeApi.isAvailable(keyName);
    }

    public static void deleteEntry(String key) {
        JsBridgeApi.showInterstitial(key);
    }

    public static void postEventFromJson(String jsonPayload, String eventName) {
        JsBridgeApi.reportWithParamsJson(jsonPayload, eventName);
    }

    public static void setCounter(int p0, String p1) {
        JsBridgeApi.sendMessage(p0, p1);
    }

    public static boolean isReady() {
        return JsBridgeApi.loadConfig();
    }

    public static void resetKey(String key) {
        JsBridgeApi.logScreenEventSimple(key);
    }

    public static void recordTimedEvent(String eventName, String keyName, int timeoutMs) {
        JsBridgeApi.reportDurationJson(eventName, keyName, timeoutMs);
    }

    public static boolean isEnabled(String key) {
        return JsBridgeApi.isFeatureEnabled(key);
    }

    public static void flushEvents() {
        JsBridgeApi.initializeAds();
    }

    public static void setTimedValue(String key, String value, int timeoutMs) {
        JsBridgeApi.saveToCloud(key, value, timeoutMs);
    }

    public static void unregisterKey(String keyName) {
        JsBridgeApi.closeAd();
    }

    public static void setAdUnitId(String value) {
        JsBridgeApi.playRewardedAd(value);
    }

    public static void setTimeout(int timeoutMs) {
        JsBridgeApi.showBannerAt(timeoutMs);
    }

    public static void setCustomValue(String value) {
        JsBridgeApi.setLabel(value);
    }

    public static boolean isInitialized() {
        return JsBridgeApi.showPendingAd();
    }

    public static float readFloat(String key) {
        return JsBridgeApi.getFloatValue(key);
    }

    public static void setSecretKey(String key) {
        JsBridgeApi.loadAd(key);
    }

    public static void setToken(String tokenValue) {
        JsBridgeApi.showWithId(tokenValue);
    }

    public static String readPlatformName() {
        return JsBridgeApi.getAdvertisingId();
    }

    public static void putTaggedValue(String key, String value) {
        JsBridgeApi.reportEvent(key, value);
    }

    public static void setSize(int p0, int p1) {
        JsBridgeApi.vibrateFor(p0, p1);
    }

    public static boolean isAdLoaded(String key) {
        return JsBridgeApi.hasAd(key);
    }

    public static void removeListener(String key) {
        JsBridgeApi.hideAd(key);
    }

    public static void putFlaggedValue(String key, String eventTag, boolean p2) {
        JsBridgeApi.logRawJson(key, eventTag, p2);
    }

    public static String readSessionId() {
        return JsBridgeApi.getUserId();
    }

    public static void disableKey(String value) {
        JsBridgeApi.sendTag(value);
    }

    public static void enableKey(String key) {
        JsBridgeApi.reportStart(key);
    }

    public static boolean setFlagIfAbsent(String eventName, boolean paramA) {
        return JsBridgeApi.getBoolean(eventName, paramA);
    }

    public static void setMapSetting(int size, String paramA) {
        JsBridgeApi.sendMessageWithParams(size, paramA);
    }

    public static void storeFlaggedPair(String key, String value, boolean fullScreen) {
        JsBridgeApi.logScreenView(key, value, fullScreen);
    }

    public static void setHost(String p0) {
        JsBridgeApi.applyConfig(p0);
    }

    public static boolean isBlocked(String key) {
        return JsBridgeApi.isValidUrl(key);
    }

    public static void reportError(String msg) {
        JsBridgeApi.destroyAd(msg);
    }

    public static void resetState() {
        JsBridgeApi.startGame();
    }

    public static void recordRect(String paramA, int left, int top, int right, int bottom) {
        JsBridgeApi.showAdAt(paramA, left, top, right, bottom);
    }

    public static boolean isActive() {
        return JsBridgeApi.isOnline();
    }

    public static void setRegion(String value) {
        JsBridgeApi.postMessage(value);
    }

    public static void setFlag(String key, boolean value) {
        JsBridgeApi.logScreenEvent(key, value);
    }

    public static String readVersion() {
        return JsBridgeApi.getLanguage();
    }

    public static void setMode(int mode) {
        JsBridgeApi.setFps(mode);
    }

    public static void setLimit(int level) {
        JsBridgeApi.setLevel(level);
    }

    public static boolean hasConsent() {
        return JsBridgeApi.isAdInitialized();
    }

    public static void removeSetting(String key) {
        JsBridgeApi.handleKey(key);
    }

    public static boolean isPaused() {
        return JsBridgeApi.isLoaded();
    }

    public static boolean isSupported(String key) {
        return JsBridgeApi.isPlacementReady(key);
    }

    public static float getFloatWithDefault(String key, float defaultValue) {
        return JsBridgeApi.getFloat(key, defaultValue);
    }

    public static void setIntValue(String key, int value) {
        JsBridgeApi.setValue(key, value);
    }

    public static String readName() {
        return JsBridgeApi.getDeviceName();
    }

    public static void recordFourPartEvent(String param1, String param2, String param3, String param4) {
        JsBridgeApi.launchBilling(param1, param2, param3, param4);
    }

}
