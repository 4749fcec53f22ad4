package events;

/**
 * A name paired with a second string.
 */
public class StringPairEvent extends Event {

    public StringPairEvent(String name, String value) {
        super(name);
        put("pair", value);
    }
}
