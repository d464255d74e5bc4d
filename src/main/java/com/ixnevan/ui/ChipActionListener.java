/*
 * Turns taps on a challenge row into actions on FreeChipsActivity3: login, reward claims sent to
 * the server, invite loading, sharing, the SMS screens and opening an app link. Reward claims show
 * the loading overlay first and leave hiding it to RewardResponseHandler's runnables.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.adapters.ChallengeActionListener;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

final class ChipActionListener implements ChallengeActionListener {
    final FreeChipsActivity3 activity;

    ChipActionListener(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticate() {
        Logger.logTagged("BaseActivity", "On onAuthenticationClick");
        ((RelativeLayout) activity.findViewById(R.id.list_loading)).setVisibility(0);
        activity.gotoLoginHome();
    }

    @Override
    public final void onClaimReward(ChallengeItem chip) {
        Logger.logTagged("BaseActivity", "On onGetRewardClick");
        // Posted to the same handler queue that the response runnables use, so this show runs
        // before any hide posted later for the same claim.
        activity.uiHandler.post(new ShowLoadingRunnable(this));
        // The challenge's title is the string sent to the server; the item itself goes to the
        // handler so its enabled flag can be set on success.
        ApiService.sendSingleString(new RewardResponseHandler(this, chip), chip.title, activity.getApplicationContext());
    }

    @Override
    public final void onInvite() {
        Logger.logTagged("BaseActivity", "On onFacebookInviteClick");
        activity.loadSocialData();
    }

    @Override
    public final void onShare(ChallengeItem chip) {
        activity.shareChallenge(chip);
    }

    @Override
    public final void onSendSms() {
        Intent intent = new Intent(activity.getApplicationContext(), SMSSendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onInstallApp(ChallengeItem chip) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the item's url, taken from index 10 of its array, in whatever app handles
        // ACTION_VIEW.
        intent.setData(Uri.parse(chip.url));
        activity.startActivity(intent);
    }

    @Override
    public final void onSendSms2() {
        Intent intent = new Intent(activity.getApplicationContext(), SMSSendReceiveMoneyActivity.class);
        activity.startActivity(intent);
    }
}
