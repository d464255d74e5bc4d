/*
 * Holder for the views of one match row. Only the adapter is set here; the view fields start null
 * and are assigned by whoever inflates the row.
 */
package com.ixnevan.games.football2014;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one match row of the match list.
 */
final class ChildViewHolder
{
    final MatchExpandableAdapter adapter;
    LinearLayout parentLayout;
    TextView stateView;
    TextView matchView;
    ImageView indicator;
    Button detailButton;

    ChildViewHolder(MatchExpandableAdapter matchexpandableadapter)
    {
        adapter = matchexpandableadapter;
    }
}
