/*
 * Lists players in one of two modes taken from the launch extras: mode 0 is a friend list with
 * all, online, offline and playing filters, mode 1 a titled list with online and friend-list tabs.
 * Every resume empties the adapter into a loading state and, when the server is connected, asks
 * the server for the mode's data; the replies reach the callbacks, and showPlayers refills the
 * adapter and re-enables the controls. Search and filter choices are merged into a single query
 * string for the adapter's filter. Server results are posted to the handler so view work runs on
 * the thread that created the activity.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.FriendRequest;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.games.data.FriendData;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.adapters.FriendListAdapter;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.contacts.ContactsLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactActivity extends BaseActivityOutGame {

    /**
     * Marker prefixes used as the first half of the query built by applyFilter.
     */
    public static final CharSequence filterPrefixAll = "__FILTER_PREFIX_ALL__";
    public static final CharSequence filterPrefixOnline = "__FILTER_PREFIX_ONLINE__";
    public static final CharSequence filterPrefixOffline = "__FILTER_PREFIX_OFFLINE__";
    public static final CharSequence filterPrefixPlaying = "__FILTER_PREFIX_PLAYING__";
    /**
     * Read from the extras in onCreate before the adapter is built, because the adapter and the
     * spinner setup both depend on it.
     */
    public int mode = 0;

    private ListView friendListView;
    ImageButton clearButton;
    ButtonSpinner filterSpinner;
    SpinnerValueItem selectedFilter;
    EditText searchField;
    private TextView titleView;
    private LobbySidebarButton importFriendButton, sendGiftButton, sendChipButton;
    ImageView searchIcon;
    LinearLayout loadingView;
    TextView emptyMessageView;
    Handler handler = new Handler();
    FriendListAdapter adapter;
    /**
     * Stays -1 only when the launch intent has no extras; with extras but no key, getInt yields 0,
     * as it does for mode.
     */
    int position = -1;

    // the adapter's filter query has the form "<prefix>@@@<search text>"
    static void applyFilter(ContactActivity activity, CharSequence prefix, String text) {
        // For example prefix filterPrefixOnline and text "ann" give the query
        // "__FILTER_PREFIX_ONLINE__@@@ann".
        activity.adapter.getFilter().filter(prefix + "@@@" + text);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Undoes the loading state set by resetList. The adapter is not cleared here, so callers rely
     * on resetList having emptied it; an empty array only shows the empty message. With
     * selectFirst the first filter item is selected, otherwise selectedFilter is shown again.
     */
    static void showPlayers(ContactActivity activity, FriendData[] players, boolean selectFirst) {
        activity.filterSpinner.setEnabled(true);
        activity.searchField.setEnabled(true);
        activity.loadingView.setVisibility(LinearLayout.GONE);
        if (players.length == 0) {
            activity.emptyMessageView.setVisibility(TextView.VISIBLE);
            activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
        } else {
            for (int i = 0; i < players.length; i++) {
                activity.adapter.addFriend(players[i]);
            }
            activity.adapter.notifyDataSetChanged();
        }
        if (selectFirst) {
            activity.filterSpinner.selectItem(0, true);
        } else {
            activity.filterSpinner.showItem(activity.selectedFilter);
        }
    }

    /**
     * Filter and search stay disabled until showPlayers turns them back on.
     */
    final void resetList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        filterSpinner.setEnabled(false);
        searchField.setEnabled(false);
        loadingView.setVisibility(LinearLayout.VISIBLE);
        emptyMessageView.setVisibility(TextView.GONE);
    }

    static Dialog createImportConfirmDialog(ContactActivity activity) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.general_confirm));
        builder.setMessage(activity.getString(R.string.import_contactlist_confirm));
        builder.setPositiveButton(activity.getString(R.string.general_accept), new AcceptImportClickListener(activity));
        builder.setNegativeButton(activity.getString(R.string.general_decline), new DeclineImportClickListener(activity));
        return builder.createLinearDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume means returning to the screen reloads the list instead of
        // adding a second copy of the players.
        resetList();

        // Without a connection no request is sent, and the list stays in the loading state with
        // the controls disabled.
        if (ServerTransport.getInstance().isConnected()) {
            if (mode == 0) {
                FriendRequest.sendFriendList(new ContactListCallback2(this));
            } else if (mode == 1) {
                String filter = "";
                // Selected item id 1 (online) gives featureType 0; any other id, such as 4 for the
                // friend list, gives 1.
                int featureType = filterSpinner.getSelectedItem().getItemId() == 1 ? 0 : 1;
                GameRequest.sendGameAction(listener, filter, featureType, 20);
            }
        }
    }

    @Override
    public final void onPair(String l, String r) {
    }

    @Override
    public final void onList(JSONArray dataList) {
        // Only posts the list to the handler; the work happens later in ToastSecondMessage.
        handler.post(new ToastSecondMessage(this, dataList));
    }

    @Override
    public final void onJsonResult(ObjectPacket p) throws JSONException {
        // The superclass sees every packet first; only the slot46 code is handled here, using its
        // "ok" array.
        super.onJsonResult(p);
        if (LocalizedText.arraysEqual(p.code, CommandCodes.slot46)) {
            JSONArray dataList = p.getJsonArray("ok");
            handler.post(new ToastFirstMessage(this, dataList));
        }
    }

    @Override
    protected final void initViews() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    protected final void gotoLoginHome() {
        // Loads the device contacts through ContactsLoader with the content resolver; its results
        // go to ContactImportCallback.
        final ContactsLoader loader = new ContactsLoader(getContentResolver());
        loader.setListener(new ContactImportCallback(this));
        loader.execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.base_friendlist);
        searchField = (EditText) findViewById(R.id.friendlist_search);
        filterSpinner = (ButtonSpinner) findViewById(R.id.filter);
        sendChipButton = (LobbySidebarButton) findViewById(R.id.send_chip);
        sendGiftButton = (LobbySidebarButton) findViewById(R.id.send_gift);
        loadingView = (LinearLayout) findViewById(R.id.list_loading);
        friendListView = (ListView) findViewById(R.id.friendlist_list);
        emptyMessageView = (TextView) findViewById(R.id.emptymessage);
        clearButton = (ImageButton) findViewById(R.id.clear);
        searchIcon = (ImageView) findViewById(R.id.icon_search);
        titleView = (TextView) findViewById(R.id.title);
        importFriendButton = (LobbySidebarButton) findViewById(R.id.import_friend);

        emptyMessageView.setVisibility(TextView.GONE);
        searchIcon.setVisibility(ImageView.VISIBLE);
        clearButton.setVisibility(ImageButton.GONE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getInt("com.ixnevan.friendlistactivity.mode");
            position = extras.getInt("com.ixnevan.friendlistactivity.position");
        }

        // The adapter starts with an empty list and receives mode, which is why mode is read
        // first.
        adapter = new FriendListAdapter(getApplicationContext(), new ArrayList<TimedMessage>(), new ContactGameListener(this), mode, new ProgressStateListener(this));
        friendListView.setAdapter(adapter);

        // Any other mode adds no spinner items or selection listener, and onResume then sends no
        // request.
        switch (mode) {
            case 0:
                titleView.setVisibility(TextView.GONE);

                // The item ids 0 to 3 are the values later read through getItemId.
                SpinnerValueItem all = new SpinnerValueItem(0, getString(R.string.friendlist_filter_all));
                SpinnerValueItem online = new SpinnerValueItem(1, getString(R.string.friendlist_filter_online));
                SpinnerValueItem offline = new SpinnerValueItem(2, getString(R.string.friendlist_filter_offline));
                SpinnerValueItem playing = new SpinnerValueItem(3, getString(R.string.friendlist_filter_playing));

                filterSpinner.addItem(all);
                filterSpinner.addItem(online);
                filterSpinner.addItem(offline);
                filterSpinner.addItem(playing);
                filterSpinner.setSelectionListener(new SearchTypeListener(this));

                break;
            case 1:
                titleView.setVisibility(TextView.VISIBLE);

                // Mode 1 reuses id 1 for online and adds id 4 for the friend list; selecting
                // online up front gives showPlayers an item to show again.
                online = new SpinnerValueItem(1, getString(R.string.friendlist_filter_online));
                SpinnerValueItem friends = new SpinnerValueItem(4, getString(R.string.friendlist_filter_friendlist));

                filterSpinner.addItem(online);
                filterSpinner.addItem(friends);
                selectedFilter = online;
                filterSpinner.setSelectionListener(new TabChangedListener(this));

                break;
        }

        searchField.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        filterSpinner.setOnClickListener(new RefreshClickListener(this));
        sendChipButton.setOnClickListener(new ComingSoonClickListener2(this));
        sendGiftButton.setOnClickListener(new ComingSoonToastClickListener(this));
        importFriendButton.setOnClickListener(new ShowContactDialogClickListener(this));
    }

    /**
     * A field initializer runs at construction, so this callback already exists when onResume uses
     * it in mode 1.
     */
    TransportCallback listener = new ContactListCallback2(this);
}
