/*
 * Handler for the first help tab. It shows the topic-list page in the shared container, highlights
 * tab1 and resets the topic view to the first item. The text view is built the same way
 * HelpItemClickListener builds it, so both paths look identical.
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

final class HelpListTabListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;
    final RelativeLayout   container;
    final RelativeLayout   page;
    final TextView         tab1, tab2, tab3, tab4;
    final ScrollView       scrollView;
    final HelpGuideAdapter adapter;
    final int              padding;

    HelpListTabListener(final BaseActivityBeforeLogin activity,
        final RelativeLayout container, final RelativeLayout page, final TextView tab1,
        final TextView tab2, final TextView tab3, final TextView tab4,
        final ScrollView scrollView, final HelpGuideAdapter adapter, final int padding) {

        super();

        this.activity = activity;
        this.container = container;
        this.page = page;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;

        this.scrollView = scrollView;
        this.adapter = adapter;
        this.padding = padding;
    }

    @Override
    public final void onClick(final View v) {
        // The container is shared with the other three tab handlers, so it is cleared before this
        // page is added, leaving one page inside.
        container.removeAllViews();
        container.addView(page);
        tab1.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        tab2.setBackgroundResource(R.drawable.blank);
        tab3.setBackgroundResource(R.drawable.blank);
        tab4.setBackgroundResource(R.drawable.blank);

        // The scroll view can hold one child only, so the previous topic text must go before a new
        // one is added.
        scrollView.removeAllViews();
        // Selecting position 0 keeps the list highlight in step with the text shown below.
        // getItem(0) needs at least one topic in the adapter.
        adapter.setSelectedPosition(0); // reset adapter

        // THEN show very first item
        final TextView webView = new TextView(activity.getApplicationContext());

        webView.setPadding(padding, padding, padding, padding);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT));
        webView.setTextColor(Color.parseColor("#FFFFFF"));
        // The text is rebuilt from the adapter on every tab click, so returning to this tab shows
        // topic 0 rather than the last topic read. The item must be a StringPair whose second
        // element holds HTML.
        webView.setText(Html.fromHtml(((StringPair) adapter.getItem(0)).second));
        scrollView.addView(webView);
        // Scrolling to the top makes the new text start at its first line.
        scrollView.scrollTo(0, 0);
    }

}
