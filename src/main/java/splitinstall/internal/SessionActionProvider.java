package splitinstall.internal;

/**
 * Supplies the SessionAction a caller should run for a session.
 */
public interface SessionActionProvider {
    SessionAction getSessionAction();
}
