package app.startup;

/**
 * The app's one start-up switch: on, analytics stay off; off, the store/organic switch falls back
 * to what was kept. It has no setting of its own in this app, so it stays off.
 */
public class FuncSwitch {
    private static final FuncSwitch instance = new FuncSwitch();
    private boolean enabled = false;

    public static FuncSwitch getInstance() {
        return instance;
    }

    public boolean isFeatureEnabled() {
        return enabled;
    }

    public boolean isFeatureDisabled() {
        return !enabled;
    }
}
