/*
 * Immutable width and height pair, filled by ElbelorAds from the screen size and passed into
 * PlacementParams.
 */
package com.elbelor.sdk;

/**
 * The size of an ad placement, sent as placementWidth and placementHeight.
 */
public final class PlacementInfo {

    private final int width;
    private final int height;

    public PlacementInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
