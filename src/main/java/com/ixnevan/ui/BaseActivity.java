/*
 * Abstract base screen that the app's activities extend, tying each screen to the server
 * connection, login state, locale and a set of shared dialogs. When the first instance is created,
 * onCreate loads the static channel, retail and cnf strings from raw resources and installs a
 * crash handler outside debug mode. It also applies the saved language, registers a connectivity
 * receiver and subscribes to "NETWORK_NOTIFICATION". onStart makes the visible activity the
 * ServerPush packet and response listener, and re-runs autoLogin when the transport is connected
 * but has lost its session. autoLogin ends in gotoHome or gotoLoginHome through the static bridge
 * methods that the helper listener classes call. noticeLock and noticeState coordinate the sliding
 * weak-network banner between threads, and subclasses supply onJsonResult.
 */
package com.ixnevan.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.Session;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.LoadingDialog;
import com.ixnevan.customviews.LoadingDialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.GameNames;
import com.ixnevan.net.PacketListener;
import com.ixnevan.net.ServerPush;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.ServiceListener;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.net.request.LocationRequest;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.StringPair;
import com.ixnevan.ui.adapters.HelpGuideAdapter;
import com.ixnevan.ui.adapters.OttItemAdapter;
import com.ixnevan.us.crash.CrashHandler;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.cache.ThemeBitmapCache;
import com.ixnevan.utils.notification.NotificationHelper;
import com.ixnevan.vip.a.ServerConnector;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements ServiceListener {
        /**
         * onCreate fills this from R.raw.channel while it is still empty, so it is read once per
         * process. It falls back to R.string.channel when the read fails or the text is blank. The
         * value is sent with device-ID logins and shown in the about tab.
         */
        public static String channel = "";
        public static String sessionToken = "";
        public static String deviceKey = "";
        public static JSONObject serverConfig = new JSONObject();
        /**
         * Read once from R.raw.retail. A failed read or text made only of whitespace leaves it as
         * the empty string.
         */
        public static String retail = "";
        public static String referrer = "";
        /**
         * Read from R.raw.cnf only when AppConfig.useCnf is set; otherwise it stays empty.
         */
        public static String cnf = "";
        /* Account code and suffix appended to SMS payment texts (BuyChipSelectAmountActivity). */
        public static String smsAccountCode = "";
        public static String smsAccountSuffix = "";
        static String lastCookie = "";
        /**
         * Holds the last dialog onCreateDialog built for id -3, -1 or -2, so onDestroy can dismiss
         * it. Id -5 does not overwrite it.
         */
        Dialog reconnectDialog;
        /**
         * True from onStart until onPause. While it is false, handlePushMessage drops every server
         * message.
         */
        boolean pushEnabled = false;
        /* Receives the Facebook user information */
        protected Request.GraphUserCallback fbUserCallback = new FacebookUserCallback(this);
        /**
         * Set true in onStart and onResume and false in onPause, onStop and onDestroy. Callers
         * read it through isActivityResumed.
         */
        boolean resumed = false;
        boolean pendingLogin = false;
        /**
         * Set by showHelpDialog. onUpdate skips server update prompts while this dialog is
         * showing.
         */
        protected Dialog helpDialog;
        /**
         * Passed to ApiService.requestDefault when logout runs.
         */
        public TransportCallback loginCallback = new BaseResultCallback(this);

        /**
         * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy. The two
         * calls must stay paired, because unregisterReceiver throws for a receiver that is not
         * registered.
         */
        private final BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);
        public MyApplication app;
        public Handler uiHandler = new Handler();
        /**
         * Subscribed under "NETWORK_NOTIFICATION" in onCreate and onStart. Unsubscribed in
         * startActivity and onDestroy, so only the screen in front reacts to network
         * notifications.
         */
        public NotificationListener networkListener;

        protected LoadingDialog loadingDialog;
        protected LoadingDialog secondaryDialog;
        /**
         * Installed as the ServerPush packet listener each time onStart runs.
         */
        public PacketListener pushCallback = new ServerEventListener(this);
        public Dialog feedbackDialog;

        /**
         * Plain message dialog with one Close button. The optional listener is handed to
         * MessageCloseClickListener, which handles the close.
         */
        Dialog createMessageDialog(String message, Callback listener) {
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setMessage(message);
                builder.setNeutralButton(getString(R.string.general_close), new MessageCloseClickListener(this, listener));
                return builder.createLinearDialog();
        }

        /**
         * The prompt pushed through onUpdate: a title, a text and one button. A button event other
         * than 0 opens url (UrlOpener); event 0 only closes the prompt.
         */
        Dialog createMessageDialog(String title, String message, String buttonText, int event, String url) {
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setNeutralButton(buttonText, new UpdateDialogClickListener(this, event, url));
                return builder.createLinearDialog();
        }

        /**
         * The accept and decline listeners both receive sharedArg. Only the accept listener gets
         * acceptType, and a dismissal by any route goes to ConfirmDialogDismissListener.
         */
        Dialog createConfirmDialog(String message, String acceptArg, String sharedArg, int acceptType,
                String declineArg) {
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.general_accept),
                        new ConfirmAcceptClickListener(this, acceptArg, sharedArg, acceptType));
                builder.setNegativeButton(getString(R.string.general_decline),
                        new BaseConfirmClickListener(this, declineArg, sharedArg));
                builder.setOnDismissListener(new ConfirmDialogDismissListener(this));
                return builder.createLinearDialog();
        }

        /**
         * A reply holding an "ok" array closes the feedback dialog, then shows the array's first
         * string with the app name filled in. An "error" array shows its first string and leaves
         * the dialog open. A reply with neither key does nothing. For example, {"ok":["Thanks"]}
         * dismisses feedbackDialog and shows "Thanks". Any exception, such as an empty array, is
         * only logged.
         */
        private void executeSendFeedbackResult(ObjectPacket packet) {
                try {
                        JSONArray result;
                        if (packet.has("ok")) {
                                result = packet.getJsonArray("ok");
                                if (feedbackDialog != null) {
                                        feedbackDialog.dismiss();
                                        // Clearing the field stops a later reply from trying to
                                        // dismiss the same dialog again.
                                        feedbackDialog = null;
                                }
                        } else {
                                if (!packet.has("error")) {
                                        return;
                                }
                                result = packet.getJsonArray("error");
                        }
                        showMessageDialog(LocalizedText.replaceAppName(app, result.getString(0)), 0, null);
                } catch (Exception e) {
                        Logger.logError("BaseActivity", "Error@executeSendFeedbackResult:" + e.getMessage(), e);
                }
        }

        /**
         * Expects "ip2location" and "dns" arrays and a "server" object with "ip" and "port". Each
         * step commits before the next key is read, so a missing key throws JSONException to the
         * caller and leaves the earlier steps saved. Both arrays are stored encrypted through
         * CryptoHelper for later launches and also applied to live state right away.
         */
        void saveServerConfig(JSONObject config) throws JSONException {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                JSONArray ipLocations = config.getJSONArray("ip2location");
                String encodedLocations = CryptoHelper.encrypt(ipLocations.toString());
                preferences.edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", encodedLocations).commit();
                // Besides the encrypted copy, the location list goes straight to LoadingActivity
                // so the current process uses it without reading preferences back.
                LoadingActivity.setLanguageKeys(ipLocations);
                JSONArray dnsList = config.getJSONArray("dns");
                String encodedDns = CryptoHelper.encrypt(dnsList.toString());
                preferences.edit().putString("092U3JFW4F904H09JOFGM340JG292T", encodedDns).commit();
                // The DNS host list takes effect in ServerTransport right away, in the same way.
                ServerTransport.setDnsHosts(dnsList);
                JSONObject server = config.getJSONObject("server");
                String ip = server.getString("ip");
                int port = server.getInt("port");
                // The server address from the config becomes the host the application connects to.
                app.setHost(ip, port);
                Logger.logDebug("BaseActivity", "-----------------Saved UDT5-----------------");
        }

        /**
         * Non-cancelable loading dialog used as the reconnecting screen for dialog id -3. Each
         * call registers a new NetworkNotificationListener2 that holds this dialog, so network
         * notifications can act on it.
         */
        Dialog constructReconnectionDialog(String message) {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                builder.setMessage(message).setNonCancelable();
                LoadingDialog dialog = builder.build();
                NetworkNotificationListener2 listener = new NetworkNotificationListener2(this, dialog);
                NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", listener);
                return dialog;
        }

        /**
         * Guards networkNotifyView and noticeState between the threads that call
         * showNetworkNotice.
         */
        public final Object noticeLock = new Object();
        public TextView networkNotifyView;
        /**
         * Starts at -1. showNetworkNotice sets it to 1 before it starts the banner animation. At 1
         * a later call only swaps the text, and at 0 a later call waits up to 720 ms before
         * showing the banner again.
         */
        public int noticeState = -1;
        boolean reconnecting = false;

        /**
         * Posting to uiHandler makes the message run on the main thread, whichever thread called.
         */
        private void postMessage(String message) {
                uiHandler.post(new PostMessageRunnable(this, message));
        }

        /**
         * Hides the loading dialog and opens HomeActivity. The clear-top and single-top flags
         * reuse an existing HomeActivity instead of stacking a new one. HomeActivity.loggedIn
         * comes from the saved account type: "demo" means guest. For example, type "demo" gives
         * loggedIn false and LOGIN_AS_GUEST true. The current screen then finishes.
         */
        private void gotoHome() {
                setLoadingVisible(false);
                ActivityEntry home = new ActivityEntry(HomeActivity.class, "HOME", "Song bai", R.drawable.icon_lieng);
                Intent intent = new Intent(getApplicationContext(), home.getActivityClass());
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                HomeActivity.loggedIn = !preferences.getString(getString(R.string.pref_saved_acc_type), "")
                        .equals("demo");
                intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                // Only when this screen is HomeActivity is the saved "isexitapp" flag reset to
                // false.
                if (this instanceof HomeActivity) {
                        preferences.edit().putBoolean("isexitapp", false).commit();
                }
                NotificationHelper.update(this);
                finish();
        }

        /**
         * Chooses how to sign back in from saved preferences. Account type "demo" logs in by
         * device ID. Otherwise stored credentials are used when both username and password are
         * non-empty, and device-ID login is the fallback. If sending the credential request
         * throws, the error is only printed and no fallback login is tried.
         */
        private void autoLogin() {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String username = preferences.getString(getString(R.string.pref_saved_username_key), "");
                String password = preferences.getString(getString(R.string.pref_saved_password_key), "");
                String type = preferences.getString(getString(R.string.pref_saved_acc_type), "");
                if (type.equals("demo"))
                        loginWithDeviceId();
                else if (!username.equals("") && !password.equals(""))
                        try {
                                ApiService.sendAuthWithPushId(new JoinTableCallback(this, username), username, password,
                                        getApplicationContext());
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                else
                        loginWithDeviceId();
        }

        /**
         * Package access for the listener and runnable classes, as in BaseLobby.
         */
        static void resumeSession(BaseActivity activity) {
                activity.autoLogin();
        }

        /**
         * Bridge the helper callback classes use to reach the private gotoHome.
         */
        static void autoCreateAccountCallback(BaseActivity activity) {
                activity.gotoHome();
        }

        static void onLoginErrorClosed(BaseActivity activity) {
                activity.gotoLoginHome();
        }

        static void executeSendFeedbackResult(BaseActivity activity, ObjectPacket packet) {
                activity.executeSendFeedbackResult(packet);
        }

        /**
         * Builds an account key of "imei" followed by the MD5 hex of the device ID, and sends it
         * with the channel to ApiService.sendStringPair. AutoCreateAccountCallback handles the
         * reply.
         */
        private void loginWithDeviceId() {
                Account[] accounts = AccountManager.get(this).getAccounts();

                String accountName = "";
                // Takes the first account's name, then replaces it with the first account whose
                // type is "com.google" and stops there.
                for (int i = 0; i < accounts.length; i++) {
                        if (i == 0) {
                                accountName = accounts[i].name;
                        }
                        if (accounts[i].type.equals("com.google")) {
                                accountName = accounts[i].name;
                                break;
                        }
                }

                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                tm.getDeviceId();
                String deviceId = tm.getDeviceId();

                try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        // When no device ID is available, the current time in milliseconds is
                        // hashed instead. Each such call then produces a different key.
                        if (deviceId == null || deviceId.length() == 0)
                                deviceId = "" + System.currentTimeMillis();
                        digest.update(deviceId.getBytes(), 0, deviceId.length());
                        // BigInteger with signum 1 treats the digest as positive. toString(16)
                        // drops leading zeros, so a digest that begins with byte 0x0a gives 31 hex
                        // characters, not 32.
                        deviceId = new BigInteger(1, digest.digest()).toString(16);
                } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                } catch (NullPointerException e) {
                        e.printStackTrace();
                }

                String deviceChannel = channel;
                AutoCreateAccountCallback autoCreateAccountCallback = new AutoCreateAccountCallback(this);
                String accType = "imei" + deviceId;
                ApiService.sendStringPair(autoCreateAccountCallback, getApplicationContext(), accType, deviceChannel);
        }

        /**
         * CLEAR_TASK together with NEW_TASK empties the whole task, so LoginHomeActivity becomes
         * its only activity. NEW_TASK_KEY tells LoginActivity code it was started this way.
         */
        private void gotoLoginHome() {
                Intent intent = new Intent(getApplicationContext(), LoginHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(LoginActivity.NEW_TASK_KEY, true);
                startActivity(intent);
                finish();
        }

        /**
         * Makes this screen the activity that ServerTransport works with.
         */
        public void attachServerListener() {
                ServerTransport.getInstance().setActivity(this);
        }

        /**
         * Clears AppConfig.forceReconnect before sending a cell query tagged "NORMAL", with a
         * ServerConnector for this screen as its callback.
         */
        public final void requestNormalLogin() {
                AppConfig.forceReconnect = false;
                ServerConnector connector = new ServerConnector(this);
                LocationRequest.sendCellQuery(connector, "NORMAL");
        }

        /**
         * Empty hook that subclasses can override.
         */
        protected void onLocaleReady() {

        }

        /**
         * Reads the saved language, defaulting to AppLocale.defaultLanguage. It sets both the JVM
         * default locale and the base context's resource configuration, so getString returns that
         * language from then on. onCreate and onStart call it.
         */
        protected final void applyLocale() {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String lang = settings.getString(getString(R.string.pref_lang), AppLocale.defaultLanguage);
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources()
                        .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        }

        /**
         * Returns null here; subclasses can override it to supply their own dialog.
         */
        protected Dialog createExtraDialog() {
                return null;
        }

        /**
         * Sends a default request through loginCallback and ignores any failure. It then closes an
         * open Facebook session and clears the saved password and session. The account type is set
         * to "demo" and the username is kept, so a later autoLogin logs in by device ID. Finally
         * it returns to LoginHomeActivity.
         */
        protected final void logout() {
                try {
                        ApiService.requestDefault(loginCallback);
                } catch (Exception e) {
                }
                Session session = Session.getActiveSession();
                if (session != null && session.isOpened()) {
                        session.closeAndClearTokenInformation();
                        app.facebookSession = null;
                }
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor saver = settings.edit();
                saver.putString(getString(R.string.pref_saved_password_key), "");
                saver.putString(getString(R.string.pref_session), "");
                saver.putString(getString(R.string.pref_saved_acc_type), "demo");
                saver.putBoolean("isexitapp", false);
                saver.commit();
                gotoLoginHome();
        }

        /**
         * If a cached "db_ott" list exists, it is shown immediately, then a fresh list is
         * requested through OttResponseHandler. getPreferences reads storage private to each
         * activity class. A cache that fails to parse is ignored and the request still goes out.
         */
        protected final void restoreCachedOtt() {
                try {
                        SharedPreferences settings = getPreferences(MODE_PRIVATE);
                        String cache = settings.getString("db_ott", "");
                        if (cache != null && !cache.equals("")) {
                                JSONArray ottItemArr = new JSONArray(cache);
                                showHotlineDialog(ottItemArr);
                        }
                } catch (JSONException e) {

                }

                try {
                        ApiService.requestOttList(new OttResponseHandler(this));
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }

        /**
         * Builds the help dialog with four tabs: guide, feedback, about and video. Every tab
         * listener receives all four tab views, so it can highlight one and reset the others while
         * it swaps the panel inside contentView. The about panel starts out shown and highlighted.
         * The dialog is stored in helpDialog and returned without being shown.
         */
        public final Dialog showHelpDialog() {
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setCloseListener(new ClearDialogClickListener(this));
                int padding = getResources().getDimensionPixelOffset(R.dimen.dimen10);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout helpDialogContent = (LinearLayout) inflater.inflate(R.layout.dialog_help, null);
                TextView tabBar1 = (TextView) helpDialogContent.findViewById(R.id.dialoghelp_guide);
                TextView tabBar2 = (TextView) helpDialogContent.findViewById(R.id.dialoghelp_feedback);
                TextView tabBar3 = (TextView) helpDialogContent.findViewById(R.id.dialoghelp_about);
                TextView tabBar4 = (TextView) helpDialogContent.findViewById(R.id.dialoghelp_tutorial);
                RelativeLayout contentView = (RelativeLayout) helpDialogContent.findViewById(R.id.content);

                RelativeLayout guideContent = (RelativeLayout) inflater.inflate(R.layout.help_guide, null);
                ListView guideList = (ListView) guideContent.findViewById(R.id.guidelist);
                ScrollView guideText = (ScrollView) guideContent.findViewById(R.id.guidecontent);

                RelativeLayout feedbackView = (RelativeLayout) inflater.inflate(R.layout.help_feedback, null);
                ButtonSpinner topicSpinner = (ButtonSpinner) feedbackView.findViewById(R.id.feedback_topic);
                EditText mailText = (EditText) feedbackView.findViewById(R.id.feedback_content);
                Button sendBtn = (Button) feedbackView.findViewById(R.id.send);

                LinearLayout aboutView = (LinearLayout) inflater.inflate(R.layout.about, null);
                aboutView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                TextView version = (TextView) aboutView.findViewById(R.id.app_version);
                // In debug mode the version line is rebuilt with the build string appended.
                version.setText(getString(R.string.version_lb) + getString(R.string.version));
                if (AppConfig.debugMode)
                        version.setText(getString(R.string.version_lb) + getString(R.string.version) + " - " + getString(R.string.build));
                TextView publisher = (TextView) aboutView.findViewById(R.id.app_publisher);
                publisher.setText("Publisher: " + BaseActivity.channel + " - Example Studio");
                TextView homepage = (TextView) aboutView.findViewById(R.id.app_website);
                homepage.setText(getString(R.string.wedsite_lb) + getString(R.string.homepage));
                ImageButton ctacallBtn = (ImageButton) aboutView.findViewById(R.id.app_customer);
                ctacallBtn.setOnClickListener(new ActionClickListener(this));

                Logger.logDebug("BaseActivity", "000000000000000000000000000");
                // FULL SCREEN WEBVIEW
                RelativeLayout videoContent = new RelativeLayout(getApplicationContext());

                // Video guide panel: a WebView with JavaScript enabled and its app cache stored
                // under ThemeBitmapCache's cache path. It starts invisible, with a progress view
                // centred over it.
                WebView videoView = new WebView(getApplicationContext());
                videoView.setTag("webview_guide");
                videoView.setVerticalScrollBarEnabled(false);
                videoView.setHorizontalScrollBarEnabled(false);
                videoView.getSettings().setJavaScriptEnabled(true);

                WebSettings settings = videoView.getSettings();
                settings.setAppCacheEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setAppCachePath(ThemeBitmapCache.getInstance().getCachePath());
                settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

                videoView.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                videoView.setLayoutParams(videoParams);
                videoView.setVisibility(View.INVISIBLE);
                videoView.getSettings().setSavePassword(false);
                videoContent.setPadding(10, 10, 10, 10);
                videoContent.addView(videoView);

                ProgressBarChipSilver progress = new ProgressBarChipSilver(getApplicationContext());
                progress.setProgressAnimation();
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                progress.setLayoutParams(params);
                videoContent.addView(progress);
                // The progress view is handed to ProgressWebViewClient, so page loading can drive
                // it.
                videoView.setWebViewClient(new ProgressWebViewClient(this, progress));
                videoView.setWebChromeClient(new FullscreenVideoChromeClient(this));

                // END FULL SCREEN WEBVIEW
                Logger.logDebug("BaseActivity", "1111111111111111111111111111");
                // Nine guide topics, each a title paired with text in which the app name is filled
                // in. The list order here is the order users see.
                HelpGuideAdapter guideAdapter = new HelpGuideAdapter(getApplicationContext(),
                        new ArrayList<StringPair>());
                String topic1 = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.guide_topic_poker));
                guideAdapter.add(new StringPair(getString(R.string.guide_topic_poker_title), topic1));

                String topic1_sicbo = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_sicbo));
                guideAdapter.add(new StringPair(getString(R.string.help_sicbo_title), topic1_sicbo));

                String baccarat = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_baccarat));
                guideAdapter.add(new StringPair(getString(R.string.help_baccarat_title), baccarat));

                String capsab = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_capsa_banting));
                guideAdapter.add(new StringPair(getString(R.string.help_capsa_banting_title), capsab));

                String capsas = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_capsacusun));
                guideAdapter.add(new StringPair(getString(R.string.help_capsasusun_title), capsas));

                String em = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_empatsatuopen));
                guideAdapter.add(new StringPair(getString(R.string.help_empatsatuopen_title), em));

                String remi = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_remi));
                guideAdapter.add(new StringPair(getString(R.string.help_remi_title), remi));

                String caka = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_cangkulan));
                guideAdapter.add(new StringPair(getString(R.string.help_cangkulan_title), caka));

                String domino = LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_domino));
                guideAdapter.add(new StringPair(getString(R.string.help_domino_title), domino));

                // Text view inside the guide's ScrollView. It shows guide_firstline until a topic
                // is chosen, and HtmlItemClickListener receives the ScrollView to change what it
                // shows.
                TextView topicContent = new TextView(getApplicationContext());
                RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                topicContent.setLayoutParams(contentLp);
                topicContent.setTextColor(Color.parseColor("#FFFFFF"));
                topicContent.setPadding(padding, padding, padding, padding);
                String htmlText = getString(R.string.guide_firstline);
                topicContent.setText(htmlText);
                guideText.addView(topicContent);

                // Send topic to adapter===================================================
                guideList.setAdapter(guideAdapter);
                guideList.setOnItemClickListener(new HtmlItemClickListener(this,
                        guideText,
                        guideAdapter,
                        padding));
                // End=====================================================================

                topicSpinner.addChip(1, getString(R.string.feedback_thich_ibet));
                topicSpinner.addChip(2, getString(R.string.feedback_ghet_ibet));
                topicSpinner.addChip(3, getString(R.string.feedback_khong_chay));
                topicSpinner.addChip(4, getString(R.string.feedback_chay_loi));
                topicSpinner.addChip(5, getString(R.string.feedback_loi_nhieu));
                topicSpinner.addChip(6, getString(R.string.feedback_khong_download));
                topicSpinner.addChip(7, getString(R.string.feedback_cai_tien));
                topicSpinner.addChip(8, getString(R.string.feedback_khong_co));

                topicSpinner.selectItem(0, false);
                topicSpinner.setSelectionListener(new SpinnerSelectionListener(this, topicSpinner));

                sendBtn.setOnClickListener(new SendMessageClickListener(this, topicSpinner, mailText));

                tabBar2.setOnClickListener(new TabClickListener(this,
                        contentView,
                        feedbackView,
                        guideAdapter,
                        tabBar1,
                        tabBar2,
                        tabBar3,
                        tabBar4));

                tabBar1.setOnClickListener(new HtmlTabClickListener(this,
                        contentView,
                        guideContent,
                        tabBar1,
                        tabBar2,
                        tabBar3,
                        tabBar4,
                        guideText,
                        guideAdapter,
                        padding));
                tabBar3.setOnClickListener(new LinearTabClickListener(this,
                        contentView,
                        aboutView,
                        tabBar1,
                        tabBar2,
                        tabBar3,
                        tabBar4));

                tabBar4.setOnClickListener(new VideoGuideClickListener(this,
                        contentView,
                        videoContent,
                        tabBar1,
                        tabBar2,
                        tabBar3,
                        tabBar4));

                // The about panel is added first and its tab highlighted, so the dialog opens on
                // it.
                contentView.addView(aboutView);
                tabBar3.setBackgroundResource(R.drawable.dialoghelp_title_selected);

                builder.setCustomView(helpDialogContent);
                builder.setCancelListener(new DialogCancelListener(this));
                helpDialog = builder.createLinearDialog();

                return helpDialog;
        }

        /**
         * Yes goes to ActivityOkListener and No to DismissListener.
         */
        protected final Dialog showLogoutDialog() {
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setMessage(getString(R.string.dialoglogout_message));
                builder.setPositiveButton(getString(R.string.general_yes), new ActivityOkListener(this));
                builder.setNegativeButton(getString(R.string.general_no), new DismissListener(this));
                return builder.createLinearDialog();
        }

        /*
     * This dialog shows up whenever there's no connection.
     */


        public final Dialog showLostConnectionDialog() {
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setTitle(null);
                builder.setMessage(LocalizedText.getLocalizedString(this, R.string.general_lost_connection));

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String mstr = settings.getString("9283Y8F2NFIO32NF239TRHJ239RJ2", LocalizedText.getLocalizedString(this,
                        R.string.general_lost_connection));
                builder.setMessage(mstr);

                builder.setPositiveButton(getString(R.string.general_retry), new ReconnectDialogListener(this));
                builder.setNegativeButton(getString(R.string.general_exit), new RetryDialogListener(this));
                return builder.createLinearDialog();
        }

        /**
         * Shows the home screen first, then frees the server connection, clears pending bitmap
         * loads, removes every "NETWORK_NOTIFICATION" handler and clears the session ID. Only
         * after that does it finish and end the process, so this teardown has to come before
         * System.exit.
         */
        public final void exitApp() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                ServerTransport.getInstance().freeConnection();

                BitmapLoader.getInstance().clearPending();

                NotificationHandler.getInstance().clearHandlers("NETWORK_NOTIFICATION");

                ((MyApplication) getApplication()).setSessionId("");
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
        }

        /**
         * Sends a request with no parameters; UserInfoCallback handles the reply.
         */
        public final void fetchAnnouncement() {
                InfoRequest.sendNoParams(new UserInfoCallback(this));
        }

        public final boolean isActivityResumed() {
                return resumed;
        }

        /**
         * Handles only stats -1, and only while pushEnabled is set. data[0] is the text, data[2]
         * the kind, data[3] an object with "url", data[4] the destination and data[5] an optional
         * title. By the check below, destination 1 is dropped outside a GameActivity and
         * destination 2 inside one. Kind 1 opens the url, and never inside a game. For example,
         * ["Hi",0,1,{"url":"u"},2] in a lobby screen opens "u".
         */
        protected final void handlePushMessage(int stats, JSONArray data) {
                try {
                        if (stats == -1 && pushEnabled) {
                                String title = null;
                                String message = LocalizedText.replaceAppName(getApplicationContext(), data.getString(0));
                                if (!isFinishing()) {
                                        if (data.length() > 4) {
                                                int dest = data.getInt(4);
                                                // 1: only outside games, 2: only inside games
                                                if (dest == 1 && !(this instanceof GameActivity)
                                                        || dest == 2 && this instanceof GameActivity) {
                                                        return;
                                                }
                                                if (data.length() > 5)
                                                        title = data.getString(5);
                                        }
                                        // When data[2] is null or not 1, the text is shown as a
                                        // message dialog, titled when data[5] was present.
                                        if (!data.isNull(2) && data.getInt(2) == 1) {
                                                if (!(this instanceof GameActivity)) {
                                                        String url = data.getJSONObject(3).getString("url");
                                                        runOnUiThread(new ShowDialogRunnable3(this, url));
                                                }
                                        } else {
                                                Logger.logTagged("BaseActivity", "on Msg push: " + data.toString());
                                                uiHandler.post(new ShowMessageDialogRunnable(this, title, message));
                                        }
                                }
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Values above 6000 show the weak-connection banner. 6000 itself does not.
         */
        public synchronized void onPingInterval(long interval, String sender) {
                Logger.logDebug("BaseActivity", sender + ": interval = " + interval);
                if (interval > 6000)
                        showNetworkNotice(getString(R.string.weak_connect_message));
        }

        /**
         * Opens the game's activity with single-top and brought-to-front flags and passes the
         * ActivityEntry as an extra for it to read. It also records a "Listing table" event for
         * the game name.
         */
        public void enterGame(ActivityEntry game) {
                Intent intent = new Intent(getApplicationContext(), game.getActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

                String gameName = game.getLabel();
                GameRequest.escapeUnicode(gameName);
                AppConfig.loginType.equals("m_a_t");
                com.elbelor.sdk.ap.e().a("GAME", GameNames.getGameName(game.getLabel(), getApplicationContext()), "Listing table");
                Logger.logDebug("BaseActivity", "entergame: " + game.getLabel() + ", class: " + game.getActivityClass());
                intent.putExtra("com.iwin.homegalleryitem.id", game);
                startActivity(intent);
        }

        /**
         * Posts through uiHandler, so network threads can call it safely. BaseErrorDialogRunnable
         * receives the message and the listener.
         */
        protected void showMessageDialog(String message, final int type, Callback listener) {
                uiHandler.post(new BaseErrorDialogRunnable(this, message, listener));
        }

        @Override
        public void onPair(String sessionToken, String cookie) {
                // Do nothing
        }

        /**
         * With goHall set, it sends a profile update that TableOpenCallback answers. Without it,
         * it sends a user query for gid that GameJoinResponseHandler answers. A JSONException from
         * the query is swallowed. Either way a "Play" event is recorded, and a failure there is
         * ignored.
         */
        public void playGame(String gameId, String gid, int slot, boolean goHall, int playerLevel) {
                if (goHall) {
                        GameRequest.sendProfileUpdate(new TableOpenCallback(this, gameId, gid), gameId, gid, slot, playerLevel);
                } else {
                        GameJoinResponseHandler callback = new GameJoinResponseHandler(this, gameId, gid);
                        try {
                                GameRequest.sendUserQuery(callback, gid);
                        } catch (JSONException e) {
                        }
                }
                try {
                        com.elbelor.sdk.ap.e().a("GAME", GameNames.getGameName(gameId, getApplicationContext()), "Play");
                } catch (Exception e) {
                }
        }

        /**
         * Default handling only hides the loading dialog.
         */
        public void onGameResult(String type, String content, boolean isLast) {
                setLoadingVisible(false);
        }

        public final void showLoading(String message, boolean loading) {
                runOnUiThread(new ProgressDialogRunnable(this, loading, message));
        }

        /**
         * data[0] becomes the user's cash, and a non-empty data[1] is shown in an info dialog. The
         * cash is stored before the message is read, so it stays updated even if reading data[1]
         * throws.
         */
        protected void handleRawPacket(byte[] rawData, int type, JSONArray data) {
                try {
                        app.setUserCash(data.getLong(0));
                        String message = data.getString(1);
                        if (message != null && message.length() > 0) {
                                uiHandler.post(new ShowInfoDialogRunnable(this, message));
                        }
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }

        /**
         * Shows managed dialog id -2, which onCreateDialog builds from the "message_normal" string
         * in args. Returns false while the screen is finishing.
         */
        protected final boolean showDialogSafely(Bundle args) {
                if (!isFinishing())
                        return super.showDialog(-2, args);
                return false;
        }

        /**
         * Subclasses handle server JSON replies here.
         */
        public abstract void onJsonResult(ObjectPacket packet) throws JSONException;

        /**
         * Runs on the UI thread, so it can be called from any thread.
         */
        public void setLoadingVisible(boolean visible) {

                runOnUiThread(new LoadingDialogRunnable(this, visible));

        }

        /**
         * Shows the "msg" string, with the app name filled in, through ShowToastRunnable2. A
         * packet without "msg" is logged and ignored.
         */
        @Override
        public void onNotice(ObjectPacket packet) {
                String message;
                try {
                        String key = packet.getString("msg");
                        message = LocalizedText.replaceAppName(getApplicationContext(), key);
                } catch (JSONException e) {
                        Logger.logError("BaseActivity", packet.toString(), e);
                        return;
                }
                runOnUiThread(new ShowToastRunnable2(this, message));
        }

        public void showMessage(String message, int type) {
                showMessageDialog(message, type, null);
        }

        /**
         * Skipped while the screen is finishing, because a dialog cannot be attached to a window
         * that is going away.
         */
        public final void showDialogById(int id) {
                if (!isFinishing())
                        super.showDialog(id);
        }

        /**
         * Passes Toast.LENGTH_SHORT as the type, but the text still goes through
         * showMessageDialog.
         */
        public final void showToast(String message) {
                showMessageDialog(message, Toast.LENGTH_SHORT, null);
        }

        /**
         * Slides a weak-network banner down from the top of R.id.activity_root, which must be a
         * RelativeLayout. The first call creates the banner view. Later calls either wait while
         * noticeState is 0 or, at 1, only replace the text and return. slideDown's
         * LoopAnimationListener holds slideUp, and slideUp's RemoveViewAnimationListener holds the
         * root.
         */
        public final synchronized void showNetworkNotice(String text) {
                // Get the root view
                final RelativeLayout rootView = (RelativeLayout) findViewById(R.id.activity_root);
                // Moves from its own position up by its full height, off the top, over 500 ms.
                TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                slideUp.setDuration(500);
                slideUp.setAnimationListener(new RemoveViewAnimationListener(this, rootView));

                final TranslateAnimation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                slideDown.setDuration(500);
                slideDown.setAnimationListener(new LoopAnimationListener(this, slideUp));
                synchronized (noticeLock) {
                        if (networkNotifyView == null) {
                                networkNotifyView = new TextView(getApplicationContext());
                                networkNotifyView.setBackgroundResource(R.drawable.bg_network_notify_img);
                                int padding = getResources().getDimensionPixelOffset(R.dimen.dimen50);
                                networkNotifyView.setPadding(padding, padding / 3, padding, padding / 3);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                // -1 is RelativeLayout.TRUE, so the banner is centred
                                // horizontally.
                                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                                networkNotifyView.setLayoutParams(params);
                                networkNotifyView.setText(getString(R.string.weak_connect_message));
                                networkNotifyView.setTextColor(Color.WHITE);
                                networkNotifyView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                                networkNotifyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                networkNotifyView.setGravity(Gravity.CENTER);
                                DimensUtils.scaleTextView(networkNotifyView);
                        } else if (noticeState == 0)
                                try {
                                        // wait releases noticeLock for up to 720 ms, letting other
                                        // threads change noticeState. After that the call goes on
                                        // to show the banner.
                                        noticeLock.wait(720);
                                } catch (InterruptedException e) {
                                        e.printStackTrace();
                                }
                        else if (noticeState == 1) {
                                runOnUiThread(new SetTextRunnable(this, text));
                                return;
                        }

                }

                // noticeState becomes 1 before the animation is posted, so a call arriving
                // meanwhile only swaps the text and does not start a second slide.
                synchronized (noticeLock) {
                        noticeState = 1;
                }
                runOnUiThread(new ShowAnimatedTextRunnable(this, rootView, text, slideDown));
        }

        /**
         * Ignored while the help dialog is showing. Reads the url from data[0], the message from
         * data[1], the button label from data[4], the button event from data[5] and the title from
         * data[6], with the brand filled in. data[2] and data[3] are not read here.
         */
        @Override
        public void onUpdate(JSONArray data) throws JSONException {
                if (helpDialog == null || !helpDialog.isShowing()) {
                        String url = data.getString(0);
                        String message = data.getString(1);
                        String buttonLabel = data.getString(4);
                        int buttonEvent = data.getInt(5);
                        String title = LocalizedText.replaceBrand(data.getString(6));
                        // Send Runnable to Handler
                        uiHandler.post(new ShowMessageRunnable2(this, title, message, buttonLabel, buttonEvent, url));
                }
        }

        /**
         * Closing uses the left-in, right-out transition, the reverse of the one
         * startActivityForResult plays when opening.
         */
        @Override
        public void finish() {
                super.finish();
                overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);

        }

        /**
         * Uses the cached theme background for R.id.activity_root. A missing bitmap or root view
         * (NullPointerException) and running out of memory are both caught and printed, leaving
         * the current background.
         */
        public void setBackgroundImage() {
                try {
                        Bitmap defaultbg = ThemeBitmapCache.getInstance().getBackground();
                        BitmapDrawable defaultBgDrawable = new BitmapDrawable(getResources(), defaultbg);
                        findViewById(R.id.activity_root).setBackgroundDrawable(defaultBgDrawable);
                } catch (NullPointerException e) {
                        e.printStackTrace();
                } catch (OutOfMemoryError ex) {
                        ex.printStackTrace();
                }
        }

        /**
         * The View parameter fits this method for android:onClick in layouts, so a back button can
         * be wired there.
         */
        public void onBackBtnClicked(View view) {
                onBackPressed();
        }

        /**
         * app is set first because later code and subclasses use it. The crash handler is
         * installed only outside debug mode. The static strings are read only while they are
         * empty, so the files are read once per process.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                app = (MyApplication) getApplication();

                Logger.logCommon("ON CREATE: " + getClass().toString());
                DimensUtils.calculateRatio(this);
                if (!AppConfig.debugMode) {
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, getClass()));
                }

                if (channel.length() == 0)
                        try {
                                InputStream inputStream = getResources().openRawResource(R.raw.channel);
                                // available() sizes the buffer to the whole raw file, and one read
                                // fills it. For example, a file holding only spaces makes the
                                // finally block fall back to R.string.channel.
                                byte[] b = new byte[inputStream.available()];
                                inputStream.read(b);
                                channel = new String(b);
                        } catch (Exception e) {
                                channel = getString(R.string.channel);
                        } finally {
                                if (channel.trim().length() == 0)
                                        channel = getString(R.string.channel);
                        }

                if (retail.length() == 0)
                        try {
                                InputStream inputStream = getResources().openRawResource(R.raw.retail);
                                byte[] b = new byte[inputStream.available()];
                                inputStream.read(b);
                                retail = new String(b);
                        } catch (Exception e) {
                                retail = "";
                        } finally {
                                if (retail.trim().length() == 0)
                                        retail = "";
                        }

                // cnf is loaded only when AppConfig.useCnf is set.
                if (AppConfig.useCnf) {
                        if (cnf.length() == 0)
                                try {
                                        InputStream inputStream = getResources().openRawResource(R.raw.cnf);
                                        byte[] b = new byte[inputStream.available()];
                                        inputStream.read(b);
                                        cnf = new String(b);
                                } catch (Exception e) {
                                        cnf = "";
                                } finally {
                                        if (cnf.trim().length() == 0)
                                                cnf = "";
                                }
                }
                // Keeps the screen on while this activity's window is visible.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                networkListener = new NetworkNotificationListener(this);
                NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", networkListener);
                Logger.logHeap(getClass().getName() + "-CREATE", BaseActivity.class);
                applyLocale();
                registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                BitmapLoader.getInstance().init(getApplicationContext());
        }

        /**
         * Id -3 is the reconnecting loading dialog. Id -1 is a message whose Close button goes to
         * ExitConfirmListener. Id -2 is a message that only closes. Id -5 reports a failed avatar
         * update. Ids -1 and -2 need args carrying "message_normal"; with null args they throw.
         * Other ids go to the superclass.
         */
        @Override
        protected Dialog onCreateDialog(int id, Bundle args) {
                Dialog dialog = null;
                switch (id) {
                        case -3:
                                reconnectDialog = constructReconnectionDialog(getString(R.string.connection_reconnecting));
                                Logger.logDebug("BaseActivity", "Dialog connecting: " + reconnectDialog.toString());
                                dialog = reconnectDialog;
                                break;
                        case -1:
                                CustomDialogBuilder loseBuilder = new CustomDialogBuilder(this);
                                loseBuilder.setMessage(args.getString("message_normal"));
                                loseBuilder.setNeutralButton(getString(R.string.general_close), new ExitConfirmListener(this));
                                reconnectDialog = loseBuilder.createLinearDialog();
                                dialog = reconnectDialog;
                                break;
                        case -2:
                                CustomDialogBuilder messageBuilder = new CustomDialogBuilder(this);
                                messageBuilder.setTitle(null);
                                messageBuilder.setMessage(args.getString("message_normal"));
                                messageBuilder.setNeutralButton(getString(R.string.general_close), new DismissDialogListener2(this));
                                reconnectDialog = messageBuilder.createLinearDialog();
                                dialog = reconnectDialog;
                                break;
                        case -5:
                                messageBuilder = new CustomDialogBuilder(this);
                                messageBuilder.setMessage(getString(R.string.update_avatar_fail));
                                messageBuilder.setNeutralButton(getString(R.string.general_close), new DismissDialogListener2(this));
                                dialog = messageBuilder.createLinearDialog();
                                break;
                        default:
                                dialog = super.onCreateDialog(id, args);
                                break;
                }

                return dialog;
        }

        /**
         * Dismissing reconnectDialog keeps it from staying attached to a destroyed window. The
         * listener and receiver registered in onCreate are released here.
         */
        @Override
        protected void onDestroy() {
                super.onDestroy();
                Logger.logCommon("ON DESTROY: " + getClass().toString());
                if (reconnectDialog != null)
                        reconnectDialog.dismiss();

                NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
                unregisterReceiver(connectivityReceiver);
                resumed = false;
        }

        /**
         * Turns push handling off as soon as the screen leaves the foreground.
         */
        @Override
        protected void onPause() {
                super.onPause();

                pushEnabled = false;
                resumed = false;

        }

        /**
         * Same steps as applyLocale, but it defaults to "en" and also writes
         * AppLocale.defaultLanguage. Because onRestart runs before onStart, applyLocale there then
         * falls back to the value stored here.
         */
        @Override
        protected void onRestart() {
                super.onRestart();
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String lang = settings.getString(getString(R.string.pref_lang), "en");
                AppLocale.defaultLanguage = lang;
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources()
                        .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        }

        /**
         * Reapplies the saved language, as onRestart does. It activates Facebook app events only
         * when the login type is "facebook".
         */
        @Override
        protected void onResume() {
                super.onResume();
                resumed = true;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String lang = settings.getString(getString(R.string.pref_lang), "en");
                AppLocale.defaultLanguage = lang;
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources()
                        .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                if (AppConfig.loginType.equals("facebook"))
                        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.fb_app_id_r19));

        }

        /**
         * Registers the network listener again, since startActivity removed it when another screen
         * opened. It makes this screen the push packet and response listener and turns push
         * handling on.
         */
        @Override
        protected void onStart() {
                super.onStart();
                // Sdk
                com.elbelor.sdk.ap.e().a(this);
                resumed = true;
                Logger.logDebug("BaseActivity", "--------------------Flurry StartSession----------------------"
                        + this.toString());

                applyLocale();
                Logger.logDebug("BaseActivity","Test Lang: "+getString(R.string.backmenu_leave_table)+", "+getResources().getConfiguration().locale.getLanguage() +", "+ getResources().getConfiguration().toString());
                NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", networkListener);
                ServerPush.getInstance().setPacketListener(pushCallback);
                ServerPush.getInstance().setResponseListener(this);
                pushEnabled = true;
                // When the transport is connected but its session is lost, it shows the
                // reconnecting loading dialog and signs in again through autoLogin.
                if (ServerTransport.getInstance().isConnected() && ServerTransport.getInstance().isLostSession()) {
                        showLoading(LocalizedText.getLocalizedString(this, R.string.connection_reconnecting), true);
                        autoLogin();
                }
        }

        @Override
        protected void onStop() {
                super.onStop();
                com.elbelor.sdk.ap.e().b(this);
                Logger.logDebug("BaseActivity", "--------------------Flurry EndSession----------------------" + this.toString());
                // Takes the banner off the root so it is not left on screen. The view object is
                // kept for the next showNetworkNotice.
                if (networkNotifyView != null) {
                        final RelativeLayout rootView = (RelativeLayout) findViewById(R.id.activity_root);
                        rootView.removeView(networkNotifyView);
                }
                resumed = false;

        }

        /**
         * Each chip entry is an [id, label] pair. For example, [[1,"Bug"],[2,"Payment"]] adds
         * chips 1 and 2. A malformed entry throws JSONException to the caller. The dialog is
         * returned without being shown.
         */
        protected final Dialog showSendQuestionDialog(JSONArray chips)
                throws JSONException {
                Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = getLayoutInflater();
                dialog.setContentView(inflater.inflate(R.layout.dialog_send_question, null, false));

                EditText content = (EditText) dialog.findViewById(R.id.feedback_content);
                ButtonSpinner topic = (ButtonSpinner) dialog.findViewById(R.id.feedback_topic);
                for (int i = 0; i < chips.length(); i++) {
                        JSONArray jsonChip = chips.getJSONArray(i);
                        topic.addChip(jsonChip.getInt(0), jsonChip.getString(1));
                }

                topic.setSelectionListener(new SpinnerSelectListener3(this,topic));

                Button btnSubmit = (Button) dialog.findViewById(R.id.send);
                Button btnClose = (Button) dialog.findViewById(R.id.dialogclosetop_close);
                TextView topicLb = (TextView) dialog.findViewById(R.id.title_reason);
                TextView msgLb = (TextView) dialog.findViewById(R.id.title);
                TextView title = (TextView) dialog.findViewById(R.id.dialog_title_sendquestion);
                DimensUtils.scaleTextView(topicLb);
                DimensUtils.scaleTextView(msgLb);
                DimensUtils.scaleTextView(title);
                DimensUtils.scaleView(topic);
                DimensUtils.scaleEditText(content);
                DimensUtils.scaleView(btnSubmit);

                btnClose.setOnClickListener(new DismissClickListener4(this,dialog));

                btnSubmit.setOnClickListener(new SubmitClickListener3(this,topic,content,dialog));
                return dialog;
        }

        /**
         * Shows the customer-service grid straight away. The grid is 348 dp wide after scaling,
         * and data feeds both the adapter and the click listener.
         */
        protected final void showHotlineDialog(JSONArray data) {
                final CustomDialogBuilder builder = new CustomDialogBuilder(this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.dialog_hotline_help, null);
                TextView inHouseLabel = (TextView) layout.findViewById(R.id.title);
                inHouseLabel.setText(getString(R.string.customer_service).toUpperCase());
                GridView items = (GridView) layout.findViewById(R.id.grid);
                DimensUtils.scaleView(layout);
                ViewGroup.LayoutParams gridParams = items.getLayoutParams();
                gridParams.width = DimensUtils.scaleDp(app, 348);
                OttItemAdapter ottAdapter = new OttItemAdapter(this, data);
                items.setAdapter(ottAdapter);
                items.setOnItemClickListener(new HotlineItemClickListener(this,data));
                builder.setCustomView(layout);
                builder.setCloseListener(new DismissClickListener(this));
                builder.createRelativeDialog().show();
        }

        /**
         * After launching, it unsubscribes networkListener, so the screen being left stops
         * handling network notifications. onStart subscribes it again when this screen returns.
         * gotoHome, gotoLoginHome and enterGame all launch through this method.
         */
        @Override
        public void startActivity(Intent intent) {
                super.startActivity(intent);
                NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
        }

        /**
         * Opening uses the right-in, left-out transition, the reverse of the one finish plays.
         */
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
                super.startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.android_push_right_in, R.anim.android_push_left_out);
        }
}
