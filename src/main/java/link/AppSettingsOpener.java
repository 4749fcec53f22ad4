package link;

/** Takes the result of a link request (JSON) for the screen that asked. */
public interface AppSettingsOpener {
    void deliver(String result);
}
