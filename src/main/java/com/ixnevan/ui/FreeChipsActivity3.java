/*
 * Shows a list of free-chip challenges and connects them to Facebook login and sharing. onCreate
 * builds the list and adapter, creates the UiLifecycleHelper with sessionCallback, and asks the
 * server for chip data through ChipListResponseHandler. gotoLoginHome and shareChallenge both
 * reuse or build a Facebook session; if it is not open, they open it for read with request code
 * 65432, and onActivityResult hands that code to the lifecycle helper. With an open session,
 * gotoLoginHome sends a me request to meCallback, and shareChallenge shows a feed dialog built
 * from the challenge's share text. registerFacebookUser sends a graph user's profile to the
 * server.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.ixnevan.customviews.adapters.ChallengeAdapter;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.FacebookSessionHelper;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeChipsActivity3 extends BaseActivityOutGame {
    UiLifecycleHelper lifecycleHelper;
    private ListView challengeList;
    com.ixnevan.customviews.adapters.ChallengeAdapter challengeAdapter;
    /**
     * Starts as this instance and is set again in onCreate. It serves as the Activity for session
     * builders, permission requests and the social login call.
     */
    Activity activity = FreeChipsActivity3.this;
    ArrayList<ChallengeItem> challenges;

    Request.GraphUserCallback meCallback = new FacebookUserCallback2(this);
    private Session.StatusCallback sessionCallback = new FacebookSessionCallback3(this);

    // Sends the Facebook profile, with its avatar URL, to the server.
    void registerFacebookUser(GraphUser user, Response response) {
        // Nothing is sent when the graph response carries an error.
        if (response.getError() == null) {
            JSONObject userJson = user.getInnerJSONObject();
            // The avatar is a 200 by 200 picture address built from the user id and added to the
            // profile JSON before it is serialised.
            String avatarUrl = String.format("https://graph.facebook.com/%s/picture?width=200&height=200", user.getId());
            try {
                userJson.put("avatar", avatarUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sends the profile JSON, the channel string and the profile message with network type
            // facebook; AuthResponseHandler gets the reply.
            ApiService.authenticateSocialNetwork(new AuthResponseHandler(this), "facebook", userJson.toString(),
                    getResources().getString(R.string.channel), app.getUserProfile().message, activity);
        }
    }

    @Override
    protected final void initViews() {
    }

    /**
     * Without the email permission, the open session asks again for the configured permissions. In
     * both branches the me request is sent at once, without waiting for the new grant.
     */
    protected final void onSessionChanged(Session session) {
        if (session.isOpened()) {
            if (session.getPermissions().contains("email"))
                Request.executeBatchAsync(Request.newMeRequest(session, meCallback));
            else {
                session.requestNewReadPermissions(new Session.NewPermissionsRequest(activity, MyApplication.facebookPermissions));
                session.refreshPermissions();
                Request.executeBatchAsync(Request.newMeRequest(session, meCallback));
            }
        }
    }

    /**
     * An already open session skips login and requests the profile straight away. Otherwise login
     * starts, and its outcome comes back through sessionCallback.
     */
    public final void gotoLoginHome() {
        Logger.logTagged("BaseActivity", "onAuthenticationSocialNetwork");
        FacebookSessionHelper.isLoggedIn(getApplicationContext());
        Session session;
        if (app.facebookSession==null){
            session = Session.getActiveSession();
        }
        else
            session =app.facebookSession;

        if (session == null || session.getState().isClosed()) {
            Logger.logTagged("BaseActivity", "Session = null");
            // A missing or closed session is replaced by a new one, which is made active but not
            // stored on app.
            session = new Session.Builder(activity)
                    .setApplicationId(getResources().getString(R.string.facebook_id)).build();
            Session.setActiveSession(session);
        }

        if (!session.isOpened()) {
            Session.OpenRequest openRequest = null;

            if (activity instanceof Activity) {
                openRequest = new Session.OpenRequest((Activity) activity);
            }
            if (openRequest != null) {
                openRequest.setRequestCode(65432);
                openRequest.setCallback(sessionCallback);
                openRequest.setPermissions(MyApplication.facebookPermissions);
                session.openForRead(openRequest);
            }
        } else {
            Request.executeBatchAsync(Request.newMeRequest(session, meCallback));
        }

    }
    /**
     * Sends an empty-array request; InviteResponseHandler gets the reply.
     */
    public final void loadSocialData(){
        ApiService.sendEmptyArrayTypeB(new InviteResponseHandler(this), getApplicationContext());
    }

    /**
     * When the session is not open, this call only starts login and shares nothing.
     */
    public final void shareChallenge(ChallengeItem challengeItem) {
        FacebookSessionHelper.isLoggedIn(getApplicationContext());
        Session session;
        if (app.facebookSession==null){
            session =  Session.getActiveSession();
        }
        else
        {
            session = app.facebookSession;
        }

        if (session == null || session.getState().isClosed()) {
            Logger.logTagged("BaseActivity", "Session = null");
            session = new Session.Builder(getApplicationContext()).setApplicationId(getResources().getString(R.string.facebook_id)).build();
            Session.setActiveSession(session);
        }

        if (!session.isOpened()) {
            Session.OpenRequest openRequest = null;

            if (this instanceof Activity) {
                openRequest = new Session.OpenRequest(this);
            }
            if (openRequest != null) {
                openRequest.setRequestCode(65432);
                openRequest.setCallback(sessionCallback);
                openRequest.setPermissions(MyApplication.facebookPermissions);
                session.openForRead(openRequest);
            }
        }
        else {
            try
            {
                // shareText must be a JSON object with title, description and link strings. Bad
                // JSON or a missing key lands in the catch, and no dialog appears.
                JSONObject data = new JSONObject(challengeItem.shareText);
                String title = data.getString("title");
                String des = data.getString("description");
                String link = data.getString("link");
                Logger.logTagged("BaseActivity", "title = " + title + ", des=" + des+", link ="+link);

                Bundle postParams = new Bundle();
                postParams.putString("name", title);
                // The caption is a fixed string; only name, description and link come from the
                // challenge.
                postParams.putString("caption", "Great casino app on Android");
                postParams.putString("description", des);
                postParams.putString("link", link);

                WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(),
                        postParams)).setOnCompleteListener(new FacebookPublishCallback(this)).build();
                feedDialog.show();
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook login request
        if (requestCode == 65432) {
            // The helper created in onCreate passes the login result to the Facebook SDK; other
            // request codes go only to the superclass.
            lifecycleHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onList(JSONArray list) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_free_chip2);
        challengeList = (ListView) findViewById(R.id.list_challenge);
        challenges = new ArrayList<ChallengeItem>();

        settingButton.setVisibility(View.GONE);
        // Created before any login can start, because onActivityResult relies on it.
        lifecycleHelper = new UiLifecycleHelper(activity, sessionCallback);

        DimensUtils.scaleView((TextView)findViewById(R.id.bar_title));
        ((TextView)findViewById(R.id.bar_title)).getLayoutParams().width = -1;

        activity = this;

        // ChipActionListener handles actions from challenge rows. The challenge list starts empty
        // here.
        challengeAdapter = new ChallengeAdapter(getApplicationContext(), challenges, new ChipActionListener(this));
        challengeAdapter.setActivity(activity);
        challengeList.setAdapter(challengeAdapter);

        // The reply goes to ChipListResponseHandler, which receives this activity.
        ApiService.sendEmptyArray(new ChipListResponseHandler(this), getApplicationContext());

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

}
