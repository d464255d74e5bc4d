/*
 * Holds process-wide login state: the cached user profile, session id, saved password, token, mark
 * id and Facebook session. It also keeps static fonts and a static bitmap map. Profile and session
 * values are mirrored into default shared preferences so the getters can rebuild them after a
 * restart. Saving or clearing either one also tells ServerTransport whether a session is active.
 * onCreate prepares prefs, the theme cache and the fonts, and onTerminate removes the stored
 * session and profile keys.
 */
package com.ixnevan.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.facebook.Session;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Read permissions used when LoginHomeActivity opens or extends a Facebook session.
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> facebookPermissions = Arrays.asList(
            "public_profile", "email", "user_birthday", "user_friends");
    public String facebookId;
    public Session facebookSession;
    private String sessionId = "";
    private String pendingValue = "";
    private String savedPassword = "";
    private String tokenValue = "";
    /**
     * Assigned in onCreate. Several methods also load it themselves when it is null.
     */
    SharedPreferences prefs;
    public String loginToken;
    /**
     * In-memory profile: message holds the user name, time the cash amount and extra the avatar
     * URI, matching the preference keys they are saved under.
     */
    private TimedMessage userProfile = null;
    private boolean loggedIn = false;
    private String markId = "";
    /** Account id from the session-resume reply (AUTH/3 ok[0]). */
    private long accountId = 0;
    /** Extra value of the SMS challenge, set by the challenge list. */
    public String smsChallengeData = "";
    public static Typeface boldFont = null;
    public static Typeface regularFont = null;
    public static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * Does nothing until a profile has been loaded or saved. After that it updates the cached cash
     * and persists it, so getUserProfile returns the new amount after a restart.
     */
    public final void setUserCash(long amount) {
        if (this.userProfile != null) {
            this.userProfile.time = amount;
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(this
                        .getApplicationContext());
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(this.getString(R.string.pref_user_cash),
                    this.userProfile.time);
            editor.commit();
        }
    }

    /**
     * Passing null clears the stored profile: the four keys are removed and ServerTransport is
     * told that no session is active. A non-null profile is saved together with the current
     * markId, so setMarkId has to be called first for the right id to be stored.
     */
    public final void saveUserProfile(TimedMessage userProfile) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this
                    .getApplicationContext());
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (userProfile != null) {
            editor.putString(
                    this.getString(R.string.pref_user_name),
                    userProfile.message);
            editor.putLong(this.getString(R.string.pref_user_cash),
                    userProfile.time);
            editor.putString(
                    this.getString(R.string.pref_user_avatar_uri),
                    userProfile.extra);
            editor.putString(
                    this.getString(R.string.pref_user_markid), markId);
        } else {
            editor.remove(this.getString(R.string.pref_user_name));
            editor.remove(this.getString(R.string.pref_user_cash));
            editor.remove(this.getString(R.string.pref_user_avatar_uri));
            editor.remove(this.getString(R.string.pref_user_markid));
        }
        editor.commit();
        ServerTransport.getInstance().setSessionActive(userProfile != null);
        this.userProfile = userProfile;
    }
    
    public final void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    /**
     * Uses prefs without a null check, so it relies on onCreate having assigned it. PREF_HOST and
     * PREF_PORT are separate from the VIP pair written by setVipHost.
     */
    public final void setHost(String host, int port) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PREF_HOST", host);
        editor.putInt("PREF_PORT", port);
        editor.commit();
        Logger.logCommon("setNewHost: " + host + " " + port);
    }
    public final void setLoggedIn(boolean logged) {
        this.loggedIn = logged;
    }
    public final boolean isLoggedIn() {
        return this.loggedIn;
    }
    public final String getTokenValue() {
        return this.tokenValue;
    }
   
    public final void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public final void setMarkId(String markId) {
        this.markId = markId;
    }

    /**
     * Like setHost, this uses prefs directly; it writes PREF_HOST_VIP and PREF_PORT_VIP.
     */
    public final void setVipHost(String host, int port) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PREF_HOST_VIP", host);
        editor.putInt("PREF_PORT_VIP", port);
        editor.commit();
    }

    public final String getMarkId() {
        return this.markId;
    }

    public final void setSavedPassword(String password) {
        this.savedPassword = password;
    }

    /**
     * Never returns null. When no profile is cached, it builds one from preferences, with empty
     * name and avatar and zero cash as defaults, and reloads markId as a side effect. Later calls
     * return the cached object, so edits made directly to those preference keys are not seen.
     */
    public final TimedMessage getUserProfile() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this
                    .getApplicationContext());
        }
        if (this.userProfile == null) {
            this.userProfile = new TimedMessage();
            this.userProfile.message = prefs.getString(
                    this.getString(R.string.pref_user_name), "");
            this.userProfile.time = prefs.getLong(
                    this.getString(R.string.pref_user_cash), 0);
            this.userProfile.extra = prefs.getString(
                    this.getString(R.string.pref_user_avatar_uri), "");
            markId = prefs.getString(
                    this.getString(R.string.pref_user_markid), "");
        }
        return this.userProfile;
    }

    /**
     * An empty id removes the stored session and marks ServerTransport inactive; any other value
     * is stored and marks it active. A null id throws NullPointerException at length().
     */
    public final void setSessionId(String sessionId) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this
                    .getApplicationContext());
        }
        SharedPreferences.Editor editor = prefs.edit();
        ServerTransport.getInstance().setSessionActive(sessionId.length() > 0);
        if (sessionId.length() > 0) {
            editor.putString(this.getString(R.string.pref_session), sessionId);
        } else {
            editor.remove(this.getString(R.string.pref_session));
        }
        editor.commit();
        this.sessionId = sessionId;
    }

    /**
     * Falls back to the stored preference only while the in-memory value is empty. A value set
     * through setSavedPassword stays in memory only.
     */
    public final String getSavedPassword() {
        if (savedPassword.length() == 0) {
            this.savedPassword = prefs.getString(
                    this.getString(R.string.pref_saved_password_key), "");
        }
        return savedPassword;
    }

    /**
     * "-1" stands in for a missing key and is mapped back to empty, so callers see the empty
     * string when no session is stored. A non-empty result is cached and preferences are not read
     * again.
     */
    public final String getSessionId() {
        if (sessionId.length() == 0) {
            if (prefs == null) {
                prefs = PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext());
            }
            if (this.sessionId.length() == 0) {
                this.sessionId = prefs.getString(
                        this.getString(R.string.pref_session), "-1");
                if (this.sessionId.equals("-1")) {
                    this.sessionId = "";
                }
            }
        }
        return sessionId;
    }

    @Override
    public void onCreate() {
        Logger.logTagged("MyApplication", "APPLICATION ONCREATE");
        prefs = PreferenceManager.getDefaultSharedPreferences(this
                .getApplicationContext());
        ThemeBitmapCache.getInstance().init(this.getApplicationContext());
        // Fonts are created once and held in statics shared by all screens.
        boldFont = Typeface.createFromAsset(this.getAssets(),
                "fonts/Roboto-Bold.ttf");
        regularFont = Typeface.createFromAsset(this.getAssets(),
                "fonts/roboto.ttf");
        // Only when both AppConfig flags are true are BaseActivity.channel and
        // LoadingActivity.pendingValue replaced with the values DbtorReceiver returns.
        if (AppConfig.referralEnabled && AppConfig.installTrackingEnabled) {
            BaseActivity.channel = DbtorReceiver
                    .getReferralSource(this.getApplicationContext());
            LoadingActivity.pendingValue = DbtorReceiver
                    .getReferralMedium(this.getApplicationContext());
        }
    }

    @Override
    public void onTerminate() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(
                    this.getApplicationContext());
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Only the session and the four profile keys are removed; host, port, saved password and
        // language preferences remain.
        editor.remove(this.getString(R.string.pref_session));
        editor.remove(this.getString(R.string.pref_user_name));
        editor.remove(this.getString(R.string.pref_user_cash));
        editor.remove(this.getString(R.string.pref_user_avatar_uri));
        editor.remove(this.getString(R.string.pref_user_markid));

        editor.commit();
        Logger.logTagged("MyApplication", "APPLICATION ONTERMINATE");
    }
}
