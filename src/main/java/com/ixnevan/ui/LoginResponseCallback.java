/*
 * Handles the response to a login started from RegisterActivity. On a result it stores the
 * session, profile, mark id and password in MyApplication. It then saves the account type,
 * username and password to the default shared preferences, sets HomeActivity.loggedIn, starts
 * HomeActivity and finishes the register screen. A timeout posts LoginErrorRunnable2 to the UI
 * thread, and failures are ignored.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.notification.GcmHelper;

import org.json.JSONArray;
import org.json.JSONException;

final class LoginResponseCallback
    implements TransportCallback
{

    final RegisterActivity activity;
    MyApplication application;
    /**
     * Kept so the success path can save it and LoginRetryListener can resend the same credentials.
     */
    String password;

    public LoginResponseCallback(RegisterActivity registeractivity, String s, MyApplication myapplication)
    {
        activity = registeractivity;
        password = "";
        password = s;
        application = myapplication;
    }

    @Override
    public final void onFailure(String s, int i)
    {
    }

    @Override
    public final void onResult(ObjectPacket objectpacket)
    {
        // The loading view is hidden first, so it is hidden even when parsing below throws.
        activity.setLoadingVisible(false);
        Context context;
        try
        {
            // The "ok" array is read by position: 0 is the session id, 1 (long) and 2 (string)
            // build the TimedMessage profile, and 3 is the mark id. A short or mistyped array
            // throws JSONException, and the user stays on the register screen.
            JSONArray jsonarray = objectpacket.getJsonArray("ok");
            application.setSessionId(jsonarray.getString(0));
            application.saveUserProfile(new TimedMessage(activity.username, jsonarray.getLong(1), jsonarray.getString(2)));
            application.setMarkId(jsonarray.getString(3));
            application.setSavedPassword(password);
            context = activity.getApplicationContext();
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(activity.getString(R.string.pref_saved_acc_type), "ibet");
            editor.putString(activity.getString(R.string.pref_saved_username_key), activity.username);
            editor.putString(activity.getString(R.string.pref_saved_password_key), password);
            // commit writes synchronously, so the saved credentials are on disk before
            // HomeActivity starts.
            editor.commit();
            HomeActivity.loggedIn = true;
            ActivityEntry activityentry = new ActivityEntry(HomeActivity.class, "HOME", "Song bai", R.drawable.icon_lieng);
            Intent intent = new Intent(activity.getApplicationContext(), activityentry.getActivityClass());
            // The ActivityEntry travels as an extra under com.iwin.homegalleryitem.id.
            intent.putExtra("com.iwin.homegalleryitem.id", activityentry);
            // Clear-top plus single-top reuse an existing HomeActivity instead of stacking a
            // second one.
            intent.addFlags(0x4000000);
            intent.addFlags(0x20000000);
            intent.addFlags(0x400000);
            GcmHelper.initialize(activity);
            activity.startActivity(intent);
            // Finishing removes the register screen, so Back from home does not return to it.
            activity.finish();
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public final void onTimeout(String s, int i)
    {
        // The dialog must be built on the UI thread, so it is handed to runOnUiThread rather than
        // shown from this callback.
        activity.runOnUiThread(new LoginErrorRunnable2(this));
    }
}
