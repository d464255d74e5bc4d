/*
 * Shows a forum page in a WebView inside the out-game frame, taking the address, title,
 * orientation and auto-login flag from intent extras. The address is passed through
 * CryptoHelper.rewriteUrl before use. If auto-login is on and a user name and password are saved,
 * the page is reached through an autologin URL. That URL carries the user name, the hashed
 * password, a timestamp and a hash over them, unless the page URL already contains the name and
 * hashed password. Back presses walk the WebView history before leaving, and a 1001 result with
 * close set finishes the screen.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.HashUtils;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

public class ForumActivity extends BaseActivityOutGame {
    private String pageUrl;
    private WebView webView;
    ProgressBarChipSilver progressBar;
    /**
     * Host part of the rewritten page URL; it is set only when extras are present.
     */
    String host;
    /**
     * Stays false without extras, so auto-login is used only when the caller asks for it.
     */
    private boolean autoLoginEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.base_forum);

        final View chipLayout = findViewById(R.id.title_layout);
        DimensUtils.scaleView(chipLayout);
        chipLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;

        webView = (WebView)findViewById(R.id.web);
        progressBar = (ProgressBarChipSilver)findViewById(R.id.progressbar);

        settingButton.setVisibility(View.GONE);
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        DimensUtils.scaleView(imageButton);


        // Parse intent parameters.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

        	if (bundle.containsKey("com.ixnevan.us.forum_orientation"))
        		setRequestedOrientation(bundle.getInt("com.ixnevan.us.forum_orientation"));

            // The title view is shown only when a title is passed, and the title is displayed in
            // upper case.
            if (bundle.containsKey("com.ixnevan.us.forum_title")) {
            	findViewById(R.id.web_title).setVisibility(TextView.VISIBLE);
                ((TextView)findViewById(R.id.web_title)).setText(bundle.getString("com.ixnevan.us.forum_title").toUpperCase());
            }
            pageUrl = bundle.getString("com.ixnevan.us.web_url");

            pageUrl = CryptoHelper.rewriteUrl(getApplicationContext(),pageUrl);

            Logger.logDebug("BaseActivity","Url Forum: "+pageUrl);
            // Uri.parse gives a null host for a URL that has none, such as a relative path.
            host = Uri.parse(pageUrl).getHost();
            autoLoginEnabled = bundle.getBoolean("com.ixnevan.us.forum_flag");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ForumWebViewClient(this));

        imageButton.setOnClickListener(new ForumCloseClickListener(this));

        // Forum auto login
        if (autoLoginEnabled) {
            String targetUrl = "";
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String savedUsername = sharedPrefs.getString(getString(R.string.pref_saved_username_key), "");
            String savedPassword = sharedPrefs.getString(getString(R.string.pref_saved_password_key), "");
            // If either saved value is empty, the plain page URL loads instead.
            if (!savedUsername.equals("") && !savedPassword.equals("")) {
                String encryptefPass = HashUtils.encrypt(savedPassword);
                // Millisecond timestamp, so the sec hash below differs on every load.
                String ts = String.valueOf(System.currentTimeMillis());
                String rinstao = savedUsername + encryptefPass + ts + "YOUR_FORUM_SECRET";
                // sec is the hash of user name, hashed password, timestamp and a constant string
                // joined in that order.
                rinstao = HashUtils.encrypt(rinstao);

                // The page URL already carries the login parameters
                if ((pageUrl.indexOf(encryptefPass) != -1) && (pageUrl.indexOf(savedUsername) != -1)) {
                    targetUrl = pageUrl;
                } else {
                    Logger.logDebug("BaseActivity","forum login:"+CryptoHelper.rewriteUrl(getApplicationContext(),"http://forum.example/autologin.php?"));
                    StringBuffer sendUrl = new StringBuffer(CryptoHelper.rewriteUrl(getApplicationContext(),"http://forum.example/autologin.php?"));
                    sendUrl.append("user=").append(savedUsername)
                            .append("&pass=").append(encryptefPass)
                            .append("&time=").append(ts)
                            .append("&sec=").append(rinstao)
                            .append("&r=").append(pageUrl);
                    Logger.logDebug("BaseActivity","forum:"+pageUrl);
                    targetUrl = sendUrl.toString();
                }
            } else {
                targetUrl = pageUrl;
            }

            webView.loadUrl(targetUrl);
            // After an auto-login load, the title view is shown even when no title extra was
            // passed.
            findViewById(R.id.web_title).setVisibility(TextView.VISIBLE);

        } else if (pageUrl.length() > 0) {
            webView.loadUrl(pageUrl);
        }

        // Any exception from this call is swallowed so it cannot stop the forum from opening.
        try {
            com.elbelor.sdk.ap.e().a("OUT GAME","Forum","Open forum");
        }
        catch (Exception e) {}
    }

    @Override
    public void onBackPressed(){
        if(webView.canGoBack())
            webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public final void onList(JSONArray list) {
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A 1001 result with close set to true also closes the forum. Other codes, cancelled
            // results and a missing intent are ignored.
            case 1001: {
                if ((resultCode == RESULT_OK) && (data != null) && (data.getBooleanExtra("close", false))) {
                    finish();
                }
                break;
            }
        }

    }

    /**
     * If the root view is missing or the image cannot be loaded, the error is printed and the
     * screen simply has no background.
     */
    @Override
    public final void setBackgroundImage() {
        View rootLayout = null;
        try {
            rootLayout = findViewById(R.id.activity_root);
            rootLayout.setBackgroundResource(R.drawable.bg_buychip);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
