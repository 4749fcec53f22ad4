/*
 * Two null guards: one throws IllegalStateException naming the type's canonical name, the other a
 * bare NullPointerException, otherwise returning its argument.
 */
package internal;

public final class Checks {
    private Checks() {
    }

    public static void checkBuilderRequirement(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
