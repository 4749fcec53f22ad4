package events;

/**
 * A screen shown, with what it showed.
 */
public class ScreenEvent extends Event {

    public ScreenEvent(String name, String content) {
        super(name);
        put("content", content);
    }
}
