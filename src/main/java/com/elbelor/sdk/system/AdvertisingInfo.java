/*
 * Always returns null, whatever the id source and context, so callers must handle a null ifa.
 */
package com.elbelor.sdk.system;

import android.content.Context;

/**
 * The advertising id (ifa). It comes from Google Play services, which this build does not bundle,
 * so there is none to send: the ifa key goes out empty.
 */
public final class AdvertisingInfo {

    private AdvertisingInfo() {
    }

    public static String getIfa(String idSource, Context context) {
        return null;
    }
}
