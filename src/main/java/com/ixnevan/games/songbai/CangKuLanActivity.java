/*
 * Runs one card table on Android. It rebuilds seats, hands, discards and turn controls from a
 * table snapshot, and turns server packets into timed animations. Snapshots pass through
 * initTable3, which onCreate, restoreRecord, applyRecord and handleGameMessage all call. Move
 * packets come through onBinary, onList2 and the static helpers. These handlers post tasks to
 * uiHandler in order and then block on pauseLock until a posted task notifies it or a timeout
 * ends. bindViews must run before initTable3 and bindListeners, because both read cardController
 * and actionControls. The handlers share the seats map, nextPlayerId, discardedCards and
 * discardIndex.
 */
package com.ixnevan.games.songbai;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.CangkulanTableData;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.data.ItemRecord;
import com.ixnevan.games.data.PlayerSummaryData;
import com.ixnevan.games.songbai.cangkulan.customviews.GameActionControlsCangKuLan;
import com.ixnevan.games.songbai.cangkulan.customviews.GameCardControllerCangKuLan;
import com.ixnevan.games.songbai.cangkulan.customviews.GameDiscardCangkulan;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.CardRequest;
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

/**
 * Handlers that wait on pauseLock block their calling thread while their posted tasks run on
 * uiHandler. If that handler ran on the calling thread, the untimed waits would never be notified.
 */
public class CangKuLanActivity extends BaiVietActivity {
    /**
     * Own-seat summary from the latest snapshot, or null when the snapshot carries none.
     * initTable3 uses it to pick the action-control state when no next player is named.
     */
    private PlayerSummaryData roundData = null;

    /**
     * Given to every seat by createSeatView as its discard pile, so bindViews must set it before
     * any seat is built. clearDiscards empties its rows.
     */
    private GameDiscardCangkulan discardView;
    /**
     * The current snapshot. handleGameMessage replaces it only when a new record holds own-seat
     * data, and keeps the old title and subtitle.
     */
    private CangkulanTableData tableData;
    GameActionControlsCangKuLan actionControls;
    /**
     * Choices filled by setDiscardChoices and cycled by nextDiscardChoice. The card-played,
     * round-end and result handlers clear it.
     */
    ArrayList<Card> discardedCards = new ArrayList<Card>();
    /**
     * Scratch list that dealToSeat fills from the seats map and clears when it finishes. onList2
     * also appends to it.
     */
    private ArrayList<PlayerSeat> seatList = new ArrayList<PlayerSeat>();
    GameCardControllerCangKuLan cardController;
    SharedPreferences preferences;
    /**
     * Position of the shown choice in discardedCards. Every handler that clears the list resets it
     * to 0, so it never points past a fresh list.
     */
    int discardIndex = 0;
    /**
     * Card from the most recent play, set by onOwnCardPlayed and by the other-player branch of
     * onBinary.
     */
    Card lastCards = null;

