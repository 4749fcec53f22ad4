/*
 * Wraps one queued event with its payload, its creation time in seconds and upload bookkeeping.
 * That bookkeeping is a server id, where 0 means not yet numbered, and a send count that
 * EventUploader increments and resets between attempts.
 */
package app.analytics2;

import events.Event;

class PendingEvent {
    private Event event;
    private long serverId = 0;
    private int sendCount = 0;
    private String payload;
    private String extra;
    private int version;

    PendingEvent(final String payload, final Event event) {
        // The creation time in seconds, set once here and sent unchanged with every attempt.
        this.version = AppUtils.currentTimeSeconds();
        this.payload = payload;
        this.event = event;
    }

    int getVersion() {
        return this.version;
    }

    long getServerId() {
        return this.serverId;
    }

    public int getSendCount() {
        return this.sendCount;
    }

    String getPayload() {
        return this.payload;
    }

    Event getEvent() {
        return this.event;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setSendCount(final int sendCount) {
        this.sendCount = sendCount;
    }

    void setServerId(final long serverId) {
        this.serverId = serverId;
    }

    public void setExtra(final String extra) {
        this.extra = extra;
    }

}
