package com.elbelor.sdk.ad.adapter;

import android.app.Activity;

import com.elbelor.sdk.ElbelorAds;

/**
 * Forwards every call to the ElbelorAds singleton. A placement counts as ready once getAd
 * returns a non-null ad.
 */
public final class SdkAdAdapter extends AdAdapter {
    @Override
    public void show(Activity activity, String placementName) {
        ElbelorAds.getInstance().showAd(activity, placementName);
    }

    @Override
    public boolean isReady(String placementName) {
        return ElbelorAds.getInstance().getAd(placementName) != null;
    }

    @Override
    public void load(Activity activity, String placementName) {
        ElbelorAds.getInstance().loadAd(activity, placementName);
    }
}
