/*
 * Start flow driven by network notifications: a connect notification sends one device-info
 * request, the version reply in handleResponse may show the update dialog, and checkForceUpdate
 * then leads to the location check, the language step, sound loading and finally auto login or the
 * login screen. The location URL list and its index are static, so they outlive this activity and
 * are shared by every instance. The per-instance versionChecked flag keeps the check to one per
 * connection. onCreate must set prefs and the views before any of this runs, and onDestroy drops
 * every pending post.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.activation.ActivationActivity;
import com.ixnevan.activation.ActivationUtils;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.us.language.LanguageChangeListener;
import com.ixnevan.us.login.LoginListener;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.Command;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;
import com.ixnevan.utils.sound.SoundManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. Connects to the game server, checks the version (UDT reply), checks the location
 * with the server's ip2location URLs, lets the user choose the language, loads the sounds and
 * then logs in with the saved account (HomeActivity) or opens LoginHomeActivity.
 */
public class LoadingActivity extends BaseActivityBeforeLogin implements NotificationListener {
	/** utm_medium of the install referrer, sent with the device info. */
	public static String pendingValue = "";
	/** Location-check URLs from the server ("ip2location"); never null. */
	static String[] languageKeys = new String[0];
	/** Next URL of languageKeys to try. */
	static int languageIndex = 0;

	/**
	 * Request code of UpdateActivity; onActivityResult acts only on this code together with
	 * RESULT_CANCELED.
	 */
	static final int UPDATE_REQUEST = 9100;
	/**
	 * Array positions become sound ids 0 to 16 in SoundManager, so reordering changes which id
	 * plays which sound.
	 */
	private static final int[] SOUNDS = { R.raw.booted, R.raw.call2, R.raw.check2, R.raw.deal2, R.raw.flip_a,
			R.raw.flip_b, R.raw.flip_c, R.raw.fold4, R.raw.gasp, R.raw.raise, R.raw.shuffle, R.raw.turnhurryup2,
			R.raw.turnreminder, R.raw.turnstart, R.raw.winchips, R.raw.youlose, R.raw.youwin };
	private static final int[] DOMINO_SOUNDS = { R.raw.coins, R.raw.shuffle, R.raw.flip_a };

	SharedPreferences prefs;
	TextView messageView;
	View loadingRoll;
	View langWrapper;
	View retryButton;
	String language = "en";
	/** Set when this start found the app connected and logged in already. */
	boolean hasSession = false;
	/**
	 * From the reconnect extra; when true, setLanguage skips the choice and goes on with the saved
	 * language, and onCreate passes it to openConnection2.
	 */
	private boolean reconnect = false;
	/**
	 * From the force_start extra; true makes onCreate run the full start even when a live session
	 * exists.
	 */
	private boolean forceStart = false;
	/**
	 * Stays empty when the NotificationInfo extra is absent, and readCommand returns null for an
	 * empty string.
	 */
	private String notificationInfo = "";
	/**
	 * Set by handleResponse before the update dialog is posted; createUpdateDialog hands it to the
	 * store button.
	 */
	private String updateUrl = "";
	/** The version check is sent once per connection. */
	private boolean versionChecked = false;

	/**
	 * Fills the location-check URLs from the server's "ip2location" array and starts again at
	 * the first one.
	 */
	public static void setLanguageKeys(JSONArray keys) throws JSONException {
		// If an entry cannot be read, the exception leaves languageKeys and languageIndex as they
		// were, because both are assigned only after the loop.
		String[] list = new String[keys.length()];
		for (int i = 0; i < keys.length(); i++) {
			list[i] = keys.getString(i);
		}
		languageKeys = list;
		languageIndex = 0;
	}

	public void setLoading(boolean loading) {
		if (loading) {
			// The language row is hidden first, so it cannot be tapped again while the request is
			// pending.
			langWrapper.setVisibility(View.GONE);
			handler.post(new ShowProgressRunnable(this));
		} else {
			// INVISIBLE keeps the spinner's space in the layout.
			loadingRoll.setVisibility(View.INVISIBLE);
		}
	}

