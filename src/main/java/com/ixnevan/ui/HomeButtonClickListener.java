/*
 * Home button on the leaderboard screen. It picks the VIP or the regular home activity from
 * AppConfig.vipMode, records whether the saved account counts as logged in, and returns there with
 * a push-left transition.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipHomeActivity;

final class HomeButtonClickListener implements View.OnClickListener {

    final LeaderboardCateActivity activity;

    HomeButtonClickListener(LeaderboardCateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Intent homeIntent;

        if (AppConfig.vipMode) {
            homeIntent = new Intent(activity.getApplicationContext(), VipHomeActivity.class);
        }
        else {
            homeIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        }

        // Login state comes from the saved account type. "demo" counts as guest. Any other value,
        // including the "" default when nothing is saved, counts as logged in. The static
        // HomeActivity.loggedIn is overwritten here.
        HomeActivity.loggedIn = !PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString(
                        activity.getString(R.string.pref_saved_acc_type), "")
                .equals("demo");
        homeIntent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and removes the activities
        // above it, instead of creating a new instance.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        activity.startActivity(homeIntent);
        activity.overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
    }
}
