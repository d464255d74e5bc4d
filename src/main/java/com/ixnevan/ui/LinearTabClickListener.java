/*
 * Handles a click on the third help tab. It empties the content area, shows the given LinearLayout
 * there, highlights tab3 and sets the other tabs to the blank drawable. Unlike the other tab
 * handlers, it leaves the guide adapter and the scroll view alone.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

final class LinearTabClickListener implements android.view.View.OnClickListener {
  final BaseActivity activity;
  final RelativeLayout contentLayout;
  final LinearLayout linearLayout;
  final TextView tab1;
  final TextView tab2;
  final TextView tab3;
  final TextView tab4;

  LinearTabClickListener(BaseActivity baseActivity, RelativeLayout relativelayout, LinearLayout linearlayout, TextView textview, TextView textview1, TextView textview2, TextView textview3) {
    activity = baseActivity;
    contentLayout = relativelayout;
    linearLayout = linearlayout;
    tab1 = textview;
    tab2 = textview1;
    tab3 = textview2;
    tab4 = textview3;
  }

  @Override
  public final void onClick(View view) {
    // Removing all children first also detaches whatever panel another tab handler put there.
    contentLayout.removeAllViews();
    contentLayout.addView(linearLayout);
    tab1.setBackgroundResource(R.drawable.blank);
    tab2.setBackgroundResource(R.drawable.blank);
    tab3.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    tab4.setBackgroundResource(R.drawable.blank);
  }
}
