/*
 * Click handler on a match row. It hands the match's detail URL to a UrlOpener built on the
 * adapter's activity.
 */
package com.ixnevan.games.football2014;

import android.view.View;

import com.ixnevan.utils.UrlOpener;

/**
 * The detail button of a played match: opens the match's detail page.
 */
final class ChildDetailListener
        implements View.OnClickListener
{
    final MatchExpandableAdapter adapter;
    final Match match;

    ChildDetailListener(MatchExpandableAdapter matchexpandableadapter, Match match1)
    {
        adapter = matchexpandableadapter;
        match = match1;
    }

    @Override
    public final void onClick(View view)
    {
        // detailUrl is null when the JSON had no detail_url key; it is passed on unchanged.
        new UrlOpener(adapter.activity).handleUrl(match.detailUrl);
    }
}
