/*
 * Click handler for the third help tab: it puts the LinearLayout content panel into the ott
 * container and marks only the third tab as selected, clearing the other three.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

final class LinearTabClickListener2 implements View.OnClickListener {
    final HomeActivity activity;
    final LinearLayout content;
    final TextView fourthTab;
    final RelativeLayout ott;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView zeroTab;

    LinearTabClickListener2(final HomeActivity activity, final RelativeLayout ott, final LinearLayout content, final TextView zeroTab, final TextView secondTab, final TextView thirdTab, final TextView fourthTab) {
        super();
        this.activity = activity;
        this.ott = ott;
        this.content = content;
        this.zeroTab = zeroTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    public final void onClick(final View view) {
        // Clearing first keeps ott to one visible panel and detaches content if it was already
        // there, since adding a view that still has a parent throws IllegalStateException.
        this.ott.removeAllViews();
        // Added without explicit sizes, so the panel gets ott's default layout params, unlike the
        // guide tab, which passes MATCH_PARENT.
        this.ott.addView((View) this.content);
        this.zeroTab.setBackgroundResource(R.drawable.blank);
        this.secondTab.setBackgroundResource(R.drawable.blank);
        this.thirdTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        this.fourthTab.setBackgroundResource(R.drawable.blank);
    }
}
