/*
 * Click handler for the second help tab: it empties the ott container, adds the first panel with
 * default layout params, and highlights only the second tab while the others are set back to
 * blank.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

final class TabSelectClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final RelativeLayout first;
    final TextView fourthTab;
    final RelativeLayout ott;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView zeroTab;

    TabSelectClickListener(final HomeActivity activity, final RelativeLayout ott, final RelativeLayout first, final TextView zeroTab, final TextView secondTab, final TextView thirdTab, final TextView fourthTab) {
        super();
        this.activity = activity;
        this.ott = ott;
        this.first = first;
        this.zeroTab = zeroTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    public final void onClick(final View view) {
        this.ott.removeAllViews();
        this.ott.addView((View) this.first);
        // Each click sets all four backgrounds, so the highlight stays correct no matter which tab
        // was selected before.
        this.zeroTab.setBackgroundResource(R.drawable.blank);
        this.secondTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        this.thirdTab.setBackgroundResource(R.drawable.blank);
        this.fourthTab.setBackgroundResource(R.drawable.blank);
    }
}
