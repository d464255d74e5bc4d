/*
 * Click handler for the claim button of a challenge whose rewardMin equals rewardMax. A click
 * passes that row's ChallengeItem to the adapter listener's onClaimReward.
 */
package com.ixnevan.customviews.adapters;

import android.view.View;

import com.ixnevan.ui.ChallengeItem;

final class ClaimRewardListener
        implements View.OnClickListener
{
    ClaimRewardListener(ChallengeAdapter paramChallengeAdapter, ChallengeItem paramChallengeItem)
    {
        this.adapter = paramChallengeAdapter;
        this.challenge = paramChallengeItem;
    }

    public final void onClick(View paramView)
    {
        this.adapter.listener.onClaimReward(this.challenge);
    }

    final ChallengeAdapter adapter;
    final ChallengeItem challenge;
}
