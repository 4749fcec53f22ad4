package splitinstall.internal;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

/**
 * Receives the end of an install session: completed, failed with an error code, or cancelled.
 */
public interface SplitInstallSessionListener {
    void onCompleted();

    void onError(@SplitInstallErrorCode int errorCode);

    void onCancelled();
}
