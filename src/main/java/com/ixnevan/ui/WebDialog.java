/*
 * Shows one web page in a full-screen translucent dialog, inside a padded layout with a close
 * button pinned top-right and an optional title bar. The constructor rewrites the given URL
 * through CryptoHelper. enableInternalLinks and showTitleBar only take effect if called before the
 * dialog is first shown, because onCreate reads their flags while building the views. onCreate
 * creates the views hidden, starts the load with device and size headers, and attaches PageClient,
 * which shows the progress dialog and reveals the views when the page finishes.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.cache.ThemeBitmapCache;

import java.util.HashMap;
import java.util.Map;

public final class WebDialog extends Dialog {
    /**
     * PageClient passes this to UrlOpener for outside links; dismiss sets it to null.
     */
    Activity activity;

    WebView webView;

    ProgressDialog progressDialog;

    ImageView closeButton;

    RelativeLayout rootLayout;

    FrameLayout titleBar;

    /**
     * Both constructors overwrite this with the rewritten URL, so this initial value is never
     * loaded.
     */
    private String url = "http://cardclub.example";

    /**
     * width and height are set by the public constructor; onCreate uses width for the title bar
     * and both, minus the close-icon padding, for the Size header.
     */
    private int width = 0;

    private int height = 0;

    /**
     * When false, PageClient hands every link clicked in the page to UrlOpener instead of loading
     * it here.
     */
    boolean internalLinks = false;

    // Apps can ask this dialog to display a title bar to the
    // users to give them some navigation.
    boolean titleBarEnabled = false;

    /**
     * The raw url assignment is replaced two lines later by the CryptoHelper result, which is what
     * onCreate loads.
     */
    private WebDialog(final Activity activity, String url) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.url = url;

        String mbUrl = CryptoHelper.rewriteUrl(activity.getApplicationContext(), url);
        this.url = mbUrl;
    }

    public WebDialog(final Activity activity, String url, int width, int height) {
        this(activity, url);
        this.width = width;
        this.height = height;
    }

    public final void enableInternalLinks() {
        this.internalLinks = true;
    }

    public final void showTitleBar() {
        this.titleBarEnabled = true;
    }

    /**
     * webView and progressDialog are null if dismiss runs before onCreate, hence the checks; any
     * load in progress is stopped and a showing progress dialog is closed before the dialog
     * itself.
     */
    @Override
    public final void dismiss() {
        if (this.webView != null) {
            this.webView.stopLoading();
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.activity = null;
        super.dismiss();
    }

    /**
     * Back first steps through the WebView's history; only when there is no earlier page does the
     * default handling close the dialog.
     */
    @Override
    public final void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog gets its own cancel and back-key handlers so that leaving it
        // dismisses this WebDialog as well.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setOnCancelListener(new CancelListener2(this));
        this.progressDialog.setOnKeyListener(new KeyListener(this));

        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int loadingId = R.string.general_loading;
        this.progressDialog.setMessage(getContext().getString(loadingId));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rootLayout = new RelativeLayout(getContext());

        this.closeButton = new ImageView(getContext());
        this.closeButton.setOnClickListener(new CloseClickListener2(this));

        Drawable closeIcon = getContext().getResources().getDrawable(R.drawable.btn_dialogclosetop_close);
        this.closeButton.setImageDrawable(closeIcon);

        // Stays hidden until PageClient.onPageFinished reveals it along with the page.
        this.closeButton.setVisibility(View.INVISIBLE);

        // Half of close button icon size
        int padd = this.closeButton.getDrawable().getIntrinsicWidth() / 2;


        // The content is inset by padd on every side, for example 30 px for a 60 px wide icon, so
        // half of the close button pinned to the root's top-right corner falls on that margin.
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);

        // 1. Place layout elements in the content.
        if (this.titleBarEnabled) {
            // 1. Title bar.
            this.titleBar = new FrameLayout(getContext());
            // Starts GONE and takes no space; PageClient.onPageFinished makes it visible once the
            // page has loaded.
            this.titleBar.setVisibility(View.GONE);
            this.titleBar.setBackgroundResource(R.drawable.bg_web_app_title_img);

            ImageView close = new ImageView(getContext());
            close.setOnClickListener(new TitleCloseListener(this));
            close.setImageResource(R.drawable.btn_scr_web_dialog_close_img);

            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            closeParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            closeParams.rightMargin = DimensUtils.dpToPx(getContext(), 10);
            close.setLayoutParams(closeParams);

            this.titleBar.addView(close);
            // The title bar spans the width given to the constructor.
            content.addView(this.titleBar, this.width, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        // 2. The WebView itself.
        this.webView = new WebView(getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);

        // Extra request headers carry the device model and the area left for the page, each
        // dimension minus twice padd; for example 800 by 600 with padd 30 gives 740x540.
        Map<String, String> map = new HashMap<String, String>();
        String size = (width - (padd * 2)) + "x" + (height - (padd * 2));
        String model = Build.MODEL;

        map.put("Device", model);
        map.put("Size", size);

        this.webView.loadUrl(this.url, map);
        android.webkit.WebSettings webSettings = this.webView.getSettings();
        // Application cache files go into the same directory that ThemeBitmapCache reports.
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String appCachePath = ThemeBitmapCache.getInstance().getCachePath();
        webSettings.setAppCachePath(appCachePath);

        this.webView.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams webViewLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.webView.setLayoutParams(webViewLayout);
        // Kept invisible behind the progress dialog until the page finishes loading.
        this.webView.setVisibility(View.INVISIBLE);

        this.webView.getSettings().setSavePassword(false);

        // 3. Add the views.
        content.setPadding(padd, padd, padd, padd);
        content.addView(this.webView);
        this.rootLayout.addView(content);

        // 4. Finalize.
        this.webView.setWebViewClient(new PageClient(this));

        RelativeLayout.LayoutParams closeParms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the close button to the root layout's top-right corner, drawn over the padded
        // content added before it.
        closeParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        closeParms.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
        this.rootLayout.addView(this.closeButton, closeParms);

        // Both dimensions wrap content, so the window's content size follows the padded page and
        // title bar.
        addContentView(this.rootLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
