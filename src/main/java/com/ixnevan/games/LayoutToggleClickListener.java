/*
 * A tap handler that passes a dialog, an array of linear layouts and a text input to the game
 * activity's add-template dialog routine. All three are fixed when the handler is constructed.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.EditTextWithClear;

final class LayoutToggleClickListener implements View.OnClickListener {
    private final GameActivity activity;
    private final LinearLayout[] layouts;
    private final EditTextWithClear input;
    private final AlertDialogWrapper dialog;

    LayoutToggleClickListener(GameActivity activity, AlertDialogWrapper dialog, LinearLayout[] layouts, EditTextWithClear input) {
        this.activity = activity;
        this.dialog = dialog;
        this.layouts = layouts;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        // The same dialog, array and input references are passed on every tap, so any changes the
        // activity makes to them are still there on the next tap.
        activity.showAddTemplateDialog(dialog, layouts, input);
    }
}
