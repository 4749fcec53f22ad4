/*
 * Holder class with no members. The private constructor prevents instances from being created.
 */
package app.version;

public final class PlatformInfoUtil {

    private PlatformInfoUtil() {
    }

}
