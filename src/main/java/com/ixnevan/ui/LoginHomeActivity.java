/*
 * Drives the pre-login home screen. onCreate builds the themed layout, wires the login, register,
 * try-out, Facebook and language buttons to listener objects, and starts LoginHomeInitRunnable on
 * a background thread. onStart sends the user to LoadingActivity with a reconnect flag when
 * ServerTransport is not connected; otherwise it subscribes this activity to NETWORK_NOTIFICATION
 * events, which onDestroy unsubscribes. The static helpers take the activity as an argument.
 * requestFacebookProfile issues the Graph "me" request, whose reply goes to meRequestCallback.
 * handleFacebookProfile turns a profile into an ApiService login call. A language choice is stored
 * in shared preferences, broadcast to other screens and reported to the server.
 */
package com.ixnevan.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.ixnevan.customviews.v2.LanguagePopup;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;
import com.ixnevan.utils.sound.SoundManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * Implements NotificationListener so the shared NotificationHandler can deliver network events to
 * onNotification; registration happens only in onStart, and only when a connection already exists.
 */
public class LoginHomeActivity extends BaseActivityBeforeLogin implements
        NotificationListener {

    ImageButton selectLanguageButton;
    Button loginButton;
    Button registerButton;
    Button tryOutButton;
    LinearLayout facebookButton;
    /**
     * Popup holding the English and Indonesian flag buttons; onCreate gives it a
     * LoginHomeSelectionListener as its dismiss listener.
     */
    LanguagePopup viewHelper;
    ImageButton engFlagButton;
    ImageButton indoFlagButton;
    SharedPreferences prefs;
    MyApplication app;
    /**
     * Intent extra key; onStart reads it as a boolean into newTaskRequested, and a missing key
     * yields false.
     */
    public static String newTaskKey = "com.ixnevan.us.LoginHomeActivity.NEW_TASK";
    private boolean newTaskRequested = false;

    /**
     * Does nothing unless the session is open. When the granted permissions lack email, it first
     * asks for the read permissions in MyApplication.facebookPermissions and refreshes them, then
     * sends the same "me" request. The profile request is therefore sent in both branches, whether
     * or not email was granted.
     */
    static void requestFacebookProfile(LoginHomeActivity activity, Session session) {
        if (session.isOpened()) {
            if (session.getPermissions().contains("email")) {
                Bundle facebookParams = new Bundle();
                // Graph fields asked for on the current user; handleFacebookProfile later
                // serializes the whole returned object as JSON text for the server.
                facebookParams
                        .putString(
                                "fields",
                                "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
                Request request = new Request(session, "me", facebookParams,
                        HttpMethod.GET);
                request.setCallback(activity.meRequestCallback);
                // Runs the request asynchronously; the reply arrives in meRequestCallback.
                Request.executeBatchAsync(request);
            } else {
                session.requestNewReadPermissions(new Session.NewPermissionsRequest(
                        activity, MyApplication.facebookPermissions));
                session.refreshPermissions();
                Bundle facebookParams = new Bundle();
                facebookParams
                        .putString(
                                "fields",
                                "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
                Request request = new Request(session, "me", facebookParams,
                        HttpMethod.GET);
                request.setCallback(activity.meRequestCallback);
                Request.executeBatchAsync(request);
            }
        }
    }

    /**
     * On a Graph error it clears the loading state and shows the Facebook error string, formatted
     * with "false". On success, when app.facebookId is set, it first fetches that id's Graph
     * object, handing the user's JSON to FacebookInviteCallback. Otherwise it logs in directly
     * through authenticateSocialNoUsername, passing provider "facebook", the profile JSON as text
     * and the channel string resource.
     */
    static void handleFacebookProfile(LoginHomeActivity activity,
            GraphObject user, Response response) {
        if (response.getError() != null) {
            activity.setLoading(false);
            activity.showErrorMessage(activity.getString(
                    R.string.login_facebook_error, "false"));
        } else {
            JSONObject userJson = user.getInnerJSONObject();
            // Avatar URL is built but not used
            String.format(
                    "https://graph.facebook.com/%s/picture?width=200&height=200",
                    user.getProperty("id"));
            if (activity.app.facebookId != null) {
                new Request(Session.getActiveSession(), "/"
                        + activity.app.facebookId, null, HttpMethod.GET,
                        new FacebookInviteCallback(activity, userJson))
                        .executeAsync();
            } else {
                ApiService.authenticateSocialNoUsername(new FacebookLoginCallback(activity),
                        "facebook", userJson.toString(),
                        activity.getString(R.string.channel), activity);
            }
        }
    }

    /**
     * The value is written with commit(), which blocks until stored, before the locale is
     * reapplied. The change is then broadcast under the same action that languageChangeReceiver
     * listens for. Finally the new code is sent to the server with a LoginHomeNoOpCallback.
     */
    static void saveLanguage(LoginHomeActivity activity, String language) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString(activity.getString(R.string.pref_lang), language);
        editor.commit();
        activity.applyLocale();
        activity.sendBroadcast(new Intent(
                "com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
        ApiService.sendLanguageSource(new LoginHomeNoOpCallback(activity),
                language);
    }

    /**
     * Reads the saved language, falling back to AppLocale.defaultLanguage, and writes the result
     * back into that static so later reads agree. Only "en" and "in" change the icon; any other
     * code leaves the button image as it was. It is called from onCreate and from every onResume,
     * so the icon follows changes made on other screens.
     */
    final void updateLanguageIcon() {
        String currentLanguage = prefs.getString(getString(R.string.pref_lang),
                AppLocale.defaultLanguage);
        AppLocale.defaultLanguage = currentLanguage;
        if (currentLanguage.equals("en")) {
            selectLanguageButton.setImageResource(R.drawable.src_lang_eng_png);
        } else if (currentLanguage.equals("in")) {
            selectLanguageButton.setImageResource(R.drawable.src_lang_indo_img);
        }
    }

    /**
     * Ignores every notification name other than NETWORK_NOTIFICATION. Code 0 registers the device
     * with the server and clears loading, 1 shows the connecting message, 2 posts
     * LostConnectionRunnable to handler and 3 only clears loading. Any other code is logged and
     * otherwise dropped.
     */
    @Override
    public final void onNotification(String name, int data, String message) {
        if (name.equals("NETWORK_NOTIFICATION")) {
            Logger.logTagged("BaseActivityBeforeLogin", "receiveNotification "
                    + NotificationHandler.notificationName(data));
            switch (data) {
                case 0:
                    ApiService.registerDevice(getApplicationContext());
                    this.setLoading(false);
                    break;
                case 1:
                    showLoadingMessage(getString(R.string.general_connecting));
                    break;
                case 2:
                    // handler was created while the activity was constructed, so the runnable runs
                    // on the main thread whichever thread delivered the notification.
                    handler.post(new LostConnectionRunnable(this));
                    break;
                case 3:
                    this.setLoading(false);
                    break;
            }
        }
    }

    /**
     * Re-reads the four button labels from resources so they show in the current locale. The
     * Facebook label is a TextView looked up by id on each call rather than kept in a field.
     */
    protected final void changeLanguage() {
        Logger.logTagged("BaseActivityBeforeLogin", "changeLanguage");
        this.loginButton.setText(getResources().getString(
                R.string.login_login_upper));
        this.registerButton.setText(getResources().getString(
                R.string.register_register_upper));
        this.tryOutButton.setText(getResources().getString(
                R.string.login_try_upper));
        TextView facebookTextView = (TextView) this
                .findViewById(R.id.txt_facebook);
        facebookTextView.setText(getResources().getString(
                R.string.login_login_facebook_upper));
    }

    /**
     * Registers raw sound resources with the SoundManager singleton under fixed integer slots.
     * Slots 17 to 19 are not assigned here. The same resource can sit in two slots: shuffle in 10
     * and 21, flip_a in 4 and 22.
     */
    protected final void loadSounds() {
        SoundManager.getInstance(getApplicationContext()).loadSound(0,
                R.raw.booted);
        SoundManager.getInstance(getApplicationContext()).loadSound(1,
                R.raw.call2);
        SoundManager.getInstance(getApplicationContext()).loadSound(2,
                R.raw.check2);
        SoundManager.getInstance(getApplicationContext()).loadSound(3,
                R.raw.deal2);
        SoundManager.getInstance(getApplicationContext()).loadSound(4,
                R.raw.flip_a);
        SoundManager.getInstance(getApplicationContext()).loadSound(5,
                R.raw.flip_b);
        SoundManager.getInstance(getApplicationContext()).loadSound(6,
                R.raw.flip_c);
        SoundManager.getInstance(getApplicationContext()).loadSound(7,
                R.raw.fold4);
        SoundManager.getInstance(getApplicationContext()).loadSound(8,
                R.raw.gasp);
        SoundManager.getInstance(getApplicationContext()).loadSound(9,
                R.raw.raise);
        SoundManager.getInstance(getApplicationContext()).loadSound(10,
                R.raw.shuffle);
        SoundManager.getInstance(getApplicationContext()).loadSound(11,
                R.raw.turnhurryup2);
        SoundManager.getInstance(getApplicationContext()).loadSound(12,
                R.raw.turnreminder);
        SoundManager.getInstance(getApplicationContext()).loadSound(13,
                R.raw.turnstart);
        SoundManager.getInstance(getApplicationContext()).loadSound(14,
                R.raw.winchips);
        SoundManager.getInstance(getApplicationContext()).loadSound(15,
                R.raw.youlose);
        SoundManager.getInstance(getApplicationContext()).loadSound(16,
                R.raw.youwin);
        SoundManager.getInstance(getApplicationContext()).loadSound(20, R.raw.coins); // Domino 99
        SoundManager.getInstance(getApplicationContext()).loadSound(21, R.raw.shuffle);
        SoundManager.getInstance(getApplicationContext()).loadSound(22, R.raw.flip_a);
    }

    /**
     * Picks an account name: the first account by default, replaced by the first account of type
     * com.google, at which point the loop stops. An empty account array leaves it as the empty
     * string.
     */
    protected final void loadDeviceIdentity() {
        AccountManager am = AccountManager.get(this);
        Account[] accounts = am.getAccounts();
        String mail = "";
        for (int i = 0; i < accounts.length; i++) {
            if (i == 0) {
                mail = accounts[i].name;
            }
            if (accounts[i].type.equals("com.google")) {
                mail = accounts[i].name;
                break;
            }
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        imei = tm.getDeviceId();
        try {
            // The device id is hashed with MD5 and written as lowercase hex without padding,
            // because BigInteger.toString(16) drops leading zeros. For example, a digest beginning
            // with byte 0x0a gives a string beginning with "a", so the result can be shorter than
            // 32 characters.
            MessageDigest m = MessageDigest.getInstance("MD5");
            // With no device id, the current time in milliseconds is hashed instead, so the
            // resulting mark id differs on every call.
            if (imei == null || imei.length() == 0) {
                imei = "" + System.currentTimeMillis();
            }
            m.update(imei.getBytes(), 0, imei.length());
            BigInteger i = new BigInteger(1, m.digest());
            imei = i.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
        String channel = BaseActivity.channel;
        // The server key is "imei" followed by the hex digest. sendStringPair sends it together
        // with the static channel, and AutoCreateAccountCallback3 receives the reply.
        String markId = "imei" + imei;
        AutoCreateAccountCallback3 callback = new AutoCreateAccountCallback3(
                this);
        ApiService.sendStringPair(callback, getApplicationContext(), markId, channel);
    }

    /**
     * Forwards every result to the Facebook lifecycle helper so the SDK can complete a login that
     * openForRead started from this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Dialogs are closed before the default back handling finishes the activity.
        closeDialogs();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_login);
        // prefs and app are assigned first because updateLanguageIcon and saveLanguage read prefs,
        // and handleFacebookProfile and onFacebookLoginClicked read app.
        prefs = PreferenceManager.getDefaultSharedPreferences(this
                .getApplicationContext());
        app = (MyApplication) this.getApplication();
        this.applyLocale();
        // Facebook session changes reach sessionCallback through this helper, which
        // onActivityResult feeds.
        facebookHelper = new UiLifecycleHelper(this, sessionCallback);

        ImageView splashImage = (ImageView) this.findViewById(R.id.splash_img);
        // Splash and background bitmaps come from the shared ThemeBitmapCache, which MyApplication
        // initializes when the process starts.
        splashImage.setImageBitmap(ThemeBitmapCache.getInstance()
                .getLoadingBitmap());
        DimensUtils.scaleView(splashImage);
        BitmapDrawable background = new BitmapDrawable(getResources(),
                ThemeBitmapCache.getInstance().getBackground());
        findViewById(R.id.activity_root).setBackgroundDrawable(background);

        RelativeLayout contentView = (RelativeLayout) this
                .findViewById(R.id.content_view);
        DimensUtils.scaleRelativeView(contentView);
        DimensUtils.scaleView(this.findViewById(R.id.loading_copyright));
        DimensUtils.scaleView(this.findViewById(R.id.app_name));
        DimensUtils.scaleView(this.findViewById(R.id.vesion));

        // The popup is built with the application context. It holds the two flag buttons, each
        // sized 28 by 22 dp through DimensUtils.scaleDp.
        viewHelper = new LanguagePopup(this.getApplicationContext());
        viewHelper.resetAnimation();
        viewHelper.clearBackground();

        viewHelper.setDismissListener(new LoginHomeSelectionListener(this));
        engFlagButton = new ImageButton(this.getApplicationContext());
        indoFlagButton = new ImageButton(this.getApplicationContext());

        engFlagButton.setBackgroundResource(R.drawable.src_lang_eng_png);
        indoFlagButton.setBackgroundResource(R.drawable.src_lang_indo_img);

        engFlagButton
                .setOnClickListener(new EnglishLanguageClickListener(this));
        indoFlagButton
                .setOnClickListener(new IndonesianLanguageClickListener(this));

        viewHelper.addView(engFlagButton,
                DimensUtils.scaleDp(getApplicationContext(), 28),
                DimensUtils.scaleDp(getApplicationContext(), 22));
        viewHelper.addView(indoFlagButton,
                DimensUtils.scaleDp(getApplicationContext(), 28),
                DimensUtils.scaleDp(getApplicationContext(), 22));

        this.loginButton = (Button) this.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(new LoginNavigationClickListener(
                this));

        this.registerButton = (Button) this.findViewById(R.id.btn_register);
        this.registerButton
                .setOnClickListener(new LoginHomeRegisterClickListener(this));

        this.facebookButton = (LinearLayout) this
                .findViewById(R.id.btn_facebook);
        this.facebookButton
                .setOnClickListener(new LoginHomeFacebookClickListener(this));

        this.tryOutButton = (Button) this.findViewById(R.id.btn_try_out);
        this.tryOutButton
                .setOnClickListener(new LoginHomeRefreshClickListener(this));

        this.selectLanguageButton = (ImageButton) this
                .findViewById(R.id.btn_select_language);
        updateLanguageIcon();

        DimensUtils.scaleView(this.selectLanguageButton);
        this.selectLanguageButton
                .setOnClickListener(new LoginHomeToggleClickListener(this));

        // LoginHomeInitRunnable runs on a new plain thread rather than the UI thread.
        new Thread(new LoginHomeInitRunnable(this)).start();

        // Registered here and unregistered in onDestroy. The action matches the one saveLanguage
        // broadcasts, so this activity also receives its own language changes.
        registerReceiver(languageChangeReceiver, new IntentFilter(
                "com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
        Logger.logCommon("ON CREATE LOGIN ACTIVITY");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logCommon("ON DESTROY LOGIN ACTIVITY");
        unregisterReceiver(languageChangeReceiver);
        // Removes the listener that onStart registers; this call also runs when onStart took the
        // reconnect path and never registered.
        NotificationHandler.getInstance().unregister(
                "NETWORK_NOTIFICATION", this);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate. This receiver, the
     * session callback, the Handler and meRequestCallback therefore already exist when onCreate
     * and onStart use them.
     */
    protected BroadcastReceiver languageChangeReceiver = new LogoutReceiver2(this);

    private UiLifecycleHelper facebookHelper;
    private Session.StatusCallback sessionCallback = new FacebookSessionCallback2(
            this);
    Handler handler = new Handler();

    /**
     * An already open active session is closed, its token cleared and the app's stored session
     * dropped, so each click starts a fresh login. A missing or closed session is replaced by a
     * new one built with the facebook_id string and set as both the active and the app-wide
     * session. An unopened session is then opened for read with MyApplication.facebookPermissions;
     * the outcome reaches sessionCallback through onActivityResult.
     */
    public void onFacebookLoginClicked(View view) {
        Session currentSession = Session.getActiveSession();
        if (currentSession != null && currentSession.isOpened()) {
            currentSession.closeAndClearTokenInformation();
            app.facebookSession = null;
        }
        Session session = app.facebookSession == null ? Session
                .getActiveSession() : app.facebookSession;
        showLoadingMessage(getString(R.string.login_logingin));
        if (session == null || session.getState().isClosed()) {
            session = new Session.Builder(getApplicationContext())
                    .setApplicationId(
                            getResources().getString(R.string.facebook_id))
                    .build();
            Session.setActiveSession(session);
            app.facebookSession = session;
        }
        if (!session.isOpened()) {
            Session.OpenRequest request = null;
            if (this instanceof Activity) {
                request = new Session.OpenRequest((Activity) this);
            }
            if (request != null) {
                request.setCallback(sessionCallback);
                request.setRequestCode(65432);
                request.setPermissions(MyApplication.facebookPermissions);
                session.openForRead(request);
            }
        } else {
            Bundle facebookParams = new Bundle();
            facebookParams
                    .putString(
                            "fields",
                            "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
            Request request = new Request(currentSession, "me", facebookParams,
                    HttpMethod.GET);
            request.setCallback(meRequestCallback);
            Request.executeBatchAsync(request);
        }
    }

    /**
     * Receives the "me" Graph replies sent from this class, including those from
     * requestFacebookProfile.
     */
    Request.Callback meRequestCallback = new FacebookGraphCallback2(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the flag icon each time the screen returns to the foreground.
        updateLanguageIcon();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a server connection the screen hands over to LoadingActivity with the reconnect
        // extra set and finishes itself. When connected it subscribes to network notifications and
        // reads the new-task flag.
        if (!ServerTransport.getInstance().isConnected()) {
            Intent loadingActivity = new Intent(getApplicationContext(),
                    LoadingActivity.class);
            loadingActivity.putExtra(
                    "com.ixnevan.loadingActiviy.reconnect", true);
            startActivity(loadingActivity);
            finish();
        } else {
            NotificationHandler.getInstance().register(
                    "NETWORK_NOTIFICATION", this);
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                newTaskRequested = intentExtras.getBoolean(newTaskKey);
            }
        }
    }
}
