/*
 * Moves the owning help view to the next page when its right arrow is tapped, updating the
 * indicator, the background resource and the content bitmap from the shared page list.
 */
package com.ixnevan.games.songbac.customviews;

import android.graphics.Bitmap;
import android.view.View;

final class NextClickListener implements View.OnClickListener {

    final ViewHelp help;

    NextClickListener(final ViewHelp help) {
        this.help = help;
    }

    @Override
    public final void onClick(final View v) {
        help.currentPage++;

        if (help.currentPage < 0) {
            help.currentPage = 0;
        }

        // Running past the end hides the overlay and resets the index: with two pages, a tap on
        // page 1 gives index 2, which is not below 2, so it hides. An empty list hides on any tap.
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
            // A page without a bitmap leaves the content view showing the previous image.
            if (image != null) {
                help.setBackgroundImage(help.contentView, image);
            }
        }
    }
}
