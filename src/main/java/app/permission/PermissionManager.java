/*
 * A singleton that turns permission outcomes into JSON messages sent through ConfigDelegate. Both
 * runtime permission results and activity results end in sendPermissionResult, which writes the
 * request code and 0 for granted or -1 for denied under two decoded keys. Two pieces of state
 * carry over between calls. The requestPending flag, set through setRequestPending, makes the next
 * onActivityResult report usage-access status. setPendingAction stores an action and request code,
 * and onActivityResult replays that action through AppHelper.checkPermission when a result with
 * the same code arrives.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.crypto.ActivityHelper;
import app.config3.ConfigDelegate;
import app.device.AppHelper;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 权限管理器
 */
public class PermissionManager {
    
    private static PermissionManager instance;
    private boolean requestPending = false;
    private String pendingAction = null;
    private int pendingRequestCode = -1;
    
    private PermissionManager() {
    }
    
    /**
     * Creation is lazy and unsynchronized, so the single instance depends on every call coming
     * from one thread.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
    
    // ========== 权限结果回调 ==========
    
    private void sendPermissionResult(int requestCode, boolean granted) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, ""), requestCode);
            // Sends 0 for granted and -1 for anything else, which includes an empty result array.
            json.put(StringDecoder.decode(new byte[]{}, ""), granted ? 0 : -1);
            
            ConfigDelegate.getInstance().sendMessage(json.toString());
        } catch (Exception e) {
            // Failures in building or sending the message are only printed, and the caller is not
            // told.
            e.printStackTrace();
        }
    }
    
    /**
     * 权限申请结果回调
     */
    public void onRequestPermissionsResult(int requestCode, 
                                          @NonNull String[] permissions, 
                                          @NonNull int[] grantResults) {
        if (grantResults.length > 0) {
            // Only the first entry is examined, so other permissions in a multi-permission request
            // do not affect the reported result.
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            sendPermissionResult(requestCode, granted);
            
            // 记录权限拒绝状态
            Activity activity = ActivityHelper.getCurrentActivity();
            // permissions[0] is read only when grantResults is non-empty, and TextUtils.isEmpty
            // skips a null or empty permission name.
            if (activity != null && !TextUtils.isEmpty(permissions[0])) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false rationale result means the system will not show the
                    // prompt again, so true is saved under the permission's name.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                        AppHelper.saveBoolean(activity, permissions[0], true);
                    }
                }
            }
        } else {
            // Android delivers an empty grantResults when the request was interrupted, and that
            // case is reported as denied.
            sendPermissionResult(requestCode, false);
        }
    }
    
    /**
     * Activity 返回结果处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestPending) {
            // Usage access is checked whatever request or result code came back, and the flag is
            // cleared, so each setRequestPending(true) yields one report.
            boolean hasPermission = AppHelper.hasUsageAccess();
            sendPermissionResult(requestCode, hasPermission);
            requestPending = false;
        }
        
        // 处理待处理的权限请求
        if (pendingRequestCode == requestCode && pendingAction != null) {
            // The stored action is retried once and then cleared, so a later result with the same
            // code does nothing here.
            AppHelper.checkPermission(activity, pendingAction);
            pendingAction = null;
            pendingRequestCode = -1;
        }
    }
    
    /**
     * 设置待处理的动作
     */
    public void setPendingAction(String action, int requestCode) {
        this.pendingAction = action;
        this.pendingRequestCode = requestCode;
    }
    
    /**
     * 设置请求待处理
     */
    public void setRequestPending(boolean pending) {
        // Only onActivityResult clears this flag after it has been set.
        this.requestPending = pending;
    }
}
