/*
 * Shows a short-lived tip above the double-bet button when it is tapped. The click disables the
 * button, reports event 1 to the owner's listener, closes any tip still showing, then builds and
 * measures a fixed-width tip text and shows it in a popup. It schedules a DismissBet2xTipTask
 * three seconds later. The popup is kept in the owner's infoPopup field, so a later click replaces
 * whatever that field holds.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

final class Bet2xTipClickListener implements android.view.View.OnClickListener {

    final GameActionControlsSongBac owner;

    Bet2xTipClickListener(final GameActionControlsSongBac owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.bet2xButton.setEnabled(false);

        owner.listener.onTimedEvent(1, 0L);

        if (owner.infoPopup != null && owner.infoPopup.isShowing()) {
            owner.infoPopup.dismiss();
        }

        final int width = DimensUtils.getScaledDimen(owner.getContext(),
                R.dimen.dimen124);
        final android.widget.TextView view = GameActionControlsSongBac.createTipView(owner, owner.getResources().getString(
                R.string.songbac_bet2x_tip), width);
        // Measures with the popup width as an upper bound and an effectively unlimited height, so
        // the measured height is the wrapped text's height; that height is needed to place the
        // popup above the button.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                        View.MeasureSpec.AT_MOST));
        final int height = view.getMeasuredHeight();

        // -2 is WRAP_CONTENT, so the popup's height follows its content.
        owner.infoPopup = new PopupWindow(view, width, -2);
        owner.infoPopup.setContentView(view);
        final int[] location = new int[2];
        owner.bet2xButton.getLocationOnScreen(location);
        // Right-aligns the popup with the button and puts its bottom at the button's top: a button
        // at x=600 with width 200 and a popup width of 248 gives x = 600 + 200 - 248 = 552.
        owner.infoPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + owner.bet2xButton.getWidth() - width,
                location[1] - height);
        owner.postDelayed(new DismissBet2xTipTask(this), 3000);
    }
}
