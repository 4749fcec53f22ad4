package app.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

import realtime.AnalyticsTracker;
import app.sdk.core.SdkBootstrap;
import session.PayloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import model.EventMessage;
import request.LinkRequest;
import strings.StringDecoder;

import link.AppSettingsOpener;
import link.LinkResultFormatter;
import dto.LinkResponse;

/**
 * 网页链接处理
 */
public class WebLinkHandler {

    private Activity activity;
    private AppSettingsOpener listener;
    private static WebLinkHandler instance = null;
    private static final String tag =
            StringDecoder.decode(new byte[]{}, "");

    public static WebLinkHandler getInstance() {
        if (instance == null) {
            instance = new WebLinkHandler();
        }
        return instance;
    }

    private void handleResponse(String key, int viewId, String payload) {
        LinkResponse lyricResponse = (LinkResponse) SdkBootstrap.getSharedStore().fromJson(payload, LinkResponse.class);

        if (lyricResponse.code != 0) {
            // A non-zero code is an error
            if (listener != null) {
                String sstring = LinkResultFormatter.getInstance().buildError(key, (int) lyricResponse.code, lyricResponse.message);
                listener.deliver(sstring);
            }
            return;
        }

        if (lyricResponse.data == null) {
            StringDecoder.decode(new byte[]{}, "");
            // No data in the response
            if (listener != null) {
                String sstring = LinkResultFormatter.getInstance().buildError(key, -1, StringDecoder.decode(new byte[]{}, ""));
                listener.deliver(sstring);
            }
            return;
        }

        List payloadItems = (List) lyricResponse.data;


        String sstring;
        sstring = LinkResultFormatter.getInstance().buildSuccess(key, viewId, payloadItems);
        if (listener != null) {
            listener.deliver(sstring);
        }
    }

    public void attach(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
    }

    /**
     * 打开链接
     */
    public void openLink(String link) {
        String browserUrl;


        if (TextUtils.isEmpty(link)) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }


        browserUrl = LinkResultFormatter.getInstance().getBrowserUrl(link);

        if (TextUtils.isEmpty(browserUrl)) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        StringDecoder.decode(new byte[]{}, "");
        String cutPostfixUrl = LinkResultFormatter.getInstance().cutPostfix(link);

        if (TextUtils.isEmpty(cutPostfixUrl)) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        Request delRequest = new Request.Builder()
                .url(cutPostfixUrl)
                .build();

        new OkHttpClient.Builder()
                .build()
                .newCall(delRequest).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        e.getMessage();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }
                });


        if (this.activity != null) {

            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
            intent.setData(Uri.parse(browserUrl));
            activity.startActivity(intent);
        }
    }

    /**
     * 请求链接
     */
    public void requestLink(String key, String id, int viewId) {
        LinkRequest lyricRequest = new LinkRequest();
        lyricRequest.id = id;

        AnalyticsTracker.getInstance().sendEvent(
                StringDecoder.decode(new byte[]{}, ""),
                lyricRequest, new PayloadListener() {
                    @Override
                    public void onPayload(EventMessage msg) {
                        handleResponse(key, viewId, msg.payload);
                    }
                });
    }

    public void setListener(AppSettingsOpener listener) {
        this.listener = listener;
    }
}
