/*
 * Shows one leaderboard category, which arrives either as a parcelable in the intent or is fetched
 * by id from the server, and lists the entries of its first tag. The static package methods are
 * the entry points for the listener classes: they switch the progress bar and status message and
 * fill the shared adapter. Every network result changes views that onCreate binds, so onCreate
 * must run before any callback. When a category has several tags, one button per tag is added, and
 * each button's listener is bound to its own tag.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BreadToast;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.games.data.FriendData;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.object.LeaderBoardCategory;
import com.ixnevan.object.LeaderBoardTag;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.adapters.FriendListAdapter;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardCateActivity extends BaseActivityOutGame {

    /**
     * Holds a category id string and is read only when EXTRA_CATE is absent; a non-empty id starts
     * a server lookup, and a null or empty id closes the screen.
     */
    public static final String EXTRA_CID = "com.ixnevan.us.LeaderboardCateActivity.EXTRA_CID";

    /**
     * Holds a parcelable category and takes precedence over EXTRA_CID when both are present.
     */
    public static final String EXTRA_CATE = "com.ixnevan.us.LeaderboardCateActivity.EXTRA_CATE";

    /**
     * Set only in showCategory; a null value there closes the activity.
     */
    private LeaderBoardCategory category;

    private BreadToast tagsView;

    private ListView listView;

    private View dividerView;

    TextView titleView;

    ProgressBarChipSilver progressBar;

    TextView messageView;

    FriendListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_leaderboard);

        titleView = (TextView) findViewById(R.id.title);
        DimensUtils.scaleView((View) titleView);
        // Set after scaleView, so this width is the one that stays.
        titleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;

        tagsView = (BreadToast) findViewById(R.id.tags);

        listView = (ListView) findViewById(R.id.list_leader);

        listView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.message);

        dividerView = findViewById(R.id.divider);

        // imageButton and settingButton are inherited fields; the home button is shown and the
        // settings button is hidden on this screen.
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        imageButton.setVisibility(View.VISIBLE);
        DimensUtils.scaleView(imageButton);
        settingButton.setVisibility(View.GONE);

        // Prepare adapter
        adapter = new FriendListAdapter(getApplicationContext(), new ArrayList<TimedMessage>(),
                new LeaderboardCateCallback(this), 0, null);
        // The adapter starts empty; onTagContentLoaded passes entries to it through addFriend.
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras at all, neither branch runs, so the activity stays open with an empty
        // list and no request.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_CATE)) {
                showCategory(bundle.<LeaderBoardCategory>getParcelable(EXTRA_CATE));
            } else if (bundle.containsKey(EXTRA_CID)) {
                String cateId = bundle.getString(EXTRA_CID);
                if (cateId != null && !cateId.equals("")) {
                    // load category by id
                    String lang = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getString(getString(R.string.pref_lang), AppLocale.defaultLanguage);
                    // If building the request throws JSONException, it is only logged, and the
                    // screen keeps its initial views.
                    try {
                        ApiService.getGameApi(
                                "/apis/leaderboard/listcates",
                                lang, cateId, new LeaderboardCateListener(this));
                    } catch (JSONException e) {
                        Logger.logError("LeaderboardCateActivity_JDOE", "Error@loadCateProxy:" + e.getMessage(), e);
                    }
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }

        imageButton.setOnClickListener(new HomeButtonClickListener(this));
    }
    
    @Override
    public final void onList(JSONArray data) {
    	
    }

    @Override
    protected final void initViews() {

    }

    private void showCategory(LeaderBoardCategory category) {
        this.category = category;
        if (this.category == null) {
            finish();
            return;
        }

        // Upper-casing uses the device's default locale.
        titleView.setText(this.category.getCategoryName().toUpperCase());

        // With 0 tags nothing is requested and the tag bar is hidden; with 1 tag its URL is loaded
        // and the bar stays hidden; with 3 tags three buttons are added and only the first tag's
        // URL is requested.
        final int size = this.category.getTags().size();
        if (size <= 0) {
            dividerView.setVisibility(View.GONE);
            tagsView.setVisibility(View.GONE);
        } else if (size == 1) {
            loadTagContent(this.category.getTags().get(0).getUrl());
            dividerView.setVisibility(View.GONE);
            tagsView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            tagsView.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                LeaderBoardTag tag = this.category.getTags().get(i);
                // The listener holds this activity and this loop's tag.
                tagsView.addButton(tag.getTitle(), new TagResetListener(this, tag));
                if (i == 0) {
                    // Select button
                    loadTagContent(tag.getUrl());
                    // Runs only on the first iteration, so the first button is marked selected to
                    // match the content being loaded.
                    tagsView.selectFirst();
                }
            }
        }
    }

    // Called by the listener classes of this package.
    static void showLoading(LeaderboardCateActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(activity.getString(R.string.leaderboard_loading));
    }

    static void requestTagContent(LeaderboardCateActivity activity, String uri) {
        activity.loadTagContent(uri);
    }

    // Parses the category list response and shows the first category.
    static void onCategoriesLoaded(LeaderboardCateActivity activity, JSONObject response) throws JSONException {
        int i = 0;
        if (response == null) {
            activity.showError();
        } else {
            // A missing "data" or "content" key throws here, outside the try, so that exception
            // reaches the caller instead of leading to showError.
            JSONObject content = response.getJSONObject("data").getJSONObject("content");
            if (content == null) {
                activity.showError();
            } else {
                try {
                    String title = content.getString("title");
                    activity.titleView.setText(title);
                    JSONArray cates = content.getJSONArray("cates");
                    int length = cates.length();
                    ArrayList<LeaderBoardCategory> list = new ArrayList<>();
                    // An empty "cates" array shows the no-entries message; otherwise the progress
                    // bar and message are hidden before the category is shown.
                    if (length > 0) {
                        activity.hideLoading();
                    } else {
                        activity.gotoLoginHome();
                    }
                    for (; i < length; i++) {
                        list.add(new LeaderBoardCategory(cates.getJSONObject(i)));
                    }
                    // Only the first parsed category is displayed, and it replaces the title set
                    // from "title" just above.
                    if (!list.isEmpty()) {
                        activity.showCategory(list.get(0));
                    }
                } catch (JSONException e) {
                    Logger.logError("LeaderboardCateActivity_JDOE", "Error@onComplete:" + e.getMessage(), e);
                    activity.showError();
                }
            }
        }
    }

    // Fills the list with the entries of the selected tag.
    static void onTagContentLoaded(LeaderboardCateActivity activity, JSONObject response) throws JSONException {
        if (response == null) {
            activity.showError();
        } else {
            // As in onCategoriesLoaded, a missing key throws outside the try and propagates to the
            // caller.
            JSONArray content = response.getJSONObject("data").getJSONArray("content");
            if (content == null) {
                activity.showError();
            } else {
                try {
                    int length = content.length();
                    // An empty array shows the no-entries message; otherwise each element becomes
                    // a FriendData and the list refreshes once after the loop.
                    if (length == 0) {
                        activity.gotoLoginHome();
                    } else {
                        activity.hideLoading();
                        // Entries are added without clearing the adapter first.
                        for (int i = 0; i < length; i++) {
                            activity.adapter.addFriend(new FriendData(content.getJSONObject(i)));
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A parse failure here is only logged and, unlike in onCategoriesLoaded,
                    // showError is not called.
                    Logger.logError("LeaderboardCateActivity_JDOE", "Error@onComplete:" + e.getMessage(), e);
                }
            }
        }
    }

	/**
	 * Stops the progress bar and shows the leaderboard_loadnone text; both response handlers call
	 * it when there are no entries.
	 */
	final void gotoLoginHome() {
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(getString(R.string.leaderboard_loadnone));
	}
	
	/**
	 * Stops the progress bar and shows the leaderboard_loaderror text, for a null response or a
	 * failed category parse.
	 */
	final void showError() {
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(getString(R.string.leaderboard_loaderror));
	}

    /**
     * Hides both the progress bar and the message; it is called once a response has entries to
     * show.
     */
    final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    /**
     * Sends a GET to the given URI with no body, and LeaderboardTagListener receives the response;
     * a JSONException while sending is logged and no request goes out.
     */
    void loadTagContent(String uri) {
        String lang = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString(getString(R.string.pref_lang), AppLocale.defaultLanguage);
        try {
            ApiService.sendPathRequest(uri, (JSONObject) null, "GET",
                    (TransportCallback) new LeaderboardTagListener(this));
        } catch (JSONException e) {
            Logger.logError("LeaderboardCateActivity_JDOE", "Error@loadTagContentProxy:" + e.getMessage(), e);
        }
    }

}
