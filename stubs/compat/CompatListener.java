package compat;

/** Stand-in for the second app store's install-referrer listener (see CompatClient). */
public interface CompatListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
