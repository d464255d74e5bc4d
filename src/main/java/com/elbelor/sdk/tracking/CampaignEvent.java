/*
 * Tracks a "campaign" event; AskParams carries the ask string given to the constructor.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.AskParams;
import com.elbelor.sdk.params.EventParams;

public final class CampaignEvent extends TrackingEvent {

    private String ask;

    public CampaignEvent(String ask) {
        super("campaign");

        this.ask = ask;
    }

    /**
     * Supplies AskParams so the cast in fillParams succeeds. Any other type here would make
     * fillParams throw ClassCastException.
     */
    @Override
    protected EventParams createParams() {
        return new AskParams();
    }

    @Override
    protected void fillParams(EventParams params) {
        AskParams askParams = (AskParams) params;
        askParams.setAsk(ask);
    }

    @Override
    protected String describe() {
        return "trackCampaign(ask: " + ask + ")";
    }

}
