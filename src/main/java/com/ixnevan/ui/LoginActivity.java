/*
 * Login screen with three routes: username and password, Facebook, and an automatic device
 * account. Manual login normalises the fields, clears the saved password and session prefs, then
 * passes the credentials to ApiService.sendAuthWithPushId with loginTask. Facebook login opens a
 * Session, fetches profile fields through a Graph request on me, and forwards them to
 * ApiService.authenticateSocialNoUsername. Device login hashes the device id into a username that
 * starts with imei. Network notifications arrive only between onStart and onStop, and onStart
 * hands off to LoadingActivity when the server transport is not connected.
 */
package com.ixnevan.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dewakartu.indo.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.Facebook;
import com.facebook.model.GraphObject;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.us.login.LoginListener;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivityBeforeLogin implements NotificationListener {
	
	private String username;
	private String password;
	Facebook facebook;
	MyApplication app;
	SharedPreferences prefs;
	private EditTextWithClear usernameField, passwordField;
	private ButtonHelp helpButton;
	private ButtonBack backButton;
	/**
	 * Intent extra key that onStart reads into openedFromTask.
	 */
	public static String NEW_TASK_KEY = "com.ixnevan.us.LoginActivity.NEW_TASK";
	private boolean openedFromTask = false;
	
	// Constants
	private final String TAG = "LoginActivity";
	
	// Main login request
	private LoginListener loginTask = new LoginListener(this);
	
	private UiLifecycleHelper uiHelper;
	/**
	 * Receives session state changes through uiHelper and through the open request built in
	 * onFacebookLoginClicked.
	 */
	private Session.StatusCallback sessionCallback = new FacebookSessionCallback(this);
	Request.Callback requestCallback = new FacebookGraphCallback(this);
	
	/**
	 * Acts only on opened sessions and always requests the same profile fields from me. When the
	 * email permission is missing, it first asks for the read permissions in
	 * MyApplication.facebookPermissions.
	 */
	static void onSessionChanged(LoginActivity activity, Session session)
	{
		Log.e("LoginActivity", session.toString());
		Log.i("sessionTokenDueDate", session.getExpirationDate().toString());
		if(session.isOpened())
		{
			if(session.getPermissions().contains("email"))
			{
				Bundle bundle = new Bundle();
				bundle.putString("fields", "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
				Request request = new Request(session, "me", bundle, HttpMethod.GET);
				request.setCallback(activity.requestCallback);
				Request.executeBatchAsync(request);
			}
			else
			{
				session.requestNewReadPermissions(new Session.NewPermissionsRequest(activity, MyApplication.facebookPermissions));
				session.refreshPermissions();
				Bundle bundle = new Bundle();
				bundle.putString("fields", "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
				Request request = new Request(session, "me", bundle, HttpMethod.GET);
				request.setCallback(activity.requestCallback);
				Request.executeBatchAsync(request);
			}
		}
	}
	
	/**
	 * On a Graph error it hides the loading view and shows a toast. Otherwise it adds a 200x200
	 * avatar URL built from the user's id to the profile JSON and sends that as a facebook social
	 * login for the app's channel.
	 */
	static void onGraphUserLoaded(LoginActivity activity, GraphObject user, Response response)
	{
		Logger.logTagged("LoginActivity", "do login by facebook");
		if(response.getError() != null)
		{
			activity.setLoadingVisible(false);
			activity.showToast(activity.getString(R.string.login_facebook_error, "false"));
		}
		else
		{
			JSONObject userJson = user.getInnerJSONObject();
			String avatarUrl = String.format("https://graph.facebook.com/%s/picture?width=200&height=200", user.getProperty("id"));
			try
			{
				// A failure to add the avatar is only logged, and the profile is still sent
				// without it.
				userJson.put("avatar", avatarUrl);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			ApiService.authenticateSocialNoUsername(new LoginResultCallback(activity), "facebook", userJson.toString(), activity.getString(R.string.channel), activity);
		}
	}
	
	/**
	 * Reads the saved username, password and account type, with the type defaulting to ibet. When
	 * both credentials are saved, it logs in with them through AccountLoginCallback; when either
	 * is empty, it falls back to device login.
	 */
	final void loadSavedLogin()
	{
		username = prefs.getString(getString(R.string.pref_saved_username_key), "");
		String pass = prefs.getString(getString(R.string.pref_saved_password_key), "");
		String accType = prefs.getString(getString(R.string.pref_saved_acc_type), "ibet");
		
		if(username.length() != 0 && pass.length() != 0)
		{
			if(!validateInput(username, pass))
			{
				setLoadingVisible(true);
				AccountLoginCallback callback = new AccountLoginCallback(this, this);
				callback.setCredentials(username, pass, app, accType);
				ApiService.sendAuthWithPushId(callback, username, pass, getApplicationContext());
			}
		}
		else
		{
			setLoadingVisible(true);
			loginAsDevice();
		}
	}
	
	/**
	 * Returns true when input is missing, not when it is valid. An empty user or password shows a
	 * toast, focuses that field and returns true, while two filled fields return false, which
	 * callers take as the go-ahead. For example, user "a" with an empty password focuses
	 * passwordField and returns true.
	 */
	private boolean validateInput(String user, String pass)
	{
		boolean valid = true;
		
		Logger.logTagged(TAG, "Validate:" + user);
		
		if(user.length() == 0)
		{
			showToast(getString(R.string.login_error_username_not_filled));
			usernameField.requestFocus();
		}
		else if(pass.length() == 0)
		{
			showToast(getString(R.string.login_error_password_not_filled));
			passwordField.requestFocus();
		}
		else
		{
			valid = false;
		}
		
		return valid;
	}

	/**
	 * Handles only NETWORK_NOTIFICATION. Code 0 registers the device and hides loading, 1 shows a
	 * connecting notice, 2 posts ConnectionErrorRunnable through handler, 3 hides loading, and 4
	 * repeats the manual login with the current fields; other codes are only logged.
	 */
	@Override
	public void onNotification(String notification, int code, String uri)
	{
		if(notification.equals("NETWORK_NOTIFICATION"))
		{
			String name = NotificationHandler.notificationName(code);
			
			Logger.logTagged(TAG, "receiveNotification " + name);
			
			switch (code)
			{
				case 0:
					ApiService.registerDevice(getApplicationContext());
					setLoadingVisible(false);
					break;
				case 1:
					showNetworkNotice(getString(R.string.general_connecting));
					
					break;
				case 2:
					handler.post(new ConnectionErrorRunnable(this));
					break;
					
				case 3:
					setLoadingVisible(false);
					break;
				case 4:
					onLoginBtnClicked(null);
					break;
			}
		}
	}

	/**
	 * The username sent is always imei followed by the MD5 hex of the telephony device id, or of
	 * the current time in milliseconds when there is no id. That fallback gives a new name on
	 * every call. BigInteger.toString(16) drops leading zeros, so the hex part can be shorter than
	 * 32 characters.
	 */
	protected final void loginAsDevice()
	{
		setLoadingVisible(true);
		AccountManager manager = AccountManager.get(this);

		String username;

		Account[] accounts = manager.getAccounts();
		int i;
		for(i = 0; i < accounts.length; i++)
		{
			if(i == 0)
			{
				username = accounts[i].name;
			}
			if(accounts[i].type.equals("com.google"))
			{
				username = accounts[i].name;
				break;
			}
		}

		TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		TelephonyMgr.getDeviceId();
		String imeiId = TelephonyMgr.getDeviceId();

		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty id is replaced by the timestamp before hashing, so the digest always
			// has input.
			if(imeiId == null || imeiId.length() == 0)
			{
				imeiId = "" + System.currentTimeMillis();
			}
			md.update(imeiId.getBytes(), 0, imeiId.length());
			imeiId = new BigInteger(1,md.digest()).toString(16);
		}
		catch(NoSuchAlgorithmException e) {e.printStackTrace();}
		catch(NullPointerException e) {e.printStackTrace();}

		// BaseActivity.channel is sent as the second value, paired with the generated username.
		String email = BaseActivity.channel;
		AutoCreateAccountCallback2 callback = new AutoCreateAccountCallback2(this);

		username = "imei" + imeiId;
		ApiService.sendStringPair(callback, getApplicationContext(), username, email);
	}

    /**
     * Every finish plays the push transition, matching the startActivity override below.
     */
    @Override
    public void finish()
    {
    	super.finish();
    	
    	overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
    }
    
	/**
	 * Forwards results to uiHelper so that a Facebook login started from this activity can
	 * complete.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Opens LoginHomeActivity without finishing this activity.
	 */
	public void onBackBtnClicked(View v)
	{
		Intent intent = new Intent(getApplicationContext(), LoginHomeActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * prefs and app are assigned first because loadSavedLogin, reached at the end when the intent
	 * asks for a retry, reads both.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
     	setContentView(R.layout.login);
     	
     	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        
        app = (MyApplication)getApplication();
        
        applyLocale();
        
        usernameField = (EditTextWithClear) findViewById(R.id.login_username);
        // Prefills the username from saved prefs; the password is never restored, and onStart
        // clears its field.
        username = prefs.getString(getString(R.string.pref_saved_username_key), "");
        usernameField.setText(username);
        passwordField = (EditTextWithClear) findViewById(R.id.login_password);
        helpButton = (ButtonHelp)findViewById(R.id.login_help);
        DimensUtils.scaleView(helpButton);
        helpButton.setOnClickListener(new HelpButtonClickListener(this));
        backButton = (ButtonBack)findViewById(R.id.login_back);
        DimensUtils.scaleView(backButton);
        backButton.setOnClickListener(new BackButtonClickListener(this));
        // 0x81 combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so typed characters are
        // masked.
        passwordField.setInputType(0x00000081);
        
		// The background comes from the shared theme bitmap cache rather than from a layout
		// resource.
		ThemeBitmapCache cache = ThemeBitmapCache.getInstance();
		BitmapDrawable draw = new BitmapDrawable(getResources(), cache.getBackground());
		findViewById(R.id.activity_root).setBackgroundDrawable(draw);
		InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard's visibility when the screen is created.
		imm.toggleSoftInput(0, 0);
        
        Logger.logCommon("ON CREATE LOGIN ACTIVITY");
        uiHelper = new UiLifecycleHelper(this, sessionCallback);
        Intent intent = getIntent();
        if(intent != null)
        {
        	// An error message passed in by the launching intent is shown once as a toast.
        	String errorMessage = intent.getStringExtra("login_error");
        	if(errorMessage != null && errorMessage.length() > 0)
        	{
        		showToast(errorMessage);
        	}
        	
        	// login_retry replays the saved credentials or, if none are saved, the device login.
        	boolean retry = intent.getBooleanExtra("login_retry", false);
        	if(retry)
        	{
        		setLoadingVisible(true);
        		loadSavedLogin();
        	}
        }
	}

	public void onDemoBtnClicked(View v)
	{
		loginAsDevice();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		Logger.logCommon("ON DESTROY LOGIN ACTIVITY");
        NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
	}

	/**
	 * Closes and clears any active session first. A new session is then built whenever the one
	 * found is closed or absent, and it is opened for read with the app's permissions.
	 */
	public void onFacebookLoginClicked(View v)
	{
		Session currSession = Session.getActiveSession();
		if(currSession != null)
		{
			currSession.closeAndClearTokenInformation();
			app.facebookSession = null;
		}
		
		Session session;
		if(app.facebookSession == null)
		{
			session = Session.getActiveSession();
		}
		else
		{
			session = app.facebookSession;
		}
		
		showNetworkNotice(getString(R.string.login_logingin));
		
		if(session == null || session.getState().isClosed())
		{
			session = new Session.Builder(getApplicationContext()).setApplicationId(getResources().getString(R.string.facebook_id)).build();
			Session.setActiveSession(session);
			app.facebookSession = session;
		}
		
		if(!session.isOpened())
		{
			Session.OpenRequest request = null;
			if(this instanceof Activity)
			{
				request = new Session.OpenRequest(this);
			}
			
			if(request != null)
			{
				request.setCallback(sessionCallback);
				request.setRequestCode(65432);
				request.setPermissions(MyApplication.facebookPermissions);
				session.openForRead(request);
			}
		}
		else
		{
		    // Request user data and show the results
		    Bundle bundle = new Bundle();
		    String[] params = {"birthday",
		    				   "middle_name",
		    				   "link",
		    				   "locale",
		    				   "id",
		    				   "first_name",
		    				   "email",
		    				   "verified",
		    				   "name",
		    				   "last_name",
		    				   "gender",
		    				   "ids_for_business"};
		    // Joins params with commas, which gives the same field list that onSessionChanged
		    // uses.
		    String args = "";
		    for(int i = 0; i < params.length; i++)
		    {
		    	if(i > 0)
		    	{
		    		args += ",";
		    	}
		    	args += params[i];
		    }
		    bundle.putString("fields", args);
		    Request req = new Request(currSession, "me", bundle, HttpMethod.GET);
		    req.setCallback(requestCallback);
		    Request.executeBatchAsync(req);
		}
	}
	
	public void onForgetPassBtnClicked(View v)
	{
		Intent intent = new Intent(getApplicationContext(), ResetPassActivity.class);
		startActivity(intent);
	}

	public void onHelpBtnClicked(View v)
	{
		showHelp();
	}

    /**
     * Always resets the saved password and session and sets the account type to demo before
     * validating, so even an attempt that fails validation clears them. The username is trimmed
     * and lower-cased with the default locale, while the password is only trimmed.
     */
    public void onLoginBtnClicked(View v)
	{
    	// Any exception from the default request is ignored, so it never blocks the login attempt.
    	try
    	{
    		ApiService.requestDefault(new LoginLogCallback(this));
    	}
    	catch(Exception ex)
    	{}
    	
		// check existing fb session
		Session fbSession = Session.getActiveSession();
		// An open Facebook session is closed and cleared before a manual login proceeds.
		if(fbSession != null && fbSession.isOpened())
		{
			fbSession.closeAndClearTokenInformation();
			app.facebookSession = null;
		}
		
		// reset saved password
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(this.getString(R.string.pref_saved_password_key), "");
		editor.putString(this.getString(R.string.pref_session), "");
		editor.putString(this.getString(R.string.pref_saved_acc_type), "demo");
		editor.commit();
		
		username = usernameField.getText().toString();
		username = username.trim();
		username = username.toLowerCase(java.util.Locale.getDefault());
		password = passwordField.getText().toString();
		password = password.trim();
		
		String user = username;
		String pass = password;
		
		if(!validateInput(user, pass))
		{
			showNetworkNotice(getString(R.string.login_logingin));
			
			// loginTask is reused across attempts, and its data is replaced before each request
			// with account type ibet.
			loginTask.setLoginData(user, pass, app, "ibet");
	        ApiService.sendAuthWithPushId(loginTask, user, pass, getApplicationContext());
		}
	}

    public void onRegisterBtnClicked(View v)
	{
		Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Without a server connection, the activity hands off to LoadingActivity with the
		// reconnect flag and finishes, skipping notification registration.
		if(ServerTransport.getInstance().isConnected() == false)
		{
			Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
			intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
			startActivity(intent);
			finish();
		}
		else
		{
			// get notifications
	        NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", this);
	
	        // Registration above pairs with the unregister in onStop, and the password field is
	        // cleared each time the screen starts.
	        passwordField.setText("");
	        
	        String user = usernameField.getText().toString();
	        // Focus goes to the username when it is blank after trimming, otherwise to the
	        // password.
	        if(user.trim().length() == 0)
	        {
	        	usernameField.requestFocus();
	        }
	        else
	        {
	        	passwordField.requestFocus();
	        }
	        
	        Bundle extras = getIntent().getExtras();
	        if(extras != null)
	        {
	        	// openedFromTask is set only when extras are present, and getBoolean gives false
	        	// when the key is absent.
	        	openedFromTask = extras.getBoolean(LoginActivity.NEW_TASK_KEY);
	        }
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Also unregistered in onDestroy; both calls remove this same listener.
		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
	}
	
	/**
	 * Every launch from this screen hides the loading view and plays the push transition,
	 * including the hand-off to LoadingActivity in onStart.
	 */
	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
			setLoadingVisible(false);
		overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
	}
}
