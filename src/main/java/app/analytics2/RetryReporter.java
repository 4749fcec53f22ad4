package app.analytics2;

/**
 * The second uploader (JSON events while no user is signed in): a failed server handshake is tried
 * again at once, up to MAX_RETRIES times in a row.
 */
class RetryReporter extends StandardTracker {
    private static final int MAX_RETRIES = 3;

    @Override
    protected boolean shouldRetry() {
        return retryCount++ < MAX_RETRIES;
    }

    @Override
    protected void onRequestComplete() {
        retryCount = 0;
    }
}
