/*
 * Click handler for the action button of an SMS_CHALLENGE challenge. A click calls onSendSms on
 * the adapter's ChallengeActionListener, which takes no argument, so the stored item is not passed
 * on.
 */
package com.ixnevan.customviews.adapters;

import android.view.View;

import com.ixnevan.ui.ChallengeItem;

final class SmsListener
        implements View.OnClickListener
{
    SmsListener(ChallengeAdapter paramChallengeAdapter, ChallengeItem paramChallengeItem)
    {
        this.adapter = paramChallengeAdapter;
        this.challenge = paramChallengeItem;
    }

    public final void onClick(View paramView)
    {
        ChallengeActionListener localChallengeActionListener = this.adapter.listener;
        ChallengeItem localChallengeItem = this.challenge;
        localChallengeActionListener.onSendSms();
    }

    final ChallengeAdapter adapter;
    final ChallengeItem challenge;
}
