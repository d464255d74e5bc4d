/*
 * One of the four tab handlers of the pre-login help screen. It swaps the shared container's
 * content to its own page, highlights tab3 and clears the other three tabs.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

final class FaqTabListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;
    final RelativeLayout   container;
    final LinearLayout     page;
    final TextView         tab1, tab2, tab3, tab4;

    FaqTabListener(final BaseActivityBeforeLogin activity,
        final RelativeLayout container, final LinearLayout page, final TextView tab1,
        final TextView tab2, final TextView tab3, final TextView tab4) {

        super();

        this.activity = activity;
        this.container = container;
        this.page = page;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }

    @Override
    public final void onClick(final View v) {
        // Removing all views first leaves a single page in the container. It also frees the page
        // from this container, since addView on a view that still has a parent throws
        // IllegalStateException.
        container.removeAllViews();
        container.addView(page);
        tab1.setBackgroundResource(R.drawable.blank);
        tab2.setBackgroundResource(R.drawable.blank);
        // Selection is shown only by background: the chosen tab gets dialoghelp_title_selected and
        // the others get blank.
        tab3.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        tab4.setBackgroundResource(R.drawable.blank);
    }

}
