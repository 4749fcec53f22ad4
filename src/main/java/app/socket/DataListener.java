package app.socket;

/** Takes the body (JSON) of each push the server sends. */
public interface DataListener {
    void onData(String raw);
}
