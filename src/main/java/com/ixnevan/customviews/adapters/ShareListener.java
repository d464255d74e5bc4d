/*
 * Click handler for the action button of a FACEBOOK_SHARE challenge. A click passes that row's
 * ChallengeItem to the adapter listener's onShare.
 */
package com.ixnevan.customviews.adapters;

import android.view.View;

import com.ixnevan.ui.ChallengeItem;

final class ShareListener
        implements View.OnClickListener
{
    ShareListener(ChallengeAdapter paramChallengeAdapter, ChallengeItem paramChallengeItem)
    {
        this.adapter = paramChallengeAdapter;
        this.challenge = paramChallengeItem;
    }

    public final void onClick(View paramView)
    {
        this.adapter.listener.onShare(this.challenge);
    }

    final ChallengeAdapter adapter;
    final ChallengeItem challenge;
}
