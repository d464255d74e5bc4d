/*
 * Handles a click on the fourth help tab. It shows the video panel full size in the content area
 * and highlights tab4. It then loads an HTML snippet with a centered 560 by 315 embedded video
 * iframe into the panel's WebView.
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

final class VideoGuideClickListener implements android.view.View.OnClickListener {
  final BaseActivity activity;
  final RelativeLayout contentLayout;
  final TextView tab1;
  final TextView tab2;
  final TextView tab3;
  final TextView tab4;
  final RelativeLayout videoLayout;

  VideoGuideClickListener(BaseActivity baseActivity, RelativeLayout relativelayout, RelativeLayout relativelayout1, TextView textview, TextView textview1, TextView textview2, TextView textview3) {
    activity = baseActivity;
    contentLayout = relativelayout;
    videoLayout = relativelayout1;
    tab1 = textview;
    tab2 = textview1;
    tab3 = textview2;
    tab4 = textview3;
  }

  @Override
  public final void onClick(View view) {
    contentLayout.removeAllViews();
    // The -1, -1 arguments are MATCH_PARENT for width and height, so the video panel fills the
    // content area.
    contentLayout.addView(videoLayout, -1, -1);
    tab1.setBackgroundResource(R.drawable.blank);
    tab2.setBackgroundResource(R.drawable.blank);
    tab3.setBackgroundResource(R.drawable.blank);
    tab4.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    Map<String, String> params = new HashMap<>();
    String param = (contentLayout.getWidth() - 20) + "x" + (contentLayout.getHeight() - 20);
    params.put("Device", Build.MODEL);
    params.put("Size", param);

    // The video layout must contain a view tagged "webview_guide". Otherwise findViewWithTag
    // returns null and loading the snippet fails.
    WebView webview = (WebView) videoLayout.findViewWithTag("webview_guide");
    final String iframe_url = "https://www.youtube.com/embed/am7F0pL0l6Q";
    final String mimeType = "text/html";
    final String encoding = "UTF-8";
    final String baseUrl = null;
    final String historyUrl = null;
    final String data =  "<center><iframe " + "width=\"" + 560 + "\" " + "height=\"" + 315 + "\" " + "src=\"" + iframe_url + "\" " + "frameborder=\"0\" " + "allowfullscreen></iframe></center>";

    // The snippet is loaded as UTF-8 text/html data with no base URL. Only absolute links in it
    // resolve, and the iframe's src is absolute.
    webview.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
  }
}
