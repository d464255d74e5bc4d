/*
 * Resolves country and carrier through the telephony service of SdkInfo's context on each call.
 * The singleton holds no state and caches no values.
 */
package com.elbelor.sdk.system;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.elbelor.sdk.SdkInfo;

import java.util.Locale;

/**
 * Country and carrier of the device: the network's when the telephony service knows them, else the
 * SIM's; the country falls back to the locale's.
 */
public final class TelephonyInfo {

    private static final TelephonyInfo instance = new TelephonyInfo();

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance() {
        return instance;
    }

    public String getCountry() {
        TelephonyManager tm = telephony();
        String country = null;
        if (tm != null) {
            country = tm.getNetworkCountryIso();
            // Both null and empty fall through to the SIM value.
            if (country == null || country.length() == 0) {
                country = tm.getSimCountryIso();
            }
        }
        if (country == null || country.length() == 0) {
            // Also used when there is no context or telephony service. The locale may itself have
            // no country, in which case "" is returned.
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing independent of the device language; for example "tr"
        // becomes "TR".
        return country == null ? null : country.toUpperCase(Locale.US);
    }

    public String getCarrier() {
        TelephonyManager tm = telephony();
        if (tm == null) {
            // Unlike the country, the carrier has no locale fallback, so it is null without the
            // service.
            return null;
        }
        String carrier = tm.getNetworkOperatorName();
        if (carrier == null || carrier.length() == 0) {
            carrier = tm.getSimOperatorName();
        }
        // May still be empty when neither the network nor the SIM names a carrier.
        return carrier;
    }

    private static TelephonyManager telephony() {
        Context context = SdkInfo.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
