/*
 * Lets the player pick Facebook friends and send them a Facebook app request through a requests
 * dialog. onCreate sets up the two friend lists and their adapters, and wires helper listeners for
 * scrolling, item clicks, search text and the send button. It then reuses or builds a Facebook
 * session and, if the session is not open, opens it for read with request code 65432;
 * onActivityResult passes that code back to the active session. With an open session,
 * requestFriends asks the graph for me/invitable_friends. Intent data fills four milestone rows
 * and sets maxInvites, which bounds the count that updateInvitedCount shows.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.ixnevan.customviews.adapters.FriendsAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.FacebookSessionHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookInviteActivity extends BaseActivityOutGame {
    private ListView availableList;
    private ListView sendableList;

    com.ixnevan.customviews.adapters.FriendsAdapter availableAdapter;
    com.ixnevan.customviews.adapters.FriendsAdapter sendableAdapter;

    EditText friendSearchField;
    ImageView searchIcon;

    /**
     * Backing lists handed to the two adapters in onCreate: availableFriends feeds the list the
     * player picks from, and sendableFriends feeds the list of chosen friends.
     */
    ArrayList<FacebookFriend> availableFriends;
    ArrayList<FacebookFriend> sendableFriends;

    /**
     * updateInvitedCount keeps invitedCount within 0..maxInvites. maxInvites stays 0 until the
     * intent data is parsed, so before that only a count of 0 is accepted.
     */
    int invitedCount = 0;
    int maxInvites = 0;
    private SeekBar chipSeekBar;

    /**
     * Passed to every requests dialog built in sendInvites, so the dialog's outcome reaches this
     * activity.
     */
    private WebDialog.OnCompleteListener inviteCompleteListener = new FacebookInviteListener(this);

    /**
     * Out-of-range counts are dropped without touching the label or the seek bar. With maxInvites
     * 20, a count of 25 is ignored, while 20 is shown and puts the bar at its end, because setMax
     * got the same 20.
     */
    void updateInvitedCount(int count) {
    	Logger.logTagged("BaseActivity",""+count);
        if (count < 0 || count > maxInvites)
            return;

        invitedCount = count;

        ((TextView)findViewById(R.id.txt_current_invited_people)).setText(String.valueOf(invitedCount));
        chipSeekBar.setProgress(invitedCount);
    }

    /**
     * Set on the open request in onCreate, so session state changes are reported to this activity.
     */
    private Session.StatusCallback sessionCallback = new SessionStatusListener(this);

    /**
     * Does nothing for a session that is not open; onSessionChanged is the other caller and tries
     * again when the session changes.
     */
    private void requestFriends(final Session session)
    {
        if (session.isOpened())
        {
        	Logger.logTagged("FacebookInviteActivity", " Request list friends");
            Request.Callback callback = new FacebookFriendsCallback(FacebookInviteActivity.this);
            // Asynchronous graph GET. Friends arrive later in FacebookFriendsCallback, so this
            // method returns before any friend is loaded.
            new Request(session, "me/invitable_friends", null, HttpMethod.GET, callback).executeAsync();
        }
    }

    protected final void onSessionChanged(Session session) {
        Log.e("BaseActivity", session.toString());
        requestFriends(session);
    }

    Request.GraphUserCallback meCallback = new GraphUserListener(this);

    @Override
    protected final void initViews() {
    }

    @Override
    public final void onList(JSONArray list) {}

    Vector<FacebookFriend> pendingFriends = new Vector<FacebookFriend>();

    /**
     * Picks the session the same way onCreate does, preferring app.facebookSession over the active
     * session. A missing or closed session is replaced by a new, unopened one, which is also
     * stored on app. The dialog therefore appears only when the chosen session is already open;
     * otherwise nothing happens.
     */
    public final void sendInvites(JSONArray selectedUserList) {
        Session session;
        if (app.facebookSession==null){
            session = Session.getActiveSession();
        }
        else
        {
            session =app.facebookSession;
        }


        if (session == null || session.getState().isClosed()) {
            session = new Session.Builder(getApplicationContext()).setApplicationId(getString(R.string.facebook_id)).build();
            Session.setActiveSession(session);
            app.facebookSession = session;
        }
        if (session.isOpened()){
            Logger.logTagged("BaseActivity", "onSendInvite : session.isOpened()");
            Bundle params = new Bundle();
            params.putString("message", getString(R.string.facebook_invited_message));
            // The player's profile message value goes out both as user_id and inside the JSON data
            // payload. The filters value limits the dialog to friends who do not use the app.
            params.putString("filters", "app_non_users");
            params.putString("user_id",app.getUserProfile().message);
            JSONObject data = new JSONObject();
            try {
               data.put("user_id", app.getUserProfile().message);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            params.putString("data", data.toString());
            // The selected ids are sent as the array's JSON text, for example ["a","b"].
            params.putString("to",selectedUserList.toString());
            WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this, session,  params))
                        .setOnCompleteListener(inviteCompleteListener)
                        .build();
            requestsDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Filters the available friends by the search text.
    void filterFriends(String text) {
        // Android filters run asynchronously, so this notify redraws the current data before the
        // filtered result replaces it.
        availableAdapter.getFilter().filter(new StringBuilder().append(text));
        availableAdapter.notifyDataSetChanged();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Facebook login request
	    if (requestCode == 65432) {
	    	 Logger.logTagged("BaseActivity", "REquest code : " + requestCode +" data : "+data);

	         // 65432 is the request code set on the open request in onCreate, so only that login
	         // flow reaches this branch.
	         Session session = Session.getActiveSession();
	         if (session!=null)
	         session.onActivityResult(this, requestCode, resultCode, data);
	         Log.e("FacebookInviteActivity",String.valueOf(data));
	    }
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_facebookinvite);
        friendSearchField = (EditText) findViewById(R.id.friendlist_search);
        searchIcon = (ImageView)findViewById(R.id.icon_search);
        settingButton.setVisibility(View.GONE);
        availableList = (ListView) findViewById(R.id.list_available);
        sendableList = (ListView) findViewById(R.id.list_sendable);

        availableFriends = new ArrayList<FacebookFriend>();
        sendableFriends = new ArrayList<FacebookFriend>();

        // Each helper listener receives this activity so it can call back into it.
        availableList.setOnScrollListener(new FriendsScrollListener(this));
        ((Button)findViewById(R.id.btn_send_requests)).setOnClickListener(new InviteSubmitClickListener(this));

        chipSeekBar = new NonTouchSeekBar(this, getApplicationContext());
        chipSeekBar = (SeekBar) findViewById(R.id.buy_chip_seekbar);
        // The count is still 0 here; the real value comes from the intent data further down.
        chipSeekBar.setProgress(invitedCount);

        DimensUtils.scaleView((Button)findViewById(R.id.btn_send_requests));
        DimensUtils.scaleView((TextView)findViewById(R.id.bar_title));
        ((TextView)findViewById(R.id.bar_title)).getLayoutParams().width = -1;

        availableAdapter = new FriendsAdapter(getApplicationContext(), availableFriends);
        sendableAdapter = new FriendsAdapter(getApplicationContext(), sendableFriends);

        availableList.setAdapter(availableAdapter);
        availableList.setOnItemClickListener(new SelectedFriendClickListener(this));

        sendableList.setAdapter(sendableAdapter);
        sendableList.setOnItemClickListener(new RemovedFriendClickListener(this));

        FacebookSessionHelper.isLoggedIn(getApplicationContext());
        Session session ;

        if (app.facebookSession==null){
            session = Session.getActiveSession();
        }
        else  session =app.facebookSession;

        // A missing or closed session is not reused; a new one is built with the app id and made
        // the active session.
        if (session == null || session.getState().isClosed()) {
            Logger.logTagged("BaseActivity", "Session = null");
            session = new Session.Builder(getApplicationContext()).setApplicationId(getResources().getString(R.string.facebook_id)).build();
            Session.setActiveSession(session);
        }

        // Opening for read starts Facebook login. The result comes back through onActivityResult
        // with code 65432, and the state change through sessionCallback.
        if (!session.isOpened()) {
            Session.OpenRequest openRequest = null;

            if (this instanceof Activity) {
                openRequest = new Session.OpenRequest((Activity) this);
            }
            if (openRequest != null) {
                openRequest.setRequestCode(65432);
                openRequest.setCallback(sessionCallback);
                openRequest.setPermissions(MyApplication.facebookPermissions);
                session.openForRead(openRequest);
            }
        }
		// Covers a session that was already open, since no open request runs in that case.
		if (Session.getActiveSession()!=null && Session.getActiveSession().isOpened())
		requestFriends(Session.getActiveSession());
        friendSearchField.addTextChangedListener(new FacebookSearchWatcher(this));

		// Get the data from the last screen and update it to the screen
		Bundle myDataBundle = getIntent().getExtras();
		// The data extra is a JSON array: index 0 is the current invited count, and index 1 holds
		// four [level, money] pairs. For example, [3,[[5,1000],[10,5000],[15,10000],[20,50000]]]
		// fills the four rows, sets maxInvites and the seek bar max to 20, then shows 3.
		if (myDataBundle != null) {
			String dataString = myDataBundle.getString("data");

			try {
				JSONArray data = new JSONArray(dataString);

				JSONArray milestones = data.getJSONArray(1);
				((TextView)findViewById(R.id.invited_lv_1)).setText(String.valueOf(milestones.getJSONArray(0).getInt(0)));
				((TextView)findViewById(R.id.invited_money_1)).setText(NumberFormatUtils.formatDollars(milestones.getJSONArray(0).getLong(1)));

				((TextView)findViewById(R.id.invited_lv_2)).setText(String.valueOf(milestones.getJSONArray(1).getInt(0)));
				((TextView)findViewById(R.id.invited_money_2)).setText(NumberFormatUtils.formatDollars(milestones.getJSONArray(1).getLong(1)));

				((TextView)findViewById(R.id.invited_lv_3)).setText(String.valueOf(milestones.getJSONArray(2).getInt(0)));
	            ((TextView)findViewById(R.id.invited_money_3)).setText(NumberFormatUtils.formatDollars(milestones.getJSONArray(2).getLong(1)));

	            ((TextView)findViewById(R.id.invited_lv_4)).setText(String.valueOf(milestones.getJSONArray(3).getInt(0)));
	            ((TextView)findViewById(R.id.invited_money_4)).setText(NumberFormatUtils.formatDollars(milestones.getJSONArray(3).getLong(1)));
	            // The last milestone's level is the cap. It must be set before updateInvitedCount,
	            // or the count would be checked against the default 0 and rejected.
	            maxInvites = milestones.getJSONArray(3).getInt(0);
	            chipSeekBar.setMax(maxInvites);
	            updateInvitedCount(data.getInt(0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
