/*
 * Tracks an "install" event that carries only the base event fields; fillParams adds nothing.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;

public final class InstallEvent extends TrackingEvent {

    public InstallEvent() {
        super("install");
    }

    @Override
    protected void fillParams(EventParams params) {
    }

    @Override
    protected String describe() {
        return "trackInstall";
    }

}
