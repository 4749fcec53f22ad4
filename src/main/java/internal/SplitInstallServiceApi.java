package internal;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import splitinstall.internal.SplitInstallCallback;

/**
 * The Play Store's split-install service as the app's side calls it. Modules and languages go as
 * bundles ("module_name", "language"); each call answers through its callback.
 */
public interface SplitInstallServiceApi {
    void startInstall(String packageName, List<Bundle> modules, Bundle extras, SplitInstallCallback callback)
            throws RemoteException;

    void getSessionState(String packageName, int sessionId, SplitInstallCallback callback) throws RemoteException;

    void deferredInstall(String packageName, List<Bundle> modules, Bundle extras, SplitInstallCallback callback)
            throws RemoteException;

    void deferredUninstall(String packageName, List<Bundle> modules, Bundle extras, SplitInstallCallback callback)
            throws RemoteException;

    void deferredLanguageInstall(String packageName, List<Bundle> languages, Bundle extras,
            SplitInstallCallback callback) throws RemoteException;

    void deferredLanguageUninstall(String packageName, List<Bundle> languages, Bundle extras,
            SplitInstallCallback callback) throws RemoteException;
}
