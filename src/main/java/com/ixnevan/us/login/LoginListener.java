/*
 * Handles the server's answer to a login request. A caller first gives the credentials,
 * application and account type through setLoginData, and optionally the post-login target through
 * setGameParams. On success, onResult stores the session, profile and mark ID in MyApplication and
 * saves the account type, username and password to default shared preferences. It then posts
 * PostLoginRedirect to the UI thread and starts notifications. Timeout and failure both post
 * ErrorDialogRunnable. PostLoginRedirect and TableJoinListener read this object's package-level
 * fields and call enterGame.
 */
package com.ixnevan.us.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.games.GameNames;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.notification.GcmHelper;
import com.elbelor.sdk.ap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements messages received from the server during user login.
 */
public final class LoginListener implements TransportCallback {
	
	/**
	 * Current activity
	 */
	BaseActivityBeforeLogin	activity;
	
	/**
	 * Type of logged in account, e.g. "demo"
	 */
	String					accountType	= "ibet";
	
	/**
	 * Login username
	 */
	private String			username	= "";
	
	/**
	 * Login form password
	 */
	private String			password	= "";
	
	/**
	 * Application instance
	 */
	MyApplication			app;
	
	/**
	 * Login mode: NORMAL (default), SBI1, SBI2, SBI5
	 */
	String					mode		= "NORMAL";
	
	/**
	 * Game code to be entered after login
	 */
	String					gameCode	= "";
	
	/**
	 * Game name to be displayed after login
	 */
	String					gameName	= "";
	
	/**
	 * Table code to be entered after login
	 */
	String					tableCode	= "";
	
	
	/**
	 * Creates new login listener
	 * @param activity_ - login activity instance
	 */
	public LoginListener(final BaseActivityBeforeLogin activity_) {
		activity = activity_;
	}
	
	
	/**
	 * Creates new login listener
	 * @param activity_ - current activity
	 * @param accountType_ - account type
	 */
	public LoginListener(final BaseActivityBeforeLogin activity_, final String accountType_) {
		this(activity_);
		accountType = accountType_;
	}
	
	
	/**
	 * Get UI string from resources with given resource ID.
	 * @param resId - resource ID to be retrieved.
	 * @return string from resource.
	 */
	public String getResString(int resId) {
		return activity.getString(resId);
	}
	
	
	@Override
	public void onResult(ObjectPacket result) throws JSONException {
		Logger.logTagged("LoginListener", result.toString());
		
		JSONArray jsonArray = result.getJsonArray("ok");
		
		// Save session ID
		String sessionId = jsonArray.getString(0);
		app.setSessionId(sessionId);
		
		// Save profile data
		TimedMessage profile = new TimedMessage(username, jsonArray.getLong(1), jsonArray.getString(2),
				(jsonArray.getInt(6) == 0) ? true : false);
		app.saveUserProfile(profile);
		
		String markId = jsonArray.getString(3);
		app.setMarkId(markId);
		
		app.setSavedPassword(password);
		
		// Only the value 1 counts as logged in; 0, 2 or any other value counts as not logged in.
		app.setLoggedIn(jsonArray.getInt(5) == 1);
		
		// Save to preferences
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		editor.putString(getResString(R.string.pref_saved_acc_type), accountType);
		editor.putString(getResString(R.string.pref_saved_username_key), username);
		editor.putString(getResString(R.string.pref_saved_password_key), password);
		editor.commit();
		
		// Report login event
		ap.e().a("Login", "Login", "Login");
		
		// Redirect to different activities
		activity.runOnUiThread(new PostLoginRedirect(this));
		
		// Initialize notifications
		GcmHelper.initialize(activity);
	}
	
	
	/**
	 * Starts the activity of the given entry and finishes the current activity.
	 * @param entry - entry to be entered.
	 */
	public void enterGame(final ActivityEntry entry) {
		// Registers the entry's label and description in GameNames before the game screen starts,
		// so that screen can look them up.
		GameNames.getInstance().addEntry(entry.getLabel(), entry.getDescription());
		
		Intent intent = new Intent(app.getApplicationContext(), entry.getActivityClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		GameRequest.escapeUnicode(entry.getLabel());
		AppConfig.variant.equals("m_a_t");
		Logger.logDebug("LoginListener", "entergame: " + entry.getLabel() + ", class: " + entry.getActivityClass());
		// The whole entry travels as an extra under this key for the started activity to read
		// back.
		intent.putExtra("com.iwin.homegalleryitem.id", entry);
		activity.startActivity(intent);
		// Finishing the login screen keeps the back button from returning to it after entering a
		// game.
		activity.finish();
	}
	
	
	@Override
	public void onFailure(String msg, int position) {
		// A failure is handled exactly like a timeout: the message appears in the error dialog.
		onTimeout(msg, position);
	}
	
	
	/**
	 * Sets data required for logging in.
	 * @param username_ - players username
	 * @param password_ - players password
	 * @param app_ - application instance
	 * @param accountType_ - account type
	 */
	public void setLoginData(String username_, String password_, MyApplication app_, String accountType_) {
		username = username_;
		password = password_;
		app = app_;
		accountType = accountType_;
		// Clears the logged-in flag while the request is pending; onResult sets it again from the
		// response.
		app.setLoggedIn(false);
	}
	
	
	/**
	 * Sets game parameters
	 * @param gameMode - new game mode
	 * @param gameCode_ - new game code
	 * @param gameTitle - new game title
	 * @param tableCode_ - new table code
	 */
	public void setGameParams(String gameMode, String gameCode_, String gameTitle, String tableCode_) {
		// Only stored here; PostLoginRedirect reads these fields after a successful login.
		mode = gameMode;
		gameCode = gameCode_;
		gameName = gameTitle;
		tableCode = tableCode_;
	}
	
	
	@Override
	public void onTimeout(String msg, int position) {
		// Dialog work must run on the UI thread, so the runnable is posted instead of run here.
		activity.runOnUiThread(new ErrorDialogRunnable(this, msg));
	}
}
