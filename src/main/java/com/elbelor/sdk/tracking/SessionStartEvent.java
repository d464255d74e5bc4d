/*
 * Tracks a "session_start" event with only the base fields; it is logged as startSession.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;

public final class SessionStartEvent extends TrackingEvent {

    public SessionStartEvent() {
        super("session_start");
    }

    @Override
    protected void fillParams(EventParams params) {
    }

    @Override
    protected String describe() {
        return "startSession";
    }
}
