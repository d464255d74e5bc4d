/*
 * Applies the sound checkbox. It saves the checked state under the pref_enable_sound key and
 * passes the same state to the SoundManager instance, so the change takes effect immediately.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.utils.sound.SoundManager;

final class SoundToggleClickListener
    implements View.OnClickListener
{

    final PreferencesActivity activity;

    SoundToggleClickListener(PreferencesActivity preferencesactivity)
    {
        activity = preferencesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean(activity.getString(R.string.pref_enable_sound), activity.soundCheck.isChecked());
        // commit writes synchronously, so the stored preference is updated before the sound
        // manager is told.
        editor.commit();
        SoundManager.getInstance(activity.getApplicationContext()).setSoundEnabled(activity.soundCheck.isChecked());
    }
}
