/*
 * Callbacks that ChallengeAdapter's row listeners invoke on a button click. Claim, install and
 * share receive the row's ChallengeItem; authenticate, invite and both SMS actions receive
 * nothing.
 */
package com.ixnevan.customviews.adapters;

import com.ixnevan.ui.ChallengeItem;

public abstract interface ChallengeActionListener
{
    public abstract void onClaimReward(ChallengeItem paramChallengeItem);

    public abstract void onAuthenticate();

    public abstract void onInvite();

    public abstract void onInstallApp(ChallengeItem paramChallengeItem);

    public abstract void onShare(ChallengeItem paramChallengeItem);

    public abstract void onSendSms();

    public abstract void onSendSms2();
}
