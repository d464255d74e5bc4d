/*
 * Gift shop screen that lists item categories as tags and the items of the selected category in a
 * ListView. Both lists are read from JSON: a cached copy in the default shared preferences, keyed
 * by request path, is parsed first, then the same path is requested from the server. loadShopCates
 * adds a tag per category and loads the first category through loadTabContent, which fills the
 * adapter through loadItems. A tapped item goes to showBuyDialog, and returnItem finishes with the
 * item and an array of receiver ids.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BreadToast;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.object.ShopCate;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.adapters.ShopItemAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift shop. Opened for result 700 with the receiving player (EXTRA_PLAYER) and, from a table,
 * every player id there (EXTRA_ALLPLAYERID). The categories come from
 * /apis/shopping/listcates, each category's items from its url; both are cached in prefs under
 * their path and shown from the cache first. A picked item is returned as EXTRA_SHOPITEM with
 * its receivers in EXTRA_TO.
 */
public class ShopActivity extends BaseActivityOutGame {
    /**
     * Intent keys: the first two are read in onCreate, and the last two are written by returnItem.
     */
    public static final String EXTRA_PLAYER = "com.ixnevan.us.ShopActivity.EXTRA_PLAYER";
    public static final String EXTRA_ALLPLAYERID = "com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID";
    public static final String EXTRA_SHOPITEM = "com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM";
    public static final String EXTRA_TO = "com.ixnevan.us.ShopActivity.EXTRA_TO";

    /**
     * Holds the cached JSON replies, keyed by request path or category url.
     */
    SharedPreferences prefs;
    /**
     * Starts empty in onCreate; loadItems replaces its contents.
     */
    ShopItemAdapter itemAdapter;

    private BreadToast tagsView;
    private ListView listView;
    private View dividerView;
    private ProgressBarChipSilver progressBar;
    private TextView messageView;
    private TextView titleView;

    /**
     * Both come from the starting Intent and stay null when the Intent has no extras.
     */
    private String player;
    private String[] allPlayers;

