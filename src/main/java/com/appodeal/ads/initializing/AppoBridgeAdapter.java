package com.appodeal.ads.initializing;

import app.config3.JsBridgeApi;

// Static entry points that forward straight to JsBridgeApi.
public class AppoBridgeAdapter {

    public static String readVersionName() {
        return JsBridgeApi.getVersionName();
    }

    public static String readSessionString() {
        return JsBridgeApi.getCountryCode();
    }

    public static String readUserString() {
        return JsBridgeApi.getSystemVersion();
    }

    public static void openAppStore(String value) {
        JsBridgeApi.openAppStore(value);
    }

    public static boolean isFeatureEnabled() {
        return JsBridgeApi.isSupportedOnDevice();
    }

    public static void setLogLevel(int level) {
        JsBridgeApi.setVolume(level);
    }

    public static String readDeviceId() {
        return JsBridgeApi.getAppChannel();
    }

    public static boolean hasKey(String key) {
        return JsBridgeApi.dismissAd(key);
    }

    public static void removeKey(String key) {
        JsBridgeApi.pauseAd(key);
    }

    public static void recordEvent(String param1, String param2, String param3, String param4) {
        JsBridgeApi.startGameSession(param1, param2, param3, param4);
    }

    public static void logMessage(String msg) {
        JsBridgeApi.clearCache(msg);
    }

    public static String getStringWithDefault(String key, String defaultVal) {
        return JsBridgeApi.getSettingString(key, defaultVal);
    }

    public static void recordIntEvent(int code, String paramA, String paramB) {
        JsBridgeApi.setSettingPair(code, paramA, paramB);
    }

    public static void setUserId(String value) {
        JsBridgeApi.setRewardIds(value);
    }

    public static float readFloatValue() {
        return JsBridgeApi.getCurrentScore();
    }

    public static void putStringValue(String key, String value) {
        JsBridgeApi.openUrl(key, value);
    }

    public static void putIntValue(String key, int value) {
        JsBridgeApi.updateBadge(key, value);
    }

    public static void setBannerVisible(String p, boolean v) {
        JsBridgeApi.setBannerVisible(p, v);
    }

    public static void clearCache() {
        JsBridgeApi.postAdRefresh();
    }

    public static boolean containsEntry(String key) {
        return JsBridgeApi.isPermissionGranted(key);
    }

    public static String readAppKey() {
        return JsBridgeApi.getDeviceName();
    }

    public static void sendTrackingEvent(int type, String eventName, String eventData) {
        JsBridgeApi.sendTrackingEvent(type, eventName, eventData);
    }

    public static boolean isValidKey(String keyName) {
        return JsBridgeApi.isPackageInstalled(keyName);
    }

    public static void deleteEntry(String key) {
        JsBridgeApi.requestInterstitial(key);
    }

    public static void postEventFromJson(String jsonPayload, String eventName) {
        JsBridgeApi.postEventFromJson(jsonPayload, eventName);
    }

    public static void setCounter(int p0, String p1) {
        JsBridgeApi.setSettingValue(p0, p1);
    }

    public static boolean isReady() {
        return JsBridgeApi.checkForUpdate();
    }

    public static void resetKey(String key) {
        JsBridgeApi.logCustomEvent(key);
    }

    public static void recordTimedEvent(String eventName, String keyName, int timeoutMs) {
        JsBridgeApi.logEventWithValue(eventName, keyName, timeoutMs);
    }

    public static boolean isEnabled(String key) {
        return JsBridgeApi.hasSetting(key);
    }

    public static void flushEvents() {
        JsBridgeApi.clearResourceCache();
    }

    public static void setTimedValue(String key, String value, int timeoutMs) {
        JsBridgeApi.postHttpRequestFromJson(key, value, timeoutMs);
    }

    public static void unregisterKey(String keyName) {
        JsBridgeApi.closeAd(keyName);
    }

    public static void setAdUnitId(String value) {
        JsBridgeApi.showAdIfLoaded(value);
    }

