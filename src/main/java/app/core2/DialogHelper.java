/*
 * Shows at most one prompt dialog at a time over the current activity. The positive button opens a
 * target: a market page for thanks, else a view intent for the quit URI, else the app's own market
 * page. When forceExit is set, both the neutral button and cancelling end the process. Cancelling
 * without forceExit sets the singleton's dismissed flag, after which showPrompt returns at once
 * for the rest of the process.
 */
package app.core2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import app.crypto.ActivityHelper;
import app.device.AppHelper;
import app.device.AppInfo;
import app.sdk.core.AppState;

import strings.StringDecoder;

public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();

    private DialogHelper() {
    }

    private Dialog dialog = null;
    private AppCompatDialog compatDialog = null;
    /**
     * Package-private and never cleared here, so after one plain cancel no further prompts appear
     * until the process restarts.
     */
    boolean dismissed = false;

    public static DialogHelper getInstance() {
        return instance;
    }

    /**
     * Checks thanks first, then quit, then the app's own package. Any failure, such as
     * startActivity finding no handler, is caught and printed.
     */
    final void openTarget(final Activity activity, final String thanks, final String quit) {
        try {
            if (!TextUtils.isEmpty(thanks)) {
                AppHelper.openMarket(activity, thanks, AppController.getInstance().getVersion());
            } else if (!TextUtils.isEmpty(quit)) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(quit));
                activity.startActivity(intent);
            } else {
                String packageName = AppInfo.getAppPackageName(AppState.getApplication());
                AppHelper.openMarket(activity, packageName, AppController.getInstance().getVersion());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPrompt(String message, final boolean forceExit, final String thanks, final String quit) {
        // Does nothing until ActivityHelper reports ready, so calls made earlier are dropped
        // rather than queued.
        if (!ActivityHelper.ready) {
            return;
        }
        if (dismissed) return;
        // A null or empty message is replaced by a decoded default text.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode(new byte[]{}, "");
        }

        final Activity activity = ActivityHelper.getCurrentActivity();
        // A null or destroyed activity cannot host a dialog, so the prompt is skipped.
        if (activity == null || activity.isDestroyed()) return;
        // Skips the call while a dialog from either field is still on screen, so prompts are never
        // stacked.
        if (dialog != null && dialog.isShowing()) return;
        if (compatDialog != null && compatDialog.isShowing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openTarget(activity, thanks, quit);
            }
        });
        builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Without forceExit, the neutral button only closes the dialog and does not set
                // dismissed, so later prompts can still appear.
                if (forceExit) {
                    System.exit(0);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (forceExit) {
                    System.exit(0);
                } else {
                    DialogHelper.this.dismissed = true;
                }
            }
        });
        // Keeping the dialog lets the next showPrompt call see whether it is still showing.
        this.dialog = builder.create();
        this.dialog.show();
    }
}
