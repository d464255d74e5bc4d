/*
 * Tracks a "session_stop" event with only the base fields; it is logged as stopSession.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;

public final class SessionStopEvent extends TrackingEvent {

    public SessionStopEvent() {
        super("session_stop");
    }

    @Override
    protected void fillParams(EventParams params) {
    }

    @Override
    protected String describe() {
        return "stopSession";
    }
}
