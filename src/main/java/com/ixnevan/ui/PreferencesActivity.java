/*
 * Settings screen. onCreate reads the default shared preferences to set the camera, sound and
 * vibration checkboxes and to mark the selected language flag, then applies the locale and
 * relabels every text. Click handling lives in separate listener classes that each receive this
 * activity. The language listeners go through the static changeLanguage and showSelectedLanguage
 * helpers, which reach into the private views and the preferences field. That field is assigned
 * only in onCreate, while the two account-type checks fetch the preferences themselves. Closing
 * uses a custom slide-out transition.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;

import org.json.JSONArray;

public class PreferencesActivity extends BaseActivityOutGame {

	/**
	 * Language flag views; updateLangSelection keeps at most one of the two selected.
	 */
	private ImageView indoLangView;
	private View hotlineButton;
	private Button changePasswordButton;
	private Button logoutButton;

	private LinearLayout changeLangLayout;

	private ImageView engLangView;
	/**
	 * Default shared preferences, assigned in onCreate; changeLanguage writes through it, so it
	 * depends on onCreate having run.
	 */
	SharedPreferences preferences;

	CheckBox defaultCameraCheck;
	CheckBox soundCheck;
	CheckBox vibrateCheck;

	// saves the chosen language, notifies the app and the server
	static void changeLanguage(PreferencesActivity activity, String lang) {
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putString(activity.getString(R.string.pref_lang), lang);
		// commit writes synchronously, so the new value is stored before applyLocale runs and
		// before the broadcast goes out.
		editor.commit();
		activity.applyLocale();
		activity.sendBroadcast(new Intent("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
		// The server is told the new language code last, after the local preference, locale and
		// broadcast are done.
		ApiService.sendLanguageSource(new PreferencesNoOpCallback(activity), lang);
	}

	/**
	 * Static entry point so listener classes can update the private flag selection.
	 */
	static void showSelectedLanguage(PreferencesActivity activity, String lang) {
		activity.updateLangSelection(lang);
	}

	/**
	 * Clears both flags first so a switch never leaves two selected. Any code other than "en" or
	 * "in" leaves neither flag selected.
	 */
	private void updateLangSelection(String lang) {
		engLangView.setSelected(false);
		indoLangView.setSelected(false);
		if (lang.equals("en")) {
			engLangView.setSelected(true);
		} else if (lang.equals("in")) {
			indoLangView.setSelected(true);
		}
	}

	/**
	 * Re-reads every label from resources so the texts follow the locale applied most recently.
	 * The title is uppercased using the default locale's case rules.
	 */
	private void refreshLabels() {
		final TextView title = (TextView) findViewById(R.id.preferences_title);
		title.setText(getString(R.string.preferences_title).toUpperCase());
		((TextView) findViewById(R.id.using_default_camera_title))
				.setText(R.string.pref_using_advance_camera_title);

		((TextView) findViewById(R.id.enable_sound_title))
				.setText(R.string.preferences_enable_sound);

		((TextView) findViewById(R.id.enable_vibrate_title))
				.setText(R.string.preferences_enable_vibrate);

		((TextView) findViewById(R.id.change_lang_title))
				.setText(R.string.preferences_change_lang_title);

		((Button) findViewById(R.id.change_password))
				.setText(R.string.preferences_change_password);

		((Button) findViewById(R.id.change_info))
				.setText(R.string.preferences_change_account);

		((Button) findViewById(R.id.logout)).setText(R.string.preferences_logout);
	}

	@Override
	public final void onList(JSONArray data) {
	}

	@Override
	protected final void initViews() {
		// Only relabels; the views themselves are bound in onCreate.
		refreshLabels();
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so it replaces the exit animation: no enter animation, and
		// the bottom push-out for this screen.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A child activity started with request code 4 that reports RESULT_OK also closes this
		// screen; any other result keeps it open.
		if (requestCode == 4 && resultCode == RESULT_OK) {
			finish();// finish this activity
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.base_preferences);

		final ButtonHelp help = (ButtonHelp) findViewById(R.id.login_help);
		DimensUtils.scaleView(help);
		help.setOnClickListener(new PreferencesRefreshClickListener(this));

		hotlineButton = findViewById(R.id.btn_hotline);
		DimensUtils.scaleView(hotlineButton);

		final TextView title = (TextView) findViewById(R.id.preferences_title);
		// Uppercases the layout text for now; refreshLabels later replaces it with the localized
		// title, also uppercased.
		title.setText(title.getText().toString().toUpperCase());
		DimensUtils.scaleView((View) title);
		title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

		changePasswordButton = (Button) findViewById(R.id.change_password);
		logoutButton = (Button) findViewById(R.id.logout);

		defaultCameraCheck = (CheckBox) findViewById(R.id.using_default_camera);
		soundCheck = (CheckBox) findViewById(R.id.enable_sound);
		vibrateCheck = (CheckBox) findViewById(R.id.enable_vibrate);
		changeLangLayout = (LinearLayout) findViewById(R.id.change_lang);

		// settingButton comes from the base class and is hidden on this screen.
		settingButton.setVisibility(View.GONE);
		engLangView = (ImageView) findViewById(R.id.lang_eng);
		indoLangView = (ImageView) findViewById(R.id.lang_indo);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Each toggle defaults to true when its key has never been written, so on a fresh install
		// all three boxes show checked.
		boolean enableDefaultCamera = preferences.getBoolean(
				getString(R.string.pref_using_advance_camera_key), true);
		defaultCameraCheck.setChecked(enableDefaultCamera);

		boolean enableSound = preferences.getBoolean(
				getString(R.string.pref_enable_sound), true);
		soundCheck.setChecked(enableSound);

		boolean enableVibrate = preferences.getBoolean(
				getString(R.string.pref_enable_vibration), true);
		vibrateCheck.setChecked(enableVibrate);

		// The language falls back to AppLocale.defaultLanguage when unset. The flag is marked
		// before applyLocale and refreshLabels, so the flags and the texts agree.
		updateLangSelection(preferences.getString(getString(R.string.pref_lang),
				AppLocale.defaultLanguage));
		applyLocale();
		refreshLabels();

		hotlineButton.setOnClickListener(new PreferencesDialogClickListener(this));
		changePasswordButton
				.setOnClickListener(new PreferencesChangePasswordClickListener(this));

		findViewById(R.id.change_info).setOnClickListener(new PreferencesAccountInfoClickListener(this));
		logoutButton.setOnClickListener(new PreferencesLogoutClickListener(this));
		defaultCameraCheck.setOnClickListener(new PreferencesCameraClickListener(this));
		engLangView.setOnClickListener(new PreferencesEnglishClickListener(this));
		indoLangView.setOnClickListener(new PreferencesIndonesianClickListener(this));
		soundCheck.setOnClickListener(new SoundToggleClickListener(this));
		vibrateCheck.setOnClickListener(new PreferencesVibrationClickListener(this));
	}

	/**
	 * Logout confirmation. Yes returns RESULT_OK with the logout extra, and the screen that opened
	 * this one (request 9003) logs out.
	 */
	final Dialog createLogoutDialog() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessage(getString(R.string.dialoglogout_message));
		builder.setPositiveButton(getString(R.string.general_yes), new PreferencesLogoutConfirmListener(this));
		builder.setNegativeButton(getString(R.string.general_no), new DismissListener(this));
		return builder.createLinearDialog();
	}

	/**
	 * True when the saved account type is "demo" or missing, because "demo" is also the default
	 * for an absent key.
	 */
	final boolean gotoLoginHome() {
		return PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(
				getString(R.string.pref_saved_acc_type), "demo").equals("demo");
	}

	/**
	 * Reads the same key as gotoLoginHome. A missing value falls back to "demo" and therefore
	 * returns false.
	 */
	final boolean isFacebookAccount() {
		return PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(
				getString(R.string.pref_saved_acc_type), "demo").equals(
				"facebook");
	}
}
