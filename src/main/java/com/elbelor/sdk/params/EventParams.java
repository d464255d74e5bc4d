/*
 * Collects everything sent with a tracked event. Callers set fields such as name, category,
 * revenue and ids, and initFields takes a snapshot of session, device, app and network data when
 * the object is constructed. buildParams then flattens all of it into one map and adds SDK
 * identity, the test flag and prefixed user info. Subclasses extend initFields to capture more
 * state and extend buildParams to add keys on top of the base map.
 */
package com.elbelor.sdk.params;

import android.os.Build;

import com.elbelor.sdk.DeviceIdentifier;
import com.elbelor.sdk.SdkInfo;
import com.elbelor.sdk.SessionManager;
import com.elbelor.sdk.TestMode;
import com.elbelor.sdk.UserInfo;
import com.elbelor.sdk.system.AdvertisingInfo;
import com.elbelor.sdk.system.AppInfo;
import com.elbelor.sdk.system.TelephonyInfo;
import com.elbelor.sdk.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class EventParams extends RequestParams {

    private String eventName;

    private String eventCategory;
    private String eventLabel;

    private String eventValue;
    /**
     * Optional payload of several values. Unlike the other fields, it is sent only when non-null.
     */
    private Map<String, String> eventValues;

    private double revenueAmount;
    private String currency;

    private String productId;
    private String dspCampaignId;
    private String dspContentId;
    private String referrer;

    private String orderId;

    private String session;
    private long playDuration;
    private String deviceId;
    private String deviceIdSource;
    private boolean trackingOptOut = false; // y: false, n: true

    private String appVersion;
    private String appId;
    private String country;
    private String carrier;
    private String deviceModelName;
    private String deviceOs;
    private String deviceOsVersion;

    private String eventTimestamp;

    public EventParams() {
        super();
        
        // Placeholder only: initFields, called just below, replaces it with the session's play
        // duration.
        playDuration = -1;

        // initFields is called from the constructor, so a subclass override runs before that
        // subclass's own constructor body. Fields it sets must not have initializers, or those
        // initializers would overwrite the captured values.
        initFields();
    }

    @Override
    public HashMap<String, Object> buildParams(UserInfo userInfo) {
        // Null fields are still added as keys with null values; eventValues is the only field
        // skipped when absent.
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("eventName", eventName);
        params.put("eventCategory", eventCategory);
        params.put("eventLabel", eventLabel);
        params.put("eventValue", eventValue);

        if (eventValues != null) {
            params.put("eventValues", eventValues);
        }

        params.put("revenueAmount", revenueAmount);
        params.put("currency", currency);

        params.put("productId", productId);
        params.put("dspCampaignId", dspCampaignId);
        params.put("dspContentId", dspContentId);
        params.put("referrer", referrer);

        params.put("orderId", orderId);

        params.put("clientId", SdkInfo.getClientId());
        params.put("session", session);
        params.put("playDuration", playDuration);

        params.put("eventTimestamp", eventTimestamp);

        params.put("deviceId", deviceId);

        // A device with limited tracking reports "N" here; any other device reports "Y".
        params.put("tracking", trackingOptOut ? "N" : "Y");

        params.put("appVersion", appVersion);
        params.put("appId", appId);
        params.put("country", country);
        params.put("carrier", carrier);
        params.put("deviceModelName", deviceModelName);
        params.put("deviceOs", deviceOs);
        params.put("deviceOsVersion", deviceOsVersion);

        // The advertising id is looked up on each build, using the id source captured at
        // construction.
        params.put("ifa", AdvertisingInfo.getIfa(deviceIdSource, SdkInfo.getContext()));

        params.put("sdkType", SdkInfo.sdkType);
        params.put("sdkVersion", SdkInfo.sdkVersion);
        // Both core values are constants and do not depend on SdkInfo.
        params.put("sdkCoreType", "Android");
        params.put("sdkCoreVersion", "1.0.29");

        // The test key is added only in test mode; outside test mode the key is absent rather than
        // set to another value.
        if (TestMode.isEnabled()) {
            params.put("test", "Y");
        }

        // Each user-info entry is added under a "userInfo_" prefix, so key "level" becomes
        // "userInfo_level". No built-in key starts with that prefix, so user data cannot overwrite
        // built-in keys.
        if (userInfo != null) {
            for (String key : userInfo.keySet()) {
                String name = "userInfo_" + key;
                String value = userInfo.get(key);
                params.put(name, value);
            }
        }

        return params;
    }

    /**
     * Takes a snapshot at creation: timestamp, session id and play duration, device id and its
     * source, tracking limit, app and carrier data, and device model and OS. These values are not
     * refreshed later, so a params object sent some time after it is built still carries the
     * values from when it was created.
     */
    protected void initFields() {
        eventTimestamp = DateUtils.currentTimestamp();

        session = SessionManager.getInstance().getSessionId();
        playDuration = SessionManager.getInstance().getPlayDuration();

        // The id source is read first because getDeviceId selects the id by that source, and
        // buildParams reuses the same source for the ifa lookup.
        deviceIdSource = DeviceIdentifier.getInstance().getIdSource();
        deviceId = DeviceIdentifier.getInstance().getDeviceId(deviceIdSource);

        trackingOptOut = DeviceIdentifier.getInstance().isTrackingLimited();

        appVersion = AppInfo.getAppVersion();
        appId = AppInfo.getAppId();
        country = TelephonyInfo.getInstance().getCountry();
        carrier = TelephonyInfo.getInstance().getCarrier();

        TelephonyInfo.getInstance();
        // Model and OS version come from android.os.Build; the OS name is a fixed string.
        deviceModelName = Build.MODEL;
        TelephonyInfo.getInstance();
        deviceOs = "Android";
        TelephonyInfo.getInstance();
        deviceOsVersion = Build.VERSION.RELEASE;
    }

    public final void setRevenueAmount(double revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    /**
     * Sent only when non-null. CustomEvent passes a map only when it has no non-empty single
     * value.
     */
    public final void setEventValues(Map<String, String> eventValues) {
        this.eventValues = eventValues;
    }

    public final String getEventName() {
        return eventName;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventValue() {
        return eventValue;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getDspCampaignId() {
        return dspCampaignId;
    }

    public final void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public final void setEventCategory(String category) {
        eventCategory = category;
    }

    public final void setEventLabel(final String eventLabel) {
        this.eventLabel = eventLabel;
 }

    public final void setDspCampaignId(String campaignId) {
        dspCampaignId = campaignId;
    }

    public final void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public final void setDspContentId(final String contentId) {
        dspContentId = contentId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Logs category, name, label and single value; revenue, ids and the values map are left
        // out.
        return String.format("category: %s, action(eventName): %s, label: %s, value: %s", eventCategory, eventName, eventLabel, eventValue);
    }

}
