/*
 * onCreate shows the stored title and content at once and requests the full detail through
 * loginCallback; replies reach onJsonResult, which keeps only announcement replies and posts
 * either the question dialog or the detail load to uiHandler. parseLinks finds the links with a
 * regex and applySpans turns them into clickable spans. showLoadError and applySpans both hide the
 * progress bar, which ends the loading state.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.Announcement;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One announcement of the inbox (extra EXTRA_ITEM). Its full text is loaded from the server
 * ("get_detail"); links in it open in a WebDialog. The hotline button asks the server for the
 * question topics (type 101 reply: the send-question dialog). Close returns RESULT_OK with
 * "close" = true, which closes the list too.
 */
public class NotificationDetailActivity extends BaseActivityOutGame {
    public static final String EXTRA_ITEM = "com.ixnevan.us.NotificationDetail.EXTRA_ITEM";

    private static final Pattern LINK = Pattern.compile("(https?://[^\\s\"'<>]+)");

    Announcement announcement;
    TextView contentView;
    private ProgressBarChipSilver progressBar;

    final void showLoadError() {
        progressBar.setVisibility(View.GONE);
        contentView.setText(getString(R.string.notification_load_error));
    }

    /**
     * The links of a text in the order they appear.
     */
    static ArrayList<String> parseLinks(String text) {
        ArrayList<String> urls = new ArrayList<String>();
        // A null text gives an empty list instead of an exception.
        if (text != null) {
            Matcher matcher = LINK.matcher(text);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls;
    }

    /**
     * Makes each link of the shown text clickable; the span's position is the link's index in
     * urls.
     */
    final void applySpans(TextView view, ArrayList<String> urls, NotificationSpanListener listener) {
        progressBar.setVisibility(View.GONE);
        CharSequence text = view.getText();
        SpannableString spannable = new SpannableString(text);
        // Positions are found in the plain string; the spans go on the SpannableString copy, whose
        // indices are the same.
        String plain = text.toString();
        // from moves past each match, so a URL listed twice gets its first span at the first place
        // and its second at the next, as indices 0 and 1.
        int from = 0;
        for (int i = 0; i < urls.size(); i++) {
            int start = plain.indexOf(urls.get(i), from);
            if (start < 0) {
                // A link missing from the shown text gets no span, but i still counts it, so later
                // spans keep their index into urls.
                continue;
            }
            int end = start + urls.get(i).length();
            spannable.setSpan(new NotificationLinkSpan(this, listener, i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        view.setText(spannable);
        // Without LinkMovementMethod the spans would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onList(JSONArray list) {
    }

    @Override
    public final void onJsonResult(ObjectPacket result) throws JSONException {
        // Replies for other commands are ignored here.
        if (LocalizedText.arraysEqual(result.command, CommandCodes.ANNOUNCEMENT)) {
            // 101 is tested first, so a reply with that status never reaches the detail load, even
            // if it has a code.
            if (result.status == 101) {
                uiHandler.post(new NotificationDetailDialogRunnable(this, result));
            } else if (result.json != null && result.json.has("code")) {
                uiHandler.post(new NotificationDetailLoadRunnable(this, result));
            }
        }
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_notificationlist);
        TextView titleView = (TextView) findViewById(R.id.title);
        DimensUtils.scaleView(titleView);
        titleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        // The shared list layout is reused; its list is hidden and the message view is shown
        // instead.
        findViewById(R.id.list).setVisibility(View.GONE);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        contentView = (TextView) findViewById(R.id.message);
        contentView.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.GONE);
        View hotlineButton = findViewById(R.id.btn_hotline);
        hotlineButton.setVisibility(View.VISIBLE);
        DimensUtils.scaleView(hotlineButton);
        hotlineButton.setOnClickListener(new NotificationDetailDeleteClickListener(this));
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new NotificationDetailCloseClickListener(this));

        Bundle extras = getIntent().getExtras();
        // A missing or wrong EXTRA_ITEM closes the screen before any request, after the buttons
        // have been wired.
        if (extras == null || !(extras.getSerializable(EXTRA_ITEM) instanceof Announcement)) {
            finish();
            return;
        }
        announcement = (Announcement) extras.getSerializable(EXTRA_ITEM);
        titleView.setText(announcement.getTitle());
        // The short content, with the app name filled in, is shown while the detail loads.
        contentView.setText(LocalizedText.replaceAppName(this, announcement.getContent()));
        try {
            ApiService.getDetail(announcement.getId(), loginCallback);
        } catch (JSONException e) {
            Logger.logError("NotificationDetailActivity", "Error@getDetail:" + e.getMessage(), e);
            showLoadError();
        }
    }
}
