/*
 * Lobby screen that lists one game's tables as tiles in a horizontal scroller, grouped by bet
 * level, with tabs for rule variants, a bet-level slider and empty, full and seat-count filters. A
 * room list comes from the server through onJsonResult and is cached per game label in the default
 * shared preferences. It then goes through updateTables into renderTables, which groups the rows,
 * builds each tile with createTableView and posts every view change to uiHandler as a runnable.
 * Filters are read by loadFilters in onCreate and written back by refreshProfile in onDestroy.
 * autoLogin must find the views before loginWithDeviceId attaches listeners to them.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonVip;
import com.ixnevan.customviews.ProfilePanel;
import com.ixnevan.customviews.UserCashPanel_2;
import com.ixnevan.customviews.filter.LobbyTableAdapter;
import com.ixnevan.customviews.popup.TableActionMenu;
import com.ixnevan.customviews.v2.FilterPopup;
import com.ixnevan.customviews.v2.LobbyFilterSeatView;
import com.ixnevan.customviews.v2.LobbyFilterView;
import com.ixnevan.customviews.v2.MGallery;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.NameValue;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LobbyActivity_v2 extends BaseLobby {

    /**
     * Prefix of the cache key for room lists. The full key appends the hashCode of the current
     * game label, so each label gets its own cached list. String.hashCode is fixed by the
     * language, so the key stays the same across runs.
     */
    final static String storageKeyPrefix = "ib_" + "ib_game_table".hashCode() + "_";

    HorizontalScrollView tableListScroll;

    LinearLayout tableContainer;
    LinearLayout tableRowContainer;

    MGallery slider;
    View buyFollowBetPanel;
    TextView betDetail;
    TextView buyDetail;
    FilterPopup filterPanel;
    LobbyFilterView emptyFilter;
    LobbyFilterView fullFilter;
    LobbyFilterSeatView seatFilter;
    NameValue[] gameTabs;
    SharedPreferences prefs;

    Animation dialogAnimation;

    ActivityEntry gameItem;

    private View hotlineButton;
    View playNowButton;
    private View createTableButton;
    RelativeLayout tabLobby;
    Button selectTableButton;

    /**
     * Seat limit for card and special games whose label matches none of the specific cases in
     * createTableView.
     */
    final int defaultMaxSeats = 4;
    final int xocdiaMaxSeats = 9;
    final int compactMaxSeats = 5;

    /**
     * Current filter state, passed to renderTables. A filterSeat of -1 turns the seat-count check
     * off. The defaults here match the defaults used by loadFilters.
     */
    boolean filterEmptyTables = true;
    boolean filterFullTables = true;
    int filterSeat = -1;
    /**
     * Bet level taken from the last room response and passed to playGame. The local variable of
     * the same name in updateTables hides this field.
     */
    private String betLevel = "";
    /**
     * Tab views, indexed by tab position. setupGameTabs looks up one id per entry in gameTabs, so
     * more than five entries would index past this array.
     */
    final int[] ruleTabIds = new int[]{R.id.main_rule, R.id.rule1, R.id.rule2, R.id.rule3, R.id.rule4};
    int selectedTab = 0;

    /**
     * Raw table rows from the last server list, each a JSONArray. Column meaning depends on
     * isCardGame/isSpecialGame (see createTableView). The list is replaced as a whole on each
     * update.
     */
    ArrayList<JSONArray> roomList = new ArrayList<>();


    /**
     * Groups rows for games that are neither card nor special. A new group starts whenever column
     * 1 (the bet) differs from the previous row, so equal bets that are not adjacent end up in
     * separate groups. Within a group, active tables (seat column 3, element 0 > 0) stay at the
     * front in arrival order. Each idle table is inserted right after them, which reverses the
     * idle order. Then only three idle tables are kept. Example: x, y, A(active), z, w becomes A,
     * w, z, y, x, and trimming drops x. An empty input gives an empty list.
     */
    private static ArrayList<ArrayList<JSONArray>> groupTables(ArrayList<JSONArray> roomList) throws JSONException {
        ArrayList<ArrayList<JSONArray>> tableGroups = new ArrayList<>();

        String previousBet = "";
        int countActiveTable = 0;
        ArrayList<JSONArray> rooms = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            JSONArray tableInfo = roomList.get(i);
            String currentBet = tableInfo.getString(1);
            // If there is a new bet level
            if (!currentBet.equals(previousBet)) {
                if (!rooms.isEmpty()) {
                    // Keeps at most three tables beyond the active ones: size minus one minus
                    // active must not exceed 2.
                    while (rooms.size() - 1 - countActiveTable > 2) {
                        rooms.remove(rooms.size() - 1);
                    }
                    tableGroups.add(rooms);
                    rooms = new ArrayList<>();
                }
                // Reset the active table count
                countActiveTable = 0;
                previousBet = currentBet;
            }
            // Order the table to make sure active tables are all to the front
            rooms.add(countActiveTable, tableInfo);
            // If there are people playing, mark this as an active table by increasing the active counter.
            countActiveTable += (tableInfo.getJSONArray(3).getInt(0) > 0 ? 1 : 0);
        }
        // Put the last group of tables back to the main list.
        if (!rooms.isEmpty()) {
            while (rooms.size() - 1 - countActiveTable > 2) {
                rooms.remove(rooms.size() - 1);
            }
            tableGroups.add(rooms);
        }
        return tableGroups;
    }

    /**
     * Builds one table tile, or returns null when a filter or the level excludes the table. Before
     * any display filter runs, it records the row's bet level and state on the slider adapter, so
     * the adapter sees rows that get no tile. For rows that are neither card nor special, a row
     * dropped by the seat check records these too, since that check comes after.
     */
    private View createTableView(JSONArray tableInfo, int strategy, boolean showEmpty, boolean showFull, String level, LobbyTableAdapter adapter, boolean isFirstOrder) throws JSONException {
        View tableView = null;
        String tableId = tableInfo.getString(0);
        int seatMax;
        Spanned seatInfo;
        String betLevelInfo;
        boolean isLocked;
        String message;
        float alpha;
        // Converts the pixel dimension to a density-independent number because setTextSize takes
        // scaled units. For example, 24 px at density 2 gives 12.
        int size = (int) (getResources().getDimensionPixelSize(R.dimen.lobby_label_size) / getResources().getDisplayMetrics().density);
        // Card/special row layout: 0 table id, 1 players, 3 bet, 5 locked flag, 6 minimum message.
        // The seat limit comes from the label, not from the row.
        if (isCardGame() || isSpecialGame()) {
            if (gameItem.getLabel().equals("XOCDIA")) {
                seatMax = xocdiaMaxSeats;

            } else if (gameItem.getLabel().equals("MAUBINH3")) {
                seatMax = 6;
            } else if (gameItem.getLabel().equals("DOMINO99")) {
                seatMax = 7;
            } else {
                seatMax = defaultMaxSeats;
            }
            seatInfo = Html.fromHtml("<font color=\"#ffff00\">" + tableInfo.getInt(1) + "</font>" + "<font color=\"#ffffff\">" + "/" + seatMax + "</font>");
            betLevelInfo = tableInfo.getString(3);
            isLocked = tableInfo.getBoolean(5);
            message = tableInfo.getString(6);
            adapter.addLevel(betLevelInfo);
            // The state text is the message prefixed with the "greater than or equal" sign.
            adapter.addState("\u2265" + message);

            if (!showEmpty && tableInfo.getInt(1) == 0) {
                return tableView;
            }

            if (!showFull && tableInfo.getInt(1) == seatMax) {
                return tableView;
            }

            // Full tables are dimmed to 0.6 alpha and keep the normal label size. Others get the
            // large label size.
            if (tableInfo.getInt(1) == seatMax) {

                alpha = 0.6f;
            } else {
                alpha = 1f;
                size = (int) (getResources().getDimension(R.dimen.lobby_label_size_large) / getResources().getDisplayMetrics().density);
            }
        } else {
            // Layout for other rows: 0 table id, 1 bet, 2 state, 3 a pair of player count and max
            // seats. Rows are never locked.
            betLevelInfo = tableInfo.getString(1);
            isLocked = false;
            adapter.addLevel(betLevelInfo);
            adapter.addState(tableInfo.getString(2));

            // Seat state: [players, max seats]
            JSONArray seats = tableInfo.getJSONArray(3);

            // strategy is the seat filter. When it is not -1, only tables whose max seat count
            // equals it pass. For example, a filter of 4 hides 5-seat tables.
            if (strategy != -1 && seats.getInt(1) != strategy) {
                return tableView;
            }

            if (!showEmpty && seats.getInt(0) == 0) {
                return tableView;
            }

            if (!showFull && seats.getInt(1) == seats.getInt(0)) {
                return tableView;
            }

            seatInfo = Html.fromHtml("<font color=\"#ffff00\">" + seats.getInt(0) + "</font>" + "<font color=\"#ffffff\">" + "/" + seats.getInt(1) + "</font>");

            if (seats.getInt(0) == seats.getInt(1)) {
                alpha = 0.6f;
            } else {
                size = (int) (getResources().getDimensionPixelSize(R.dimen.lobby_label_size_large) / getResources().getDisplayMetrics().density);
                alpha = 1f;
            }
        }

        // A null level means all bet levels. Otherwise only rows whose bet string matches exactly
        // get a view, and the rest return null.
        if (level == null || betLevelInfo.equals(level)) {
            tableView = View.inflate(getApplicationContext(), R.layout.view_lobby_table, null);
            View txtDisplay = tableView.findViewById(R.id.lobby_table_bet);
            txtDisplay.setVisibility(View.VISIBLE);

            ImageView bgImage = (ImageView) tableView.findViewById(R.id.bg_table);
            // Any failure from setAlpha is swallowed, so the tile still renders with its
            // background at default opacity.
            try {
                bgImage.setAlpha(alpha);
            } catch (Throwable t) {
            }

            TextView txtSeatState = (TextView) tableView.findViewById(R.id.seat_state);
            txtSeatState.setTextSize(size);
            txtSeatState.setText(seatInfo);

            TextView txtSeatMax = (TextView) tableView.findViewById(R.id.seat_max);
            txtSeatMax.setVisibility(View.GONE);

            TextView betView = (TextView) tableView.findViewById(R.id.lobby_table_bet);
            betView.setText(betLevelInfo);

            // Tables of alternate groups are shown selected with dark text
            betView.setSelected(isFirstOrder);
            if (isFirstOrder) {
                betView.setTextColor(0xFF333333);
            }
            if (isLocked) {
                tableView.findViewById(R.id.lock_state).setVisibility(View.VISIBLE);
            }
            // The listener carries the table id, so a tap opens that exact table.
            tableView.setOnClickListener(new PlaceBetClickListener(this, tableId));

            // Fix size for multiple device density
            DimensUtils.scaleView(tableView);
        }
        return tableView;
    }

    /**
     * Replaces roomList with the server rows, then renders them with the current filters. The
     * selected slider entry picks the level. The "all bet levels" string maps to null. Any failure
     * reading the adapter is printed and leaves the level null, so all levels are shown.
     * Synchronized on the activity, the same monitor that enterGame notifies on.
     */
    private synchronized void updateTables(JSONArray roomInfo, boolean isVisible) throws JSONException {

        boolean wasEmptyList = roomList.isEmpty();
        roomList.clear();

        for (int i = 0; i < roomInfo.length(); i++) {
            JSONArray info = roomInfo.getJSONArray(i);
            roomList.add(info);
        }

        String betLevel = null;
        try {
            betLevel = ((LobbyTableAdapter) slider.getAdapter()).getLevel(slider.getSelectedItemPosition());
            betLevel = betLevel.equals(getString(R.string.lobby_all_bet_level)) ? null : betLevel;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        renderTables(filterSeat, filterEmptyTables, filterFullTables, betLevel, isVisible);

        // Bet detail is shown only when the list goes from empty to filled, not on each refresh.
        if (wasEmptyList) {
            uiHandler.post(new ShowBetDetailRunnable(this));
        }
    }

    /**
     * Groups roomList and posts the tile views into per-group two-row containers. All view work
     * goes through uiHandler, and the posts are queued first-in first-out, so the order of
     * additions here is the order shown on screen.
     */
    private synchronized void renderTables(int strategy, boolean showEmpty, boolean showFull, String level, boolean isVisible) throws JSONException {
        LobbyTableAdapter adapter = (LobbyTableAdapter) slider.getAdapter();

        ArrayList<ArrayList<JSONArray>> groups;

        // With a level selected, everything stays in one group in server order, without the
        // active-first ordering or trimming.
        if (level != null) {
            groups = new ArrayList<>();
            groups.add(roomList);
        } else if (isCardGame() || isSpecialGame()) {

            groups = new ArrayList<>();

            String previousBet = "";
            int countActiveTable = 0;

            ArrayList<JSONArray> rooms = new ArrayList<>();
            for (int i = 0; i < roomList.size(); i++) {
                JSONArray tableInfo = roomList.get(i);
                String currentBet = tableInfo.getString(3);
                // If there is a new bet level
                if (!currentBet.equals(previousBet)) {
                    if (!rooms.isEmpty()) {
                        while (rooms.size() - 1 - countActiveTable > 2) {
                            rooms.remove(rooms.size() - 1);
                        }
                        groups.add(rooms);
                        rooms = new ArrayList<>();
                    }
                    // Reset the active table count
                    countActiveTable = 0;
                    previousBet = currentBet;
                }
                // Order the table to make sure active tables are all to the front
                rooms.add(countActiveTable, tableInfo);
                // If there are people playing, mark this as an active table by increasing the active counter.
                countActiveTable += (tableInfo.getInt(1) > 0 ? 1 : 0);


            }
            // Put the last group of tables back to the main list.
            if (!rooms.isEmpty()) {
                while (rooms.size() - 1 - countActiveTable > 2) {
                    rooms.remove(rooms.size() - 1);
                }
                groups.add(rooms);
            }
        } else {
            groups = groupTables(roomList);
        }

        // Visibility is posted before any rows, so it applies even when the list is empty and
        // nothing else is rendered.
        uiHandler.post(new ToggleListRunnable(this, isVisible));

        // Don't render empty table list
        if (!roomList.isEmpty()) {

            boolean isFirstOrder = false;
            for (int g = 0; g < groups.size(); g++) {

                ArrayList<JSONArray> rooms = groups.get(g);
                boolean isLastGroup = g >= groups.size() - 1;

                JSONArray tableInfo;

                // Each group is a vertical container with 15dp side padding holding two horizontal
                // rows. The second row sits 8dp lower. The same params object serves the container
                // and row1.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout container = new LinearLayout(getApplicationContext());
                int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
                container.setPadding(padding, 0, padding, 0);
                container.setOrientation(LinearLayout.VERTICAL);
                container.setLayoutParams(layoutParams);

                LinearLayout row1 = new LinearLayout(getApplicationContext());
                row1.setLayoutParams(layoutParams);

                LinearLayout row2 = new LinearLayout(getApplicationContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                row2.setLayoutParams(lp);

                ((LinearLayout.LayoutParams) row2.getLayoutParams()).topMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

                container.addView(row1);
                container.addView(row2);

                // index counts the tiles added to this group and picks the row in
                // AddViewAlternateRunnable. realIndex is the position of the last row that
                // produced a tile, or -1 if none did.
                int index = 0;
                int realIndex = -1;
                for (int i = 0; i < rooms.size(); i++) {
                    tableInfo = rooms.get(i);
                    View tableView = createTableView(tableInfo, strategy, showEmpty, showFull, level, adapter, isFirstOrder);
                    if (tableView != null) {
                        uiHandler.post(new AddViewAlternateRunnable(this, index, row1, tableView, row2));
                        realIndex = i;
                        index++;
                    }
                }

                // With no level filter, an odd tile count gets one extra copy of the last shown
                // table in row2. For example, 3 tiles become 4, so the rows end even.
                if (level == null) {
                    if (index % 2 != 0 && realIndex != -1) {
                        tableInfo = rooms.get(realIndex);
                        View tableView = createTableView(tableInfo, strategy, showEmpty, showFull, level, adapter, isFirstOrder);
                        index++;
                        uiHandler.post(new AddViewToLayoutRunnable(this, row2, tableView));
                    }
                } else {
                    // We have a filter, no empty table.
                    if (!showEmpty) {
                        // With a level filter and empty tables hidden, a lone tile gets an
                        // invisible placeholder in row2. This keeps the two-row height.
                        if (index == 1) {
                            View tableView = View.inflate(getApplicationContext(), R.layout.view_lobby_table, null);
                            tableView.setVisibility(View.INVISIBLE);
                            uiHandler.post(new AddViewToLayoutRunnable(this, row2, tableView));
                        }
                    } else {
                        // With a level filter and empty tables shown, the group is padded to ten
                        // tiles with copies of the last shown table. For example, 4 tiles get 6
                        // copies. Nothing is padded when no row produced a tile.
                        if (index < 10) {
                            if (realIndex != -1) {
                                int count = 10 - index;
                                for (int k = 0; k < count; k++) {
                                    tableInfo = rooms.get(realIndex);
                                    View tableView = createTableView(tableInfo, strategy, showEmpty, showFull, level, adapter, isFirstOrder);
                                    uiHandler.post(new AddViewAlternateRunnable(this, index, row1, tableView, row2));
                                    // Index table of each row when adding new empty row.
                                    index++;
                                }
                            }
                        }
                    }
                }

                // Only add not empty row.
                if (index != 0) {
                    uiHandler.post(new AddRowWithDividersRunnable(this, container, isLastGroup));
                }

                if (index != 0) {
                    // Alternate the highlight between groups
                    if (!isFirstOrder) {
                        isFirstOrder = true;
                    } else {
                        isFirstOrder = false;
                    }
                }
            }
            // Posted after all rows, so the adapter is refreshed once the queued view additions
            // have run.
            uiHandler.post(new NotifyAdapterRunnable(this, adapter));
        }
    }

    // Shows a popup for the given view, anchored to the bet level slider.
    static void showTablePopup(LobbyActivity_v2 activity, View view) {
        TableActionMenu popup = new TableActionMenu(activity.getApplicationContext());
        popup.enableAnimation();
        popup.populateLevels(activity.slider);
        popup.show(view);
    }

    // Starts the game through the base lobby implementation.
    void launchGame(String gameName, String denomination, int gameType, boolean reconnect, int seatPreference) {
        super.playGame(gameName, denomination, gameType, reconnect, seatPreference);
    }

    // Renders the room list cached for the current game, if any.
    static void loadCachedRooms(LobbyActivity_v2 activity) {
        String cached = activity.prefs.getString(storageKeyPrefix + activity.gameItem.getLabel().hashCode(), "");
        if (cached != null && cached.length() > 0) {
            try {
                activity.updateTables(new JSONArray(cached), true);
            } catch (JSONException e) {
                Logger.logError("Lobby_v2", e.getMessage(), e);
            }
        }
    }

    /**
     * Requests the table list for the current label, with TableListCallback handling the reply.
     */
    static void requestTableList(LobbyActivity_v2 activity) {
        try {
            GameRequest.sendUserInfo(new TableListCallback(activity), activity.gameItem.getLabel());
        } catch (JSONException e) {
            Logger.logError("Lobby_v2", e.getMessage(), e);
        }
    }

    @Override
    public final void attachServerListener() {
        // Requests the room list right after the base listener is attached, so the reply has a
        // listener to reach.
        super.attachServerListener();
        sendRoomListRequest();
    }

    @Override
    protected final void onLocaleReady() {
        // Clears the loading flag so requestRoomList can send again.
        loadingRoomList = false;
    }

    @Override
    public final void enterGame(ActivityEntry game) {
        sendRoomListRequest();
        synchronized (this) {
            roomListUpdated = true;
            notify();
        }
    }

    /**
     * loadingRoomList gates requestRoomList. playGame sets it, and onLocaleReady, onResume and
     * onStop clear it.
     */
    boolean firstLoad = true;
    boolean roomListUpdated = false;
    boolean loadingRoomList = false;
    CountDownTimer refreshTimer = new LobbyHideTimer(this);

    @Override
    public final void playGame(final String gameName,
                               final String denomination,
                               final int gameType,
                               final boolean reconnect,
                               final int seatPreference) {
        // Set before the thread starts, so requestRoomList is skipped while the game is being
        // launched.
        loadingRoomList = true;
        new DelayedLoadThread(this, gameName, denomination, gameType, reconnect, seatPreference).start();
    }

    String buyMoneyLabel = "";

    CountDownTimer retryTimer = new LobbyCountdownTimer(this);

    @Override
    public final void onList(JSONArray testList) {
    }

    @Override
    public final void onJsonResult(ObjectPacket jsonOb) throws JSONException {
        super.onJsonResult(jsonOb);
        JSONArray object;

        // Only the table-list reply is handled here. Whether a cache entry exists is checked
        // before this reply is written. So the first list ever received is rendered hidden, and
        // later ones are rendered visible after the result view is hidden.
        if (LocalizedText.arraysEqual(jsonOb.code, CommandCodes.slot13)) {
            boolean hasCachedList = prefs.contains(storageKeyPrefix + gameItem.getLabel().hashCode());
            if (hasCachedList) {
                uiHandler.post(new HideResultRunnable(this));
            }
            object = jsonOb.getJsonArray("ok");
            updateTables(object, hasCachedList);
            // commit writes synchronously, so the next start of this game finds the list even if
            // the process ends soon after.
            prefs.edit().putString(storageKeyPrefix + gameItem.getLabel().hashCode(), object.toString()).commit();
        }
    }

    @Override
    protected final void onBalanceReady(boolean refresh) {
        super.onBalanceReady(refresh);

        // The sale-off badge follows the refresh flag given by the base class.
        cashPanel.setSaleOffVisible(refresh);
    }

    @Override
    public final void showMessage(String message, int stateId) {
        // Any message also hides the loading indicator.
        super.showMessage(message, stateId);

        setLoadingVisible(false);
    }

    /**
     * Reply layout used: "ok" column 0 is the game name, column 3 the bet. SICBO is launched
     * without reconnect and every other game with it, always with game type -1 and seat preference
     * 2. A JSON error is ignored, so nothing is launched.
     */
    protected final void handleRoomResponse(ObjectPacket jsonOb) {

        try {
            JSONArray gameInfo = jsonOb.getJsonArray("ok");
            betLevel = gameInfo.getString(3);
            if (gameInfo.getString(0).equals("SICBO")) {
                playGame(gameInfo.getString(0), betLevel, -1, false, 2);
            } else {
                playGame(gameInfo.getString(0), betLevel, -1, true, 2);
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public final void autoLogin() {
        // Finds and scales the lobby views. It must run before loginWithDeviceId, which sets
        // listeners on these fields, and before onStart uses tableListScroll.
        super.autoLogin();

        hotlineButton = findViewById(R.id.btn_hotline);
        DimensUtils.scaleView(hotlineButton);

        tabLobby = (RelativeLayout) findViewById(R.id.tab_lobby);
        DimensUtils.scaleView(tabLobby);

        // Reads the game from the intent and lays out the tabs, and it needs tabLobby, which is
        // found just above.
        setupGameTabs();


        profilePanel = (ProfilePanel) findViewById(R.id.layout_profile);
        vipButton = (ButtonVip) findViewById(R.id.layout_vip);
        cashPanel = (UserCashPanel_2) findViewById(R.id.cashinfo);
        profilePanel.setHighlighted(false);
        vipButton.highlightBackground();

        View selectTablePanel = findViewById(R.id.panel_select_table);
        DimensUtils.scaleView(selectTablePanel);

        selectTablePanel.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        playNowButton = findViewById(R.id.btn_playnow);
        createTableButton = findViewById(R.id.btn_create_table);

        selectTableButton = (Button) findViewById(R.id.btn_select_table);
        selectTableButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        tableListScroll = (HorizontalScrollView) findViewById(R.id.list_table);
        tableContainer = (LinearLayout) findViewById(R.id.scroll_list_table);

        buyFollowBetPanel = findViewById(R.id.money_buy_follow_bet);
        buyDetail = (TextView) this.buyFollowBetPanel.findViewById(R.id.buy_detail);
        betDetail = (TextView) this.buyFollowBetPanel.findViewById(R.id.bet_detail);
        buyDetail.setText(getString(R.string.buy_money) + getString(R.string.lobby_tablestate_all));
        View sliderBar = findViewById(R.id.panel_slider_bar);
        DimensUtils.scaleView(sliderBar);
        slider = (MGallery) findViewById(R.id.lobby_slider_bar);
        // Each call installs a new, empty adapter. Levels are filled in later by createTableView.
        slider.setAdapter(new LobbyTableAdapter(getApplicationContext()));
        slider.getViewTreeObserver().addOnGlobalLayoutListener(
                new GridLayoutListener(this));
        // The footer background is cast to AnimationDrawable and started. A different drawable
        // type would fail the cast.
        AnimationDrawable frameAnimation = (AnimationDrawable) findViewById(
                R.id.footer).getBackground();
        frameAnimation.start();
    }

    @Override
    public final void loginWithDeviceId() {
        // Needs the views found in autoLogin. Before that they are null and the listener calls
        // would throw.
        super.loginWithDeviceId();

        hotlineButton.setOnClickListener(new OpenPanelClickListener(this));
        playNowButton.setOnClickListener(new PlayNowClickListener(this));
        createTableButton.setOnClickListener(new ComingSoonClickListener(this));
        selectTableButton.setOnClickListener(new ToggleBetPanelClickListener(this));
        slider.setOnItemClickListener(new LobbyItemClickListener(this));
    }


    @Override
    protected final void onAvatarReady() {
    }

    /**
     * Saves the filters to a private preferences file named after the current label. So each rule
     * variant keeps its own filters, which loadFilters reads back with the same keys.
     */
    protected final void refreshProfile() {
        // Save the table filters of the current game
        SharedPreferences.Editor edit = getSharedPreferences("filter_table_" + gameItem.getLabel(), MODE_PRIVATE).edit();
        edit.putInt("flag_filter_seat", filterSeat);
        edit.putBoolean("flag_filter_table_empty", filterEmptyTables);
        edit.putBoolean("flag_filter_table_full", filterFullTables);

        edit.commit();
    }

    /**
     * Tab width: total is the screen width minus 100dp. With one or two tabs the width is computed
     * as if there were three. Otherwise it is (total + margin*(n-1))/n. For example, 1080 px at
     * density 2 gives total 880, and 4 tabs with a 10 px margin give (880+30)/4 = 227. With no
     * extras nothing is set up and gameItem stays null.
     */
    final void setupGameTabs() {

        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            gameItem = (ActivityEntry) bundle.getSerializable("com.iwin.homegalleryitem.id");
            gameTabs = GameNames.getInstance().getEntries(gameItem.getLabel());

            int marginLeft = 100;

            int total = display.widthPixels - (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, display));
            float widthMargin = Math.abs(getResources().getDimension(R.dimen.lobby_tab_margin));
            int tabWidth;
            if (gameTabs.length <= 2) {
                tabWidth = (int) ((total + widthMargin * 2) / 3);
            } else {
                tabWidth = (int) ((total + widthMargin * (gameTabs.length - 1)) / gameTabs.length);
            }

            for (int i = 0; i < this.gameTabs.length; i++) {
                TextView tab = (TextView) tabLobby.findViewById(ruleTabIds[i]);
                // Unselected tabs get half-opaque white text. The selected tab's name replaces the
                // game label, so later label checks and cache keys use the variant name.
                if (i != selectedTab) {
                    tab.setTextColor(0x80FFFFFF);
                } else {
                    gameItem.setLabel(gameTabs[i].getName());
                }
                tab.setOnClickListener(new GameRuleClickListener(this, i));
                tab.setVisibility(View.VISIBLE);
                tab.setText(gameTabs[i].getValue());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tab.getLayoutParams();
                params.width = tabWidth;
                tab.setLayoutParams(params);
            }
            TextView selectedTabView = (TextView) tabLobby.findViewById(ruleTabIds[selectedTab]);
            selectedTabView.setSelected(true);
            selectedTabView.bringToFront();
        }
    }


    /**
     * Defaults: no seat filter, with empty and full tables shown.
     */
    protected final void loadFilters() {
        SharedPreferences pref = getSharedPreferences("filter_table_" + gameItem.getLabel(), MODE_PRIVATE);
        filterSeat = pref.getInt("flag_filter_seat", -1);
        filterEmptyTables = pref.getBoolean("flag_filter_table_empty", true);
        filterFullTables = pref.getBoolean("flag_filter_table_full", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lobby);


        // autoLogin already reads the extras through setupGameTabs. The block below reads them
        // again and sets the label to the selected tab before loading that tab's filters.
        autoLogin();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            gameItem = (ActivityEntry) bundle.getSerializable("com.iwin.homegalleryitem.id");
            Logger.logDebug("Lobby_v2", "check id: " + gameItem.getLabel());
            gameTabs = GameNames.getInstance().getEntries(gameItem.getLabel());

            if (this.gameTabs.length == 1) {
                TextView view = (TextView) this.tabLobby.findViewById(ruleTabIds[0]);
                view.setText(gameTabs[0].getValue());
            }

            if (this.gameTabs.length > 0) {
                gameItem.setLabel(gameTabs[selectedTab].getName());
            }

            loadFilters();

            this.buyMoneyLabel = getString(R.string.buy_money);
            dialogAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_show);
        }


        this.loginWithDeviceId();
        // prefs is assigned last, so code that reads it (onJsonResult, loadCachedRooms) must run
        // after onCreate returns.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled so their callbacks do not reach a destroyed activity. The filters
        // are saved last.
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        refreshProfile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the activity from the transport while paused, and onStart attaches it again.
        ServerTransport.getInstance().setActivity((BaseActivity) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingRoomList = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Check whether we already have the session
        if (ServerTransport.getInstance().isConnected()) {
            ServerTransport.getInstance().setActivity(this);
            tableListScroll.setVisibility(View.GONE);
            findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
            new LobbyRefreshThread(this).start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        loadingRoomList = false;
    }

    /**
     * Rebuilds the empty and full toggles from the current filter state into filterPanel, which
     * must already exist. Dismissing the panel triggers a refresh.
     */
    final void setupFilterViews() {
        emptyFilter = new LobbyFilterView(getApplicationContext());
        emptyFilter.setName(getString(R.string.lobby_filter_table_empty));
        emptyFilter.setOn(filterEmptyTables);
        filterPanel.addView(emptyFilter);
        fullFilter = new LobbyFilterView(getApplicationContext());
        fullFilter.setName(getString(R.string.lobby_filter_table_full));
        fullFilter.setOn(filterFullTables);
        filterPanel.addView(fullFilter);

        filterPanel.setDismissListener(new LobbyRefreshListener(this));
    }

    /**
     * Like setupFilterViews, but with a seat picker added first, and it uses the hide listener on
     * dismiss.
     */
    final void setupSeatFilterViews() {
        seatFilter = new LobbyFilterSeatView(getApplicationContext());
        seatFilter.setSeat(filterSeat);
        filterPanel.addView(seatFilter);

        emptyFilter = new LobbyFilterView(getApplicationContext());
        emptyFilter.setName(getString(R.string.lobby_filter_table_empty));
        emptyFilter.setOn(filterEmptyTables);
        filterPanel.addView(emptyFilter);
        fullFilter = new LobbyFilterView(getApplicationContext());
        fullFilter.setName(getString(R.string.lobby_filter_table_full));
        fullFilter.setOn(filterFullTables);
        filterPanel.addView(fullFilter);

        filterPanel.setDismissListener(new LobbyHideListener(this));

    }

    /**
     * Skipped while loadingRoomList is true. The loading indicator is shown before sending. Any
     * exception afterwards, including a non-numeric mark id, is swallowed with the indicator still
     * visible.
     */
    final void requestRoomList() {
        if (!loadingRoomList) {
            try {
                setLoadingVisible(true);
                GameRequest.sendGameStatus(
                        new BetCallback(this),
                        gameItem.getLabel(),
                        Integer.parseInt(app.getMarkId()));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Unregisters loginCallback from the transport before sending it with a new request, so it is
     * not left registered from an earlier call.
     */
    protected final void sendRoomListRequest() {
        try {
            if (loginCallback != null) {
                ServerTransport.getInstance().removeListener(loginCallback);
            }
            GameRequest.sendUserInfo(loginCallback, gameItem.getLabel());
        } catch (JSONException e) {
            Logger.logError(getClass().getName(), "Error@updateRoomList:" + e.getMessage(), e);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Hides the loading indicator before any activity is started from the lobby.
        setLoadingVisible(false);
        super.startActivity(intent);
    }

    /**
     * Exact, case-sensitive label matches that choose the card/special row layout in
     * createTableView and renderTables. DOMINO99 is listed here and also has its own seat limit of
     * 7.
     */
    final boolean isCardGame() {
        return gameItem.getLabel().equals("PHOM") ||
                gameItem.getLabel().equals("EMPATSATU") ||
                gameItem.getLabel().equals("EMPATSATUOPEN") ||
                gameItem.getLabel().equals("TIENLEN_NAM") ||
                gameItem.getLabel().equals("TLMN_DEMLA") ||
                gameItem.getLabel().equals("MAUBINH") ||
                gameItem.getLabel().equals("BIG2") ||
                gameItem.getLabel().equals("REMI") ||
                gameItem.getLabel().equals("REMI2") ||
                gameItem.getLabel().equals("CANGKULAN") ||
                gameItem.getLabel().equals("CANGKULAN_DL") ||
                gameItem.getLabel().equals("DOMINO99");
    }

    /**
     * The other labels sharing the card-row layout. XOCDIA and MAUBINH3 have their own seat
     * limits, and SICBO and BAUCUA use defaultMaxSeats.
     */
    final boolean isSpecialGame() {
        return gameItem.getLabel().equals("XOCDIA") ||
                gameItem.getLabel().equals("MAUBINH3") ||
                gameItem.getLabel().equals("SICBO") ||
                gameItem.getLabel().equals("BAUCUA");
    }


}
