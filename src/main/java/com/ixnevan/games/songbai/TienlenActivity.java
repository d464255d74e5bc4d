/*
 * Runs this card game's table on top of BaiVietActivity. applyTableState rebuilds the seats,
 * center cards and action buttons from a BigTwoTableData snapshot, and onCreate, restoreRecord,
 * handleGameMessage and applyRecord all end there. Server pushes arrive through onBinary or the
 * static helpers on a non-UI thread, which read the packet and post Runnables to uiHandler,
 * sometimes blocking on pauseLock for 1 to 5 s so earlier posted work can run. serverCheckTimer is
 * cancelled on every onBinary call and restarted afterwards except after type 5. pendingDeals and
 * dealIndex hold card sets the own seat can cycle through.
 */
package com.ixnevan.games.songbai;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.BigTwoTableData;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.data.PlayerInfoData;
import com.ixnevan.games.data.SeatInfoRecord;
import com.ixnevan.games.songbai.tienlen.customviews.GameActionControlsTienLen;
import com.ixnevan.games.songbai.tienlen.customviews.GameCardControllerTienLen;
import com.ixnevan.games.songbai.tienlen.customviews.GameChipControllerTienlen;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.TypedBetRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class TienlenActivity extends BaiVietActivity {
    /**
     * Assigned in bindViews.
     */
    SharedPreferences prefs;

    /**
     * The three controllers are found by id in bindViews and stay null until it runs after
     * setContentView.
     */
    GameActionControlsTienLen actionControls;
    GameChipControllerTienlen chipController;
    GameCardControllerTienLen cardController;

    /**
     * Starts as the record passed in the intent extras. handleGameMessage replaces it only when a
     * new record carries the user's own player data.
     */
    private BigTwoTableData tableData;
    /**
     * The user's own player record from the last snapshot; null when the user holds no seat.
     */
    PlayerInfoData currentPlayerData = null;

    /**
     * Card sets for the own seat, filled by loadPendingDeals and emptied on a turn change or a
     * played-cards push.
     */
    ArrayList<Card[]> pendingDeals = new ArrayList<Card[]>();
    /**
     * Position in pendingDeals; showNextPendingDeal wraps it back to 0 past the end.
     */
    int dealIndex = 0;

    /**
     * Only seats that are active get state -2; inactive seats keep their state.
     */
    static void resetSeatStatuses(TienlenActivity activity) {
        Enumeration<SeatGeneral> seatList = activity.seats.elements();
        while (seatList.hasMoreElements()) {
            TienlenSeat seat = (TienlenSeat) seatList.nextElement();
            if (seat.active) {
                seat.applyState(-2);
            }
        }
    }

    private void applyTableState(BigTwoTableData data) {
        hideProgress();
        clearSeats();
        // The controls get state -1 first, and the end of this method picks their final state.
        actionControls.applyState(-1);
        currentPlayerData = null;
        isPlaying = data.active;
        this.resultAlertController.clearAlerts();

        this.cardController.clearCenterCards();

        // tableData holds the user's own player info and is present only when the user is seated.
        if (data.tableData != null) {
            currentPlayerData = (PlayerInfoData) data.tableData;

            // The own seat is keyed by the user's id. Its final flag is true whenever no game is
            // running, or when seatNumber is 1 during one.
            PlayerSeat seat = (PlayerSeat) this.createSeat(app.getUserProfile().message, 0L, currentPlayerData.balance, currentPlayerData.status,
                    currentPlayerData.name, currentPlayerData.rawJson, !isPlaying || (isPlaying && currentPlayerData.seatNumber == 1));
            seat.setDealer(currentPlayerData.isBanker);
            if (currentPlayerData.isBanker) lockButton.setVisibility(View.VISIBLE);
            if (!isPlaying) seat.setSelectedState(currentPlayerData.seatNumber == 1);
            seat.onStateChanged(isPlaying && seat.active, true);

            // Own cards are dealt to the seat only during a running game.
            if (isPlaying) seat.setCards(currentPlayerData.cards);
        }

        // Null slots in items are skipped. Each other seat follows the same flag rule, using rank
        // == 1.
        for (int i = 0; i < data.items.length; i++) {
            if (data.items[i] != null) {
                SeatInfoRecord seatInfo = (SeatInfoRecord) data.items[i];
                createSeat(seatInfo.key, 0L, seatInfo.amount, seatInfo.index, seatInfo.label, seatInfo.metadata, !isPlaying || seatInfo.rank == 1);

                TienlenSeat s = (TienlenSeat) seats.get(seatInfo.key);
                s.setCardCountValue(seatInfo.multiplier2);
                s.setDealer(seatInfo.isWinner);
                if (!isPlaying) s.setSelectedState(!isPlaying && seatInfo.rank == 1);
                // The second argument is true only when the item carries the user's own id.
                s.onStateChanged(isPlaying && s.active, s.playerInfo.message.equals(app.getUserProfile().message));
            }
        }

        if (isPlaying) {
            if (data.cards != null) this.cardController.showCardsInCenter(data.cards);
        }

        // A non-empty name gives the next player, whose turn starts with level. Otherwise a seated
        // user's buttons come from seatNumber and isBanker, and a spectator gets state 5.
        if (data.name != null && data.name.length() > 0) {
            this.setNextPlayerId(data.name);
            this.startNextPlayer(data.level);
        } else if (currentPlayerData != null) {
            int v = currentPlayerData.seatNumber;
            int w = currentPlayerData.level;
            updateActionButtons(v, currentPlayerData.isBanker);
        } else {
            actionControls.applyState(5);
        }

        refreshSeats();
        // Shows the game name and the compact bet, for example 2000 after formatting.
        if (tableInfo != null)
            tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": " + NumberFormatUtils.formatCompact(data.bet));

        // The seat order button is hidden while the user sits and shown to spectators.
        if (seatOrderButton != null)
            seatOrderButton.setVisibility((data.tableData != null) ? View.GONE : View.VISIBLE);
    }

    /**
     * The start's reply (SBI type 4, sent by setupLayout): result[0] the player who leads,
     * result[1] the own cards, result[2] every seat's [id, seat, cash, in the round]. Like a new
     * round's push (onUpdate2), the seats are synced and the cards dealt; the deal's end notifies
     * pauseLock, after at most 5 s the others' hands are shown and the turn is set.
     */
    static void startRound(TienlenActivity activity, ObjectPacket response) throws JSONException {
        JSONArray result = response.getJsonArray("ok");
        activity.syncSeats(result.getJSONArray(2));
        activity.prepareGame();
        activity.uiHandler.post(new StartDealTask(activity, result));
        // Runs off the UI thread, so waiting here lets StartDealTask run before the reset and turn
        // tasks are queued. An interrupt is treated like a timeout.
        synchronized (activity.pauseLock) {
            try {
                activity.pauseLock.wait(5000L);
            } catch (InterruptedException e) {
            }
        }
        activity.uiHandler.post(new SeatResetTask2(activity));
        // The next player id is set before TienlenTurnTask is posted, so the task reads the new
        // value.
        activity.setNextPlayerId(result.getString(0));
        activity.uiHandler.post(new TienlenTurnTask(activity));
    }

    static void postTableUpdate(TienlenActivity activity, JSONArray msg) {
        // Parsing is left to TableCardsUpdater on the UI thread.
        activity.uiHandler.post(new TableCardsUpdater(activity, msg));
    }

    /**
     * msg[0] says whether the play was performed, msg[1] holds the cards, msg[2] the next player.
     * All steps are posted to the same handler and run in this order: seat update, play, optional
     * chat, round restart.
     */
    static void processOwnPlay(TienlenActivity activity, JSONArray msg) throws JSONException {
        activity.uiHandler.post(new SeatPlayerTask(activity));
        boolean isPerformed = msg.getBoolean(0);
        activity.setNextPlayerId(msg.getString(2));
        Card[] cards = Card.fromJsonArray(msg.getJSONArray(1));
        PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
        activity.uiHandler.post(new TienlenPlayTask(activity, seat, cards, msg));
        if (isPerformed) {
            activity.uiHandler.post(new TienlenChatTask(activity, msg, seat));
        }
        activity.uiHandler.post(new RoundRestartTask(activity));
    }

    /**
     * id picks the seat and name becomes the next player id. The seat is null for an unknown id
     * and is passed to RoundResetTask as is.
     */
    final void showPlayerTurn(String id, String name, boolean isSelf) {
        setNextPlayerId(name);
        TienlenSeat seat = (TienlenSeat) seats.get(id);
        uiHandler.post(new RoundResetTask(this, seat, isSelf));
    }

    static void loadPendingDeals(TienlenActivity activity, JSONArray msg) throws JSONException {
        // The index resets but the list is appended to, so entries already there remain until a
        // turn change or a played-cards push clears them.
        activity.dealIndex = 0;
        for (int i = 0; i < msg.length(); i++) {
            Card[] cards = Card.fromJsonArray(msg.getJSONArray(i));
            activity.pendingDeals.add(cards);
        }
        // The deal is shown only when there is at least one set and the user holds a seat.
        if (activity.pendingDeals.size() > 0 && activity.seats.containsKey(activity.app.getUserProfile().message)) {
            PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
            activity.uiHandler.post(new TienlenDealTask(activity, seat));
        }
    }

    static void processTurnChange(TienlenActivity activity, JSONArray msg) throws JSONException {
        // The user's own id is always used as the seat; msg[0] is the name and msg[1] the self
        // flag.
        activity.showPlayerTurn(activity.app.getUserProfile().message, msg.getString(0), msg.getBoolean(1));
        activity.pendingDeals.clear();
    }

    static void processGameEnd(TienlenActivity activity, JSONArray msg) {
        // isPlaying is cleared on this thread right away, before the roster update runs on the UI
        // thread.
        activity.isPlaying = false;
        activity.uiHandler.post(new SeatRosterUpdater(activity, msg));
    }

    // Cycles to the next pending deal; returns false when there is none to show
    static boolean showNextPendingDeal(TienlenActivity activity) {
        boolean shown = false;
        if (activity.pendingDeals.size() > 0 && activity.seats.containsKey(activity.app.getUserProfile().message)) {
            // The index advances before showing, wrapping at the end. With 3 sets it goes 0, 1, 2,
            // 0; with one set it stays 0.
            activity.dealIndex++;
            if (activity.dealIndex >= activity.pendingDeals.size()) {
                activity.dealIndex = 0;
            }
            PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
            activity.uiHandler.post(new TienlenDealAltTask(activity, seat));
            shown = true;
        }
        return shown;
    }

    @Override
    protected final void onGameReset() {
        super.onGameReset();
        uiHandler.post(new TienlenResetTask(this));
    }

    /**
     * b is 1 or 0, as passed from applyTableState's seatNumber. For 1: state 4 while playing, else
     * 0. For 0: -1 while playing, else 2 when f is true and 1 otherwise. Any other b leaves the
     * controls as they are.
     */
    public final void updateActionButtons(int b, boolean f) {
        if (b == 1) {
            if (isPlaying) actionControls.applyState(4);
            else actionControls.applyState(0);
        } else if (b == 0) {
            if (isPlaying) {
                actionControls.applyState(-1);
            } else if (f) {
                actionControls.applyState(2);
            } else {
                actionControls.applyState(1);
            }
        }
    }

    /**
     * These parent callbacks do nothing at this table.
     */
    @Override public final void onAsyncMessage(ArrayPacket msg) { }

    @Override protected final void initActionControls(GameActionControls controls) { }

    @Override public final void applyRecord(GameRecord tableData) {
        // Records of any other type are ignored.
        if (tableData instanceof BigTwoTableData) {
            applyTableState((BigTwoTableData) tableData);
        }
    }

    @Override public final void onList(JSONArray msg) { }

    @Override public final void onBinary(byte[] b, int type, ArrayPacket msg) {
        // Cancelled first so the timer cannot fire while a push is being handled.
        serverCheckTimer.cancel();
        switch (type) {
            case 0: {
                try {
                    // Type 0, a play: msg[0] seat id, msg[1] performed flag, msg[2] cards, msg[3]
                    // next player. SelfSeatUpdater is posted even when the seat is unknown, while
                    // the rest runs only for a known seat.
                    String id = msg.getString(0);
                    uiHandler.post(new SelfSeatUpdater(this, id));
                    TienlenSeat seat = (TienlenSeat) seats.get(id);

                    if (seat != null) {
                        boolean isPerformed = msg.getBoolean(1);
                        Card[] cards = Card.fromJsonArray(msg.getJsonArray(2));
                        setNextPlayerId(msg.getString(3));

                        pendingDeals.clear();

                        uiHandler.post(new CardDealTask3(this, seat, cards, msg));

                        // Blocks for at most 2 s, and only while isActive, unless pauseLock is
                        // notified sooner. The played-cards display and round end are queued after
                        // the wait.
                        if (isActive) {
                            synchronized (pauseLock) {
                                try {
	                            	pauseLock.wait(2000);
	                            } catch (InterruptedException e) {
	                            	e.printStackTrace();
	                            }
                            }
                        }

                        if (isPerformed) uiHandler.post(new PlayedCardDisplayer(this, msg, seat));

                        uiHandler.post(new RoundEndRunnable(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Type 1, a turn change: msg holds the seat key, the player name and the self flag.
            case 1: {
                try {
                    String key = msg.getString(0);
                    String name = msg.getString(1);
                    boolean isSelf = msg.getBoolean(2);

                    showPlayerTurn(key, name, isSelf);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                    hideProgress();
                    // A user who no longer has a seat stops counting as playing.
                    if (!seats.containsKey(app.getUserProfile().message)) isPlaying = false;
                    uiHandler.post(new SelfSeatRefresher(this));

                    uiHandler.post(new PlayerResultUpdater(this, msg));

                    synchronized (pauseLock) {
                        try {
                            // The results get up to 1 s on screen before SeatClearer is queued.
                            pauseLock.wait(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    uiHandler.post(new SeatClearer(this));
                // return instead of break, so the timer is not restarted after a result.
                return;
            }
            case 12: {
                try {
                    String tableId = msg.getString(0);
                    // The state is taken only when msg[0] matches this table's title.
                    if (tableData.title.equals(tableId)) dialogState = msg.getInt(1);
                } catch (JSONException e) {
                    Logger.logError("BaiVietActivity", "Error:" + e.getMessage(), e);
                }
                break;
            }
        }

        // Restarted after types 0, 1, 12 and any unknown type.
        serverCheckTimer.start();
    }

    /**
     * cards must hold at least one card, because firstElement throws on an empty Vector. Only the
     * first card is sent to the own seat, and PendingCardCallback receives the full Vector. The
     * card controller is disabled even if sending fails.
     */
    @Override protected final void setupCards(Card[] cards) {
        Vector<Card> data = new Vector<Card>();
        for (int i = 0; i < cards.length; i++) {
            data.add(cards[i]);
        }

        PlayerSeat s = (PlayerSeat) seats.get(app.getUserProfile().message);
        
        PendingCardCallback callback = new PendingCardCallback(this, s, data);
        try {
            cardController.sendShowCardToDefault(data.firstElement(), seats.get(app.getUserProfile().message), callback, false, isActive);
        } catch (GameException e) { }
        cardController.setEnabled(false);
    }

    @Override public final void onJsonResult(ObjectPacket msg) { }

    @Override
    protected final void handleGameMessage(ObjectPacket response) throws JSONException {
        JSONArray result = response.getJsonArray("ok");
        // The new record keeps the current title and subtitle. Without own player data the old
        // tableData is applied again instead.
        GameRecord data = GameTableDataFactory.createTableData(result, true, gameId);

        if (data.tableData != null) {
            data.title = tableData.title;
            data.subtitle = tableData.subtitle;
            tableData = (BigTwoTableData) data;
        }
        applyTableState(tableData);
    }

    @Override protected final void restoreRecord(GameRecord wrapper) {
        // The record must be a BigTwoTableData; the table is set up again before its state is
        // applied.
        tableData = (BigTwoTableData) wrapper;
        initTable(tableData.title, tableData.seat, tableData.subtitle);
        applyTableState(tableData);
    }

    @Override protected final BaiVietSeat createSeatView(String id, int seatNum) {
        BaiVietSeat seat;
        // The own seat is a PlayerSeat fixed at index 2 and wired to the action controls. It gets
        // card count 0 for "BIG2" and 1 for any other gameId. Other seats use seatNum.
        if (id.equals(app.getUserProfile().message)) {
            seat = new PlayerSeat(getApplicationContext());
            seat.setSeatIndex(2);
            ((PlayerSeat)seat).setActionControls(actionControls);
            ((PlayerSeat)seat).setCardCount(gameId.equals("BIG2") ? 0 : 1);
        } else {
            seat = new TienlenSeat(getApplicationContext());
            seat.setSeatIndex(seatNum);
        }
        return seat;
    }

    @Override
    public final void onTurnStarted(SeatGeneral seat) {
        // The server check timer is cancelled while the user's turn runs.
        serverCheckTimer.cancel();
        actionControls.applyState(4);
    }

    @Override protected final void onGameState(JSONArray msg) {
        super.onGameState(msg);

        actionControls.applyState(-1);
    }

    public final void onSeatUpdate(JSONArray msg) throws JSONException {

        // Only element 4, the seat id, is read; SeatStateUpdater does the rest on the UI thread.
        String id = msg.getString(4);
        uiHandler.post(new SeatStateUpdater(this, id));
    }

    protected final void requestAction() {
        try {
            // Sends a request of type 1 for this game, and the reply goes to
            // ActionResponseListener. A JSON error drops the request silently.
            TypedBetRequest.sendWithType(new ActionResponseListener(this), 1, gameId);
        } catch (JSONException e) { }
    }

    @Override
    public final void onUpdate2(JSONArray msg) throws JSONException {
        super.onUpdate2(msg);

        // Seat card counts are reset on the UI thread after the parent handles the push.
        uiHandler.post(new SeatCardCountResetter(this));
    }

    @Override protected final void bindViews() {
        super.bindViews();

        seatHolderView.setGameType("TIENLEN_NAM");

        cardController = (GameCardControllerTienLen) findViewById(R.id.gamesendcard);
        // The card controller is attached to this activity's window manager before any cards are
        // shown.
        cardController.attachToWindow(getWindowManager());
        chipController = (GameChipControllerTienlen) findViewById(R.id.gamegatherchip);
        actionControls = (GameActionControlsTienLen) findViewById(R.id.gameControlsView);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Every view is scaled by the ratio from DimensUtils.
        DimensUtils.scaleView(seatOrderButton);
        DimensUtils.scaleView(seatHolderView);
        DimensUtils.scaleView(cardController);
        DimensUtils.scaleView(seatManager.container);
        DimensUtils.scaleView(actionControls);
        DimensUtils.scaleView((View) tableInfo);
        DimensUtils.scaleView(chipController);
        DimensUtils.scaleView(resultAlertController);
        DimensUtils.scaleView((ImageView)findViewById(R.id.table_img));
    }

    @Override protected final void bindListeners() {
        super.bindListeners();

        actionControls.setListener(new TienlenActionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The steps run in order: layout, views, then table data, which needs the views, and
            // listeners last.
            setContentView(R.layout.game_tienlen);
            this.bindViews();
            Bundle extras = getIntent().getExtras();
            // Without extras, tableData stays null and serverCheckTimer is not created here.
            if (extras != null) {
                tableData = (BigTwoTableData) extras.getSerializable("com.iwin.games.data.tabledata.id");
                // The controls' status text is the table's subtitle.
                actionControls.statusText = tableData.subtitle;

                initTable(tableData.title, tableData.seat, tableData.subtitle);

                applyTableState(tableData);

                Logger.logDebug("BaiVietActivity", "TIME WAIT PUSH: " + (ProgressView.totalDuration + 20000));
                // The timeout is ProgressView.totalDuration plus 20000 ms.
                serverCheckTimer = new TurnTimer(TienlenActivity.this, ProgressView.totalDuration + 20000);
            }

            bindListeners();
        } catch (GameException e) {
            Logger.logError(this.getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
        }
    }

    @Override public final void waitForTurn() {
        // State 3 while the user's own seat is active, and 5 for spectators or inactive seats.
        if (seats.containsKey(app.getUserProfile().message) && ((PlayerSeat) seats.get(app.getUserProfile().message)).isActive()) {
            actionControls.applyState(3);
        } else {
            actionControls.applyState(5);
        }
    }

    @Override
    protected final void setupLayout() {
        // Sends an empty list request whose reply goes to GameSocketListener.
        GameRequest.sendEmptyList(new GameSocketListener(this));
    }
}
