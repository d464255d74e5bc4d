/*
 * Contract for an ad backend: check whether a placement is ready, load it, and show it.
 */
package com.elbelor.sdk.ad.adapter;

import android.app.Activity;

public abstract class AdAdapter {
    public abstract boolean isReady(String placementName);
    public abstract void load(Activity activity, String placement);
    public abstract void show(Activity activity, String placement);
}
