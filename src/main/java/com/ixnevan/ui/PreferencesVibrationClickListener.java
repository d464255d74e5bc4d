/*
 * Saves the vibration checkbox state under the pref_enable_vibration key and applies it at once to
 * the shared SoundManager, so the change takes effect without a restart.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.utils.sound.SoundManager;

final class PreferencesVibrationClickListener implements View.OnClickListener {

    final PreferencesActivity activity;

    PreferencesVibrationClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean(activity.getString(R.string.pref_enable_vibration), activity.vibrateCheck.isChecked());
        editor.commit();

        // The preference is committed first, so after each tap the stored value and the live
        // SoundManager setting agree.
        SoundManager.getInstance(activity.getApplicationContext()).setVibrationEnabled(activity.vibrateCheck.isChecked());
    }
}
