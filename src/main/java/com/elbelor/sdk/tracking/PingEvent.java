/*
 * Tracks a "ping" event after refreshing session timing; source appears only in the log line.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.SessionManager;
import com.elbelor.sdk.params.EventParams;

public final class PingEvent extends TrackingEvent {

    private String source;

    public PingEvent(String source) {
        super("ping");
        this.source = source;
    }

    @Override
    protected void fillParams(EventParams params) {
    }

    @Override
    protected String describe() {
        return "trackPing : " + source;
    }

    @Override
    public void track() {
        // Session timing is updated before super.track, so the params created there read the
        // refreshed play duration.
        SessionManager.getInstance().updatePlayDuration();
        SessionManager.getInstance().updateLastEventTime();

        super.track();
    }

}
