package com.android.vending.splits;

import android.content.Context;
import android.os.Bundle;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import internal.SplitInstallServiceApi;
import splitinstall.internal.SplitInstallCallback;

/**
 * Stand-in for the Play Store app's split-install service (a host, not rebuilt here). It takes an
 * install at once, as if the modules were downloaded and installed, keeps each session's state in
 * memory, and accepts the deferred requests. It delivers no code.
 */
public final class PlayStoreSplitInstallService implements SplitInstallServiceApi {
    private static final PlayStoreSplitInstallService instance = new PlayStoreSplitInstallService();
    private final Map<Integer, Bundle> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextSessionId = new AtomicInteger(1);

    public static PlayStoreSplitInstallService bind(Context context) {
        return instance;
    }

    @Override
    public void startInstall(String packageName, List<Bundle> modules, Bundle extras, SplitInstallCallback callback) {
        if (modules.isEmpty()) {
            callback.onError(error(SplitInstallErrorCode.INVALID_REQUEST));
            return;
        }
        ArrayList<String> moduleNames = new ArrayList<>();
        ArrayList<String> languages = new ArrayList<>();
        for (Bundle module : modules) {
            if (module.containsKey("module_name")) {
                moduleNames.add(module.getString("module_name"));
            } else {
                languages.add(module.getString("language"));
            }
        }
        int sessionId = nextSessionId.getAndIncrement();
        Bundle state = new Bundle();
        state.putInt("session_id", sessionId);
        state.putInt("status", SplitInstallSessionStatus.INSTALLED);
        state.putInt("error_code", SplitInstallErrorCode.NO_ERROR);
        state.putStringArrayList("module_names", moduleNames);
        state.putStringArrayList("languages", languages);
        sessions.put(sessionId, state);
        callback.onStartInstall(sessionId, new Bundle());
    }

    @Override
    public void getSessionState(String packageName, int sessionId, SplitInstallCallback callback) {
        Bundle state = sessions.get(sessionId);
        if (state == null) {
            callback.onError(error(SplitInstallErrorCode.SESSION_NOT_FOUND));
        } else {
            callback.onGetSessionState(state);
        }
    }

    @Override
    public void deferredInstall(String packageName, List<Bundle> modules, Bundle extras, SplitInstallCallback callback) {
        callback.onDeferredInstall(new Bundle());
    }

    @Override
    public void deferredUninstall(String packageName, List<Bundle> modules, Bundle extras, SplitInstallCallback callback) {
        callback.onDeferredUninstall(new Bundle());
    }

    @Override
    public void deferredLanguageInstall(String packageName, List<Bundle> languages, Bundle extras,
            SplitInstallCallback callback) {
        callback.onDeferredLanguageInstall(new Bundle());
    }

    @Override
    public void deferredLanguageUninstall(String packageName, List<Bundle> languages, Bundle extras,
            SplitInstallCallback callback) {
        callback.onDeferredLanguageUninstall(new Bundle());
    }

    private static Bundle error(int errorCode) {
        Bundle error = new Bundle();
        error.putInt("error_code", errorCode);
        return error;
    }
}
