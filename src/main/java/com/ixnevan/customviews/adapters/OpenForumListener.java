/*
 * Click handler for a challenge's detail button. It starts ForumActivity with the forum flag
 * false, the item's description in upper case as the title, and the item's url after
 * CryptoHelper.rewriteUrl. The adapter's activity field must be set through setActivity before a
 * click, because the intent's context and startActivity both come from it.
 */
package com.ixnevan.customviews.adapters;

import android.content.Intent;
import android.view.View;

import com.ixnevan.ui.ChallengeItem;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.utils.CryptoHelper;

final class OpenForumListener
        implements View.OnClickListener
{
    OpenForumListener(ChallengeAdapter paramChallengeAdapter, ChallengeItem paramChallengeItem)
    {
        this.adapter = paramChallengeAdapter;
        this.challenge = paramChallengeItem;
    }

    public final void onClick(View paramView)
    {
        Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ForumActivity.class);
        intent.putExtra("com.ixnevan.us.forum_flag", false);
        intent.putExtra("com.ixnevan.us.forum_title", this.challenge.description.toUpperCase());
        intent.putExtra("com.ixnevan.us.web_url", CryptoHelper.rewriteUrl(this.adapter.getContext(), this.challenge.url));
        this.adapter.activity.startActivity(intent);
    }

    final ChallengeAdapter adapter;
    final ChallengeItem challenge;
}
