/*
 * Shows the user's inbox as a list backed by server announcements. onCreate builds the views, sets
 * an empty adapter and requests the announcement list, passing the adapter's current item count.
 * Replies arrive in onJsonResult. Most are handed to runnables posted on uiHandler, and a status-0
 * reply is shown as a toast. The static helpers switch the progress bar and message text between
 * error, empty and hidden states.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.ui.adapters.NotificationAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.elbelor.sdk.ap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationListActivity extends BaseActivityOutGame {
    ListView listView;
    NotificationAdapter adapter;
    View hotlineButton;
    ProgressBarChipSilver progressBar;
    TextView messageView;

    LoadMoreFooterView inboxView;

    /**
     * Each helper hides the progress bar. showLoadError and showEmptyMessage leave a status text
     * in the message view, while hideStatus hides that view too.
     */
    static void showLoadError(NotificationListActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.messageView.setText(activity
                .getString(R.string.notification_load_error));
    }

    static void showEmptyMessage(NotificationListActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.messageView.setText(activity
                .getString(R.string.notification_load_none));
    }

    static void hideStatus(NotificationListActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.messageView.setVisibility(View.GONE);
    }

    /**
     * Requests the announcement list with the adapter's current item count, 11, loginCallback and
     * the user name from the cached profile. The footer shows its loading state only when items
     * already exist, so the first request relies on the progress bar. A JSONException is logged
     * and leaves the screen unchanged.
     */
    final void gotoLoginHome() {
        try {
            ApiService.getAnnouncementList(adapter.getCount(), 11,
                    loginCallback, app.getUserProfile().message);
            if (adapter.getCount() > 0) inboxView.showLoading();
        } catch (JSONException exception) {
            Logger.logError("BaseActivityOutGame_TMX",
                    "Error in requestNotification " + exception.getMessage(), exception);
        }
    }

    /**
     * List callbacks are ignored; replies are handled in onJsonResult.
     */
    @Override
    public final void onList(JSONArray list) {
    }

    /**
     * Status 101 on the slot53 command posts NotificationListDialogRunnable with the packet.
     * Status 0 shows the first entry of the "ok" array as a toast. Every other status goes to
     * NotificationListLoadRunnable. The two runnable cases are posted to uiHandler rather than run
     * inline.
     */
    @Override
    public final void onJsonResult(ObjectPacket callbackResult)
            throws JSONException {
        Logger.logTagged("BaseActivityOutGame_TMX", "processServerResponse" + (int) callbackResult.status);
        Logger.logTagged("BaseActivityOutGame_TMX", "processServerResponse" + callbackResult.command.toString());
        if (callbackResult.status == 101 && LocalizedText.arraysEqual(callbackResult.command, CommandCodes.slot53)) {
            uiHandler.post(new NotificationListDialogRunnable(this, callbackResult));
        } else if (callbackResult.status == 0) {
            JSONArray okArray = callbackResult.getJsonArray("ok");
            showToast(okArray.getString(0));
        } else {
            uiHandler.post(new NotificationListLoadRunnable(this, callbackResult));
        }

    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void setBackgroundImage() {
        // A missing root view or an OutOfMemoryError while loading the drawable is printed, and
        // the screen keeps its existing background.
        try {
            findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError memoryError) {
            memoryError.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled: an OK result whose data carries close=true also
        // finishes this screen, and any other result is ignored.
        switch (requestCode) {
            case 1001: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean reload = data.getBooleanExtra("close", false);
                    if (reload) finish();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_notificationlist);
        TextView titleView = (TextView) findViewById(R.id.title);
        DimensUtils.scaleView((View) titleView);
        // After scaling, the title is stretched to the full width of its parent.
        titleView.getLayoutParams().width = LayoutParams.FILL_PARENT;
        listView = (ListView) this.findViewById(R.id.list);
        progressBar = (ProgressBarChipSilver) this
                .findViewById(R.id.progressbar);
        messageView = (TextView) this.findViewById(R.id.message);

        // Footer view of the list, clicked through NotificationListRetryClickListener;
        // gotoLoginHome switches it to its loading state.
        inboxView = new LoadMoreFooterView(this, getApplicationContext());
        inboxView
                .setOnClickListener(new NotificationListRetryClickListener(
                        this));
        listView.setOnItemClickListener(new NotificationListItemClickListener(this));
        // The inherited settings button is hidden and the hotline button is shown instead; its
        // click goes to NotificationListDeleteClickListener.
        settingButton.setVisibility(View.GONE);
        hotlineButton = this.findViewById(R.id.btn_hotline);
        hotlineButton.setVisibility(View.VISIBLE);
        DimensUtils.scaleView(hotlineButton);
        // Any exception from this call is swallowed, so it cannot stop the screen from opening.
        try {
            ap.e().a("OUT GAME", "Inbox", "View");
        } catch (Exception e) {

        }
        // The adapter starts empty, so the gotoLoginHome call below passes a count of zero and the
        // progress bar stays visible until a reply arrives.
        adapter = new NotificationAdapter(this.getApplicationContext(),
                new ArrayList<>());
        listView.setAdapter(adapter);
        hotlineButton
                .setOnClickListener(new NotificationListDeleteClickListener(this));
        gotoLoginHome();
    }
}
