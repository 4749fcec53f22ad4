/*
 * Sends named requests and registers named callbacks on the current SocketManager session, turning
 * each response's meta into an EventMessage. reportStartup registers five fixed names whose
 * responses are broadcast through EventDispatcher. sendEvent sends a serialized payload and hands
 * its response to the caller's PayloadListener. Each public method that touches the socket first
 * checks that SocketManager has one and returns without effect, or with false, if it does not.
 */
package realtime;

import account.LoginManager;

import codec.PacketCodec;

import app.events2.EventDispatcher;
import app.events2.Listener;

import model.EventMessage;
import messages.EventPayload;

import app.sdk.core.SdkBootstrap;

import session.PayloadListener;

import app.socket.ResponseHandler;

import strings.StringDecoder;

public class AnalyticsTracker implements Listener {

    /**
     * Lazily created on the first getInstance call.
     */
    private static AnalyticsTracker instance;
    private static final String TAG =
            StringDecoder.decode(new byte[]{}, "");

    private boolean isConnected() {
        // Connected here only means a session object exists, not that it has logged in.
        return SocketManager.getInstance().getSocket() != null;
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    // Forwards the response to the listeners of event types 9 and 16
    private void fetchAndBroadcast(final String name) {
        // Callers must check isConnected first, because this reads the socket without a null
        // check.
        SocketManager.getInstance().getSocket().registerCallback(name, new ResponseHandler() {
            @Override
            public void onResponse(PacketCodec.Packet response) {
                try {
                    if (response != null && response.getMeta() != null) {
                        // Responses without meta are dropped; the meta is passed on in string
                        // form, with the registered name as the event type.
                        String raw = response.getMeta().toString();
                        EventMessage evt = new EventMessage();
                        evt.payload = raw;
                        evt.type = name;
                        EventDispatcher.getInstance().dispatch(9, evt);
                        EventDispatcher.getInstance().dispatch(16, evt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendRequest(String function, ResponseHandler handler) {
        // Registers the handler only when a session exists; otherwise the request is skipped
        // without notice.
        if (!isConnected()) return;
        SocketManager.getInstance().getSocket().registerCallback(function, handler);
    }

    /**
     * Must run after SocketManager has assigned its socket, as connect does; otherwise the
     * isConnected check turns it into a no-op.
     */
    public void reportStartup() {
        if (!isConnected()) return;
        fetchAndBroadcast(StringDecoder.decode(new byte[]{}, ""));
        fetchAndBroadcast(StringDecoder.decode(new byte[]{}, ""));
        fetchAndBroadcast(StringDecoder.decode(new byte[]{}, ""));
        fetchAndBroadcast(StringDecoder.decode(new byte[]{}, ""));
        fetchAndBroadcast(StringDecoder.decode(new byte[]{}, ""));
    }

    public boolean sendEvent(String eventName, EventPayload payload, PayloadListener callback) {
        // Strict mode requires the user to be logged in before anything is sent.
        return sendEventInternal(eventName, payload, callback, true);
    }

    public boolean sendEventInternal(String eventName, EventPayload payload, PayloadListener callback,
            boolean strictMode) {
        // Returns false without calling back when there is no session, or when strict mode is on
        // and LoginManager reports no login; otherwise returns whatever the socket's sendRequest
        // returns.
        if (!isConnected()) return false;
        if (strictMode && !LoginManager.getInstance().isLoggedIn()) {
            StringDecoder.decode(new byte[]{}, "");
            return false;
        }
        return SocketManager.getInstance().getSocket()
                .sendRequest(eventName, SdkBootstrap.getSharedStore().serialize(payload), new ResponseHandler() {
                    @Override
                    public void onResponse(PacketCodec.Packet response) {
                        try {
                            if (response != null && response.getMeta() != null) {
                                String raw = response.getMeta().toString();
                                EventMessage evt = new EventMessage();
                                evt.payload = raw;
                                evt.type = eventName;
                                // A null callback is allowed; the response is then dropped after
                                // it is wrapped.
                                if (callback != null) {
                                    callback.onPayload(evt);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Has an empty body, so SocketManager.resetTracking, which calls it, clears nothing here.
     */
    public void clear() {}

    @Override
    public void onEvent(int type, Object data) {}
}
