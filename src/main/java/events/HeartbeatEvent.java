package events;

/**
 * A sign that the app is running.
 */
public class HeartbeatEvent extends Event {

    public HeartbeatEvent() {
        super("heartbeat");
    }
}
