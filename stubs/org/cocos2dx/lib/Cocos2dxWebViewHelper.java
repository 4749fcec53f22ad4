package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x engine's web-view helper (the engine and its web views are a host, not
 * rebuilt here): it drives no web view, it writes down each call it gets, in order, in calls.
 */
public final class Cocos2dxWebViewHelper {
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    public static Cocos2dxListener copyListener;

    private Cocos2dxWebViewHelper() {
    }

    public static void batchUpdateWebStatus(String url, boolean isLoading, String type, int code) {
        calls.add("batchUpdateWebStatus " + url + " " + isLoading + " " + type + " " + code);
    }

    public static void clickWebView(String id, float x, float y) {
        calls.add("clickWebView " + id + " " + x + " " + y);
    }

    public static void clickWebView(int id, float x, float y) {
        calls.add("clickWebView " + id + " " + x + " " + y);
    }

    public static void eventCopyV2Listener(Cocos2dxListener listener) {
        copyListener = listener;
        calls.add("eventCopyV2Listener");
    }

    public static void setFocusable(String id, boolean focusable) {
        calls.add("setFocusable " + id + " " + focusable);
    }

    public static void setFocusable(int id, boolean focusable) {
        calls.add("setFocusable " + id + " " + focusable);
    }

    public static void setCanTouch(boolean canTouch) {
        calls.add("setCanTouch " + canTouch);
    }

    public static void refreshWebSetting(String setting) {
        calls.add("refreshWebSetting " + setting);
    }
}
