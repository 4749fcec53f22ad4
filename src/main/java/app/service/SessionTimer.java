package app.service;

import app.events2.EventDispatcher;
import app.events2.Listener;
import org.json.JSONObject;
import model.EventMessage;
import strings.StringDecoder;

/**
 * 会话计时器
 */
public class SessionTimer implements Listener {

    private long startTime;
    private long elapsed = 0;

    private long currentTime() {
        return System.currentTimeMillis();
    }


    private static SessionTimer instance = null;

    public static SessionTimer getInstance() {
        if(instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    // 处理服务器时间
    private void applyServerTime(String payload) {
        try {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            JSONObject json = new JSONObject(payload);

            if (json.has(StringDecoder.decode(new byte[]{}, ""))) {
                long serverTime = json.getLong(StringDecoder.decode(new byte[]{}, ""));
                if (serverTime > 0) {
                    setStartTime(serverTime); // 更新为服务器时间
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(int code, Object data) {
        if (code == 8) {
            EventMessage msg = (EventMessage) data;
            applyServerTime(msg.payload);
        }
    }

    public void start() {
        setStartTime(System.currentTimeMillis());

        // Listen for server time updates
        EventDispatcher.getInstance().register(this, 8);
    }

    public long getElapsed() {
        return currentTime() - elapsed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;

        elapsed = currentTime() - this.startTime;
    }
}
