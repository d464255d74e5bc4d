/*
 * Builds parameters for an ad placement request. They hold the base event fields plus screen
 * orientation, normalized screen resolution, network type, fixed encoding and output settings, a
 * timestamp and the placement's own size. The initFields override captures network data and the
 * timestamp during base construction; the constructor reads screen data from the activity
 * afterwards.
 */
package com.elbelor.sdk.params;

import android.app.Activity;
import android.content.Context;

import com.elbelor.sdk.PlacementInfo;
import com.elbelor.sdk.UserInfo;
import com.elbelor.sdk.system.NetworkState;
import com.elbelor.sdk.system.ScreenInfo;

import java.util.HashMap;

final public class PlacementParams extends EventParams {

    /**
     * These fields have no initializers, so values that initFields writes during super() survive
     * the rest of construction.
     */
    private String orientation;
    private String network;
    private String output;
    private String inChar;
    private String outChar;
    private String timestamp;

    private String placement;
    private PlacementInfo placementInfo;
    private String resolutionWidth;
    private String resolutionHeight;

    private final String apiVersion = "3.0";

    public PlacementParams(Activity activity, String placement, PlacementInfo placementInfo) {
        super();

        this.placement = placement;
        this.placementInfo = placementInfo;

        orientation = ScreenInfo.getOrientation(activity);

        ScreenInfo.Size size = ScreenInfo.getScreenSize((Context) activity);
        // The longer side is always reported as the width. A 1080x1920 portrait screen gives
        // resolutionWidth "1920" and resolutionHeight "1080".
        int width = Math.max(size.getWidth(), size.getHeight());
        int height = Math.min(size.getWidth(), size.getHeight());
        resolutionWidth = String.valueOf(width);
        resolutionHeight = String.valueOf(height);

    }

    @Override
    protected void initFields() {
        super.initFields();

        // Network codes 0, 1 and 2 map to offline, wifi and wwan; any other code keeps "unknown".
        int channel = NetworkState.getNetworkType();
        String networkName = "unknown";

        switch (channel) {
            case 0:
                networkName = "offline";
                break;
            case 1:
                networkName = "wifi";
                break;
            case 2:
                networkName = "wwan";
                break;
        }

        network = networkName;
        inChar = "UTF-8";
        outChar = "UTF-8";

        output = "xml";

        long timestampLong = System.currentTimeMillis();
        // Time in milliseconds as a plain decimal string, sent under the "dummy" key.
        timestamp = String.format("%d", timestampLong);
    }

    @Override
    public HashMap<String, Object> buildParams(UserInfo userInfo) {
        HashMap<String, Object> params = super.buildParams(userInfo);

        params.put("ver", apiVersion);
        params.put("orientation", orientation);
        params.put("network", network);
        params.put("output", output);
        params.put("inchar", inChar);
        params.put("outchar", outChar);
        params.put("dummy", timestamp);
        params.put("placement", placement);
        params.put("resolutionWidth", resolutionWidth);
        params.put("resolutionHeight", resolutionHeight);
        // placementInfo is dereferenced here, so a null PlacementInfo given to the constructor
        // fails only when parameters are built.
        params.put("placementWidth", placementInfo.getWidth());
        params.put("placementHeight", placementInfo.getHeight());

        return params;

    }

    @Override
    public String toString() {


        return getEventName() + " : " + getEventValue() + ", " + getDspCampaignId();
    }

}
