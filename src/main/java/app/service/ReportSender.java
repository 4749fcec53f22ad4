package app.service;

import realtime.AnalyticsTracker;
import session.PayloadListener;
import model.EventMessage;
import request.ReportRequest;
import strings.StringDecoder;

/**
 * 举报请求发送
 */
public class ReportSender {

     private static final String tag =
            StringDecoder.decode(new byte[]{},
                    "");

    public void sendReport(String category, String description, String link) {
        ReportRequest lyricPlayerModel = new ReportRequest();
        lyricPlayerModel.category = category;
        lyricPlayerModel.description = description;
        lyricPlayerModel.link = link;


        AnalyticsTracker.getInstance().sendEvent(
                StringDecoder.decode(new byte[]{},
                        ""), lyricPlayerModel,
                new PayloadListener() {
                    @Override
                    public void onPayload(EventMessage msg) {

                        StringDecoder.decode(new byte[]{}, "");

                        String status = msg.payload;
                    }
                });
    }
}
