package app.config4;

import android.text.TextUtils;

import app.device.AppHelper;

import app.tracking.AdjustTracker;

import app.sdk.core.AppState;

import app.sdk.core.SdkBootstrap;

import app.config.ConfigManager;

import logging.EventLogger;

import game.GameCenter;

import app.scheduler.AdScheduler;

import strings.StringDecoder;

import response.ReportModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfig {
    private static final RemoteConfig instance;
    private static final String tag;
    private ReportModel.Document config = null;
    private String configJson = "";

    static {
        tag = StringDecoder.decode(new byte[]{}, "");
        instance = new RemoteConfig();
    }

    private ReportModel.Document loadConfig() {
        String key = StringDecoder.decode(new byte[]{}, "");
        boolean secure = true;
        String json = AppHelper.readFile(AppState.getApplication(), key, secure);
        if(!TextUtils.isEmpty(json)) {
            ReportModel.Document document = SdkBootstrap.getSharedStore().fromJson(json, ReportModel.Document.class);
            if(document != null && document.title != null) {
                return document;
            }
        }

        return null;
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    public ReportModel.Document getConfig() {
        if(config == null) {
            ReportModel.Document loaded = this.loadConfig();
            this.config = loaded;
        }

        return this.config;
    }

    public Map<String, Object> getValues() {
        Map<String, Object> none = null;
        return getConfig() != null?(getConfig().window != null?getConfig().window:(getConfig().ranges != null?getConfig().ranges:none)):none;
    }

    public float getScale() {
        float scale = 0.0F;
        try {
            ReportModel.Document document = this.config;
            if(document != null) {
                boolean hasScale;
                if(document.header != null) {
                    hasScale = true;
                } else {
                    hasScale = false;
                }

                if(hasScale) {
                    scale = document.header.factor;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scale;
    }

    public boolean getBoolean(String key) {
        return this.getBooleanOr(key, false);
    }


    public String getAppName() {
        String appName = "";
        ReportModel.Document document = this.getConfig();
        if(document != null) {
            ReportModel.Footer footer = document.footer;
            if(footer != null) {
                appName = footer.text;
            }
        }

        return appName;
    }

    public float getFloat(String key, float defaultValue) {
        ReportModel.Document document = this.getConfig();
        Map<String, Object> map = null;
        if(document != null) {
            map = document.notes;
        }

        if(map != null && map.containsKey(key)) {
            String value = map.get(key).toString();

            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } else {
            StringDecoder.decode(new byte[]{}, "");

            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        ReportModel.Document document = this.getConfig();
        Map<String, Object> map = null;
        if(document != null) {
            map = document.notes;
        }

        if(map != null && map.containsKey(key)) {
            try {
                defaultValue = map.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return defaultValue;
        } else {
            StringDecoder.decode(new byte[]{}, "");

            return defaultValue;
        }
    }

    public String getRawJson() {
        ReportModel.Document document = this.getConfig();
        return document != null && document.snapshot != null ? SdkBootstrap.getSharedStore().toJson(document.snapshot):"";
    }

    public void saveCachedConfig(String json) {
        try {
            JSONObject root = new JSONObject(json);
            String name = StringDecoder.decode(new byte[]{}, "");

            JSONObject data = root.getJSONObject(name);

            try {
                String field = StringDecoder.decode(new byte[]{}, "");
                if(data.has(field)) {
                    field = StringDecoder.decode(new byte[]{}, "");
                    JSONObject section = data.getJSONObject(field);
                    field = StringDecoder.decode(new byte[]{}, "");
                    if(section.has(field)) {
                        field = StringDecoder.decode(new byte[]{}, "");
                        field = section.getString(field);
                        if(!TextUtils.isEmpty(field)) {
                            json = section.toString();
                            if(!TextUtils.isEmpty(json)) {
                                name = StringDecoder.decode(new byte[]{}, "");
                                AppHelper.writeFile(AppState.getApplication(), name, json, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        ReportModel.Document document = this.getConfig();
        Map<String, Object> map = null;
        if(document != null) {
            map = document.notes;
        }

        if(map != null && map.containsKey(key)) {
            String value = map.get(key).toString();

            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    double number = Double.parseDouble(value);
                    if(number == 1.0D) {
                        return true;
                    }

                    return defaultValue;
                } catch (Exception numberError) {
                    numberError.printStackTrace();
                    return defaultValue;
                }
            }

        } else {
            StringDecoder.decode(new byte[]{}, "");
            return defaultValue;
        }
    }

    /** The config's ad section (what applyConfig hands to GameCenter.setAdConfig), as JSON; null without one. */
    public String getAdConfig() {
        ReportModel.Document current = getConfig();
        if (current == null) return null;
        Object section = current.sections != null ? current.sections : current.timings;
        return section != null ? SdkBootstrap.getSharedStore().toJson(section) : null;
    }

    public void applyConfig(AdScheduler scheduler) {
        if(scheduler.data != null) {
            ReportModel.Document document = ((AdScheduler.Result) scheduler.data).document;
            if(document != null) {
                this.config = document;
            }

            this.getConfig();
            ReportModel.Document current = this.config;

            if(current != null && current.title != null) {
                try {
                    Iterator<Map.Entry<String, Map<String, String>>> iterator = current.overrides.entrySet().iterator();
                    HashMap params = new HashMap();

                    while(iterator.hasNext()) {
                        Map.Entry<String, Map<String, String>> entry = iterator.next();
                        String paramKey = entry.getKey();
                        String valueKey = StringDecoder.decode(new byte[]{}, "");
                        String paramValue = entry.getValue().get(valueKey);
                        params.put(paramKey, paramValue);
                    }

                    if(!params.isEmpty()) {
                        AdjustTracker.setCustomParams(params);
                        EventLogger logger = new EventLogger();
                        logger.send();
                    }
                } catch (Exception e) {
                    // tracking parameters are optional
                }
            }

            ReportModel.Document withRaw = this.config;
            if(withRaw != null && withRaw.snapshot != null) {
                GameCenter.getInstance().setRawConfig(SdkBootstrap.getSharedStore().toJson(this.config.snapshot));
            } else {
                StringDecoder.decode(new byte[]{}, "");
            }

            ReportModel.Document loaded = this.config;
            if(loaded != null && loaded.title != null) {
                Map section = loaded.slots;
                if(section != null && !section.isEmpty()) {
                    GameCenter.getInstance().setPlacements(SdkBootstrap.getSharedStore().toJson(this.config.slots));
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                }

                section = this.config.flags;
                if(section != null && !section.isEmpty()) {
                    ConfigManager.getInstance().setFeatures(SdkBootstrap.getSharedStore().toJson(this.config.flags));
                    ConfigManager.getInstance().applyFeatures();
                    GameCenter.getInstance().refreshFeatures();
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                    ConfigManager.getInstance().resetFeatures("");
                }

                if(this.config.extras != null) {
                    GameCenter.getInstance().setExtras(SdkBootstrap.getSharedStore().toJson(this.config.extras));
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                }

                ReportModel.Document adSource = this.config;
                if(adSource.sections != null) {
                    GameCenter.getInstance().setAdConfig(SdkBootstrap.getSharedStore().toJson(this.config.sections));
                } else {
                    Map groups = adSource.timings;
                    if(groups != null && !groups.isEmpty()) {
                        GameCenter.getInstance().setAdConfig(SdkBootstrap.getSharedStore().toJson(this.config.timings));
                    } else {
                        StringDecoder.decode(new byte[]{}, "");
                    }
                }

                section = this.config.groups;
                if(section != null && !section.isEmpty()) {
                    GameCenter.getInstance().setAdGroups(SdkBootstrap.getSharedStore().toJson(this.config.groups));
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                }

                if(this.config.tags != null) {
                    GameCenter.getInstance().setRules(SdkBootstrap.getSharedStore().toJson(this.config.tags));
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                }

                section = this.config.items;
                if(section != null && !section.isEmpty()) {
                    GameCenter.getInstance().setOptions(SdkBootstrap.getSharedStore().toJson(this.config.items));
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                }

                List entries = this.config.categories;
                if(entries != null && !entries.isEmpty()) {
                    GameCenter.getInstance().setEntries(SdkBootstrap.getSharedStore().toJson(this.config.categories));
                } else {
                    StringDecoder.decode(new byte[]{}, "");
                }
            } else {
                StringDecoder.decode(new byte[]{}, "");
            }
        }
    }
}
