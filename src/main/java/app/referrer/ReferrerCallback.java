package app.referrer;

/** Told of the install referrer once it is read. */
public interface ReferrerCallback {
    void onReferrerReceived(String referrer);
}
