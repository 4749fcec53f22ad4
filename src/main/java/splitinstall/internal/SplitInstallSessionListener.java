package splitinstall.internal;

import model.InstallErrorCode;

/**
 * Outcome callbacks for a SessionAction: completion, an install error code, or cancellation.
 */
public interface SplitInstallSessionListener {
    void onCompleted();

    void onError(@InstallErrorCode int errorCode);

    void onCancelled();
}
