/*
 * Dialog choice handler that opens a camera for the avatar picture and then closes the dialog. It
 * picks either the app's own capture screen or the system camera, based on a stored preference.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;

final class CameraChoiceListener implements DialogInterface.OnClickListener {
    final BaseLobby activity;

    CameraChoiceListener(final BaseLobby activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(CameraChoiceListener.this.activity.getApplicationContext());
        // When the preference has never been written, the default true selects startCameraCapture.
        final boolean defaultBouncingFlag = settings.getBoolean(
            CameraChoiceListener.this.activity.getString(R.string.pref_using_advance_camera_key), true
        );

        if (defaultBouncingFlag) {
            BaseLobby.startCameraCapture(CameraChoiceListener.this.activity);
        } else {
            BaseLobby.startSystemCamera(CameraChoiceListener.this.activity);
        }

        // The dialog is dismissed after the launch in either branch.
        d.dismiss();
    }

}
