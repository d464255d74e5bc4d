/*
 * Shows a tip above the pre-bet button on tap. The click disables the button, reports event 0 to
 * the owner's listener and closes a tip still on screen. It then builds a tip text of fixed scaled
 * width, measures its height and shows it left-aligned with the button. The popup is kept in the
 * owner's tipPopup field, which DismissPrebetTipTask closes three seconds later.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

final class PrebetTipClickListener implements android.view.View.OnClickListener {

    final GameActionControlsSongBac owner;

    PrebetTipClickListener(final GameActionControlsSongBac owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.preBetButton.setEnabled(false);

        owner.listener.onTimedEvent(0, 0L);

        if (owner.tipPopup != null && owner.tipPopup.isShowing()) {
            owner.tipPopup.dismiss();
        }

        final int width = DimensUtils.getScaledDimen(owner.getContext(),
                R.dimen.dimen124);
        final android.widget.TextView view = GameActionControlsSongBac.createTipView(owner, owner.getResources().getString(
                R.string.songbac_prebet_tip), width);
        // Width is capped at the popup width and height is left open, so the measured height fits
        // the wrapped text and can be used to lift the popup.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                        View.MeasureSpec.AT_MOST));
        final int height = view.getMeasuredHeight();

        owner.tipPopup = new PopupWindow(view, width, -2);
        owner.tipPopup.setContentView(view);
        final int[] location = new int[2];
        owner.preBetButton.getLocationOnScreen(location);
        // x is the button's left edge and y puts the popup's bottom at the button's top: a button
        // at y=900 with a 120-pixel tip gives y=780.
        owner.tipPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                location[1] - height);
        owner.postDelayed(new DismissPrebetTipTask(this), 3000);
    }
}
