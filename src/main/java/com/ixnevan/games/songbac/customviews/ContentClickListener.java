/*
 * Advances the owning help view one page when its content area is tapped, using the help view's
 * shared page list, index and indicator.
 */
package com.ixnevan.games.songbac.customviews;

import android.graphics.Bitmap;
import android.view.View;

final class ContentClickListener implements View.OnClickListener {

    final ViewHelp help;

    ContentClickListener(final ViewHelp help) {
        this.help = help;
    }

    @Override
    public final void onClick(final View v) {
        help.currentPage++;

        if (help.currentPage < 0) {
            help.currentPage = 0;
        }

        // Past the last page the overlay hides and rewinds to page 0: with three pages, a tap on
        // page 2 makes the index 3, which hides it. An empty list also hides on the first tap.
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
            // With no bitmap the content view keeps its previous background.
            if (image != null) {
                help.setBackgroundImage(help.contentView, image);
            }
        }
    }
}
