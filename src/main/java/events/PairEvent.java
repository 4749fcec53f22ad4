package events;

/**
 * A key and its value.
 */
public class PairEvent extends Event {

    public PairEvent(String key, String value) {
        super(key);
        put("value", value);
    }
}
