package events;

/**
 * A named text property.
 */
public class StringEvent extends Event {

    public StringEvent(String name, String value) {
        super(name);
        put("text", value);
    }
}
