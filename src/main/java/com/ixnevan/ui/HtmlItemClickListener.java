/*
 * Handles a tap on a row of the help guide list. It marks that row selected in HelpGuideAdapter
 * and replaces the ScrollView content with a new white TextView. The TextView renders the row's
 * HTML, which is the second value of its StringPair.
 */
package com.ixnevan.ui;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.object.StringPair;
import com.ixnevan.ui.adapters.HelpGuideAdapter;

final class HtmlItemClickListener implements AdapterView.OnItemClickListener {
  final HelpGuideAdapter adapter;
  final BaseActivity activity;
  final int padding;
  final ScrollView scrollView;

  HtmlItemClickListener(BaseActivity baseActivity, ScrollView scrollView1, HelpGuideAdapter helpguideadapter, int i) {
    super();
    activity = baseActivity;
    scrollView = scrollView1;
    adapter = helpguideadapter;
    padding = i;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    // A ScrollView can hold only one child, so the previous TextView must be removed before the
    // new one is added.
    scrollView.removeAllViews();
    adapter.setSelectedPosition(i);
    TextView textview = new TextView(activity.getApplicationContext());
    textview.setPadding(padding, padding, padding, padding);
    RelativeLayout.LayoutParams relativelayout$layoutparams = new RelativeLayout.LayoutParams(-1, -1);
    textview.setLayoutParams(relativelayout$layoutparams);
    textview.setTextColor(Color.parseColor("#FFFFFF"));
    textview.setText(Html.fromHtml(((StringPair) adapter.getItem(i)).second));
    scrollView.addView(textview);
    // Scrolling back to the top keeps the scroll offset of a longer previous entry from carrying
    // over.
    scrollView.scrollTo(0, 0);
  }
}
