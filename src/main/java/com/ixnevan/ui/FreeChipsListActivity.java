/*
 * Shows a list of items for the supplier passed in the intent. Tapping an item opens
 * FriendListActivity with mode 2 and the item's url as the sms_format extra. onCreate reads the
 * SimpleProduct extra, sets the title and an empty adapter. If the server connection is up, it
 * then sends the supplier's code and key through ApiService with loginCallback. JSON results
 * reaching onJsonResult are posted to uiHandler as a LoadListItemsRunnable; showEmptyMessage and
 * hideLoading switch the progress bar and message view off the loading state.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.SimpleProduct;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FreeChipsListActivity extends BaseActivityOutGame {
    ListView notificationList;
    ListItemAdapter notificationAdapter;
    ProgressBarChipSilver progressBar;
    TextView messageView;

    private SimpleProduct supplierData;

    /**
     * The message view stays visible and its text changes to the empty-list string.
     */
    void showEmptyMessage() {
        progressBar.setVisibility(View.GONE);
        messageView.setText(getString(R.string.notification_load_none));
    }

    /**
     * Hides both the spinner and the message, leaving only the list.
     */
    void hideLoading() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    protected final void openFriendList(ListItem item)
    {
        // Mode 2 and the item's url are the only extras FriendListActivity gets from here.
        Intent intent = new Intent(getApplicationContext(), FriendListActivity.class);
        intent.putExtra("com.ixnevan.friendlistactivity.mode", 2);
        intent.putExtra("com.ixnevan.friendlistactivity.sms_format", item.url);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }
    @Override
    public final void onList(JSONArray list) {

    }

    @Override
    public final void onJsonResult(ObjectPacket objectPacket) {
        // Posted through uiHandler rather than applied here, so the list is updated on that
        // handler's thread.
        uiHandler.post(new LoadListItemsRunnable(this, objectPacket));
    }

    @Override
    protected final void initViews() {
    }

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_notificationlist);
        notificationList = (ListView) findViewById(R.id.list);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.message);
        notificationList.setOnItemClickListener(new FriendItemClickListener(this));

        settingButton.setVisibility(View.GONE);
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new ListCloseClickListener(this));

        Bundle b = getIntent().getExtras();
        // Without extras the activity finishes, but onCreate keeps running. supplierData then
        // stays null, so the request below is skipped.
        if (b == null) {
            finish();
        } else {
            // The title comes from the supplier passed in, and the adapter starts with no items.
            supplierData = (SimpleProduct)b.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");

            ((TextView)findViewById(R.id.title)).setText(supplierData.title);

            notificationAdapter = new ListItemAdapter(this, getApplicationContext(),
                    new ArrayList<ListItem>());
            notificationList.setAdapter(notificationAdapter);
        }

        // Any failure while checking the connection or sending is logged, not thrown, so the
        // screen stays on its loading state.
        try {
            if (supplierData != null && ServerTransport.getInstance().isConnected())
                ApiService.sendStringArray(loginCallback, supplierData.code, supplierData.key);
        } catch (Exception e) {
            Logger.logError("BaseActivityOutGame_DEV", "Error in requestNotification " + e.getMessage(), e);
        }

    }
}
