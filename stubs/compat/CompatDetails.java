package compat;

/** Stand-in for the second app store's install-referrer details (see CompatClient): none are ever made. */
public class CompatDetails {
    public long getInstallBeginTimestamp() {
        return 0L;
    }

    public long getReferrerClickTimestamp() {
        return 0L;
    }

    public String getInstallReferrer() {
        return "";
    }
}