    /**
     * Despite the name, this shows the progress bar and hides only the message text.
     */
    final void hideMessages() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    /**
     * Used when a reply is null or has no categories; replaces the spinner with the error text.
     */
    private void showLoadError() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.shop_loaderror));
    }

    /**
     * Asks for the items of one category. A cached copy is shown at once; the reply then only
     * refreshes the cache (TabContentCallback).
     */
    final void loadTabContent(String url) {
        // An empty string means nothing is cached for this url, so the cached copy is skipped.
        String cached = prefs.getString(url, "");
        if (cached.length() > 0) {
            try {
                // A corrupt cached copy is logged and ignored, and the request below still goes
                // out.
                loadItems(new JSONObject(cached));
            } catch (JSONException e) {
                Logger.logError("ShopActivity_JDOE", "Error@loadTabContent:" + e.getMessage(), e);
            }
        }
        try {
            ApiService.sendPathRequest(url, (JSONObject) null, "GET", new TabContentCallback(this, url));
        } catch (JSONException e) {
            Logger.logError("ShopActivity_JDOE", "Error@loadTabContent:" + e.getMessage(), e);
        }
    }

    /**
     * {"data":{"content":[{"cid","catename","url"}, ...]}}: one tag per category, the first one
     * loaded.
     */
    final void loadShopCates(JSONObject response) throws JSONException {
        // A null response counts as a failed load, not as an empty shop.
        if (response == null) {
            showLoadError();
            return;
        }
        // A missing data or content key throws JSONException to the caller; in onCreate this is
        // caught and logged.
        JSONArray cates = response.getJSONObject("data").getJSONArray("content");
        if (cates.length() == 0) {
            showLoadError();
            return;
        }
        // With a single category the tag bar and divider stay hidden, and its items simply load.
        // Example: three categories show three tags, one category shows none.
        dividerView.setVisibility(cates.length() > 1 ? View.VISIBLE : View.GONE);
        tagsView.setVisibility(cates.length() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < cates.length(); i++) {
            JSONObject item = cates.getJSONObject(i);
            ShopCate cate = new ShopCate(item.getString("cid"), item.getString("catename"), item.getString("url"));
            // Tags are added in array order, each with a listener bound to its own category.
            tagsView.addButton(cate.getName(), new CateReloadListener(this, cate));
            // Only the first category is loaded right away and its tag marked selected; the others
            // load when their tag is tapped.
            if (i == 0) {
                loadTabContent(cate.getUrl());
                tagsView.selectFirst();
            }
        }
    }

    /**
     * {"data":{"content":[item, ...]}}, each item read by ShopItem.
     */
    final void loadItems(JSONObject response) throws JSONException {
        if (response == null) {
            showLoadError();
            return;
        }
        JSONArray items = response.getJSONObject("data").getJSONArray("content");
        // Cleared before adding, so a second reply (cache, then server) replaces the list rather
        // than appending to it.
        itemAdapter.clear();
        for (int i = 0; i < items.length(); i++) {
            itemAdapter.add(new ShopItem(items.getJSONObject(i)));
        }
        // Notified once after every item is added.
        itemAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        // An empty category still hides the spinner but shows the no-items text instead of a blank
        // list.
        if (items.length() == 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.shop_loadnone));
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks whom the item goes to: the chosen player, or everyone at the table when the ids of the
     * table were passed.
     */
    final void showBuyDialog(ShopItem item) {
        // A new dialog is built on every call, holding the item name and one button per choice.
        Dialog dialog = new Dialog(this, R.style.ixneVan_Theme_Dialog);
        LinearLayout content = new LinearLayout(getApplicationContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(getApplicationContext());
        name.setText(item.getItemName());
        content.addView(name);
        Button one = new Button(getApplicationContext());
        one.setText(getString(R.string.shop_send_one));
        one.setOnClickListener(new BuyItemClickListener(this, item, dialog));
        content.addView(one, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The send-to-all button appears only with at least two ids. Example: ["11","12"] shows
        // it, while null or ["11"] shows only the single-receiver button.
        if (allPlayers != null && allPlayers.length > 1) {
            Button all = new Button(getApplicationContext());
            all.setText(getString(R.string.shop_send_all));
            all.setOnClickListener(new BuyItemConfirmListener(this, item, dialog));
            content.addView(all, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Finishes with the chosen item and the ids it goes to.
     */
    final void returnItem(ShopItem item, boolean toAll) {
        Intent result = new Intent();
        result.putExtra(EXTRA_SHOPITEM, item);
        // toAll with allPlayers present sends the whole array, e.g. ["11","12","13"]; otherwise it
        // sends a one-element array holding player, which is [null] when no player was passed.
        result.putExtra(EXTRA_TO, toAll && allPlayers != null ? allPlayers : new String[]{player});
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Left empty; this screen fills its list from its own requests instead.
     */
    @Override
    public final void onList(JSONArray list) {
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the leaderboard layout; the leaderboard list is hidden below and the plain list
        // shown.
        inflateContent(R.layout.base_leaderboard);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        titleView = (TextView) findViewById(R.id.title);
        // toUpperCase without a locale uses the device's default locale.
        titleView.setText(getString(R.string.profile_gifts).toUpperCase());
        DimensUtils.scaleView(titleView);
        // Assigned after scaleView, so this is the width left in the title's params.
        titleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        tagsView = (BreadToast) findViewById(R.id.tags);
        listView = (ListView) findViewById(R.id.list);
        listView.setVisibility(View.VISIBLE);
        findViewById(R.id.list_leader).setVisibility(View.GONE);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.message);
        dividerView = findViewById(R.id.divider);
        // imageButton and settingButton are inherited fields; both buttons are hidden on this
        // screen.
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        imageButton.setVisibility(View.GONE);
        settingButton.setVisibility(View.GONE);

        itemAdapter = new ShopItemAdapter(getApplicationContext(), new ArrayList<ShopItem>());
        listView.setAdapter(itemAdapter);
        // Item taps go through ShopItemClickListener, which is given the activity.
        listView.setOnItemClickListener(new ShopItemClickListener(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            player = extras.getString(EXTRA_PLAYER);
            // The lobby passes -1 (no table), a game the ids of everyone at the table.
            allPlayers = extras.getStringArray(EXTRA_ALLPLAYERID);
        }

        // Spinner and loading text show together until the first categories are parsed.
        hideMessages();
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.shop_loading));
        String path = "/apis/shopping/listcates";
        // Cached categories are drawn at once, so the screen is filled before any reply arrives.
        String cached = prefs.getString(path, "");
        if (cached.length() > 0) {
            try {
                loadShopCates(new JSONObject(cached));
            } catch (JSONException e) {
                Logger.logError("ShopActivity_JDOE", "Error@loadShopCate:" + e.getMessage(), e);
            }
        }
        try {
            // The request goes out even when the cache was used, so the shop is refreshed from the
            // server.
            ApiService.sendPathRequest(path, (JSONObject) null, "GET", new ShopCateCallback(this));
        } catch (JSONException e) {
            Logger.logError("ShopActivity_JDOE", "Error@loadShopCate:" + e.getMessage(), e);
        }
    }
}
