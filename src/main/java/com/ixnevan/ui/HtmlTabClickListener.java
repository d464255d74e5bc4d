/*
 * Handles a click on the first help tab. It puts the tab layout back into the content area,
 * highlights tab1 and sets the other three tabs to the blank drawable. It then shows guide entry 0
 * in the ScrollView the same way HtmlItemClickListener shows a tapped row. The adapter's selected
 * position and the text shown are both reset to index 0, so they stay in step.
 */
package com.ixnevan.ui;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.StringPair;
import com.ixnevan.ui.adapters.HelpGuideAdapter;

final class HtmlTabClickListener implements android.view.View.OnClickListener {
  final HelpGuideAdapter adapter;
  final BaseActivity activity;
  final RelativeLayout contentLayout;
  final int padding;
  final ScrollView scrollView;
  final TextView tab1;
  final TextView tab2;
  final TextView tab3;
  final TextView tab4;
  final RelativeLayout tabLayout;

  HtmlTabClickListener(BaseActivity baseActivity, RelativeLayout relativelayout, RelativeLayout relativelayout1, TextView textview, TextView textview1, TextView textview2, TextView textview3, ScrollView scrollview, HelpGuideAdapter helpguideadapter, int i) {
    activity = baseActivity;
    contentLayout = relativelayout;
    tabLayout = relativelayout1;
    tab1 = textview;
    tab2 = textview1;
    tab3 = textview2;
    tab4 = textview3;
    scrollView = scrollview;
    adapter = helpguideadapter;
    padding = i;
  }

  @Override
  public final void onClick(View view) {
    // The content area shows one panel at a time. Clearing it first also detaches tabLayout, which
    // would otherwise throw when added again because a view can have only one parent.
    contentLayout.removeAllViews();
    contentLayout.addView(tabLayout);
    tab1.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    tab2.setBackgroundResource(R.drawable.blank);
    tab3.setBackgroundResource(R.drawable.blank);
    tab4.setBackgroundResource(R.drawable.blank);
    scrollView.removeAllViews();
    adapter.setSelectedPosition(0);
    TextView textview = new TextView(activity.getApplicationContext());
    textview.setPadding(padding, padding, padding, padding);
    RelativeLayout.LayoutParams relativelayout$layoutparams = new RelativeLayout.LayoutParams(-1, -1);
    textview.setLayoutParams(relativelayout$layoutparams);
    textview.setTextColor(Color.parseColor("#FFFFFF"));
    // Index 0 requires the adapter to hold at least one entry, and the cast requires its items to
    // be StringPair.
    textview.setText(Html.fromHtml(((StringPair) adapter.getItem(0)).second));
    scrollView.addView(textview);
    scrollView.scrollTo(0, 0);
  }
}
