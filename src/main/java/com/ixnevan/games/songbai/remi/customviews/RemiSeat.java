/*
 * A PhomSeat variant that drops cards added at index 3 and updates the seat when its state
 * changes. When enabled, it shows the player's message or a mask as the name. For seat indices 0
 * and 2 it also repositions the background layout through RelativeLayout rules and margins.
 * setSeatIndex rescales the whole view after the base class stores the index.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;

public class RemiSeat extends PhomSeat {

    public RemiSeat(Context context) {
        super(context);
    }

    public RemiSeat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemiSeat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void addCard(Card card, int i) {
        // Index 3 is dropped without reaching the base class; every other index, including -1,
        // goes to PhomSeat.addCard.
        if (i == 3) {
            return;
        }
        super.addCard(card, i);
    }

    @Override
    public final void onStateChanged(boolean enabled, boolean playing) {
        enabledFlag = enabled;
        if (enabled) {
            // With AppConfig.hideNames set, a fixed mask replaces the name; a disabled seat keeps
            // whatever text it already had.
            if (AppConfig.hideNames) {
                nameView.setText("*****");
            } else {
                nameView.setText(playerInfo.message);
            }
        }
        // Only seats 0 and 2 have their background moved; every other seat returns here after the
        // name update.
        if (seatIndex != 2 && seatIndex != 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
        int margin2 = 0;
        int margin3 = 0;
        int margin = 0;
        // Seat 2 aligns to the parent bottom (12). Enabled and playing, it also aligns left (9)
        // with zero margins. Otherwise it centers horizontally (14) with a scaled bottom margin
        // from dimen37.
        if (seatIndex == 2) {
            layoutParams.addRule(12, RelativeLayout.TRUE);
            if (enabled) {
                if (playing) {
                    layoutParams.addRule(9, RelativeLayout.TRUE);
                } else {
                    layoutParams.addRule(14, RelativeLayout.TRUE);
                    margin2 = 0;
                    margin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen37);
                }
            } else {
                layoutParams.addRule(14, RelativeLayout.TRUE);
                margin2 = 0;
                margin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen37);
            }
        } else if (seatIndex == 0) {
            // Seat 0 aligns top (10) and left (9), with an unscaled top offset from dimen10 and a
            // scaled left margin from dimen212.
            layoutParams.addRule(10, RelativeLayout.TRUE);
            layoutParams.addRule(9, RelativeLayout.TRUE);
            margin2 = getResources().getDimensionPixelOffset(R.dimen.dimen10);
            margin3 = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen212);
        }
        // setMargins takes left, top, right, bottom, so margin3 is the left margin, margin2 the
        // top and margin the bottom.
        layoutParams.setMargins(margin3, margin2, 0, margin);
        backgroundLayout.setLayoutParams(layoutParams);
    }

    @Override
    public final void setSeatIndex(int i) {
        super.setSeatIndex(i);
        DimensUtils.scaleView(this);
    }
}
