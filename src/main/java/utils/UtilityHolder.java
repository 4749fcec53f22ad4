/*
 * Subclass of AppContextHolder whose private constructor stops outside instantiation.
 */
package utils;

import app.analytics2.AppContextHolder;

public final class UtilityHolder extends AppContextHolder {
    private UtilityHolder() { }
}
