/*
 * Tracks an "install_referrer" event. fillParams copies the referrer given to the constructor into
 * the params, and buildParams sends it under "referrer".
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;

public final class InstallReferrerEvent extends TrackingEvent {

    private String referrer;

    public InstallReferrerEvent(String referrer) {
        super("install_referrer");

        this.referrer = referrer;
    }

    @Override
    protected void fillParams(EventParams params) {
        params.setReferrer(referrer);
    }

    @Override
    protected String describe() {
        return "trackInstallReferrer(referrer: " + referrer + ")";
    }
    
}
