/*
 * Click handler for the fourth tab of a tabbed help panel: it swaps the guide layout into the ott
 * container, highlights only the fourth tab, and loads an embedded video page into the guide's
 * WebView.
 */
package com.ixnevan.ui;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

import java.util.HashMap;

final class GuideTabClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final RelativeLayout guide;
    final TextView fourthTab;
    final RelativeLayout ott;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView zeroTab;

    GuideTabClickListener(final HomeActivity activity, final RelativeLayout ott, final RelativeLayout guide, final TextView zeroTab, final TextView secondTab, final TextView thirdTab, final TextView fourthTab) {
        super();
        this.activity = activity;
        this.ott = ott;
        this.guide = guide;
        this.zeroTab = zeroTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    public final void onClick(final View view) {
        // ott shows one panel at a time, so the previous panel is removed before the guide is
        // added with -1, -1, that is MATCH_PARENT in both directions.
        this.ott.removeAllViews();
        this.ott.addView((View) this.guide, -1, -1);
        this.zeroTab.setBackgroundResource(R.drawable.blank);
        this.secondTab.setBackgroundResource(R.drawable.blank);
        this.thirdTab.setBackgroundResource(R.drawable.blank);
        // All four backgrounds are set on every click, so the highlight is right whichever tab was
        // selected before.
        this.fourthTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The size is the container minus 20 px on each axis, e.g. a 600 x 400 container gives
        // "580x380"; before layout both sizes are 0, giving "-20x-20".
        final String string = this.ott.getWidth() - 20 + "x" + (this.ott.getHeight() - 20);
        hashMap.put("Device", Build.MODEL);
        hashMap.put("Size", string);
        ((WebView)this.guide.findViewWithTag("webview_guide")).loadDataWithBaseURL(null, "<center><iframe width=\"560\" height=\"315\" src=\"https://www.youtube.com/embed/am7F0pL0l6Q\" frameborder=\"0\" allowfullscreen></iframe></center>", "text/html", "UTF-8", null);
    }
}
