/*
 * Single-method callback for signalling that some operation has finished.
 */
package app.ads7;

public interface AdCompletionCallback {
    void onComplete();
}
