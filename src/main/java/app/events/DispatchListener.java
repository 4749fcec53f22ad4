package app.events;

/** A listener of the EventDispatcher's named events (an ad module's initialisation). */
public interface DispatchListener {
    void onEvent();

    void onEventWithArgs(int type, String data);
}
