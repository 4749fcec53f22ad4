package app.config4;

import android.text.TextUtils;
import android.util.Log;

import app.device.AppHelper;

import app.device.EventTimer;

import app.tracking.AdjustTracker;

import app.crypto.ActivityHelper;

import app.config3.ConfigDelegate;

import app.sdk.core.AppState;

import app.startup.FuncSwitch;

import app.analytics2.Analytics;

import app.scheduler.AdScheduler;

import strings.StringDecoder;

import org.json.JSONObject;

public class SessionManager {
    private static String tag;
    private final static SessionManager instance;
    private boolean initialized = false;
    public AdScheduler.Listener result = null;
    public boolean store = false;
    private boolean isStore = false;
    public String sessionId;

    static {
        tag = StringDecoder.decode(new byte[]{}, "");
        instance = new SessionManager();
    }

    public static SessionManager getInstance() {
        return instance;
    }

    private boolean isInvalidStore() {
        String network = AdjustTracker.getSavedNetwork();
        StringDecoder.decode(new byte[]{}, "");
        return !TextUtils.isEmpty(network);
    }

    private boolean isStoreType(String value) {
        return StringDecoder.decode(new byte[]{}, "").equals(value);
    }

    public String getDeviceId() {
        return this.sessionId;
    }

    public void syncDefaultState() {
        if (this.result == null && ActivityHelper.ready) {
            boolean enabled = this.isEnabled();
            String event = StringDecoder.decode(new byte[]{}, "");
            byte[] data = new byte[1];
            String value;
            if (enabled) {
                data[0] = 6;
                value = StringDecoder.decode(data, "");
            } else {
                data[0] = 81;
                value = StringDecoder.decode(data, "");
            }

            Analytics.logScreenView(event, value, true);
            ConfigDelegate.getInstance().setEnabled(enabled);
        }
    }

    public void setDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            this.sessionId = deviceId;
            Log.i(tag, StringDecoder.decode(new byte[]{}, "") + deviceId);
            ConfigDelegate.getInstance().setDeviceId(deviceId);
        }

    }

    public void onResult(AdScheduler.Listener listener, JSONObject json) {
        AdScheduler.Listener current = this.result;
        if (current == null) {
            this.result = listener;
        } else {
            current.merge(listener, json);
        }

        if (this.result == null) {
            return;
        }

        Analytics.logScreenView(StringDecoder.decode(new byte[]{}, ""),
                this.isStoreType(this.result.value) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

        if (this.isStoreType(this.result.value) != this.store) {
            Analytics.logScreenView(StringDecoder.decode(new byte[]{}, ""),
                    this.isStoreType(this.result.value) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
            ConfigDelegate.getInstance().setEnabled(this.isStoreType(this.result.value));
            AppHelper.saveBoolean(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), this.isStoreType(this.result.value));
        } else if (!this.isStoreType(this.result.value) && !this.initialized && this.isStore) {
            Analytics.logScreenView(StringDecoder.decode(new byte[]{}, ""),
                    this.isStoreType(this.result.value) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
            ConfigDelegate.getInstance().setEnabled(this.isStoreType(this.result.value));
        }

        this.store = this.isStoreType(this.result.value);
        if (!this.initialized) {
            AppHelper.saveBoolean(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), this.isStoreType(this.result.value));
            this.initialized = true;
        }

        if (this.isEnabled()) {
            EventTimer.reportWithValue(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

    }

    public boolean isEnabled() {
        AdScheduler.Listener current = this.result;
        if (current != null) {
            return this.store || this.isStoreType(current.value);
        } else if (!FuncSwitch.getInstance().isFeatureDisabled()) {
            return this.store;
        } else {
            // no result yet: fall back to the stored flag
            boolean fallback = this.isInvalidStore();
            boolean enabled = AppHelper.getBoolean2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), fallback);
            if (enabled) {
                this.isStore = true;
            }

            return enabled;
        }
    }


    public float getMaxValue() {
        return 100.0F;
    }
}
