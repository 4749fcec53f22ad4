package app.analytics2;

import events.Event;

/**
 * The uploader for when fast reporting is on: each event is sent at once instead of in batches.
 */
class FastTracker extends StandardTracker {

    @Override
    public void onEvent(String payload, Event evt, boolean logImmediately) {
        super.onEvent(payload, evt, true);
    }
}
