/*
 * Static helpers that read app and device facts from an Android Context: locale name, package name
 * or API key, version, debuggable flag, OS release and the APK's zip comment. One more helper
 * scales a price to its currency's minor unit. getDefaultPlacement returns whatever
 * getAppPackageName returns. getVersionName and getVersionCode both read the running package's
 * info through getPackageInfo. The class keeps no state between calls.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.config.ConfigManager;
import app.sdk.core.AppFlags;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Currency;
import java.util.zip.ZipFile;

public class AppInfo {


  /*
   * **********************************获取手机信息***************************************
   */

  /**
   * 获取当前手机系统语言
   */
  public static String getLocaleName(Context context) {
    // Locale.toString gives language, country and variant joined by underscores, for example
    // "en_US". A variant adds a third part.
    String lan = context.getResources().getConfiguration().locale.toString();
    if (!TextUtils.isEmpty(lan)) {
      // One decoded token is replaced by another before splitting on a decoded separator. The
      // result is cut down to at most its first two parts.
      lan = lan.replace(StringDecoder.decode(new byte[] {}, ""),
          StringDecoder.decode(new byte[] {}, ""));
      String[] ls = lan.split(StringDecoder.decode(new byte[] {}, ""));
      // Worked case: a name that splits into three parts a, b and c becomes a, the decoded joiner,
      // then b. The third part is dropped. Names of one or two parts are returned unchanged.
      if (ls.length > 2) {
        lan = ls[0] + StringDecoder.decode(new byte[] {}, "") + ls[1];
      }
    }
    return lan;
  }

  public static String getAppPackageName(Context context) {
    String packageName = context.getPackageName();
    // For the primary package the reported name is the API key from ConfigManager, not the Android
    // package name.
    if(AppFlags.isPrimaryPackage(context)) {
      packageName = ConfigManager.getInstance().getApiKey();
    }
    return packageName;
  }


  /**
   * The placement an ad takes when the game names none: the app's own.
   */
  public static String getDefaultPlacement(Context context) {
    return getAppPackageName(context);
  }

  /**
   * 返回程序版本号
   */
  public static String getVersionName(Context context) {
    return getPackageInfo(context).versionName;
  }


  /**
   * 返回程序版本号
   */
  public static int getVersionCode(Context context) {
    int verCode = 0;

    // From API 28 the long version code is read. It is turned into a decimal string and then
    // parsed, so a value above Integer.MAX_VALUE throws NumberFormatException instead of being
    // truncated.
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.P){
      verCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
    } else {
      verCode =  Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }
    return verCode;
  }

  /**
   * 返回当前程序版本信息
   */
  public static PackageInfo getPackageInfo(Context context) {
    PackageInfo packageInfo = null;
    PackageManager packageManager = context.getPackageManager();

    try {
      // Flags 0 request no extra sections. A missing package is only logged, and null is returned.
      packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return packageInfo;
  }

  /**
   * 判断应用是否可调试
   */
  public static boolean isDebuggable(Context context) {
    // Tests the single FLAG_DEBUGGABLE bit of the application flags. Any other bits set there do
    // not affect the result.
    return  ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }


  /**
   * A price in its currency's smallest unit (cents for 4.99 USD: 499).
   */
  public static double convertValue(String currency, double price) {
    try {
      // Scales by 10 raised to the currency's fraction digits; for JPY that is 0 digits, so 500
      // stays 500. Pseudo-currencies report -1 digits, which Math.max clamps to 0. An unknown code
      // throws, and the catch returns the price unscaled.
      return price * Math.pow(10, Math.max(0, Currency.getInstance(currency).getDefaultFractionDigits()));
    } catch (Exception e) {
      return price;
    }
  }

  /**
   * 获取系统版本号
   */
  public static String getOsVersion() {
    return  Build.VERSION.RELEASE;
  }


  /**
   * 获取apk注释
   */
  public static String getApkComment(Context context){
    // This decoded default is returned when reading fails or on releases before KITKAT.
    String comment = StringDecoder.decode(new byte[] {}, "");
    try {
      File file = new File(context.getPackageCodePath());
      // ZipFile.getComment exists only from API 19, hence the version guard.
      if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
        ZipFile apkFile = new ZipFile(file);
        // getComment returns null when the archive has no comment, and that null replaces the
        // default.
        comment =  apkFile.getComment();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return comment;
  }
}
