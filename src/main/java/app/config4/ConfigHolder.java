package app.config4;

import android.text.TextUtils;

import app.device.AppHelper;

import app.sdk.core.AppState;

import app.sdk.core.SdkBootstrap;

import app.scheduler.AdScheduler;

import strings.StringDecoder;

public class ConfigHolder {
    private AdScheduler.Result config;
    private static ConfigHolder instance = new ConfigHolder();


    public static ConfigHolder getInstance() {
        return instance;
    }

    public String getAccountJson() {
        if (config == null || config.accountInfo == null)
            return StringDecoder.decode(new byte[]{}, "");
        return SdkBootstrap.getSharedStore().toJson(config.accountInfo);
    }

    public AdScheduler.Result getConfig() {
        return config;
    }

    public long getVersion() {
        if (config != null) {
            return getConfig().version;
        }
        return 0L;
    }

    public String getAccountName() {
        if (config != null)
            return getConfig().accountName;

        return "";
    }

    public String getAccountId() {
        String prefKey;
        String defaultValue;
        String accountId;
        if (config != null)
            accountId = config.account.id;
        else {
            prefKey = StringDecoder.decode(new byte[]{}, "");
            defaultValue = "";
            accountId = AppHelper.getStoredString(AppState.getApplication(), prefKey, defaultValue);
        }
        return accountId;
    }

    public AdScheduler.Source getSettings() {
        if (config != null)
            if (config.settings != null)
                return config.settings;
        return null;
    }

    public void setConfig(AdScheduler.Result result) {
        try {
            this.config = result;
            String prefKey = StringDecoder.decode(new byte[]{}, "");
            String defaultValue = "";
            // keep the first account id that was seen
            if (TextUtils.isEmpty(AppHelper.getStoredString(AppState.getApplication(), prefKey, defaultValue))) {
                AppHelper.putSecureString(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), result.account.id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
