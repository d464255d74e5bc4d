/*
 * Shows the user's football betting history split into two tabs, the user's own and other users'.
 * onCreate sizes a three-cell title header, wires the back button and the two tab buttons, and
 * sends a "history" request. onJsonResult fills mineMatches and othersMatches and posts
 * UpdateListRunnable, which shows the "others" list first. The tab listeners later swap the
 * adapter between the two cached lists.
 */
package com.ixnevan.games.football2014;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.statistic.StatisticItem;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.ui.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticActivity extends BaseActivity
{
    /**
     * Package-visible so the tab listeners and UpdateListRunnable can reach the shared adapter
     * through it.
     */
    ListView listView;
    TextView othersButton;
    TextView mineButton;
    /**
     * Filled only by onJsonResult and read by the tab listeners. The lists are appended to, never
     * cleared here.
     */
    ArrayList<StatisticItem> mineMatches = new ArrayList<StatisticItem>();
    ArrayList<StatisticItem> othersMatches = new ArrayList<StatisticItem>();

    // Header Controls
    private View backButton;

    private RelativeLayout tabLayout;

    /**
     * Header cells in layout order: a left spacer, the title, and a right spacer.
     */
    private final int[] tabIds =
            new int[] {
                    R.id.tab_invisible1,
                    R.id.tab_title,
                    R.id.tab_invisible2
            };

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // Set content view
        setContentView(R.layout.activity_football2014_statistic);
        setBackgroundImage();

        // Prepare header
        backButton = findViewById(R.id.btn_base_back);
        tabLayout = (RelativeLayout) findViewById(R.id.tab_lobby);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        // The absolute value is used so that a negative margin dimension still widens the title.
        float tabMargin =
                Math.abs(getResources().getDimension(R.dimen.lobby_tab_margin));
        int screenWidth = metrics.widthPixels;
        // The cast covers the whole float sum and the shift halves the result. At a 1080 px width
        // and density 3.0, 180 dp is 540 px. With a 30 px margin the sum is 1080 - 540 + 60 = 600,
        // so tabWidth is 300.
        int tabWidth =
                (int)
                        ((screenWidth
                                - (int)
                                        TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                180f,
                                                metrics))
                                + tabMargin * 2) >> 1;

        TextView pad1 = (TextView) tabLayout
                .findViewById(tabIds[0]);
        pad1.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams)
                        pad1.getLayoutParams();
        // Each spacer is half the title width, so in the example above the header row becomes 150
        // + 300 + 150 px.
        params.width = tabWidth >> 1;
        pad1.setLayoutParams(params);

        TextView titleTab = (TextView) tabLayout
                .findViewById(tabIds[1]);
        titleTab.setVisibility(View.VISIBLE);
        titleTab.setText(getString(R.string.football_statistic_text).toUpperCase());
        params =
                (RelativeLayout.LayoutParams)
                        titleTab.getLayoutParams();
        params.width = tabWidth;
        titleTab.setLayoutParams(params);
        titleTab.setSelected(true);
        // Raised above the spacers so the invisible cells never cover the title.
        titleTab.bringToFront();

        pad1 = (TextView) tabLayout
                .findViewById(tabIds[2]);
        pad1.setVisibility(View.INVISIBLE);
        params =
                (RelativeLayout.LayoutParams)
                        pad1.getLayoutParams();
        params.width = tabWidth >> 1;
        pad1.setLayoutParams(params);

        // Prepare list
        listView = (ListView) findViewById(R.id.football_statistic_list);
        StatisticAdapter adapter = new StatisticAdapter(this, getApplicationContext());
        listView.setAdapter(adapter);

        othersButton = (TextView) findViewById(R.id.football_statistic_others_btn);
        mineButton = (TextView) findViewById(R.id.football_statistic_mine_btn);

        backButton.setOnClickListener(new BackClickListener(this));
        othersButton.setOnClickListener(new OthersTabClickListener(this));
        mineButton.setOnClickListener(new MineTabClickListener(this));

        // The loader is shown before sending. It is hidden either in onJsonResult's error branch
        // or by UpdateListRunnable.
        try
        {
            setLoadingVisible(true);
            ApiService.sendPathRequest(
                    FootballActivity.serviceUrl(this),
                    new JSONObject()
                            .put("act", "history")
                            .put("username", app.getUserProfile().message),
                    null,
                    loginCallback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (NumberFormatException e)
        {

        }
    }

    @Override
    public final void onJsonResult(ObjectPacket packet)
            throws JSONException
    {
        // Expects the payload under data.content. A missing object throws JSONException to the
        // caller of this method.
        JSONObject jsonData = packet.getJsonObject("data");
        JSONObject jsonContent = jsonData.getJSONObject("content");

        // Check for error
        boolean isError = false;
        // A missing "error" key, or an error of 0, counts as success. Any other value shows the
        // server's "msg" as a toast and skips parsing.
        if (jsonContent.has("error"))
        {
            int error = jsonContent.getInt("error");

            // Display error message
            if (error != 0)
            {
                isError = true;
                setLoadingVisible(false);
                showToast(jsonContent.getString("msg"));
            }
        }

        if (!isError)
        {
            // Both "me" and "other" arrays must be present on success, otherwise getJSONArray
            // throws before either list changes.
            JSONArray jsonMineMatches = jsonContent.getJSONArray("me");
            JSONArray jsonOtherMatches = jsonContent.getJSONArray("other");

            for (int i = 0; i < jsonMineMatches.length(); i++)
            {
                mineMatches.add(new StatisticItem(jsonMineMatches.getJSONObject(i)));
            }

            for (int i = 0; i < jsonOtherMatches.length(); i++)
            {
                othersMatches.add(new StatisticItem(jsonOtherMatches.getJSONObject(i)));
            }

            // The list refresh is posted through uiHandler instead of being applied inline.
            uiHandler.post(new UpdateListRunnable(this));
        }
    }

    @Override
    public final void onList(JSONArray arr) {}
}
