/*
 * Completes a session-state request by building a SplitInstallSessionState from the fields of the
 * service's answer bundle.
 */
package splitinstall.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

final class GetSessionStateCallback extends SplitInstallCallback {
    GetSessionStateCallback(SplitInstallClient client, TaskCompletionSource completer) {
        super(client, completer);
    }

    @Override
    public void onGetSessionState(Bundle state) {
        // Missing keys read as Bundle defaults: 0 for the ints and longs, and null for the module
        // and language lists.
        completer.trySetResult(SplitInstallSessionState.create(state.getInt("session_id"), state.getInt("status"),
                state.getInt("error_code"), state.getLong("bytes_downloaded"),
                state.getLong("total_bytes_to_download"), state.getStringArrayList("module_names"),
                state.getStringArrayList("languages")));
    }
}
