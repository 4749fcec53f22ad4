/*
 * Static entry points for permissions. Two build a PermissionMediator from a fragment or an
 * activity to drive permission requests, and one checks whether a single permission is already
 * granted.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;

public class PermissionHelper {
    public static PermissionMediator createBuilder(@NonNull Fragment fragment) {
        return new PermissionMediator(fragment);
    }

    public static PermissionMediator createBuilder(@NonNull FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    /**
     * Compares the check result with PERMISSION_GRANTED, so any other result gives false.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