    public static void setTimeout(int timeoutMs) {
        JsBridgeApi.setAdPlacement(timeoutMs);
    }

    public static void setCustomValue(String value) {
        JsBridgeApi.setCustomValue(value);
    }

    public static boolean isInitialized() {
        return JsBridgeApi.tryResumeAd();
    }

    public static float readFloat(String key) {
        return JsBridgeApi.getSettingFloat(key);
    }

    public static void setSecretKey(String key) {
        JsBridgeApi.loadAd(key);
    }

    public static void setToken(String tokenValue) {
        JsBridgeApi.unlockAd(tokenValue);
    }

    public static String readPlatformName() {
        return JsBridgeApi.getDeviceIdString();
    }

    public static void putTaggedValue(String key, String value) {
        JsBridgeApi.postUserMessage(key, value);
    }

    public static void setSize(int p0, int p1) {
        JsBridgeApi.scheduleRepeatingNotice(p0, p1);
    }

    public static boolean isAdLoaded(String key) {
        return JsBridgeApi.isAdLoaded(key);
    }

    public static void removeListener(String key) {
        JsBridgeApi.hideAd(key);
    }

    public static void putFlaggedValue(String key, String eventTag, boolean p2) {
        JsBridgeApi.sendAnalyticsEvent(key, eventTag, p2);
    }

    public static String readSessionId() {
        return JsBridgeApi.getUserId();
    }

    public static void disableKey(String value) {
        JsBridgeApi.setAppName(value);
    }

    public static void enableKey(String key) {
        JsBridgeApi.logRemote(key);
    }

    public static boolean setFlagIfAbsent(String eventName, boolean paramA) {
        return JsBridgeApi.setBooleanSetting(eventName, paramA);
    }

    public static void setMapSetting(int size, String paramA) {
        JsBridgeApi.setMapSetting(size, paramA);
    }

    public static void storeFlaggedPair(String key, String value, boolean fullScreen) {
        JsBridgeApi.sendEventIfEnabled(key, value, fullScreen);
    }

    public static void setHost(String p0) {
        JsBridgeApi.setUserSetting(p0);
    }

    public static boolean isBlocked(String key) {
        return JsBridgeApi.isValidUrl(key);
    }

    public static void reportError(String msg) {
        JsBridgeApi.closeBannerSafely(msg);
    }

    public static void resetState() {
        JsBridgeApi.cancelAllNotifications();
    }

    public static void recordRect(String paramA, int left, int top, int right, int bottom) {
        JsBridgeApi.showBannerAdAt(paramA, left, top, right, bottom);
    }

    public static boolean isActive() {
        return JsBridgeApi.hasPermission();
    }

    public static void setRegion(String value) {
        JsBridgeApi.shareText(value);
    }

    public static void setFlag(String key, boolean value) {
        JsBridgeApi.setOptionEnabled(key, value);
    }

    public static String readVersion() {
        return JsBridgeApi.getLocaleString();
    }

    public static void setMode(int mode) {
        JsBridgeApi.setFrameRate(mode);
    }

    public static void setLimit(int level) {
        JsBridgeApi.setGameLevel(level);
    }

    public static boolean hasConsent() {
        return JsBridgeApi.isSdkReady();
    }

    public static void removeSetting(String key) {
        JsBridgeApi.removeSetting(key);
    }

    public static boolean isPaused() {
        return JsBridgeApi.isPlatformReady();
    }

    public static boolean isSupported(String key) {
        return JsBridgeApi.isBannerShown(key);
    }

    public static float getFloatWithDefault(String key, float defaultValue) {
        return JsBridgeApi.getSettingFloatWithDefault(key, defaultValue);
    }

    public static void setIntValue(String key, int value) {
        JsBridgeApi.setIntSetting(key, value);
    }

    public static String readName() {
        return JsBridgeApi.getDeviceModel();
    }

    public static void recordFourPartEvent(String param1, String param2, String param3, String param4) {
        JsBridgeApi.openWebPage(param1, param2, param3, param4);
    }

}
