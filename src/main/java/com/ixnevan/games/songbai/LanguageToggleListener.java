/*
 * Click listener that flips the PokerActivity language between "en" and "in". It applies the new
 * language, saves it under langPrefKey in the default shared preferences, and swaps the button
 * image to match.
 */
package com.ixnevan.games.songbai;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dewakartu.indo.R;

final class LanguageToggleListener implements
		View.OnClickListener {
	final PokerActivity activity;
	
	LanguageToggleListener(PokerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity
						.getApplicationContext());

		// Any value other than "en", not just "in", becomes "en"; activity.language must be
		// non-null, or equals throws.
		final String newLanguage = activity.language.equals("en") ? "in" : "en";
		PokerActivity.changeLanguage(activity, newLanguage);
		prefs.edit()
				.putString(
						activity.langPrefKey,
						activity.language = newLanguage)
				.commit();

		activity.changeLangButton
				.setImageResource(activity.language
						.equals("in") ? R.drawable.btn_src_change_lang
						: R.drawable.btn_src_change_lang_en);
	}
}
