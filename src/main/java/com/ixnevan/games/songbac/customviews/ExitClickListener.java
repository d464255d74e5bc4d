/*
 * Closes the help view when its exit button is tapped, then forwards the same click to the
 * listener registered through setExitListener, if one is set.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

    final ViewHelp help;

    ExitClickListener(final ViewHelp help) {
        this.help = help;
    }

    @Override
    public final void onClick(final View v) {
        help.setVisibility(View.GONE);

        if (help.exitListener != null) {
            help.exitListener.onClick(v);
        }
    }
}
