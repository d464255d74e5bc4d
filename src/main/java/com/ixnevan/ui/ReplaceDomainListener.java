/*
 * Handles the domain-replacement response. When the packet has an "ok" object, its JSON text is
 * stored through the activity's encrypted-save method. If GCM is enabled, the device's
 * registration id is then read and, when usable, registered through ImeiRegistrar. Failures,
 * timeouts and packets without "ok" do nothing.
 */
package com.ixnevan.ui;

import android.content.Context;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.notification.GcmHelper;
import com.ixnevan.activation.ImeiRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

final class ReplaceDomainListener implements TransportCallback {

    final LoadingActivity activity;

    ReplaceDomainListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        if (response.has("ok")) {

            final JSONObject jsonObject = response.getJsonObject("ok");
            Logger.logTagged("LoadingActivity", "UDT 6 replace domain : " + jsonObject.toString());
            activity.saveEncryptedValue(jsonObject.toString());

            if (AppConfig.gcmEnabled) {
                String gcmId = GcmHelper.getRegistrationId(activity.getApplicationContext());
                // In debug mode the id is also shown as a toast, posted to the UI thread.
                if (AppConfig.debugMode) {
                    final Context context = activity.getApplicationContext();
                    activity.runOnUiThread(new GcmToastRunnable(this, context, gcmId));
                }
                // Registration runs only for a real id. The "gcm_error" marker and an empty string
                // both skip it.
                if (!gcmId.equals("gcm_error") && !gcmId.equals("")) {
                    new ImeiRegistrar(activity.getApplicationContext(), gcmId).start2();
                }
            }
        }
    }

    @Override
    public final void onFailure(String message, int tag) {
    }

    @Override
    public final void onTimeout(String message, int tag) {
    }
}
