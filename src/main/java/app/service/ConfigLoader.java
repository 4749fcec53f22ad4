package app.service;

import android.text.TextUtils;

import org.json.JSONObject;

import app.config3.ConfigDelegate;
import app.events2.EventDispatcher;
import app.events2.Listener;
import realtime.AnalyticsTracker;
import session.PayloadListener;
import launch.LaunchSettings;
import model.EventMessage;
import strings.StringDecoder;

/**
 * 配置加载
 */
public class ConfigLoader implements Listener {

    private static ConfigLoader instance = null;


    public static ConfigLoader getInstance() {
        if (instance == null ) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(int code, Object data) {
        if(code == 16) {
            EventMessage msg = (EventMessage) data;

            try {
                if(msg.type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    ConfigDelegate.getInstance().applyConfig(msg.payload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void register() {

        // Listen for config messages
        EventDispatcher.getInstance().register(this, 16);
    }

    /**
     * 加载配置
     */
    public void loadConfig() {

        // Request the config and hand the extracted value to LaunchSettings
        AnalyticsTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), null,  new PayloadListener() {
            @Override
            public void onPayload(EventMessage msg) {
                if (!TextUtils.isEmpty(msg.payload)) {
                    String buildResponse = msg.payload;

                    try {
                        JSONObject jsonObject = new JSONObject(buildResponse);
                        final int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, ""));

                        if (code == 0 ) {
                            Object globalConfig = jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));

                            JSONObject globalConfigJSON = new JSONObject(globalConfig.toString());
                            String startSdkUnitId = globalConfigJSON.optString(StringDecoder.decode(new byte[]{}, ""));

                            LaunchSettings.getInstance().apply(startSdkUnitId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }
}
