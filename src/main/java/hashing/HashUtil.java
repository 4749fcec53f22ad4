/*
 * Every read goes through HashCore.findString. An unset or unreadable property yields the default,
 * which is not checked against the range. A numeric property that is set must parse and lie within
 * the range, or an IllegalStateException is thrown.
 */
package hashing;

/**
 * Typed system properties with a default value; the numeric ones must lie within [min, max]. The
 * WithDefaults forms take a mask of the arguments to default: 4 for min (1), 8 for max (the type's
 * largest value).
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static int resolveInt(String name, int defaultValue, int min, int max) {
        // min and max are ints, so any value that passes resolveLong's range check fits in an int
        // and the cast returns it unchanged.
        return (int) resolveLong(name, defaultValue, min, max);
    }

    public static long resolveLong(String name, long defaultValue, long min, long max) {
        String value = HashCore.findString(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        // With range 1..100, "0" throws here and "42" returns 42, while "abc" has already thrown
        // while parsing.
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static String resolveString(String name, String defaultValue) {
        String value = HashCore.findString(name);
        return value != null ? value : defaultValue;
    }

    public static boolean resolveBoolean(String name, boolean defaultValue) {
        String value = HashCore.findString(name);
        // Boolean.parseBoolean turns "true" in any letter case into true and any other set text
        // into false, so only an unset property gets the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static int resolveIntWithDefaults(String name, int defaultValue, int min, int max, int mask, Object marker) {
        // Mask 12 gives the range 1..Integer.MAX_VALUE, and mask 4 keeps the given max; other bits
        // are ignored.
        return resolveInt(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static long resolveLongWithDefaults(String name, long defaultValue, long min, long max, int mask, Object marker) {
        return resolveLong(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Long.MAX_VALUE : max);
    }
}
