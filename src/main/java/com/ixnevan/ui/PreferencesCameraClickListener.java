/*
 * Saves the advanced-camera checkbox state to the activity's shared preferences on each tap, under
 * the key held in the pref_using_advance_camera_key string.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.dewakartu.indo.R;

final class PreferencesCameraClickListener implements View.OnClickListener {

    final PreferencesActivity activity;

    PreferencesCameraClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean(activity.getString(R.string.pref_using_advance_camera_key), activity.defaultCameraCheck.isChecked());
        // commit writes synchronously, so the value is stored before onClick returns.
        editor.commit();
    }
}
