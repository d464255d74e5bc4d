/*
 * Item click handler for the help topic list. It marks the clicked row as selected in the adapter
 * and replaces the scroll view's content with a new white TextView showing that item's HTML text,
 * scrolled to the top.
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

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivityBeforeLogin activity;
    final ScrollView       scrollView;
    final HelpGuideAdapter adapter;
    final int              padding;

    HelpItemClickListener(final BaseActivityBeforeLogin activity,
        final ScrollView scrollView, final HelpGuideAdapter adapter, final int padding) {

        super();

        this.activity = activity;
        this.scrollView = scrollView;
        this.adapter = adapter;
        this.padding = padding;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
        final View view, final int position, final long id) {
        // A ScrollView holds at most one child, so the old text view must be removed before the
        // new one is added, or addView throws IllegalStateException.
        scrollView.removeAllViews();
        adapter.setSelectedPosition(position);

        final TextView webView = new TextView(activity.getApplicationContext());

        // The same padding value, in pixels, applies to all four sides.
        webView.setPadding(padding, padding, padding, padding);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT));
		
	webView.setTextColor(Color.parseColor("#FFFFFF"));
		
        // Each adapter item must be a StringPair. Its second element is the HTML body, which
        // Html.fromHtml turns into styled text.
        webView.setText(Html.fromHtml(((StringPair) adapter.getItem(position)).second));
        scrollView.addView(webView);
        // Resetting the scroll keeps the offset of a long previous topic from carrying over to the
        // new one.
        scrollView.scrollTo(0, 0);
    }

}
