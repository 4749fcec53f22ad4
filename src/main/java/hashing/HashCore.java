package hashing;

/**
 * Reads of the runtime: the processor count and system properties.
 */
public final class HashCore {
    private HashCore() {
    }

    public static int getInt() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The system property of that name, or null when it is unset or cannot be read.
     */
    public static String findString(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
