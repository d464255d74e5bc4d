/*
 * Activity that shows the game host, port and channel for editing. Host and port come from the
 * default shared preferences, with resource defaults as fallback, and the channel comes from the
 * static BaseActivity.channel. The save button gets the three fields and the preferences and does
 * the saving.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.dewakartu.indo.R;

/**
 * Debug screen choosing the game server: host, port and channel. Saving restarts LoadingActivity
 * on the chosen server (ServerSaveClickListener).
 */
public class SelectingServerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ip);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		TextView host = (TextView) findViewById(R.id.dialog_ip_txt);
		TextView port = (TextView) findViewById(R.id.dialog_ip_port_txt);
		TextView channel = (TextView) findViewById(R.id.dialog_channel_txt);
		// A stored PREF_HOST wins; the resource default is used only when nothing was saved.
		host.setText(preferences.getString("PREF_HOST", getString(R.string.default_host)));
		// Concatenating with an empty string turns the int into text; setText(int) would treat the
		// number as a resource id.
		port.setText("" + preferences.getInt("PREF_PORT", getResources().getInteger(R.integer.default_port)));
		channel.setText(BaseActivity.channel);
		Button save = (Button) findViewById(R.id.dialog_default_positivebutton);
		// The listener gets the views, not their current text, so it reads whatever was typed at
		// click time.
		save.setOnClickListener(new ServerSaveClickListener(this, host, port, preferences, channel));
	}
}
