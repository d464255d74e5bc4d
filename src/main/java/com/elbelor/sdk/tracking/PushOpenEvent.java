/*
 * Tracks a "push_open" event and sends the given campaign id as dspCampaignId; the describe text
 * repeats it for the log.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;

public final class PushOpenEvent extends TrackingEvent {

    private String campaignId;

    public PushOpenEvent(String campaignId) {
        super("push_open");

        this.campaignId = campaignId;
    }

    @Override
    protected void fillParams(EventParams params) {
        params.setDspCampaignId(campaignId);
    }

    @Override
    protected String describe() {
        return "trackPushOpen(campaignId: " + campaignId + ")";
    }

}
