/*
 * Tracks an "update" event with only the base fields; the version given to the constructor appears
 * only in the log description.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;

public final class UpdateEvent extends TrackingEvent {

    private String version;

    public UpdateEvent(String version) {
        super("update");

        this.version = version;
    }

    @Override
    protected void fillParams(EventParams params) {
    }

    @Override
    protected String describe() {
        return "trackUpdate(version: " + version + ")";
    }

}
