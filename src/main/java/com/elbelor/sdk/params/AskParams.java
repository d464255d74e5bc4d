/*
 * Event parameters that add an "ask" value to the base event map; call setAsk before buildParams.
 */
package com.elbelor.sdk.params;

import com.elbelor.sdk.UserInfo;

import java.util.HashMap;

public final class AskParams extends EventParams {

    private String ask;

    @Override
    public HashMap<String, Object> buildParams(UserInfo userInfo) {
        HashMap<String, Object> params = super.buildParams(userInfo);

        params.put("ask", ask);

        return params;
    }

    public final void setAsk(String ask) {
        this.ask = ask;
    }

    @Override
    public String toString() {

        // The summary shows the event name, the single value and the campaign id, but not the ask
        // value.
        return getEventName() + " : " + getEventValue() + ", " + getDspCampaignId();
    }

}
