package app.service;

import realtime.AnalyticsTracker;
import session.PayloadListener;
import model.EventMessage;
import request.MessageRequest;
import strings.StringDecoder;

/**
 * 请求发送器
 */
public class RequestSender {

    private static RequestSender instance = null;
    private static final String label;
    static {
        label = StringDecoder.decode(new byte[]{},
                "");
    }

    public static RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    public void sendRequest(String rawData) {
        MessageRequest lyricMessage = new MessageRequest();
        lyricMessage.data = rawData;


        // Send the request; the reply is not used
        AnalyticsTracker.getInstance().sendEvent(
                StringDecoder.decode(new byte[]{},
                        ""), lyricMessage,
                new PayloadListener() {
                    @Override
                    public void onPayload(EventMessage msg) {

                        StringDecoder.decode(new byte[]{}, "");
                        String status = msg.payload;
                    }
                });
    }
}
