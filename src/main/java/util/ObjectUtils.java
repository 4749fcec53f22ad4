/*
 * Thin wrappers over java.util.Objects: a null check that throws with the given message, null-safe
 * equality, and one hash combined from several values.
 */
package util;

import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}
