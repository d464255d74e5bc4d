/*
 * Compound view that inflates the bet holder layout into itself and keeps references to its four
 * text fields; nothing in this class writes to them after lookup.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class BetHolder extends LinearLayout {
    /*
     * Layout Widget
     * */
    private TextView userBetView, totalBetView, betRateView, betNameView;

    /**
     * Only this two-argument constructor exists, so the view is built from XML; inflating with
     * this as root attaches the children before findViewById looks them up.
     */
    public BetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.bet_holder, this);
        userBetView = (TextView) findViewById(R.id.user_bet);
        totalBetView = (TextView) findViewById(R.id.total_bet);
        betRateView = (TextView) findViewById(R.id.bet_rate);
        betNameView = (TextView) findViewById(R.id.bet_name);
    }
}
