/*
 * Compile-time constants giving the application id and marking a non-debug release build.
 */
package app.config2;

public final class BuildInfo {

    public static final String APPLICATION_ID = "com.example.xlulibrary";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
