/*
 * Compile-time release build constants for the Sentry Android SDK, including its NDK package name.
 */
package sentry.config;

public final class SentryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String NDK_PACKAGE = "io.sentry.android.ndk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION = "7.2.0";
}
