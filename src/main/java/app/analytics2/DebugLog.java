package app.analytics2;

import android.util.Log;

public class DebugLog {
    private static boolean enabled;

    // 日志输出函数，仅在开关打开时输出
    public static void logInfo(String tag, String msg){
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable throwable){
        if (enabled) {
            Log.i(tag, msg, throwable);
        }
    }

    public static void logError(String tag, String msg){
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable){
        if (enabled) {
            Log.e(tag, msg, throwable);
        }
    }
    
    // 日志开关控制
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
    
    // 获取日志开关状态
    public static boolean isEnabled() {
        return enabled;
    }

    // 以下日志函数为空实现
    public static void debugStub(String tag, String message){

    }
    public static void errorStub(String tag, String message){

    }
    public static void infoStub(String tag, String message){

    }
    public static void debugStubWithThrowable(String tag, String message, Throwable throwable){}
    public static void errorStubWithThrowable(String tag, String message, Throwable throwable){}
    public static void infoStubWithThrowable(String tag, String message, Throwable throwable){}
    public static void throwableStub(String tag, Throwable throwable){}
}
