/*
 * Handler for the fourth help tab. It puts the guide page into the shared container at full size
 * and marks tab4 as selected. It then finds the page's WebView by its view tag and loads a fixed
 * HTML snippet holding an embedded video frame.
 */
package com.ixnevan.ui;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

import java.util.HashMap;
import java.util.Map;

final class GuideTabListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;
    final RelativeLayout   container;
    final RelativeLayout   page;
    final TextView         tab1, tab2, tab3, tab4;

    GuideTabListener(final BaseActivityBeforeLogin activity,
        final RelativeLayout container, final RelativeLayout page, final TextView tab1,
        final TextView tab2, final TextView tab3, final TextView tab4) {

        super();

        this.activity = activity;
        this.container = container;
        this.page = page;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }

    @Override
    public final void onClick(final View v) {
        container.removeAllViews();
        // Unlike the other tab handlers, this one adds the page with explicit fill-parent width
        // and height, so the WebView gets the whole container.
        container.addView(page, RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT);
        tab1.setBackgroundResource(R.drawable.blank);
        tab2.setBackgroundResource(R.drawable.blank);
        tab3.setBackgroundResource(R.drawable.blank);
        tab4.setBackgroundResource(R.drawable.dialoghelp_title_selected);

        // BEGIN SHOW WEBSITE GUIDE
        final Map<String, String> headers = new HashMap<String, String>();
        // Width and height are read at click time. For a 600x400 container this gives "580x380";
        // before layout both are 0, giving "-20x-20".
        final String size = (container.getWidth() - 20)
            + "x" + (container.getHeight() - 20);
        headers.put("Device", Build.MODEL);
        headers.put("Size", size);

        // findViewWithTag returns null when no descendant carries the webview_guide tag, and the
        // next line would then throw NullPointerException.
        WebView webView = (WebView) page.findViewWithTag("webview_guide");
        // With a null base URL the markup loads as about:blank, and the frame is reloaded on every
        // click of this tab.
        webView.loadDataWithBaseURL(null,"<center><iframe width=\"560\" height=\"315\" src=\"https://www.youtube.com/embed/am7F0pL0l6Q\" frameborder=\"0\" allowfullscreen></iframe></center>", "text/html", "UTF-8", null);
        // END SHOW WEBSITE GUIDE
    }

}
