package session;

import model.EventMessage;

/** Takes the answer to a request sent over the realtime link. */
public interface PayloadListener {
    void onPayload(EventMessage msg);
}
