/*
 * Help-topic list handler: selecting a row marks it in the adapter and replaces the ScrollView
 * content with a padded white TextView rendering that topic's HTML, scrolled back to the top.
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

final class ScrollItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;
    final HelpGuideAdapter adapter;
    final int pad;
    final ScrollView scroll;

    ScrollItemClickListener(final HomeActivity activity, final ScrollView scroll, final HelpGuideAdapter adapter, final int padding) {
        super();
        this.activity = activity;
        this.scroll = scroll;
        this.adapter = adapter;
        this.pad = padding;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // A ScrollView takes only one direct child, so the old text must be removed before the new
        // one is added.
        this.scroll.removeAllViews();
        this.adapter.setSelectedPosition(position);
        final TextView textView = new TextView(this.activity.getApplicationContext());
        textView.setPadding(this.pad, this.pad, this.pad, this.pad);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // The rendered text is the second value of the StringPair at the clicked position.
        textView.setText(Html.fromHtml(((StringPair) this.adapter.getItem(position)).second));
        this.scroll.addView((View) textView);
        // Resets the scroll offset so a long earlier topic does not leave the new one shown
        // mid-page.
        this.scroll.scrollTo(0, 0);
    }
}
