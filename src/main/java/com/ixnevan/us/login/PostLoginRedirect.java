/*
 * Chooses where the app goes after a successful login, based on the mode and codes set on the
 * LoginListener. "SBI1" with a game code opens the game's lobby through enterGame. "SBI5" with
 * both a game and a table code asks the server about the table and lets TableJoinListener open it.
 * Every other case opens HomeActivity with the same flags and extras and finishes the login
 * screen. LoginListener posts this runnable to the UI thread.
 */
package com.ixnevan.us.login;

import android.content.Intent;

import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LobbyActivity_v2;

import org.json.JSONException;

/**
 * Runnable that handles redirecting the activity after login.
 */
final class PostLoginRedirect implements Runnable {
	
	/** This login listener instance */
	final LoginListener	loginListener;
	
	
	/**
	 * Creates new redirecting instance for given listener
	 * @param loginListener_ - listener instance
	 */
	PostLoginRedirect(LoginListener loginListener_) {
		loginListener = loginListener_;
	}
	
	
	@Override
	public void run() {
		// Modes are compared exactly, so a lowercase "sbi1" falls to the final else and goes home.
		if(loginListener.mode.equals("SBI1")) {
			if(!loginListener.gameCode.equals("")) {
				// Opens LobbyActivity_v2 for the game. The game name shown is the title passed to
				// setGameParams.
				ActivityEntry entry = new ActivityEntry(LobbyActivity_v2.class, loginListener.gameCode, loginListener.gameName, 0, null);
				loginListener.enterGame(entry);
			} else {
				// Sets a static flag on HomeActivity before it starts: true unless the account
				// type is "demo". LOGIN_AS_GUEST carries its inverse, so a demo login arrives as a
				// guest.
				HomeActivity.loggedIn = !loginListener.accountType.equals("demo");
				Intent intent = new Intent(loginListener.app.getApplicationContext(), HomeActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and clears the screens
				// above it instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.putExtra("POPUP_RATE_DIALOG", true);
				intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
				loginListener.activity.startActivity(intent);
				loginListener.activity.finish();
			}
		} else if(loginListener.mode.equals("SBI2")) {
			HomeActivity.loggedIn = !loginListener.accountType.equals("demo");
			Intent intent = new Intent(loginListener.app.getApplicationContext(), HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("POPUP_RATE_DIALOG", true);
			intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
			loginListener.activity.startActivity(intent);
			loginListener.activity.finish();
		} else if(loginListener.mode.equals("SBI5")) {
			// Both codes must be non-empty. For example, a game code with an empty table code
			// falls through to the home screen.
			if(!loginListener.gameCode.equals("") && !loginListener.tableCode.equals("")) {
				TableJoinListener listener = new TableJoinListener(loginListener, loginListener.gameCode, loginListener.tableCode);
				try {
					// The redirect now waits for TableJoinListener, which starts the game and
					// finishes this screen. If building the request throws JSONException, it is
					// swallowed and the login screen stays open.
					GameRequest.sendUserQuery(listener, loginListener.tableCode);
				} catch(JSONException e) {
					
				}
			} else {
				HomeActivity.loggedIn = !loginListener.accountType.equals("demo");
				Intent intent = new Intent(loginListener.app.getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.putExtra("POPUP_RATE_DIALOG", true);
				intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
				loginListener.activity.startActivity(intent);
				loginListener.activity.finish();
			}
		} else {
			// Covers "NORMAL" and any mode not listed above.
			HomeActivity.loggedIn = !loginListener.accountType.equals("demo");
			Intent intent = new Intent(loginListener.app.getApplicationContext(), HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("POPUP_RATE_DIALOG", true);
			intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
			loginListener.activity.startActivity(intent);
			loginListener.activity.finish();
		}
	}
}
