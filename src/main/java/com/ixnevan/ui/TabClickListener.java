/*
 * Handles a click on the second help tab. It puts the tab layout into the content area, resets the
 * guide adapter's selection to row 0, highlights tab2 and sets the other tabs to the blank
 * drawable.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.ui.adapters.HelpGuideAdapter;

final class TabClickListener implements android.view.View.OnClickListener {
  final BaseActivity activity;
  final HelpGuideAdapter adapter;
  final RelativeLayout contentLayout;
  final TextView tab1;
  final TextView tab2;
  final TextView tab3;
  final TextView tab4;
  final RelativeLayout tabLayout;

  TabClickListener(BaseActivity baseActivity, RelativeLayout relativelayout, RelativeLayout relativelayout1, HelpGuideAdapter helpguideadapter, TextView textview, TextView textview1, TextView textview2, TextView textview3) {
    activity = baseActivity;
    contentLayout = relativelayout;
    tabLayout = relativelayout1;
    adapter = helpguideadapter;
    tab1 = textview;
    tab2 = textview1;
    tab3 = textview2;
    tab4 = textview3;
  }

  @Override
  public final void onClick(View view) {
    contentLayout.removeAllViews();
    contentLayout.addView(tabLayout);
    // Only the selection marker is reset here. Unlike HtmlTabClickListener, this handler does not
    // rebuild the ScrollView text for row 0.
    adapter.setSelectedPosition(0);
    tab1.setBackgroundResource(R.drawable.blank);
    tab2.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    tab3.setBackgroundResource(R.drawable.blank);
    tab4.setBackgroundResource(R.drawable.blank);
  }
}
