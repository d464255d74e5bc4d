/*
 * Applies the language the server confirms after a language change, then lets the loading screen
 * continue. onResult reads data.language and turns it into a Java locale code. It applies that
 * locale to the base context's resources and resumes loading. It then saves the code to default
 * shared preferences and AppLocale and broadcasts the change action. Timeout and failure only
 * resume loading. Every path then clears activity, so one instance handles a single server
 * response.
 */
package com.ixnevan.us.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.utils.AppLocale;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that handles response from server, after setting language
 */
public final class LanguageChangeListener implements TransportCallback {
	
	/**
	 * Loading activity instance
	 */
	public LoadingActivity	activity;
	
	/**
	 * Creates new listener
	 * @param activity - activity instance
	 */
	public LanguageChangeListener(LoadingActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onResult(ObjectPacket object) throws JSONException {
		SharedPreferences dsp = PreferenceManager.getDefaultSharedPreferences(activity);
		JSONObject jso = object.getJsonObject("data");
		String lang = jso.getString("language");
		final String code;
		// Example: "id" from the server becomes "in", the code Java's Locale has long used for
		// Indonesian, and "en" stays "en". Any other value is used as it stands.
		if(lang.equals("en")) {
			code = "en";
		} else if(lang.equals("id")) {
			code = "in";
		} else {
			code = lang;
		}
		final Locale locale = new Locale(code);
		// Setting both the JVM default and the resources configuration lets later formatting and
		// string lookups both pick up the new language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		
		activity.continueLoading();
		
		SharedPreferences.Editor editor = dsp.edit();
		// The saved value is the mapped code, so "id" is stored as "in". commit writes
		// synchronously, before the broadcast tells listeners to reload.
		editor.putString(activity.getString(R.string.pref_lang), code);
		editor.commit();
		AppLocale.defaultLanguage = code;
		
		Intent intent = new Intent("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE");
		activity.sendBroadcast(intent);
		
		activity = null;
	}
	
	
	@Override
	public void onTimeout(String msg, int position) {
		activity.continueLoading();
		activity = null;
	}
	
	
	@Override
	public void onFailure(String msg, int position) {
		// A failure is treated exactly like a timeout: loading continues with the current
		// language.
		onTimeout(msg, position);
	}
}