	/** The language offered when the choice shows; a reconnect keeps the saved one and goes on. */
	void setLanguage(String lang) {
		// The argument is only the fallback: a saved pref_lang wins, e.g. saved "id" with lang
		// "en" gives "id".
		language = prefs.getString(getString(R.string.pref_lang), lang);
		if (reconnect) {
			langWrapper.setVisibility(View.GONE);
			setLanguageAndConnect(language, true);
		}
	}

	/**
	 * With the location check passed, the language goes to the server and loading continues from
	 * its reply; otherwise only the location-deny screen opens.
	 */
	void setLanguageAndConnect(String lang, boolean locationPassed) {
		language = lang;
		if (locationPassed) {
			setLoading(true);
			ApiService.sendLanguageSource(new LanguageChangeListener(this), lang);
		} else {
			startActivity(new Intent(getApplicationContext(), LocationDenyActivity.class));
			// finish removes the loading screen, so going back from the deny screen does not
			// return here.
			finish();
		}
	}

	/** After the language reply: sounds on a thread, then the login step. */
	public void continueLoading() {
		// notificationInfo goes along as the info from which reconnect later reads a game command.
		new Thread(new LoadSoundRunnable(this, notificationInfo)).start();
	}

	void loadSoundEffects() {
		for (int i = 0; i < SOUNDS.length; i++) {
			SoundManager.getInstance(getApplicationContext()).loadSound(i, SOUNDS[i]);
		}
		for (int i = 0; i < DOMINO_SOUNDS.length; i++) { // Domino 99: 20 chips, 21 the hand starts, 22 mix
			// The offset keeps these ids clear of SOUNDS, whose 17 entries take ids 0 to 16.
			SoundManager.getInstance(getApplicationContext()).loadSound(20 + i, DOMINO_SOUNDS[i]);
		}
	}

