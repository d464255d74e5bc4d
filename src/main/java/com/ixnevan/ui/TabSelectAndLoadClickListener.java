/*
 * Click handler for the first help tab: it swaps the disclaimer panel into ott, highlights only
 * the first tab, and resets the help list so its first topic is selected and rendered in the
 * ScrollView. The rendering repeats the item-click handler's steps for position 0.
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

final class TabSelectAndLoadClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final HelpGuideAdapter adapter;
    final RelativeLayout disclaimer;
    final TextView fourthTab;
    final RelativeLayout ott;
    final int pad;
    final ScrollView scroll;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView zeroTab;

    TabSelectAndLoadClickListener(final HomeActivity activity, final RelativeLayout ott, final RelativeLayout disclaimer, final TextView zeroTab, final TextView secondTab, final TextView thirdTab, final TextView fourthTab, final ScrollView scroll, final HelpGuideAdapter adapter, final int padding) {
        super();
        this.activity = activity;
        this.ott = ott;
        this.disclaimer = disclaimer;
        this.zeroTab = zeroTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.scroll = scroll;
        this.adapter = adapter;
        this.pad = padding;
    }

    @Override
    public final void onClick(final View view) {
        this.ott.removeAllViews();
        // ott holds one panel, so it is emptied first; the disclaimer is added with default layout
        // params.
        this.ott.addView((View) this.disclaimer);
        this.zeroTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        this.secondTab.setBackgroundResource(R.drawable.blank);
        this.thirdTab.setBackgroundResource(R.drawable.blank);
        this.fourthTab.setBackgroundResource(R.drawable.blank);
        // The ScrollView takes a single child, so the previous topic text is cleared before the
        // new TextView is added.
        this.scroll.removeAllViews();
        this.adapter.setSelectedPosition(0);
        final TextView textView = new TextView(this.activity.getApplicationContext());
        textView.setPadding(this.pad, this.pad, this.pad, this.pad);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // The adapter must hold at least one item, or getItem(0) fails; the text shown is the HTML
        // in the first pair's second value.
        textView.setText(Html.fromHtml(((StringPair) this.adapter.getItem(0)).second));
        this.scroll.addView((View) textView);
        // Returns to the top so the first topic always starts at its beginning.
        this.scroll.scrollTo(0, 0);
    }
}
