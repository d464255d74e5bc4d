/*
 * Moves the owning help view back one page when its left arrow is tapped, redrawing the indicator,
 * the background resource and the content bitmap from the shared page list.
 */
package com.ixnevan.games.songbac.customviews;

import android.graphics.Bitmap;
import android.view.View;

final class PrevClickListener implements View.OnClickListener {

    final ViewHelp help;

    PrevClickListener(final ViewHelp help) {
        this.help = help;
    }

    @Override
    public final void onClick(final View v) {
        help.currentPage--;

        // Clamps at the first page, so a tap on page 0 simply redraws page 0.
        if (help.currentPage < 0) {
            help.currentPage = 0;
        }

        // Reached only when the list is empty: index 0 is not below size 0, so the overlay hides.
        if (help.currentPage >= help.pages.size()) {
            help.setVisibility(View.GONE);
            help.currentPage = 0;
        } else {
            help.indicator.setPageCount(help.pages.size());
            help.indicator.setCurrentPage(help.currentPage);
            help.backgroundView.setBackgroundResource(help.pages.get(
                    help.currentPage).first);
            final Bitmap image = help.pages.get(
                    help.currentPage).second;
            if (image != null) {
                help.setBackgroundImage(help.contentView, image);
            }
        }
    }
}