    /**
     * A GameException from resetRows is only printed, so initTable3 goes on to rebuild the seats
     * even if the discard pile cannot be reset.
     */
    final void clearDiscards() {
        Logger.logTagged("CangKuLanActivity", "removeAllDisCard");
        try {
            discardView.resetRows();
        } catch (GameException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onUpdate on each seat flagged active and skips the rest. The cast holds because
     * createSeatView builds only PlayerSeat instances.
     */
    static void clearActiveSeats(CangKuLanActivity activity) {
        Enumeration<SeatGeneral> enumeration = activity.seats.elements();
        while (enumeration.hasMoreElements()) {
            PlayerSeat seat = (PlayerSeat) enumeration.nextElement();
            if (seat.active) {
                seat.onUpdate();
            }
        }
    }

    /**
     * Rebuilds the whole table from a snapshot: four seats, the own seat first if info is present,
     * then the other items, the discards, the turn and the label. It relies on cardController and
     * actionControls, which bindViews sets.
     */
    private void initTable3(final CangkulanTableData cangkulanTableData) {
        // Index into cangkulanTableData.items for the loop further down.
        int i = 0;
        hideProgress();
        this.seatCount2 = 4;
        clearSeats();
        // Controls are reset first and set again at the end from the turn data. A stale state from
        // the last table cannot show while seats are rebuilt.
        this.actionControls.applyState(-1);
        // Cleared so that a snapshot without own-seat data falls through to applyState(14) at the
        // end, not to an old summary.
        this.roundData = null;
        this.isPlaying = cangkulanTableData.active;
        this.cardController.setCenterCardVisible(this.isPlaying);
        this.resultAlertController.clearAlerts();
        if (cangkulanTableData.tableData != null) {
            // True when the own user id equals resultText. It sets the own seat's selected state
            // and whether the lock button is shown.
            final boolean isCurrent = this.app.getUserProfile().message.equals(cangkulanTableData.resultText);
            this.roundData = (PlayerSummaryData) cangkulanTableData.tableData;
            // The last argument marks the seat active when no game is running, or when the own
            // slot is 1 during play.
            final PlayerSeat playerSeat = (PlayerSeat) createSeat(this.app.getUserProfile().message, 0L, this.roundData.balance, this.roundData.status, this.roundData.name, this.roundData.rawJson, !this.isPlaying || (this.isPlaying && this.roundData.slot == 1));
            playerSeat.setSelectedState(isCurrent);
            if (isCurrent) {
                this.lockButton.setVisibility(View.VISIBLE);
            }
            // Outside play, the seat is revealed only for slot 1. During play the reveal state is
            // left as it is.
            if (!this.isPlaying) {
                playerSeat.setRevealed(this.roundData.slot == 1);
            }
            playerSeat.onStateChanged(this.isPlaying && playerSeat.active, true);
            playerSeat.setCards(this.roundData.cards, 0);
            // A win label is looked up by seatIndex only when the summary reports cards, and is
            // shown only if one exists.
            if (this.roundData.hasCards) {
                final String alertText = this.resultAlertController.getLabelFor(this.roundData.seatIndex);
                if (alertText != null) {
                    playerSeat.showWinAlert(this.isActive, alertText);
                }
            }
        }
        clearDiscards();
        // Null entries in items are skipped, so an empty position creates no seat.
        while (i < cangkulanTableData.items.length) {
            if (cangkulanTableData.items[i] != null) {
                final ItemRecord itemRecord = (ItemRecord) cangkulanTableData.items[i];
                createSeat(itemRecord.key, 0L, itemRecord.amount, itemRecord.index, itemRecord.label, itemRecord.metadata, !this.isPlaying || itemRecord.seat == 1);
                // createSeat is expected to have registered the new seat under itemRecord.key, and
                // this lookup reads it back by that key.
                final PlayerSeat otherSeat = (PlayerSeat) this.seats.get(itemRecord.key);
                otherSeat.setCardCount(itemRecord.count);
                if (!this.isPlaying) {
                    otherSeat.setRevealed(itemRecord.seat == 1);
                }
                otherSeat.setSelectedState(itemRecord.key.equals(cangkulanTableData.resultText));
                // The second argument is true only when this seat belongs to the own user.
                otherSeat.onStateChanged(this.isPlaying && otherSeat.active, otherSeat.playerInfo.message.equals(this.app.getUserProfile().message));
                // Other seats take their win label by timeLeft, not by seat index as the own seat
                // does.
                final String alertText = this.resultAlertController.getLabelFor(itemRecord.timeLeft);
                if (alertText != null) {
                    otherSeat.showWinAlert(this.isActive, alertText);
                }
                // cards and indices are parallel arrays. The first j whose index equals the item's
                // index places cards[j] face on that seat. For example, indices {3, 5} with item
                // index 5 places cards[1].
                if (cangkulanTableData.cards == null || cangkulanTableData.indices == null) {
                    Logger.logTagged("CangKuLanActivity", "inittable Racbais null");
                } else {
                    Logger.logTagged("CangKuLanActivity", "inittable Racbais NOT null");
                    for (int j = 0; j < cangkulanTableData.indices.length; ++j) {
                        if (cangkulanTableData.indices[j] == itemRecord.index) {
                            otherSeat.placeCard(cangkulanTableData.cards[j], 1);
                            Logger.logTagged("CangKuLanActivity", "inittable Racbais DA NHAN CARD");
                            break;
                        }
                    }
                }
            }
            ++i;
        }
        // potBonus sets the count shown on the card controller.
        this.cardController.setCardCount(cangkulanTableData.potBonus);
        // A non-empty next-player name starts that player's turn with its level. Otherwise the
        // controls come from the own slot. For example, not playing, slot 0 and own id equal to
        // resultText gives applyState(2).
        if (cangkulanTableData.name != null && cangkulanTableData.name.length() > 0) {
            setNextPlayerId(cangkulanTableData.name);
            startNextPlayer(cangkulanTableData.level);
        } else {
            if (this.roundData != null) {
                this.setActionState(this.roundData.slot, this.app.getUserProfile().message.equals(cangkulanTableData.resultText));
            } else {
                this.actionControls.applyState(14);
            }
        }
        refreshSeats();
        if (this.tableInfo != null) {
            this.tableInfo.setText(GameNames.getGameName(this.gameId, this.getApplicationContext()) + ": " + NumberFormatUtils.formatCompact(cangkulanTableData.bet));
        }
        if (this.seatOrderButton != null) {
            // 8 and 0 are View.GONE and View.VISIBLE. The seat-order button hides while the own
            // player holds a seat in the snapshot.
            this.seatOrderButton.setVisibility((cangkulanTableData.tableData != null) ? 8 : 0);
        }
    }

    /**
     * Reads the "ok" array: index 0 is the next player id, 2 the seat list to sync, 3 the turn
     * state. After posting the list update it waits up to 4 s, or less if pauseLock is notified.
     * It then posts three follow-up tasks, which run in the order posted.
     */
    static void onStartGame(CangKuLanActivity activity, ObjectPacket packet) throws JSONException {
        Logger.logTagged("CangKuLanActivity", "GME4StartGame " + packet.toString());
        JSONArray array = packet.getJsonArray("ok");
        activity.syncSeats(array.getJSONArray(2));
        activity.prepareGame();
        activity.setNextPlayerId(array.getString(0));
        int turnState = array.getInt(3);
        activity.uiHandler.post(new PlayerListUpdateTask(activity, array));
        synchronized (activity.pauseLock) {
            try {
                activity.pauseLock.wait(4000L);
            } catch (InterruptedException ex) {
            }
        }
        activity.uiHandler.post(new ActivityTRunnable(activity));
        activity.uiHandler.post(new StateBroadcastRunnable(activity, turnState));
        activity.uiHandler.post(new TurnStateRunnable(activity));
    }

    /**
     * Only posts the score update. Parsing of the array happens in the posted task.
     */
    static void postArrayUpdate(CangKuLanActivity activity, JSONArray array) {
        activity.uiHandler.post(new PlayerScoreUpdateTask(activity, array));
    }

    /**
     * Moves cards into one seat. Each entry of cardsData is [stateFlag, card JSON], and the card
     * flies from the first seat whose stateFlag matches. For example, [[2, c1], [3, c2]] animates
     * c1 from the seat flagged 2, then c2 from the seat flagged 3, with one untimed wait each. An
     * unknown playerId returns before anything moves. Entries with no matching seat are skipped.
     */
    private void dealToSeat(final String playerId, final JSONArray cardsData) throws JSONException {
        final PlayerSeat playerSeat = (PlayerSeat) this.seats.get(playerId);
        if (playerSeat == null) {
            return;
        }
        final boolean isSelf = playerId.equals(this.app.getUserProfile().message);
        // Animation target code: -1 when dealing to the own seat, -4 for any other seat.
        final int target = isSelf ? -1 : -4;
        // A fixed 500 ms pause before the first card, cut short if pauseLock is notified.
        synchronized (this.pauseLock) {
            try {
                this.pauseLock.wait(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // Copies the seat map into an indexed list, so the inner loop can scan seats by position
        // for each card.
        final Enumeration<SeatGeneral> elements = this.seats.elements();
        while (elements.hasMoreElements()) {
            this.seatList.add((PlayerSeat) elements.nextElement());
        }
        for (int i = 0; i < cardsData.length(); ++i) {
            final JSONArray entry = cardsData.getJSONArray(i);
            for (int j = 0; j < this.seatList.size(); ++j) {
                final PlayerSeat sourceSeat = this.seatList.get(j);
                if (sourceSeat.stateFlag == entry.getInt(0)) {
                    final Card card = new Card(entry.getJSONArray(1));
                    // the posted animation notifies pauseLock when it is done
                    synchronized (this.pauseLock) { // held while posting, so the animation cannot notify before the wait
                        this.uiHandler.post(new PlayCardRunnable(this, sourceSeat, playerSeat, card, target, isSelf));
                        try {
                            this.pauseLock.wait();
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Stops at the first matching seat, so at most one card moves per entry.
                    break;
                }
            }
        }
        this.seatList.clear();
        // Wakes one thread waiting on pauseLock, so a caller's timed wait can end early once all
        // cards are placed.
        synchronized (this.pauseLock) {
            this.pauseLock.notify();
        }
    }

    /**
     * Callers set nextPlayerId first, so the check below sees the player who moves next. When that
     * is the own user, the last card joins the hand, and cards must then be non-empty or the index
     * becomes -1. Each card then gets its own posted task with an untimed wait, and SlotEnableTask
     * runs with the code after the last card.
     */
    private void playCards(final Card[] cards, final int code) {
        final PlayerSeat playerSeat = (PlayerSeat) this.seats.get(this.app.getUserProfile().message);
        if (playerSeat == null) {
            return;
        }
        if (this.app.getUserProfile().message.equals(this.nextPlayerId)) {
            // The last element of cards is the one returned to the own hand.
            playerSeat.addCard(cards[cards.length - 1]);
            playerSeat.updateRow(cards[cards.length - 1].getType(), this.isActive);
        }
        this.uiHandler.post(new EnableButtonTask(this));
        for (int i = 0; i < cards.length; ++i) {
            synchronized (this.pauseLock) { // held while posting, so the task cannot notify before the wait
                this.uiHandler.post(new CardDealTask(this, cards, i, playerSeat, code));
                try {
                    this.pauseLock.wait();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        this.uiHandler.post(new SlotEnableTask(this, code));
    }

    /**
     * False when the own user has no seat. Otherwise the seat decides whether it holds a card at
     * that type.
     */
    static boolean canPlayOwnSeat(CangKuLanActivity activity, int type) {
        PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
        return seat == null ? false : seat.hasCardAt(type);
    }

    /**
     * Array layout: 0 is hasUpdate, 1 the played card, 2 the next player id, 3 roundOver, 4 the
     * player to deal to and 5 the cards to deal. The card animation is awaited first, then a 300
     * ms pause. The chat update follows, and the round-end work runs only when roundOver is set.
     * TurnCheckTask is posted on every path.
     */
    static void onOwnCardPlayed(CangKuLanActivity activity, JSONArray array) throws JSONException {
        boolean hasUpdate = array.getBoolean(0);
        activity.setNextPlayerId(array.getString(2));
        Card card = activity.lastCards = new Card(array.getJSONArray(1));
        boolean roundOver = array.getBoolean(3);
        // Untimed: PlayCardRunnable2's callback notifies pauseLock. It is posted while the lock is
        // held, so the notify cannot come before the wait.
        synchronized (activity.pauseLock) {
            activity.uiHandler.post(new PlayCardRunnable2(activity, activity.app.getUserProfile().message, (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message), card));
            try {
                activity.pauseLock.wait();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        synchronized (activity.pauseLock) {
            try {
                activity.pauseLock.wait(300L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
        if (hasUpdate) {
            // Posted only when index 0 is true. The task gets the whole array and the own seat.
            activity.uiHandler.post(new ShowChatRunnable(activity, array, seat));
        }
        if (roundOver) {
            // Fades from opaque to clear in 150 ms. With 8 repeats in mode 2 (Animation.REVERSE)
            // it blinks 9 times after a 300 ms offset, 300 + 9 × 150 = 1650 ms in all, which fits
            // inside the 2200 ms wait below.
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(150L);
            animation.setRepeatCount(8);
            animation.setRepeatMode(2);
            animation.setStartOffset(300L);
            animation.setAnimationListener(new AnimationEndWaker(activity));
            // The round is over, so stored discard choices are dropped and the index restarts.
            activity.discardedCards.clear();
            activity.discardIndex = 0;
            // The wait after dealing scales with the number of dealt cards. For example, 3 cards
            // allow up to 1800 ms.
            int length = array.getJSONArray(5).length();
            if (length > 0) {
                activity.dealToSeat(array.getString(4), array.getJSONArray(5));
                synchronized (activity.pauseLock) {
                    try {
                        activity.pauseLock.wait(length * 600);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // Both the blink and its wait need the activity to be active. When inactive, the
                // code goes straight to ActivityCRunnable with no delay.
                if (activity.isActive) {
                    activity.uiHandler.post(new SeatAnimationTask(activity, animation));
                }
                if (activity.isActive) {
                    synchronized (activity.pauseLock) {
                        try {
                            activity.pauseLock.wait(2200L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                activity.uiHandler.post(new ActivityCRunnable(activity));
            }
        }
        activity.uiHandler.post(new TurnCheckTask(activity));
    }

    /**
     * Packet layout: 0 is the discarding player, 1 the own cards (array) or another player's card
     * count (int), 2 extra, 3 code, 4 the next player, 5 roundOver, 6 the player to deal to and 7
     * the cards to deal. The own branch animates the cards through playCards. The other branch
     * steps a seat through count moves. Only the other-player branch below uses roundOver.
     */
    private void handleDiscard(final ArrayPacket arrayPacket) throws JSONException {
        final String playerId = arrayPacket.getString(0);
        final String turnPlayer = arrayPacket.getString(4);
        this.setNextPlayerId(turnPlayer);
        final int code = arrayPacket.getInt(3);
        final boolean roundOver = arrayPacket.getBoolean(5);
        if (playerId.equals(this.app.getUserProfile().message)) {
            this.uiHandler.post(new ClearPendingTask(this));
            this.playCards(Card.fromJsonArray(arrayPacket.getJsonArray(1)), code);
            // If the turn has passed to someone else, there is a 1 s pause and then a state
            // refresh. If the own user still moves, only a 250 ms pause. A further 1 s pause
            // follows in both cases.
            if (!this.app.getUserProfile().message.equals(this.nextPlayerId)) {
                synchronized (this.pauseLock) {
                    try {
                        this.pauseLock.wait(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                this.uiHandler.post(new StateRefreshTask(this));
            } else {
                synchronized (this.pauseLock) {
                    try {
                        this.pauseLock.wait(250L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            synchronized (this.pauseLock) {
                try {
                    this.pauseLock.wait(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // For other players, index 1 is a count, not a card list.
            final int extra = arrayPacket.getInt(2);
            final int count = arrayPacket.getInt(1);
            final PlayerSeat playerSeat = (PlayerSeat) this.seats.get(playerId);
            if (playerSeat == null) {
                return;
            }
            // One SeatMoveSequenceTask per step, each awaited untimed. With count 3, three tasks
            // run one after another, each given its step number and the total.
            for (int i = 0; i < count; ++i) {
                synchronized (this.pauseLock) { // held while posting, so the step cannot notify before the wait
                    this.uiHandler.post(new SeatMoveSequenceTask(this, playerSeat, i, count, code, extra));
                    try {
                        this.pauseLock.wait();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            synchronized (this.pauseLock) {
                try {
                    this.pauseLock.wait(500L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            // After the moves and a 500 ms pause, the seat action is applied with the same code
            // and extra.
            this.uiHandler.post(new SeatActionTask(this, code, playerSeat, extra));
            if (roundOver) {
                this.discardedCards.clear();
                this.discardIndex = 0;
                final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(150L);
                alphaAnimation.setRepeatCount(8);
                alphaAnimation.setStartOffset(300L);
                alphaAnimation.setRepeatMode(2);
                alphaAnimation.setAnimationListener(new AnimationEndSignaler(this));
                final int length = arrayPacket.getJsonArray(7).length();
                if (length > 0) {
                    this.dealToSeat(arrayPacket.getString(6), arrayPacket.getJsonArray(7));
                    synchronized (this.pauseLock) {
                        try {
                            // Up to 600 ms for each dealt card. For example, 2 cards allow up to
                            // 1200 ms.
                            this.pauseLock.wait(length * 600);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    if (this.isActive) {
                        this.uiHandler.post(new SeatFadeInAnimTask(this, alphaAnimation));
                    }
                    if (this.isActive) {
                        synchronized (this.pauseLock) {
                            try {
                                this.pauseLock.wait(2000L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    this.uiHandler.post(new TableUpdateTask(this));
                }
                this.uiHandler.post(new PlayerChangeRefreshTask(this, playerId, turnPlayer));
                // Wakes one waiter on pauseLock after the round-end tasks are posted.
                synchronized (this.pauseLock) {
                    this.pauseLock.notify();
                }
            } else {
                synchronized (this.pauseLock) {
                    try {
                        this.pauseLock.wait(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                this.uiHandler.post(new PlayerChangeRefreshAltTask(this, playerId, turnPlayer));
            }
        }
    }

    /**
     * isPlaying drops to false on the calling thread at once, before the posted restore task runs.
     */
    static void finishGame(CangKuLanActivity activity, JSONArray array) {
        activity.isPlaying = false;
        activity.uiHandler.post(new RestoreGameStateTask(activity, array));
    }

    /**
     * Array layout: 0 is the cards, 1 the code, 2 the next player, 3 roundOver, 4 the player to
     * deal to and 5 the cards to deal. The next player is set before playCards, which reads it.
     * After any round-end work the same pacing as handleDiscard follows: 1 s and a log refresh if
     * the turn moved away, otherwise 250 ms.
     */
    static void onOwnDiscard(CangKuLanActivity activity, JSONArray array) throws JSONException {
        activity.setNextPlayerId(array.getString(2));
        activity.playCards(Card.fromJsonArray(array.getJSONArray(0)), array.getInt(1));
        if (array.getBoolean(3)) {
            int length = array.getJSONArray(5).length();
            if (length > 0) {
                activity.dealToSeat(array.getString(4), array.getJSONArray(5));
                synchronized (activity.pauseLock) {
                    try {
                        // Here the dealing wait is 550 ms per card. For example, 4 cards allow up
                        // to 2200 ms.
                        activity.pauseLock.wait(length * 550);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // Same 1650 ms blink as the other round-end paths. It is built only when no cards
                // are dealt.
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(150L);
                animation.setRepeatCount(8);
                animation.setStartOffset(300L);
                animation.setRepeatMode(2);
                animation.setAnimationListener(new NotifyAnimationListener(activity));
                if (activity.isActive) {
                    activity.uiHandler.post(new TurnSeatAnimator(activity, animation));
                }
                if (activity.isActive) {
                    synchronized (activity.pauseLock) {
                        try {
                            activity.pauseLock.wait(2000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                activity.uiHandler.post(new TableRefreshTask(activity));
            }
        }
        if (!activity.app.getUserProfile().message.equals(activity.nextPlayerId)) {
            synchronized (activity.pauseLock) {
                try {
                    activity.pauseLock.wait(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            activity.uiHandler.post(new ActivityTLogRunnable(activity));
        } else {
            synchronized (activity.pauseLock) {
                try {
                    activity.pauseLock.wait(250L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The index is reset, but the list is only appended to here. It is emptied by the card-played,
     * round-end and result handlers. An empty array posts ShowEmptyRoomTask instead.
     */
    static void setDiscardChoices(CangKuLanActivity activity, JSONArray array) throws JSONException {
        // Counter for the append loop below.
        int i = 0;
        activity.discardIndex = 0;
        if (array.length() == 0) {
            activity.uiHandler.post(new ShowEmptyRoomTask(activity));
        } else {
            // Each entry is parsed into a Card and appended after any choices already stored.
            for (; i < array.length(); i++) {
                Card card = new Card(array.getJSONArray(i));
                activity.discardedCards.add(card);
            }
            // The sync task is posted only when the own user has a seat to show the choices on.
            if (activity.discardedCards.size() > 0 && activity.seats.containsKey(activity.app.getUserProfile().message)) {
                PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
                activity.uiHandler.post(new SeatCardSyncTask(activity, seat));
            }
        }
    }

    /**
     * Steps to the next stored choice. For example, with 3 choices and index 2 it goes to 3, then
     * back to 0. Returns false, with the index unchanged, when there are no choices or the own
     * user has no seat.
     */
    static boolean nextDiscardChoice(CangKuLanActivity activity) {
        boolean shown = false;
        if (activity.discardedCards.size() > 0 && activity.seats.containsKey(activity.app.getUserProfile().message)) {
            activity.discardIndex++;
            // wraps around to the first choice
            if (activity.discardIndex >= activity.discardedCards.size()) {
                activity.discardIndex = 0;
            }
            PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
            activity.uiHandler.post(new SeatCardUpdateTask(activity, seat));
            shown = true;
        }
        return shown;
    }

    /**
     * Sends request 6 with a GameResponseListener. A JSONException is swallowed, so a failed build
     * sends nothing and reports no error.
     */
    static void sendTableRequest(CangKuLanActivity activity) {
        try {
            CardRequest.sendCardGame(new GameResponseListener(activity), 6);
        } catch (JSONException ex) {
        }
    }

    /**
     * Parent preparation runs first, then the table reset is queued on uiHandler.
     */
    @Override
    protected final void prepareGame() {
        super.prepareGame();
        this.uiHandler.post(new ResetTableRunnable(this));
    }

    /**
     * Maps slot and turn to a control state. Slot 1 gives 4 in play and 0 otherwise. Slot 0 gives
     * -1 in play, 2 on the user's turn and 1 otherwise. Any other slot leaves the controls as they
     * are.
     */
    public final void setActionState(final int slot, final boolean isTurn) {
        if (slot == 1) {
            if (this.isPlaying) {
                this.actionControls.applyState(4);
            } else {
                this.actionControls.applyState(0);
            }
        } else if (slot == 0) {
            if (this.isPlaying) {
                this.actionControls.applyState(-1);
            } else if (isTurn) {
                this.actionControls.applyState(2);
            } else {
                this.actionControls.applyState(1);
            }
        }
    }

    @Override
    public final void onAsyncMessage(final ArrayPacket arrayPacket) {
    }

    @Override
    protected final void initActionControls(final GameActionControls gameActionControls) {
    }

    /**
     * Only CangkulanTableData records are applied, and other records are ignored. The record
     * redraws the table but is not stored in tableData.
     */
    @Override
    public final void applyRecord(final GameRecord gameRecord) {
        if (gameRecord instanceof CangkulanTableData) {
            this.initTable3((CangkulanTableData) gameRecord);
        }
    }

    @Override
    public final void onList(final JSONArray jsonArray) {
    }

    /**
     * The server-check timer is cancelled on entry and restarted at the end, so it stays off while
     * the handler blocks on animations. Command 0 is another player's card, 1 a discard, 5
     * results, 10 the player list and 12 a dialog state. Any other command is ignored.
     */
    @Override
    public final void onBinary(final byte[] array, int command, final ArrayPacket arrayPacket) {
        this.serverCheckTimer.cancel();
        switch (command) {
            case 0:
                try {
                    // Layout for command 0: 0 is the player, 1 hasUpdate, 2 the card, 4 the next
                    // player, 5 roundOver, 6 the player to deal to and 7 the cards to deal. An
                    // unknown player skips everything.
                    final String playerId = arrayPacket.getString(0);
                    final PlayerSeat seat = (PlayerSeat) this.seats.get(playerId);
                    if (seat != null) {
                        final boolean hasUpdate = arrayPacket.getBoolean(1);
                        final Card card = new Card(arrayPacket.getJsonArray(2));
                        this.lastCards = card;
                        final boolean roundOver = arrayPacket.getBoolean(5);
                        this.setNextPlayerId(arrayPacket.getString(4));
                        // Stored discard choices are dropped as soon as another player plays.
                        this.discardedCards.clear();
                        synchronized (this.pauseLock) {
                            this.uiHandler.post(new PlayCardRunnable2(this, playerId, seat, card));
                            try {
                                // Untimed: PlayCardRunnable2 must notify pauseLock before this
                                // case can go on; posted while the lock is held, so it can't
                                // notify before the wait.
                                this.pauseLock.wait();
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // A 300 ms pause after the card lands, before the update or round-end
                        // work.
                        synchronized (this.pauseLock) {
                            try {
                                this.pauseLock.wait(300L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (hasUpdate) {
                            this.uiHandler.post(new SeatUpdateRunnable(this, arrayPacket, seat));
                        }
                        if (roundOver) {
                            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(150L);
                            alphaAnimation.setRepeatCount(8);
                            alphaAnimation.setRepeatMode(2);
                            alphaAnimation.setStartOffset(300L);
                            alphaAnimation.setAnimationListener(new AnimationEndNotifier2(this));
                            this.discardedCards.clear();
                            this.discardIndex = 0;
                            final int length = arrayPacket.getJsonArray(7).length();
                            if (length > 0) {
                                this.dealToSeat(arrayPacket.getString(6), arrayPacket.getJsonArray(7));
                                synchronized (this.pauseLock) {
                                    try {
                                        // Up to 550 ms for each dealt card.
                                        this.pauseLock.wait(length * 550);
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                if (this.isActive) {
                                    this.uiHandler.post(new SeatFadeRunnable(this, alphaAnimation));
                                }
                                if (this.isActive) {
                                    synchronized (this.pauseLock) {
                                        try {
                                            this.pauseLock.wait(2000L);
                                        } catch (InterruptedException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                                this.uiHandler.post(new ActivityCDelayedRunnable(this));
                            }
                            // After a round end the turn resumes. Otherwise the played card is
                            // handed to CardPlayedRunnable.
                            this.uiHandler.post(new TurnResumeRunnable(this));
                        } else {
                            this.uiHandler.post(new CardPlayedRunnable(this, card));
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                try {
                    this.handleDiscard(arrayPacket);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                } catch (GameException ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                    this.hideProgress();
                    // A user who no longer holds a seat is marked as not playing.
                    if (!this.seats.containsKey(this.app.getUserProfile().message)) {
                        this.isPlaying = false;
                    }
                    this.discardedCards.clear();
                    this.discardIndex = 0;
                    // Results are shown first, and seats are deselected after a 1 s pause.
                    this.uiHandler.post(new SeatResultUpdater(this, arrayPacket));
                    synchronized (this.pauseLock) {
                        try {
                            this.pauseLock.wait(1000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    this.uiHandler.post(new SeatsDeselector(this));
                break;
            case 10:
                try {
                    this.showPlayerList(arrayPacket);
                } catch (JSONException ex) {
                    Logger.logError("BaiVietActivity", "Error:" + ex.getMessage(), ex);
                }
                break;
            case 12:
                try {
                    final String title = arrayPacket.getString(0);
                    // The dialog state changes only when the packet's title matches this table's
                    // title.
                    if (this.tableData.title.equals(title)) {
                        this.dialogState = arrayPacket.getInt(1);
                    }
                } catch (JSONException ex) {
                    Logger.logError("BaiVietActivity", "Error:" + ex.getMessage(), ex);
                }
                break;
            default:
                break;
        }
        this.serverCheckTimer.start();
    }

    /**
     * Copies the hand into a Vector and sends its first card to the own seat. CardQueueCallback
     * receives the vector and the seat. The array must not be empty, since Vector.firstElement
     * throws on an empty vector. A GameException from the send is ignored.
     */
    @Override
    protected final void setupCards(final Card[] array) {
        this.cardController.setCountVisible(false);
        final Vector<Card> vector = new Vector<Card>();
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            vector.add(array[i]);
        }
        final PlayerSeat playerSeat = (PlayerSeat) this.seats.get(this.app.getUserProfile().message);
        final CardQueueCallback onCardArrived = new CardQueueCallback(this, playerSeat, vector);
        try {
            this.cardController.sendShowCardTo(vector.firstElement(), this.seats.get(this.app.getUserProfile().message), onCardArrived, 120, false, this.isActive);
        } catch (GameException ex) {
        }
    }

    @Override
    public final void onJsonResult(final ObjectPacket objectPacket) {
    }

    @Override
    protected final void handleGameMessage(final ObjectPacket objectPacket) throws JSONException {
        // When the new record holds own-seat data it replaces tableData and keeps the old title
        // and subtitle. Otherwise the previous tableData is rebuilt unchanged.
        final GameRecord tableData = GameTableDataFactory.createTableData(objectPacket.getJsonArray("ok"), true, this.gameId);
        if (tableData.tableData != null) {
            tableData.title = this.tableData.title;
            tableData.subtitle = this.tableData.subtitle;
            this.tableData = (CangkulanTableData) tableData;
        }
        this.initTable3(this.tableData);
    }

    @Override
    protected final void restoreRecord(final GameRecord gameRecord) {
        // The record becomes the current table. Base setup with title, seat and subtitle runs
        // before the full rebuild.
        this.tableData = (CangkulanTableData) gameRecord;
        this.initTable(this.tableData.title, this.tableData.seat, this.tableData.subtitle);
        this.initTable3(this.tableData);
    }

    /**
     * Every seat is a PlayerSeat. The own seat is moved to position 2 and gets the action
     * controls. Another seat uses relocate only for position 2 and setSeatIndex for the rest.
     * tableData must be set before this runs, because the debug line reads its subtitle.
     */
    @Override
    protected final BaiVietSeat createSeatView(final String playerId, final int position) {
        BaiVietSeat baiVietSeat;
        if (playerId.equals(this.app.getUserProfile().message)) {
            baiVietSeat = new PlayerSeat(this.getApplicationContext());
            ((PlayerSeat) baiVietSeat).relocate(2);
            Logger.logDebug("BaiVietActivity", "setHorizontalSwipeListener: " + this.tableData.subtitle.equals("BIG2"));
            ((PlayerSeat) baiVietSeat).setActionControls(actionControls);
        } else {
            baiVietSeat = new PlayerSeat(this.getApplicationContext());
            if (position == 2) {
                ((PlayerSeat) baiVietSeat).relocate(position);
            } else {
                baiVietSeat.setSeatIndex(position);
            }
        }
        ((PlayerSeat) baiVietSeat).setDiscardPile(discardView);
        return baiVietSeat;
    }

    /**
     * The server timer stops once a turn starts, and the controls switch to state 4.
     */
    @Override
    public final void onTurnStarted(final SeatGeneral seatGeneral) {
        this.serverCheckTimer.cancel();
        this.actionControls.applyState(4);
    }

    /**
     * After the parent handles the state, the controls are forced back to -1.
     */
    @Override
    protected final void onGameState(final JSONArray jsonArray) {
        super.onGameState(jsonArray);
        this.actionControls.applyState(-1);
    }

    /**
     * Type 1 only updates the cash from index 4. Type 0 is a move. Its layout: 2 is the player, 4
     * the move count, 5 the score, 7 the next player (null becomes ""), 8 roundOver, 9 to 11 the
     * own message and cash, 12 the player to deal to and 13 the cards to deal. Index 6, the
     * highlight id, is read for every type unless an unknown player returns early.
     */
    @Override
    public final void onList2(final JSONArray jsonArray) throws JSONException {
        final int type = jsonArray.getInt(0);
        if (type == 1) {
            this.app.setUserCash(jsonArray.getLong(4));
        } else if (type == 0) {
            final String playerId = jsonArray.getString(2);
            final int score = jsonArray.getInt(5);
            String turnPlayer;
            // A JSON null for the next player becomes the empty string.
            if (!jsonArray.isNull(7)) {
                turnPlayer = jsonArray.getString(7);
            } else {
                turnPlayer = "";
            }
            // Only the moving own user gets the message and the cash update.
            if (playerId.equals(this.app.getUserProfile().message)) {
                final int messageType = jsonArray.getInt(9);
                final String message = jsonArray.getString(10);
                this.app.setUserCash(jsonArray.getLong(11));
                this.showMessage(message, messageType);
            }
            final int moveCount = jsonArray.getInt(4);
            final PlayerSeat seat = (PlayerSeat) this.seats.get(playerId);
            if (seat == null) {
                return;
            }
            if (moveCount > 0) {
                // Each move step is posted and followed by a 400 ms pause, then 500 ms more. For
                // example, 2 moves take up to 2 × 400 + 500 = 1300 ms.
                for (int i = 0; i < moveCount; ++i) {
                    final SeatMoveCallback animCallback = new SeatMoveCallback(this, seat, i, moveCount);
                    this.uiHandler.post(new SeatMoveTask(this, seat, animCallback));
                    synchronized (this.pauseLock) {
                        try {
                            this.pauseLock.wait(400L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                synchronized (this.pauseLock) {
                    try {
                        this.pauseLock.wait(500L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            final int length = jsonArray.getJSONArray(13).length();
            if (length > 0) {
                this.dealToSeat(jsonArray.getString(12), jsonArray.getJSONArray(13));
                synchronized (this.pauseLock) {
                    try {
                        // Up to 550 ms for each dealt card.
                        this.pauseLock.wait(length * 550);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            final boolean roundOver = jsonArray.getBoolean(8);
            this.setNextPlayerId(turnPlayer);
            if (roundOver) {
                // The same 1650 ms blink, covered by a 2200 ms wait while the activity is active.
                final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(150L);
                alphaAnimation.setRepeatCount(8);
                alphaAnimation.setRepeatMode(2);
                alphaAnimation.setStartOffset(300L);
                alphaAnimation.setAnimationListener(new AnimationEndNotifier(this));
                if (this.isActive) {
                    this.uiHandler.post(new SeatFadeInTask(this, alphaAnimation));
                }
                if (this.isActive) {
                    synchronized (this.pauseLock) {
                        try {
                            this.pauseLock.wait(2200L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                this.uiHandler.post(new TableRedrawTask(this));
            }
            // The moved seat joins the scratch list that dealToSeat clears when it finishes.
            this.seatList.add(seat);
            this.uiHandler.post(new PlayerTurnUpdateTask(this, playerId, turnPlayer, score));
        }
        final String highlightId = jsonArray.getString(6);
        this.uiHandler.post(new TurnHighlightTask(this, highlightId));
        this.uiHandler.post(new MinPlayersCheckTask(this));
    }

    protected final void gotoLoginHome() {
    }

    @Override
    public final void onUpdate2(final JSONArray jsonArray) throws JSONException {
        // Parent handling runs first. Index 4 then resets the turn on the UI.
        super.onUpdate2(jsonArray);
        final int turn = jsonArray.getInt(4);
        this.uiHandler.post(new ResetTurnTask(this, turn));
    }

    /**
     * Binds the views that initTable3, createSeatView and bindListeners dereference. onCreate
     * calls this before any of them. GameDiscardCangkulan.placeholder() is called with no
     * instance.
     */
    @Override
    protected final void bindViews() {
        super.bindViews();
        this.seatHolderView.setGameType("CANGKULAN");
        this.cardController = (GameCardControllerCangKuLan) this.findViewById(R.id.gamesendcard);
        this.cardController.attachToWindow(this.getWindowManager());
        this.actionControls = (GameActionControlsCangKuLan) this.findViewById(R.id.gameControlsView);
        this.discardView = (GameDiscardCangkulan) this.findViewById(R.id.game_discard);
        this.getWindowManager();
        GameDiscardCangkulan.placeholder();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        DimensUtils.scaleView(this.seatOrderButton);
        DimensUtils.scaleView(this.discardView);
        DimensUtils.scaleView(this.seatHolderView);
        DimensUtils.scaleView(this.cardController);
        DimensUtils.scaleView(this.seatManager.container);
    }

    /**
     * The action-control and card-controller listeners both take this activity.
     */
    @Override
    protected final void bindListeners() {
        super.bindListeners();
        this.actionControls.setListener(new CangKuLanButtonListener(this));
        this.cardController.setListener(new TimeoutCallback(this));
    }

    /**
     * The order matters: layout, then views, then the table from the serializable extra, then the
     * timer and listeners. The timeout is 20000 ms plus ProgressView.totalDuration, so a total
     * duration of 5000 gives 25000 ms. With no extras no table or timer is set up here. A
     * GameException at any step is logged and skips the steps after it.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        try {
            this.setContentView(R.layout.game_cangkulan);
            this.bindViews();
            final Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                this.tableData = (CangkulanTableData) extras.getSerializable("com.iwin.games.data.tabledata.id");
                this.initTable(this.tableData.title, this.tableData.seat, this.tableData.subtitle);
                this.initTable3(this.tableData);
                Logger.logDebug("BaiVietActivity", "TIME WAIT PUSH: " + (20000 + ProgressView.totalDuration));
                this.serverCheckTimer = new TimeoutCountdownTimer(this, 20000 + ProgressView.totalDuration);
            }
            this.bindListeners();
            DimensUtils.scaleView(this.actionControls);
            DimensUtils.scaleView((View) this.tableInfo);
            DimensUtils.scaleView((ImageView) this.findViewById(R.id.table_img));
        } catch (GameException cause) {
            Logger.logError(this.getClass().getName(), "Error@onCreate:" + cause.getMessage(), cause);
        }
    }

    /**
     * Hides the turn indicator and sets the controls to state 3.
     */
    @Override
    public final void waitForTurn() {
        this.cardController.setIndicatorVisible(false);
        this.actionControls.applyState(3);
    }

    /**
     * Asks for the initial list. The reply goes to a GameEventListener2 bound to this activity.
     */
    @Override
    protected final void setupLayout() {
        GameRequest.sendEmptyList(new GameEventListener2(this));
    }
}
