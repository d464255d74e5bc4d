/*
 * Abstract base activity for a table game whose rounds end as dragon, draw or tiger. onCreate sets
 * the subclass layout and binds views. When the intent carries a GameRecord, it runs initTable,
 * setBackgroundImage and applyRecord, then creates a server push check timer. Server packets
 * arrive through handleGameMessage, which rebuilds and applies a GameRecord, and onStatus, which
 * posts seat changes to the UI thread. addSeat registers players in the seats map and with
 * seatManager, with position 0 as the main seat; subclasses supply the layout and the dealer seat
 * rule.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ChatListener;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.BaseTableData;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.games.songbac.customviews.GameResultAlertControllerSongBac;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.BetRequest;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.cache.ThemeBitmapCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SongBacActivity extends GameActivity {

    protected Object lock;
    protected TextView alertMessageView;
    protected ImageButton helpButton, showBetResultButton;
    protected GameChipController chipController;
    protected GameCardController cardController;
    protected SongBacSeat mainSeat;
    protected GameResultAlertControllerSongBac resultAlertController;
    protected GameActionControlsSongBac actionControls;
    protected GameRecord tableData;
    protected SongbacProgressView timerView;
    final String tag = "SongBacActivity";
    /**
     * Bitmaps taken from ThemeBitmapCache, held for the life of the activity and dropped in
     * onDestroy.
     */
    Bitmap tableBackground, tableBitmap;
    /**
     * User id of the player at seat position 0, set by addSeat.
     */
    protected String mainPlayerName = "";

    public SongBacActivity() {
        lock = new Object();
    }

    protected static boolean isAvailable() {
        return true;
    }

    /** Shows a message in the alert line over the table. */
    public final void showMessage(String message) {
        alertMessageView.setText(message);
        alertMessageView.setVisibility(View.VISIBLE);
    }

    public final void showBetButton() {
        showBetResultButton.setVisibility(View.VISIBLE);
    }

    public final void hideBetButton() {
        showBetResultButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops the countdown view; showTimer starts it again.
     */
    protected final void resetTimer() {
        timerView.stop();
    }

    /**
     * Builds the player list dialog, then sends game command 2 for this table. SeatListCallback
     * receives the loading view, the empty label, the title and the container it works on.
     */
    protected final void showPlayerDialog() {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
        View dialogContentView = View.inflate(getApplicationContext(),
                R.layout.dialog_songbac_view_player, null);
        DimensUtils.scaleView(dialogContentView);

        RelativeLayout scrollViewContainer = (RelativeLayout)
                dialogContentView.findViewById(R.id.content);
        View loadingView = dialogContentView.findViewById(R.id.loading_roll);
        View btnClose = dialogContentView.findViewById(R.id.btn_close);

        TextView textView = (TextView) dialogContentView.findViewById(R.id.tv_title);
        TextView empty = (TextView) dialogContentView.findViewById(R.id.empty);
        dialogBuilder.setCustomView(dialogContentView);
        final Dialog alertDialog = dialogBuilder.createLinearDialog();
        // The dialog is shown before the request is sent, so it is already on screen while the
        // reply is pending.
        alertDialog.show();

        btnClose.setOnClickListener(new DialogCloseListener(this, alertDialog));
        try {
            BetRequest.sendGameCommand(
                    new SeatListCallback(this, loadingView,
                            empty, textView, alertDialog, scrollViewContainer),
                    gameId, 2, new Object[]{tableId});
        } catch (JSONException e) {
            // If building the request fails, the dialog stays open and the error is only logged.
            Logger.logError(tag, e.getMessage(), e);
        }
    }

    /**
     * Sends command 8 with the table id, and SongBacBetCallback gets the reply; callers must
     * handle the JSONException.
     */
    protected final void requestTableInfo() throws JSONException {
        BetRequest.sendGameCommand(new SongBacBetCallback(this), gameId,
                8, new Object[]{tableId});
    }

    /**
     * Creates the seat view for a joining player, wires the observer and the gift click, and
     * registers the seat under userId in seats and with seatManager. When seatManager refuses the
     * seat, onGameResult is called with whether the logged-in user is already seated.
     */
    protected SeatGeneral addSeat(String userId, long userBalance, int seatPosition, String userName, String jsonGift, boolean time) {
        SeatGeneral seat = SeatGeneral.createSeat(gameId, getApplicationContext());
        Logger.logTagged("SongBacActivity", "SongBacActivityaddPlayer : " + userId + " pos : " + seatPosition);
        seat.addObserver(seatObserver);
        seat.setGiftClickListener(new SeatViewClickListener(this, seat));
        seat.setSeatIndex(seatPosition);
        seat.stateFlag = seatPosition;
        seat.setActive(true);
        // Only position 0 replaces mainSeat, and other positions keep the previous value; the cast
        // requires the factory to return a SongBacSeat for this game.
        mainSeat = seatPosition == 0 ? (SongBacSeat) seat : mainSeat;
        if (seatPosition == 0) {
            mainPlayerName = userId;
        }
        // The flag is true when userId equals the logged-in profile's message field.
        seat.setPlayer(new TimedMessage(userId, userBalance, userName), userId.equals(app.getUserProfile().message));
        ((SongBacSeat) seat).setServerVisible(isDealerSeat((SongBacSeat) seat));
        seat.addObserver(seatObserver);
        try {
            // A malformed gift JSON is ignored, and the seat stays without a gift.
            seat.setGift(new ShopItem(new JSONObject(jsonGift)), getWindowManager());
        } catch (JSONException ignore) {
        }
        seat.addObserver(seatObserver);
        seats.put(userId, seat);
        seatHolderView.removeSeat(seatPosition);
        if (!seatManager.addSeat(seat)) {
            Logger.logTagged(tag, "check player in players: " + app.getUserProfile().message + ", "
                    + seats.containsKey(app.getUserProfile().message));
            Logger.logTagged(tag, "SongBac Activity add player reconnect");
            onGameResult(gameId, tableId, seats.containsKey(app.getUserProfile().message));
        }
        return seat;
    }

    @Override
    protected final SeatGeneral createSeat(String userId, long userBalance, long value, int seatPosition,
                                                 String userName, String jsonGift, boolean flag) {
        // value, not userBalance, is passed on as the seat balance.
        return addSeat(userId, value, seatPosition, userName, jsonGift, flag);
    }

    /**
     * Builds a standalone seat at index 0 with an avatar callback, without adding it to seats or
     * seatManager. A GameException during setup is swallowed, and the player is still set.
     */
    protected final SeatGeneral addSeat(String playerId, long balance, String crownJson, ChatListener callback) {
        SeatGeneral seat = SeatGeneral.createSeat(gameId, getApplicationContext());
        try {
            seat.setAvatarClickCallback(callback);
            seat.setSeatIndex(0);
        } catch (GameException e) {
        }
        seat.setPlayer(new TimedMessage(playerId, balance, crownJson), playerId.equals(app.getUserProfile().message));
        ((SongBacSeat) seat).setServerVisible(isDealerSeat((SongBacSeat) seat));
        return seat;
    }

    /** Takes the marks of the last round off the table: the result alerts and the win icons. */
    protected final void clearTable() {
        resultAlertController.clearAlerts();
        resultAlertController.hideWinIcons();
    }

    protected final void updateActions(int i, int j, int k, int l, int m) {
        // Passes the five values to the history grid in the same order.
        actionControls.setupHistoryGrid(i, j, k, l, m);
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public void onAsyncMessage(final ArrayPacket ojPacket) throws JSONException {
        // The check timer is cancelled and restarted on every async packet, so it can only fire
        // after packets stop for its full period.
        if (serverCheckTimer != null) {
            serverCheckTimer.cancel();
        }
        byte flag = ojPacket.flag;
        if (serverCheckTimer != null) {
            serverCheckTimer.start();
        }
    }

    @Override
    protected final void initActionControls(GameActionControls gameActionControls) {
        actionControls = (GameActionControlsSongBac) gameActionControls;
    }

    @Override
    public void applyRecord(GameRecord gameRecord) {
        // The base clearSeats runs before refreshSeats, so seats are rebuilt from empty. The info
        // line reads the game name, a colon and the compact bet, and is set only when tableInfo
        // exists.
        super.clearSeats();
        isPlaying = gameRecord.active;
        BaseTableData data = gameRecord.tableData;
        refreshSeats();
        if (tableInfo != null)
            tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext())
                    + ": " + NumberFormatUtils.formatCompact(gameRecord.bet));
    }

    @Override
    protected final void initTable(String tableTitle, int maxSeat, String gameId) {
        // The help cache key is help_, the game id, an underscore and the language.
        this.tableId = tableTitle;
        this.seatCount2 = maxSeat;
        this.gameId = gameId;
        /* Load the help content, from the cache if present, otherwise from the server */
        String language = AppLocale.defaultLanguage;
        final String key = "help_" + this.gameId + "_" + language;
        // A cached key loads its JSON directly. Otherwise the server is asked and
        // SongBacResultCallback receives the key. Both cached branches return, so showHelpOnce
        // runs only on the server path.
        if (preferences2.contains(key)) {
            try {
                loadImages(new JSONArray(preferences2.getString(key, "[]")));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else {
            ApiService.sendLanguageArray(new SongBacResultCallback(this, key), this.gameId, language);
        }
        showHelpOnce();
    }

    public final void onTableUpdate(JSONArray jsonArray) {

    }

    protected final void applyQuickBets(int[] quickBets) {
        // A null array leaves the history display unchanged.
        if (quickBets != null) {
            actionControls.showHistory(quickBets);
        }
    }

    /**
     * Subclasses decide which seat shows the dealer marker; addSeat applies their answer to every
     * seat it creates.
     */
    protected abstract boolean isDealerSeat(SongBacSeat seat);

    @Override
    public void onJsonResult(ObjectPacket jjpPack) throws JSONException {

    }

    @Override
    protected final void handleGameMessage(ObjectPacket jjpPack) throws JSONException {
        // The snapshot under "ok" becomes a new GameRecord. When it has table data, title and
        // subtitle are copied from the current tableData, which must already be set by onCreate or
        // restoreRecord.
        GameRecord gameRecord = GameTableDataFactory.createTableData(jjpPack.getJsonArray("ok"), true, gameId);
        if (gameRecord.tableData != null) {
            gameRecord.title = tableData.title;
            gameRecord.subtitle = tableData.subtitle;
        }
        tableData = gameRecord;
        applyRecord(tableData);
    }

    @Override
    protected final void restoreRecord(GameRecord data) {
        // tableData is set before initTable, and the subtitle is passed as the game id, as
        // onCreate does.
        tableData = data;
        initTable(data.title, data.seat, data.subtitle);
        applyRecord(data);
    }

    protected final void addChipAnimation(SongBacSeat seat) {
        // Only a winning seat gets the effect; ChipRemoveTask removes the chip after 2000 ms.
        if (seat == null) return;
        if (!seat.isWinner()) return;
        ProgressBarChipSilver img = new ProgressBarChipSilver(
                getApplicationContext());
        img.setAlertAnimation();
        RelativeLayout.LayoutParams pr = (RelativeLayout.LayoutParams) seat.getLayoutParams();
        // The chip is 16 dp larger than the seat on each side length.
        int size = pr.width + DimensUtils.dpToPx(getApplicationContext(), 16);
        RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(size, size);
        // Center the enlarged chip over the seat
        r.setMargins(pr.leftMargin + (pr.width - size >> 1),
                pr.topMargin + (pr.height - size >> 1), 0, 0);
        img.setLayoutParams(r);
        seatManager.container.addView(img);
        uiHandler.postDelayed(new ChipRemoveTask(
                this, img), 2000L);
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public final void onError(String message, int code) {

    }

    public final void onSeatSelected(SeatGeneral seatGeneral) {

    }

    protected abstract int getLayoutId();

    protected void prepareGame() {

    }

    /** The casino tables have no turns. */
    @Override
    public void onTurnStarted(SeatGeneral seat) {
    }

    @Override
    public void waitForTurn() {
    }

    protected void showTimer(int duration) {
        // The duration is set on the class, not the instance, before the view starts counting.
        SongbacProgressView.setDurationSeconds(duration);
        timerView.start(duration);
    }

    @Override
    public final void onStatus(JSONArray jsonArray) throws JSONException {
        Logger.logTagged(tag, "SBI2playerJoinIntoTable");
        //Players join into table
        boolean state = jsonArray.getInt(0) != 0;
        uiHandler.post(new SeatJoinTask(this, jsonArray, state));
    }

    /**
     * Reads element 2: 0 maps to dragon, 1 to draw and any other value to tiger.
     */
    protected String getResultName(JSONArray jsonArray) throws JSONException {
        if (jsonArray.getInt(2) == 0)
            return getResources().getString(R.string.dragon);
        else if (jsonArray.getInt(2) == 1)
            return getResources().getString(R.string.draw);
        return getResources().getString(R.string.tiger);
    }

    @Override
    public final void setBackgroundImage() {
        Logger.logDebug(tag, "update theme --------------------------------");
        // A NullPointerException, for example from a missing view, is caught and logged, and the
        // remaining steps are skipped.
        try {
            BitmapDrawable bgr;
            tableBackground = ThemeBitmapCache.getInstance().getBitmap(gameId);
            bgr = new BitmapDrawable(getResources(), tableBackground);
            findViewById(R.id.activity_root).setBackgroundDrawable(bgr);
            tableBitmap = ThemeBitmapCache.getInstance().getTableBitmap(gameId);
            ImageView imageView = (ImageView) findViewById(R.id.table_img);
            imageView.setImageBitmap(tableBitmap);
            DimensUtils.scaleView((View) findViewById(R.id.table_img));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    protected final void gotoLoginHome() {

    }

    @Override
    public final void onUpdate2(JSONArray jsonArray) {

    }

    protected final void showHistory(JSONArray jsonArray) throws JSONException {
        ArrayList<String[]> results = new ArrayList<>();
        // Each row needs at least three elements. It becomes the first field, the second field
        // read as a long, and the result name from element 2.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray array = jsonArray.getJSONArray(i);
            results.add(new String[]{
                    array.getString(0), String.valueOf(array.getLong(1)), getResultName(array)
            });
        }
        // The dialog is built on the UI thread from the collected rows.
        uiHandler.post(new BetResultDialogTask(this, results));
    }

    @Override
    protected void bindViews() {
        // super.bindViews runs first, because seatManager and tableInfo are used below.
        super.bindViews();
        alertMessageView = (TextView) findViewById(R.id.alertmessage);
        alertMessageView.setVisibility(View.GONE);
        DimensUtils.scaleView(alertMessageView);

        helpButton = (ImageButton) findViewById(R.id.buttonhelp);
        helpButton.setOnClickListener(new SongBacButtonListener(this));

        chipController = (GameChipController) findViewById(R.id.gamegatherchip);
        chipController.layoutForDisplay(getWindowManager().getDefaultDisplay());

        resultAlertController = (GameResultAlertControllerSongBac) findViewById(R.id.gameResultAlert);

        RelativeLayout.LayoutParams ps =
                (RelativeLayout.LayoutParams) seatManager.container.getLayoutParams();
        // The seat container is resized to the scaled default width and height.
        ps.width = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.default_width);
        ps.height = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.default_height);
        seatManager.container.setLayoutParams(ps);
        DimensUtils.scaleView(actionControls);
        timerView = (SongbacProgressView) findViewById(R.id.timer);
        timerView.applyGradient();
        timerView.addObserver(new SongBacObserver(this));
        DimensUtils.scaleView(timerView);
        DimensUtils.scaleView((View) tableInfo);
        showBetResultButton = (ImageButton)
                findViewById(R.id.show_bet_result);
        showBetResultButton.setOnClickListener(new SongBacActionListener(this));
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        // The layout must be set before bindViews looks up its views.
        setContentView(getLayoutId());
        try {
            bindViews();
            Bundle extras = getIntent().getExtras();
            // Without extras, no table is set up and serverCheckTimer stays null, so
            // onAsyncMessage and onDestroy check it for null.
            if (extras != null) {
                tableData = (GameRecord) extras.getSerializable("com.iwin.games.data.tabledata.id");
                Logger.logDebug(tag, "gameid: " + tableData.subtitle);
                seatHolderView.setGameType(tableData.subtitle);
                initTable(tableData.title, tableData.seat, tableData.subtitle);
                setBackgroundImage();
                applyRecord(tableData);
                Logger.logDebug(tag, "TIME WAIT PUSH: " + (SongbacProgressView.durationMillis + 20000));
                // The timer period is the round duration plus 20 000 ms; a 30 000 ms round gives
                // 50 000 ms.
                serverCheckTimer = new ServerPushCheckTimer(SongBacActivity.this, SongbacProgressView.durationMillis + 20000);
            }
            bindListeners();
        } catch (GameException e) {
            Logger.logError(getClass().getName(),
                    "Error@onCreate:" + e.getMessage(), e);
        }
    }

    public final void onTableReady() {

    }

    @Override
    public final void clearSeats() {
        super.clearSeats();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are cancelled so no callback reaches a destroyed activity. The cached background
        // and table bitmap are only dropped: the theme cache hands the same bitmaps to the next
        // table, which may already draw them.
        if (serverCheckTimer != null) {
            serverCheckTimer.cancel();
        }
        timerView.cancelTimers();
        tableBackground = null;
        tableBitmap = null;
        Logger.logDebug(tag, gameId + " ONDESTROY-------------------------");
    }
}
