/*
 * Compile-time constants naming a library package, a debug switch that is off and the release
 * build type.
 */
package permission;

public final class PermissionConfig {

    public static final String LIBRARY_PACKAGE = "com.permissionx.guolindev";
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
