/*
 * Click handler for the action button of an INSTALL_APPS challenge. A click passes that row's
 * ChallengeItem to the adapter listener's onInstallApp.
 */
package com.ixnevan.customviews.adapters;

import android.view.View;

import com.ixnevan.ui.ChallengeItem;

final class InstallAppsListener
        implements View.OnClickListener
{
    InstallAppsListener(ChallengeAdapter paramChallengeAdapter, ChallengeItem paramChallengeItem)
    {
        this.adapter = paramChallengeAdapter;
        this.challenge = paramChallengeItem;
    }

    public final void onClick(View paramView)
    {
        this.adapter.listener.onInstallApp(this.challenge);
    }

    final ChallengeAdapter adapter;
    final ChallengeItem challenge;
}
