/*
 * Compile-time build constants: a release build with debug off, a numeric version code and a
 * version name, the platform package, and an empty classifier.
 */
package app.version;

public final class PlatformInfo {
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
    public static final int versionCode = 106;
    public static final String versionName = "0.10.8";
    public static final String platformPackage = "org.jetbrains.anko.platform";
    public static final String classifier = "";
}
