package app.analytics2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

class PackageHelper {



    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode中的值
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
            } else {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }


        } catch (Exception ec) {

        }
        return versionCode;

    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static String getVersionName(Context context){
        return getPackageInfo(context).versionName;
    }

    public static String getReleaseVersion(){
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context){
        return context.getPackageName();
    }

    public static String getSystemLanguage(){
        return Locale.getDefault().getLanguage();
    }

    public static String getApkComment(Context context) {
        File apkFile = new File(context.getPackageCodePath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipFile zf = new ZipFile(apkFile);
                return zf.getComment();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return StringDecoder.decode(new byte[]{}, "");
    }




}
