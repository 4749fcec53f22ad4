package splitinstall.internal;

import java.util.List;

/**
 * Performs one action on a list of modules and reports the outcome to a listener.
 */
public interface SessionAction {
    void execute(List modules, SplitInstallSessionListener listener);
}
