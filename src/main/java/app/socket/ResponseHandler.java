package app.socket;

import codec.PacketCodec;

/** Takes the answer to a request, or a push of the route it was registered for. */
public interface ResponseHandler {
    void onResponse(PacketCodec.Packet response);
}
