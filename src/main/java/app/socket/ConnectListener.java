package app.socket;

/** Told when the realtime link's connection changes: given as the close listener, when it ends. */
public interface ConnectListener {
    void onConnected();
}
