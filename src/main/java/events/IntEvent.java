/*
 * Records an integer under the key value, beside the event's name.
 */
package events;

/**
 * A named count.
 */
public class IntEvent extends Event {

    public IntEvent(String name, int value) {
        super(name);
        put("value", value);
    }
}
