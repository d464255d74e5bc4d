/*
 * Shows leaderboard categories fetched from the game API. onCreate reads the preferred language,
 * starts the listcates request with LeaderBoardResponseListener and shows a loading message.
 * showCategories takes a response object and either fills categoryAdapter or switches to the error
 * state. Clicks on a category go to LeaderboardItemClickListener.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.object.LeaderBoardCategory;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.elbelor.sdk.ap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends BaseActivityOutGame {
    
    TextView titleView;
    private LinearLayout tagsLayout;
    private ListView categoryList;
    ProgressBarChipSilver loadingBar;
    TextView messageView;
    
    LeaderBoardCategoryAdapter categoryAdapter;
    
    /**
     * Expects data.content holding "title" and "cates"; a null response shows the load error.
     * Missing data or content throws JSONException out of this method, since org.json's
     * getJSONObject throws and the try begins only below.
     */
    static void showCategories(LeaderBoardActivity activity, JSONObject response) throws JSONException {
        if (response == null) {
            activity.showLoadError();
        } else {
            JSONObject content = response.getJSONObject("data").getJSONObject("content");
            if (content == null) {
                activity.showLoadError();
            } else {
                try {
                    // The server's title replaces the layout title, upper-cased.
                    String title = content.getString("title");
                    activity.titleView.setText(title.toUpperCase());
                    JSONArray categories = content.getJSONArray("cates");
                    int length = categories.length();
                    // The progress bar is hidden either way; an empty cates array shows the
                    // none-loaded message instead. Entries are appended, and the adapter is not
                    // cleared first.
                    if (length > 0) {
                        activity.loadingBar.setVisibility(View.GONE);
                        activity.messageView.setVisibility(View.GONE);
                    } else {
                        activity.loadingBar.setVisibility(View.GONE);
                        activity.messageView.setVisibility(View.VISIBLE);
                        activity.messageView.setText(activity.getString(R.string.leaderboard_loadnone));
                    }
                    for (int i = 0; i < length; i++) {
                        activity.categoryAdapter.add(new LeaderBoardCategory(categories.getJSONObject(i)));
                    }
                    activity.categoryAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A missing or mistyped field inside content is logged and shown as a load
                    // error.
                    Logger.logError("LeaderBoardActivity_KIMLEE", "Error@onComplete:" + e.getMessage(), e);
                    activity.showLoadError();
                }
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_leaderboard);
        
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleView.getText().toString().toUpperCase());
        DimensUtils.scaleView(titleView);
        titleView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        
        tagsLayout = (LinearLayout) findViewById(R.id.tags);
        categoryList = (ListView) findViewById(R.id.list);
        loadingBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.message);
        
        tagsLayout.setVisibility(View.GONE);
        categoryAdapter = new LeaderBoardCategoryAdapter(this, getApplicationContext(),
                new ArrayList<LeaderBoardCategory>());
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new LeaderboardItemClickListener(this));
        
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to AppLocale.defaultLanguage when no language preference is saved.
        String language = sharedPreferences.getString(getString(R.string.pref_lang), AppLocale.defaultLanguage);
        try {
            // A JSONException while building the request is only logged, and the loading message
            // set below then stays on screen.
            ApiService.getGameApi("/apis/leaderboard/listcates", language, null, new LeaderBoardResponseListener(
                    this));
        } catch (JSONException e) {
            Logger.logError("LeaderBoardActivity_KIMLEE", "Error@loadCateProxy:" + e.getMessage(), e);
        }
        loadingBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.leaderboard_loading));
        
        try {
            // Exceptions from this call are ignored so that the screen still opens.
            ap.e().a("OUT GAME", "Leaderboard", "View");
        } catch (Exception e) {
        }
        
    }
    
    /**
     * Common error state for a null response, missing content and parse failures.
     */
    final void showLoadError() {
        loadingBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.leaderboard_loaderror));
    }
    
    @Override
    public final void onList(JSONArray response) {
        
    }
    
    @Override
    protected final void initViews() {
    }
    
}
