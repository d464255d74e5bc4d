/*
 * Game-picker popup that turns a JSON list of per-game arrays into ActivityEntry objects,
 * registers each with GameNames and shows each as a page in the folder's pager. loadGameList first
 * renders any list cached in SharedPreferences and then asks the server; onGameListResponse caches
 * the reply and, if nothing was shown yet, posts a redraw through the handler. setSelectedGame and
 * setActivity must be called before loading or launching games. release clears the state, after
 * which replies are ignored.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.UrlOpener;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.games.GameNames;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.games.lottery.LotteryMainActivity;
import com.ixnevan.ui.LobbyActivity_v2;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.profile.CacheSaveCallback;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListGameView extends PopupFolder {
    /**
     * Preference keys are the decimal String.hashCode of a fixed literal; that hash is defined by
     * the language, so the key stays the same across runs and the cached list stays readable.
     */
    public static final String GAME_LIST_KEY = ("" + "ib_game_list".hashCode());
    private static final String BETTING_LIST_KEY = ("" + "ib_betting_list".hashCode());
    /**
     * Its label decides which cache key and which server request are used; while it is null,
     * onGameListResponse ignores replies.
     */
    ActivityEntry selectedGame;
    /**
     * Current list; each element is itself a JSONArray that parseGame reads.
     */
    JSONArray gameList;
    BaseActivity activity;
    /**
     * Passed to ApiService for the list request; release nulls it.
     */
    TransportCallback responseCallback = new ListGameCallback(this);
    /**
     * Built on the thread that constructs the view, so posted work runs on that thread rather than
     * on the thread that delivers the response.
     */
    Handler handler;
    SharedPreferences preferences;

    public ListGameView(Context context) {
        super(context);
        handler = new Handler();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ListGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ListGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Start-up path that fills GameNames without building any views. A cached list is parsed and
     * registered. With no cache and a live connection, it requests the list with a
     * CacheSaveCallback instead. If the cache is malformed, the exception is dropped and nothing
     * more is registered.
     */
    public static void restoreCachedGames(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.contains(GAME_LIST_KEY)) {
            try {
                registerGames(new JSONArray(preferences.getString(GAME_LIST_KEY, "")));
            } catch (JSONException e) {
            }
        } else if (ServerTransport.getInstance().isConnected()) {
            ApiService.sendSingleArrayString(new CacheSaveCallback(context), "SONGBAI");
        }
    }

    // Launches the installed app, otherwise opens its store page
    final void openExternalGame(ActivityEntry entry) {
        // The extras map is filled only when the game array had a fourth element, and its local
        // value is the package name checked here.
        if (LocalizedText.isPackageInstalled(entry.extras.get("local"), getContext())) {
            Intent launchIntent = getContext().getPackageManager()
                    .getLaunchIntentForPackage(entry.extras.get("local"));
            activity.startActivity(launchIntent);
        } else {
            Uri uri = Uri.parse(entry.extras.get("store"));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setData(Uri.parse(entry.extras.get("store")));
            activity.startActivity(intent);
        }
    }

    /**
     * Parses each element and registers it; a malformed element throws out of parseGame and stops
     * the rest of the loop.
     */
    private static void registerGames(JSONArray gameList) throws JSONException {
        int count = gameList.length();
        for (int i = 0; i < count; i++) {
            ActivityEntry entry = parseGame(gameList.getJSONArray(i));
            if (entry != null) {
                GameNames.getInstance().addTable(entry);
            }
        }
    }

    /**
     * Reads this element layout: [0] game code, [1] display name, [2] optional variant list, [3]
     * optional object with local and store, [4] web link, [5] icon URL. Synchronized on the class,
     * because the method is static.
     */
    private static synchronized ActivityEntry parseGame(JSONArray array) throws JSONException {
        int requestCode;
        String game = array.getString(0);

        // The code is matched without regard to case to a bundled icon, and the chosen drawable id
        // becomes the entry's request code. For example, poker gets icon_poker; an unknown code is
        // logged and gets icon_game_default.
        if (game.equalsIgnoreCase("LIENG")) {
            requestCode = R.drawable.icon_lieng;
        } else if (game.equalsIgnoreCase("POKER")) {
            requestCode = R.drawable.icon_poker;
        } else if (game.equalsIgnoreCase("BIG2")) {
            requestCode = R.drawable.icon_big2;
        } else if (game.equalsIgnoreCase("MAUBINH")) {
            requestCode = R.drawable.icon_maubinh;
        } else if (game.equalsIgnoreCase("BACCARAT")) {
            requestCode = R.drawable.icon_baccarat;
        } else if (game.equalsIgnoreCase("MAUBINH3")) {
            requestCode = R.drawable.icon_poker3cards;
        } else if (game.equalsIgnoreCase("SICBO")) {
            requestCode = R.drawable.icon_sicbo;
        } else if (game.equalsIgnoreCase("EMPATSATU") || game.equalsIgnoreCase("EMPATSATUOPEN")) {
            requestCode = R.drawable.icon_empatsatu;
        } else if (game.equalsIgnoreCase("REMI")) {
            requestCode = R.drawable.icon_remi;
        } else if (game.equalsIgnoreCase("REMI2")) {
            requestCode = R.drawable.icon_remi;
        } else if (game.equalsIgnoreCase("CANGKULAN")) {
            requestCode = R.drawable.icon_cangkulan;
        } else if (game.equalsIgnoreCase("CANGKULAN_DL")) {
            requestCode = R.drawable.icon_cangkulan_1st;
        } else if (game.equalsIgnoreCase("DOMINO99")) {
            requestCode = R.drawable.icon_domino99;
        } else {
            Logger.logDebug("GAME", "Game is not in config: " + game);
            requestCode = R.drawable.icon_game_default;
        }

        // Stays null unless a fourth element exists. If that element is not an object, the map
        // stays null. If local is found but store is missing, the map keeps only local.
        HashMap<String, String> gameIdMap = null;
        try {
            if (array.length() > 3) {
                JSONObject gameIdRange = array.getJSONObject(3);
                gameIdMap = new HashMap<>();
                gameIdMap.put("local", gameIdRange.getString("local"));
                gameIdMap.put("store", gameIdRange.getString("store"));
            }
        } catch (Exception ex) {
        }
        // The game's rule variants, the lobby's tabs: [[code, title]...]
        if (array.optJSONArray(2) != null) {
            GameNames.getInstance().putEntries(game, array.getJSONArray(2));
        }
        // Only the exact, case-sensitive code LOTTERY opens LotteryMainActivity; every other game
        // opens LobbyActivity_v2.
        ActivityEntry result = new ActivityEntry(game.equals("LOTTERY") ? LotteryMainActivity.class : LobbyActivity_v2.class, array.getString(0), array.getString(1),
                    requestCode, gameIdMap);
        // A fifth element replaces subtitle with the web link and title with the sixth element or
        // null. renderGames uses title as the remote icon URL.
        if (array.length() > 4) {
            result.subtitle = array.getString(4); //Link from web
            result.title = array.optString(5, null); //Icon from web
        }
        return result;
    }

    // Opens the entry's link in the forum screen or with the forum link opener
    final void openWebGame(ActivityEntry entry) {
        // Links ending in this marker go to UrlOpener unchanged. Any other link is extended,
        // passed through CryptoHelper.rewriteUrl and opened in ForumActivity with request code
        // 1001.
        if (entry.subtitle.endsWith("#forumrajakartu")) {
            new UrlOpener(activity).handleUrl(entry.subtitle);
        } else {
            // The link is rewritten in place on the entry: a '?' is added if there is none, then
            // the encoded username parameter. For example, a/b becomes a/b?&username=x.
            if (entry.subtitle.indexOf('?') == -1) {
                entry.subtitle = entry.subtitle.concat("?");
            }
            entry.subtitle = entry.subtitle.concat("&username=" + Uri.encode(((MyApplication) activity.getApplication()).getUserProfile().message));
            Intent intent = new Intent(activity.getApplicationContext(), ForumActivity.class);
            intent.putExtra("com.ixnevan.us.forum_flag", false);
            intent.putExtra("com.ixnevan.us.forum_title", entry.getDescription());
            intent.putExtra("com.ixnevan.us.web_url", CryptoHelper.rewriteUrl(getContext(), entry.subtitle));
            activity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * Records the label-to-description pair in GameNames first, then hands the entry to the
     * activity's enterGame.
     */
    final void startGame(ActivityEntry entry) {
        GameNames.getInstance().addEntry(entry.getLabel(), entry.getDescription());
        activity.enterGame(entry);
    }

    /**
     * Builds one page per game and only appends pages to the adapter, never removes them. That is
     * why onGameListResponse renders only when no list was shown yet.
     */
    final void renderGames() throws JSONException {
        // An empty list only hides the loading view, with no pages and no indicator.
        if (gameList.length() == 0) {
            loadingView.setVisibility(View.GONE);
            return;
        }

        ArrayList<View> newPages = new ArrayList<>();
        int count = gameList.length();
        for (int i = 0; i < count; ++i) {
            ActivityEntry entry = parseGame(gameList.getJSONArray(i));
            if (entry != null) {
                GameNames.getInstance().addTable(entry);

                // Each page is inflated and scaled, and gets a click listener bound to its entry.
                // Its bundled icon comes from ThemeBitmapCache, keyed by the hex string of the
                // drawable id.
                View itemView = View.inflate(getContext(), R.layout.view_one_game, null);
                DimensUtils.scaleView(itemView);
                itemView.setOnClickListener(new GameItemClickListener(this, entry));
                ImageView icon = (ImageView) itemView.findViewById(R.id.game_icon);
                icon.setImageBitmap(ThemeBitmapCache.getInstance().loadResourceBitmap(
                        Integer.toHexString(entry.getRequestCode()),
                        entry.getRequestCode()));
                TextView label = (TextView) itemView.findViewById(R.id.game_name);
                label.setText(entry.getDescription());
                newPages.add(itemView);
                // Try to fetch new icon from cloud...
                if (entry.title != null && entry.title.length() > 0) {
                    // A non-null bitmap returned right away is scaled to 140x140 and replaces the
                    // bundled icon; the observer is given the ImageView.
                    Bitmap iconBitmap = BitmapLoader.getInstance().fetch(new BitmapObserver(this, icon), entry.title);
                    if (iconBitmap != null) {
                        icon.setImageBitmap(
                                Bitmap.createScaledBitmap(iconBitmap, 140, 140, true));
                    }
                }
            }
        }

        loadingView.setVisibility(View.GONE);

        // The cast holds because PopupFolder.initViews installs a GamePagerAdapter on this pager.
        GamePagerAdapter adapter = (GamePagerAdapter) pager.getAdapter();
        adapter.pages.addAll(newPages);
        adapter.notifyDataSetChanged();
        indicator.setPageCount(adapter.getCount());

        // The indicator and arrows appear only with two or more pages and only while not closing.
        // On the first page the back arrow hides; on the last page the forward arrow hides; a
        // middle page leaves both as they were.
        if (!closing && pager.getAdapter().getCount() > 1) {
            indicator.setVisibility(View.VISIBLE);
            if (pager.getCurrentItem() == 0) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else {
                if (pager.getCurrentItem() == (pager.getAdapter().getCount() - 1)) {
                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs from the PopupFolder constructor, before this class's field initialisers and
     * constructor body. So handler, preferences and responseCallback are still null at this point.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        DimensUtils.scaleView(pager);
    }

    /**
     * Returns early before a game is chosen or after release has nulled these fields. Only replies
     * whose code equals CommandCodes.slot7 are used, and the list is the first element of the ok
     * array.
     */
    public final void onGameListResponse(ObjectPacket response) throws JSONException {
        if (selectedGame == null || preferences == null || handler == null) {
            return;
        }
        if (LocalizedText.arraysEqual(response.code, CommandCodes.slot7)) {
            JSONArray countryList = response.getJsonArray("ok").getJSONArray(0);
            // Only the SONGBAI list is written to the cache, with commit writing it synchronously.
            if (selectedGame.getLabel().equals("SONGBAI")) {
                preferences.edit().putString(GAME_LIST_KEY, countryList.toString()).commit();
            }
            // If a cached list was already rendered, the reply only refreshes the cache for the
            // next load. Otherwise it becomes the list, and ContentUpdateRunnable is posted to the
            // handler's thread.
            if (gameList == null || gameList.length() == 0) {
                gameList = countryList;
                handler.post(new ContentUpdateRunnable(this));
            }
        }
    }

    public final void setSelectedGame(ActivityEntry entry) {
        selectedGame = entry;
    }

    public final void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public final void showMessage(String message) {
        activity.showToast(message);
    }

    /**
     * Reads the cache for the chosen game. An absent key yields an empty string, and new JSONArray
     * throws on it, which is only logged. A non-empty list is rendered at once, and the server
     * request is always sent afterwards.
     */
    public final void loadGameList() {
        try {
            gameList = new JSONArray(preferences.getString(selectedGame.getLabel().equals("SONGBAI") ? GAME_LIST_KEY : BETTING_LIST_KEY, ""));
            if (gameList.length() > 0) {
                loadingView.setVisibility(View.GONE);
                renderGames();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.sendSingleArrayString(responseCallback, selectedGame.getLabel());
    }

    /**
     * Sends a request to a fixed services URL, handled by ContentResponseCallback; a JSONException
     * while building it is ignored.
     */
    public final void requestGames() {
        try {
            ApiService.sendPathRequest("http://dl.cardgames.example/services/event/services.php",
                    null, null, new ContentResponseCallback(this));
        } catch (JSONException e) {
        }
    }

    /**
     * Drops the game, list, activity, preferences, callback and handler on top of the base
     * release, so onGameListResponse returns early afterwards.
     */
    @Override
    protected final void release() {
        super.release();
        selectedGame = null;
        gameList = null;
        activity = null;
        preferences = null;
        responseCallback = null;
        handler = null;
    }
}