	/**
	 * Logs in with the saved account like BaseActivity's auto login (LoginListener then opens
	 * HomeActivity); with no saved account, or a demo one, LoginHomeActivity opens.
	 */
	void reconnect(String info) {
		// The status text is posted before the request, so it shows while the login runs.
		handler.post(new ShowLoginingRunnable(this));
		String username = prefs.getString(getString(R.string.pref_saved_username_key), "");
		String password = prefs.getString(getString(R.string.pref_saved_password_key), "");
		String type = prefs.getString(getString(R.string.pref_saved_acc_type), "");
		// A demo account is not logged in here; it, a missing username or a missing password all
		// lead to LoginHomeActivity.
		if (!type.equals("demo") && username.length() > 0 && password.length() > 0) {
			LoginListener listener = new LoginListener(this, type);
			listener.setLoginData(username, password, app, type);
			// A notification command, when present, gives its game id, title and key to the
			// listener; a payload without gameid or game_title is logged and the login goes on
			// without them.
			Command command = readCommand(info);
			if (command != null) {
				try {
					JSONObject game = new JSONObject(command.payload);
					// The first argument joins the header, as text, with the type number, e.g.
					// header "ab" and type 5 give "ab5".
					listener.setGameParams(new String(command.header) + command.type, game.getString("gameid"),
							game.getString("game_title"), command.key);
				} catch (JSONException e) {
					Logger.logError("LoadingActivity", e.getMessage(), e);
				}
			}
			ApiService.sendAuthWithPushId(listener, username, password, getApplicationContext());
		} else {
			Intent intent = new Intent(getApplicationContext(), LoginHomeActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/** The "cmd" URL of a notification's info ({"url": "http://cmd/..."}), or null. */
	private static Command readCommand(String info) {
		try {
			if (info != null && info.length() > 0) {
				String url = new JSONObject(info).optString("url", "");
				if (url.startsWith("http://cmd/")) {
					return new Command(url.substring(11));
				} else if (url.startsWith("https://cmd/")) {
					return new Command(url.substring(12));
				}
			}
		} catch (Exception e) {
			Logger.logError("LoadingActivity", e.getMessage(), e);
		}
		return null;
	}

	/** Reconnects after a lost connection. */
	void reload() {
		messageView.setText(getString(R.string.general_connecting));
		// This class does not cancel this post when the connection succeeds; onDestroy removes it
		// if the screen closes first.
		handler.postDelayed(new SlowConnectingRunnable(this), 10000);
		// Always false here, unlike onCreate, which passes the reconnect extra.
		ServerTransport.getInstance().openConnection2(false);
	}

	/** Retry button: reconnects, or runs the location check again from its first URL. */
	void retry() {
		retryButton.setVisibility(View.GONE);
		// Not connected means the connection failed, so it is opened again; connected means the
		// location check failed, so all its URLs are tried again from index 0.
		if (!ServerTransport.getInstance().isConnected()) {
			reload();
		} else {
			languageIndex = 0;
			new LocationCheckThread(this).start();
		}
	}

	/**
	 * After the update dialog or UpdateActivity: a refused forced update ends the start, any other
	 * case goes on to the location check.
	 */
	void checkForceUpdate(boolean force) {
		if (force) {
			finish();
		} else {
			checkLocation();
		}
	}

	private void checkLocation() {
		// The status text and spinner are cleared while the location check runs in the background.
		messageView.setText("");
		loadingRoll.setVisibility(View.INVISIBLE);
		try {
			// The domain request goes out ahead of the check; if sending it throws, the error is
			// only logged and the check still starts.
			ApiService.sendArray(new JSONArray(), new ReplaceDomainListener(this));
		} catch (Exception e) {
			Logger.logError("LoadingActivity", e.getMessage(), e);
		}
		new LocationCheckThread(this).start();
	}

	/**
	 * Version reply: ok = {"update": 0 none, 1 optional, 2 forced, "version", "url", "msg"}. An
	 * update shows the update dialog; otherwise the start goes on.
	 */
	void handleResponse(ObjectPacket response) throws JSONException {
		JSONObject ok = response.getJsonObject("ok");
		// A reply with no update field counts as 0 and goes straight on to the location check.
		int update = ok.optInt("update", 0);
		if (update != 0) {
			// url is required: getString throws when it is absent, the JSONException leaves this
			// method and no dialog is shown.
			updateUrl = ok.getString("url");
			// Only 2 forces the update; 1 or any other non-zero value gives an optional one.
			boolean force = update == 2;
			handler.post(new ShowDialogTask(this, ok.optString("version", ""), ok.optString("msg", ""),
					getString(R.string.general_ok), force, getString(R.string.general_cancel), ""));
		} else {
			checkForceUpdate(false);
		}
	}

	/** Stores the domain replacements (UDT 6) where CryptoHelper.rewriteUrl reads them. */
	void saveEncryptedValue(String json) {
		// commit writes synchronously, so the value is stored before CryptoHelper.cache is set to
		// null on the next line.
		prefs.edit().putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", CryptoHelper.encrypt(json)).commit();
		CryptoHelper.cache = null;
	}

	void openUpdateActivity(String url, boolean force) {
		Intent intent = new Intent(getApplicationContext(), UpdateActivity.class);
		intent.putExtra("com.ixnevan.UpdateActivity.Extras.URL", url);
		intent.putExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", force);
		// The result comes back in onActivityResult under UPDATE_REQUEST.
		startActivityForResult(intent, UPDATE_REQUEST);
	}

	Dialog createUpdateDialog(String message, String positive, boolean force, String negative) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessage(message);
		// updateUrl must already be set by handleResponse, since the listener takes its value now.
		builder.setPositiveButton(positive, new OpenStoreClickListener(this, updateUrl, force));
		if (force) {
			builder.setNegativeButton(negative, new RetryListener(this, true));
		} else {
			builder.setNegativeButton(negative, new RetryClickListener(this));
		}
		// The cancel listener also receives force, so a cancel by the back key is handled with the
		// same forced flag as the buttons.
		builder.setCancelListener(new CancelListener(this, force));
		return builder.createLinearDialog();
	}

	/** Location check failed: continue only to the location-deny screen, or close and retry. */
	void showIpDialog() {
		// The retry button is shown before the dialog, so it is still there after the dialog is
		// closed and retry can run the check again.
		retryButton.setVisibility(View.VISIBLE);
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessage(getString(R.string.loading_location_denied));
		builder.setPositiveButton(getString(R.string.general_continue), new ContinueClickListener(this));
		builder.setNegativeButton(getString(R.string.general_close), new DismissClickListener3(this));
		builder.createLinearDialog().show();
	}

	/** Debug server choice (host, port, channel); saving there restarts this screen on the new server. */
	void showServerDialog() {
		startActivity(new Intent(getApplicationContext(), SelectingServerActivity.class));
	}

	Dialog createConnectionLostDialog() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		// Not cancelable: the back key cannot close it, only retry or exit.
		builder.setNotCancelable();
		// A message saved under this pref key replaces the default lost-connection text when it is
		// present.
		builder.setMessage(prefs.getString("9283Y8F2NFIO32NF239TRHJ239RJ2", getString(R.string.general_lost_connection)));
		builder.setPositiveButton(getString(R.string.general_retry), new ReloadClickListener(this));
		builder.setNegativeButton(getString(R.string.general_exit), new ExitConfirmListener(this));
		return builder.createLinearDialog();
	}

	/**
	 * Connected and logged in already: the notified table opens (GameTableListener), else
	 * HomeActivity.
	 */
	private void openFromSession() {
		Command command = readCommand(notificationInfo);
		// Only a type 5 command with a non-empty key opens a table; in that case this screen is
		// not finished here and waits for GameTableListener.
		if (command != null && command.type == 5 && command.key.length() > 0) {
			try {
				JSONObject game = new JSONObject(command.payload);
				GameRequest.sendUserQuery(new GameTableListener(this, game.getString("gameid"),
						game.getString("game_title")), command.key);
				return;
			} catch (JSONException e) {
				// A bad payload is logged and the method falls through to HomeActivity.
				Logger.logError("LoadingActivity", e.getMessage(), e);
			}
		}
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and drops the screens above it
		// instead of stacking another one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Guest mode is requested whenever HomeActivity.loggedIn is false.
		intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
		startActivity(intent);
		finish();
	}

	private void onConnected() {
		// States 0, 3 and 4 all lead here, so the flag lets only the first of them in a connection
		// send the device info.
		if (versionChecked) {
			return;
		}
		versionChecked = true;
		handler.post(new ShowCheckingVersionRunnable(this));
		try {
			// The version reply to this request goes to ConnectionListener.
			ApiService.sendDeviceInfo(new ConnectionListener(this), getApplicationContext());
		} catch (JSONException e) {
			Logger.logError("LoadingActivity", e.getMessage(), e);
		}
	}

	@Override
	public void onNotification(String name, int state, String message) {
		if (!name.equals("NETWORK_NOTIFICATION")) {
			return;
		}
		Logger.logTagged("LoadingActivity", "receiveNotification " + NotificationHandler.notificationName(state));
		switch (state) {
			case 0:
			case 3:
			case 4:
				onConnected();
				break;
			case 1:
				// State 1 clears versionChecked, so the next connection checks the version again.
				versionChecked = false;
				handler.post(new SetStatusTextRunnable(this, getString(R.string.general_connecting)));
				break;
			case 2:
				// State 2 shows a dialog; every other state is ignored.
				handler.post(new ShowDialogRunnable5(this));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == UPDATE_REQUEST && resultCode == RESULT_CANCELED) {
			// Only a cancelled update is handled; the forced flag is read from the result and
			// defaults to false, so a missing result goes on to the location check.
			checkForceUpdate(data != null && data.getBooleanExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", false));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setBackgroundImage();
		ImageView splash = (ImageView) findViewById(R.id.splash_img);
		Bitmap splashBitmap = ThemeBitmapCache.getInstance().getLoadingBitmap();
		if (splashBitmap != null) {
			splash.setImageBitmap(splashBitmap);
		}
		messageView = (TextView) findViewById(R.id.loading_message);
		loadingRoll = findViewById(R.id.loading_roll);
		langWrapper = findViewById(R.id.loading_lang_wrapper);
		langWrapper.setVisibility(View.GONE);
		findViewById(R.id.loading_lang_indo).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.loading_lang_eng).setOnClickListener(new EnglishLoginClickListener(this));
		retryButton = findViewById(R.id.loading_retry);
		retryButton.setVisibility(View.GONE);
		retryButton.setOnClickListener(new LoadingRetryClickListener(this));
		View serverButton = findViewById(R.id.loading_server);
		// The server picker is visible only in debug mode.
		serverButton.setVisibility(AppConfig.debugMode ? View.VISIBLE : View.GONE);
		serverButton.setOnClickListener(new ReconnectClickListener2(this));

		Intent intent = getIntent();
		reconnect = intent.getBooleanExtra("com.ixnevan.loadingActiviy.reconnect", false);
		forceStart = intent.getBooleanExtra("force_start", false);
		// Activation is checked by default; only an explicit false skips it.
		boolean forceActivate = intent.getBooleanExtra("force_activate", true);
		if (intent.getStringExtra("NotificationInfo") != null) {
			notificationInfo = intent.getStringExtra("NotificationInfo");
		}
		language = prefs.getString(getString(R.string.pref_lang), AppLocale.defaultLanguage);
		try {
			// Lists saved by an earlier run (ServerTransport / saveServerConfig).
			String locations = prefs.getString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", "");
			// The saved list is used only when no list is in memory yet, so a list already set in
			// this process is kept.
			if (locations.length() > 0 && languageKeys.length == 0) {
				setLanguageKeys(new JSONArray(CryptoHelper.decode(locations)));
			}
			String dns = prefs.getString("092U3JFW4F904H09JOFGM340JG292T", "");
			if (dns.length() > 0) {
				ServerTransport.setDnsHosts(new JSONArray(CryptoHelper.decode(dns)));
			}
		} catch (JSONException e) {
			Logger.logError("LoadingActivity", e.getMessage(), e);
		}

		ServerTransport transport = ServerTransport.getInstance();
		// Context and application are set before any session check or connection uses the
		// transport.
		transport.setContext(getApplicationContext());
		transport.setApplication(app);

		// Activation comes first and returns before the network listener is registered.
		if (AppConfig.ACTIVATION_ENABLED && forceActivate && !ActivationUtils.isActivated(getApplicationContext())) {
			startActivity(new Intent(getApplicationContext(), ActivationActivity.class));
			finish();
			return;
		}
		// A session needs a connection that is open and not lost, and a non-empty session id.
		hasSession = transport.isConnected() && !transport.isLostSession() && app.getSessionId().length() > 0;
		if (hasSession && !forceStart) {
			openFromSession();
			return;
		}
		// Listeners are registered before the connection opens, so its notifications reach
		// onNotification.
		attachServerListener();
		NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", this);
		messageView.setText(getString(R.string.general_connecting));
		handler.postDelayed(new SlowConnectingRunnable(this), 10000);
		// With a connection already open, onConnected is called directly rather than waiting for a
		// connect notification.
		if (transport.isConnected()) {
			onConnected();
		} else {
			transport.openConnection2(reconnect);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
		// null removes every pending post of handler, including the 10 s SlowConnectingRunnable,
		// so none of them runs on a destroyed screen.
		handler.removeCallbacksAndMessages(null);
	}
}
