package app.service;

import app.config4.SessionManager;
import app.events2.EventDispatcher;
import app.events2.Listener;
import app.sdk.core.SdkBootstrap;
import app.scheduler.AdScheduler;
import org.json.JSONObject;
import model.EventMessage;
import strings.StringDecoder;

/**
 * 消息路由
 */
public class MessageRouter implements Listener {

    private void handleSuccess(String payload) {

        try {
            AdScheduler.Listener result = SdkBootstrap.getSharedStore().fromJson(payload, AdScheduler.Listener.class);
            JSONObject jsonObject = new JSONObject(payload);
            SessionManager.getInstance().onResult(result, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static MessageRouter instance = null;

    public static MessageRouter getInstance() {
        if(instance == null) {
            instance = new MessageRouter();
        }
        return instance;
    }

    private void forwardToItems(String payload) {
        // Pass the single item update on to the repository
        ItemRepository.getInstance().publishItem(payload);
    }

    @Override
    public void onEvent(int code, Object data) {
        if (code == 9) {
            try {
                EventMessage msg = (EventMessage) data;

                String type = msg.type;
                if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    handleSuccess(msg.payload);
                } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    forwardToItems(msg.payload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始监听消息类型
     */
    public void register() {
        EventDispatcher.getInstance().register(this, 9);
    }

}
