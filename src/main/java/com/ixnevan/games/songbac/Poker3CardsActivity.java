/*
 * Runs the client side of a three-card table where dice pick who gets the first card. It binds and
 * scales the views, reacts to server packets and animates the dice, the deal, settlement and chip
 * transfers. onAsyncMessage posts every view change to uiHandler as a task. While animationFlag is
 * on, it also blocks the calling thread on pauseLock with timed waits, so each animation stage can
 * play before the next one is posted. skipAnimations clears the flag and notifies the lock to cut
 * those waits short. applyRecord rebuilds the table from a round snapshot, and both paths end in
 * updatePhase, which picks the action-control state from the phase string.
 */
package com.ixnevan.games.songbac;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.data.GameEntry;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbac.poker3cards.customviews.BetSlotView;
import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.Poker3CardsSeat;
import com.ixnevan.games.songbac.poker3cards.customviews.PlayerRoundData;
import com.ixnevan.games.songbai.lieng.customviews.SeatShowCallback;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.BetRequest;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Table screen for this game; most game-wide state (seats, controllers, uiHandler, pauseLock,
 * isPlaying) comes from SongBacActivity.
 */
public class Poker3CardsActivity extends SongBacActivity {
    /** Off while the screen is paused or animations are being skipped. */
    boolean animationFlag = true;

    TextView userMoneyView;
    ImageButton showOutButton;
    ImageView diskView;
    ImageView cupView;

    RelativeLayout coinPanel;
    ImageView[] diceViews = new ImageView[3];
    RelativeLayout smallDice;

    RelativeLayout firstSlotLayout;
    /**
     * Markers for the six first-slot positions, filled from slotIds at the same index in
     * bindViews.
     */
    final ImageView[] slotViews = new ImageView[6];
    final int[] slotIds = {R.id.select_slot_0, R.id.select_slot_1, R.id.select_slot_2, R.id.select_slot_3, R.id.select_slot_4, R.id.select_slot_5};
    /**
     * Dice faces in order, so a die showing value v uses index v - 1.
     */
    final int[] diceDrawables = new int[]{R.drawable.src_poker3cards_dice_1, R.drawable.src_poker3cards_dice_2, R.drawable.src_poker3cards_dice_3, R.drawable.src_poker3cards_dice_4, R.drawable.src_poker3cards_dice_5, R.drawable.src_poker3cards_dice_6};
    /**
     * Last phase passed to updatePhase; it stays "nophase" until the first call.
     */
    String phase = "nophase";
    /**
     * Built once on first use and then reused, so the random vertical shift picked on creation is
     * the same for every later shake in this activity.
     */
    AnimationSet shakeAnimation;

    /**
     * Bet-slot screen areas keyed by the keysJ and keysB names; filled once by initSlotRects and
     * read when chips are replayed in applyRecord.
     */
    HashMap<String, Rect> slotRects = new HashMap<>();
    /**
     * Built once on first reveal, so the disk-to-panel offset measured then is kept for later
     * rounds even if the layout moves.
     */
    AnimationSet revealAnimation;

    /**
     * Seeded from the clock; used only for the shake offset.
     */
    Random random = new Random(System.currentTimeMillis());

    /**
     * Keys of the local player's own cards by position, with null where a position is empty;
     * rebuilt by applyRecord and submitCards.
     */
    ArrayList<String> cardNames = new ArrayList<>();

    @Override
    protected final int getLayoutId() {
        return R.layout.game_poker3cards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes the message thread skip its pauseLock waits and stops new dice
        // and slot animations while the screen is hidden.
        animationFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        animationFlag = true;
    }

    @Override
    protected final void prepareGame() {
        super.prepareGame();
        // Posted after the base preparation so that PhaseEndTask runs on the UI thread once the
        // base setup has finished.
        uiHandler.post(new PhaseEndTask(this));
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
        cardController = (GameCardController) findViewById(R.id.gamesendcard);
        DimensUtils.scaleView(cardController);
        userMoneyView = (TextView) findViewById(R.id.user_money);
        DimensUtils.scaleView((View) userMoneyView);
        DimensUtils.scaleView((View) findViewById(R.id.ic_user_money));
        showOutButton = (ImageButton) findViewById(R.id.show_out_player);
        DimensUtils.scaleView((View) findViewById(R.id.jackpot));
        smallDice = (RelativeLayout) findViewById(R.id.small_dice);
        DimensUtils.scaleView(smallDice);

        diskView = (ImageView) findViewById(R.id.disk);
        cupView = (ImageView) findViewById(R.id.cup);

        coinPanel = (RelativeLayout) findViewById(R.id.coin_panel);
        DimensUtils.scaleView(coinPanel);
        diceViews[0] = (ImageView) coinPanel.findViewById(R.id.dice0);
        diceViews[1] = (ImageView) coinPanel.findViewById(R.id.dice1);
        diceViews[2] = (ImageView) coinPanel.findViewById(R.id.dice2);

        // Layout that holds the six first-slot markers; its inner child is scaled rather than the
        // outer layout.
        firstSlotLayout = (RelativeLayout) findViewById(R.id.select_first_slot_to_deal);
        DimensUtils.scaleView((View) firstSlotLayout.findViewById(R.id.select_first_slot_to_deal_child));
        for (int i = 0; i < slotIds.length; i++) {
            slotViews[i] = (ImageView) firstSlotLayout.findViewById(slotIds[i]);
        }
        // The first slot marker uses the same image flipped vertically
        Bitmap kqs0Img = ((BitmapDrawable)slotViews[0].getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        // The -1 vertical scale in the matrix makes createBitmap return a vertically mirrored
        // copy, and the filter flag smooths it.
        Bitmap rotatedMap = Bitmap.createBitmap(kqs0Img, 0, 0, kqs0Img.getWidth(), kqs0Img.getHeight(), matrix, true);
        slotViews[0].setImageBitmap(rotatedMap);
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();
        actionControls.setListener(new GameActionListener(this));
        showOutButton.setOnClickListener(new ControlClickListener(this));
    }

    /**
     * Takes the "ok" array of the packet and hands it to showPlayerCards, which posts the display
     * work.
     */
    final void showPlayerCardsResult(ObjectPacket pkt) throws JSONException {
        showPlayerCards(pkt.getJsonArray("ok"));
    }

    /**
     * Shows the marker for the given slot and bounces it in place; nothing happens when animate is
     * false or animations are off, so the layout then stays as it was.
     */
    final void animateFirstSlot(boolean animate, int slot) {
        if (animate && animationFlag) {
            firstSlotLayout.setVisibility(View.VISIBLE);
            ImageView slotView = slotViews[slot];
            int offset = DimensUtils.scaleDp(getApplicationContext(), 16);
            slotView.clearAnimation();
            // Slot 0 starts below its rest position and the others start above it, which matches
            // the flipped image set in bindViews.
            TranslateAnimation bounce = new TranslateAnimation(0.0f, 0.0f, slot == 0 ? (float) offset : -offset, 0.0f);
            bounce.setDuration(100);
            // Fifteen repeats with REVERSE give 16 passes of 100 ms, about 1.6 seconds in all,
            // before CardFlyAnimationListener gets the end event.
            bounce.setRepeatCount(15);
            bounce.setRepeatMode(Animation.REVERSE);
            slotView.setVisibility(View.VISIBLE);
            bounce.setAnimationListener(new CardFlyAnimationListener(this, slotView));
            slotView.startAnimation(bounce);
        }
    }

    /**
     * Shakes the small dice cup and plays the shake sound; the listener attached at the end
     * receives the dice and rotateIndex so the next stage can run when the shake ends.
     */
    final void shakeDice(boolean animate, int[] dices, int rotateIndex) {
        if (animate && animationFlag) {
            if (shakeAnimation == null) {
                int maxShift = DimensUtils.scaleDp(getApplicationContext(), 8);
                int minShift = DimensUtils.scaleDp(getApplicationContext(), 5);
                shakeAnimation = new AnimationSet(true);
                shakeAnimation.setInterpolator(getApplicationContext(), R.anim.cycle_interpolator);
                RotateAnimation rotate = new RotateAnimation(-12.0f, 12.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(150);
                // 21 passes of 150 ms give a rotation of about 3.15 seconds; the translation below
                // runs 16 passes of 200 ms, about 3.2 seconds.
                rotate.setRepeatCount(20);
                shakeAnimation.addAnimation(rotate);
                // Random vertical shift of at least minShift in either direction
                int shift = random.nextInt(maxShift << 1) - maxShift;
                // nextInt(2 * max) - max yields -max to max - 1, so with max 8 and min 5 a draw of
                // -3 becomes -5, and 0 or 4 becomes +5, while 7 stays 7.
                if (Math.abs(shift) < minShift) {
                    if (shift < 0) {
                        shift = -minShift;
                    } else {
                        shift = minShift;
                    }
                }
                TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, shift);
                translate.setDuration(200);
                translate.setRepeatCount(15);
                shakeAnimation.addAnimation(translate);
            }
            // The listener is replaced on every call, even though the animation object is shared,
            // so each shake reports its own dice and rotateIndex.
            shakeAnimation.setAnimationListener(new DealAnimationEndListener(this, animate, dices, rotateIndex));
            SoundManager.getInstance(getApplicationContext()).playShakeSound();
            smallDice.startAnimation(shakeAnimation);
        }
    }

    /**
     * Opens the cup and grows the dice panel out of the disk, showing the three dice faces; the
     * end listener carries dices and rotateIndex on to the next step.
     */
    final void revealDice(boolean animate, int[] dices, int rotateIndex) {
        if (animate && animationFlag) {
            if (revealAnimation == null) {
                // Scales from fixed starting fractions up to full size, pivoting on the top-left
                // corner so the panel grows right and down.
                ScaleAnimation scale = new ScaleAnimation(0.5555556f, 1.0f, 0.46153846f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                scale.setDuration(1000);
                int[] diskLocation = new int[2];
                diskView.getLocationOnScreen(diskLocation);
                int[] panelLocation = new int[2];
                coinPanel.getLocationOnScreen(panelLocation);
                // The translation starts at the disk's on-screen position relative to the panel
                // and ends at the panel's own place, so the panel seems to slide out from the
                // disk.
                TranslateAnimation translate = new TranslateAnimation(diskLocation[0] - panelLocation[0], 0.0f, diskLocation[1] - panelLocation[1], 0.0f);
                translate.setDuration(1000);
                revealAnimation = new AnimationSet(false);
                revealAnimation.addAnimation(scale);
                revealAnimation.addAnimation(translate);
                // The 400 ms start offset delays the panel until the cup has begun to tip.
                revealAnimation.setStartOffset(400);
            }
            // Each of dices[0..2] must be 1 to 6; any other value indexes past diceDrawables and
            // throws.
            diceViews[0].setImageResource(diceDrawables[dices[0] - 1]);
            diceViews[1].setImageResource(diceDrawables[dices[1] - 1]);
            diceViews[2].setImageResource(diceDrawables[dices[2] - 1]);
            revealAnimation.setAnimationListener(new DiceAnimationEndListener(this, dices, rotateIndex, animate));
            coinPanel.setVisibility(View.VISIBLE);
            // The disk is hidden because the growing panel takes its place on screen.
            diskView.setVisibility(View.INVISIBLE);
            coinPanel.startAnimation(revealAnimation);
            // The cup tips 80 degrees counter-clockwise around a pivot at its left edge, 80% of
            // the way down.
            RotateAnimation cupRotate = new RotateAnimation(0.0f, -80.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.8f);
            cupRotate.setDuration(1000);
            cupView.startAnimation(cupRotate);
        }
    }

    /**
     * Passes the first argument to SongbacProgressView.setDurationSeconds, then starts timerView
     * with level.
     */
    protected final void setProgress(int seatIndex, int level) {
        SongbacProgressView.setDurationSeconds(seatIndex);
        timerView.start(level);
    }

    /**
     * Uses the same number for both arguments, so the duration and the start level match.
     */
    protected final void startProgress(int seconds) {
        setProgress(seconds, seconds);
    }

    /**
     * Stores the phase, then chooses the action-control state: 2 or 0 while playing in BET_PHASE
     * (dealer or not), 5 while playing in OPEN_PHASE once the local seat's cards are visible, and
     * otherwise 3 for the dealer and 1 for everyone else.
     */
    final void updatePhase(String phase) {
        int defaultState = 1;
        this.phase = phase;
        try {
            // The user profile's message field is the key for the local player's seat; null here
            // means the user is watching without a seat.
            Poker3CardsSeat mySeat = (Poker3CardsSeat) seats.get(app.getUserProfile().message);
            boolean hasSeat = mySeat != null;
            boolean isDealer = hasSeat && mainSeat == mySeat;
            // The phase is already stored when a GameException is logged below, so a failed lookup
            // leaves this.phase changed while the controls keep their old state.
            if (isPlaying) {
                if (phase.equals("BET_PHASE")) {
                    ((GameActionControlsPoker3Cards) actionControls).applyState(isDealer ? 2 : 0);
                    // Non-dealers get their bet input updated from their seat cash, or from the
                    // profile's time value when they have no seat.
                    if (!isDealer) {
                        actionControls.updateInputButtons(true, hasSeat ? mySeat.getCashValue() : app.getUserProfile().time, actionControls.getPlayerBetSum(), actionControls.getOtherBetSum());
                    }
                    return;
                }
                // Cards are checked through the card controller, so this state applies only after
                // the deal has made the player's own cards visible.
                if (phase.equals("OPEN_PHASE") && hasSeat && ((GameCardControllerPoker3Cards) cardController).isCardVisible(mySeat.getSeatIndex())) {
                    ((GameActionControlsPoker3Cards) actionControls).applyState(5);
                    return;
                }
            }
            ((GameActionControlsPoker3Cards) actionControls).applyState(isDealer ? 3 : defaultState);
        } catch (GameException e) {
            Logger.logError("Poker3CardsActivity", e.getMessage(), e);
        }
    }

    /**
     * The array holds [seatIndex, cards, level, message, flag], and the display itself is posted
     * to the UI thread.
     */
    final void showPlayerCards(JSONArray array) throws JSONException {
        int seatIndex = array.getInt(0);
        Card[] cards = Card.fromJsonArray(array.getJSONArray(1));
        int level = array.getInt(2);
        String message = array.getString(3);
        array.getBoolean(4);
        uiHandler.post(new CardShowTask(this, cards, seatIndex, level, message));
    }

    @Override
    protected final SeatGeneral addSeat(String key, long cash, int seatIndex, String playerName, String playerInfo, boolean isOnline) {
        if (key.equals(app.getUserProfile().message)) {
            ((GameCardControllerPoker3Cards) cardController).setListener(seatIndex, new CountdownFinishListener(this));
        }
        return super.addSeat(key, cash, seatIndex, playerName, playerInfo, isOnline);
    }

    /**
     * Handles one server push per call, chosen by pkt.flag: round start, bet update, deal, card
     * show, state, settlement and deposits. It may block on pauseLock for many seconds while
     * animations play.
     */
    @Override
    public final void onAsyncMessage(ArrayPacket pkt) throws JSONException {
        // The server check timer is paused while the packet is handled; it restarts at the end for
        // every case except 5, which returns before the restart.
        if (serverCheckTimer != null) {
            serverCheckTimer.cancel();
        }
        switch (pkt.flag) {
            case 0:
                uiHandler.post(new Poker3CardsRoundStartRunnable(this, pkt));
                SoundManager.getInstance(getApplicationContext()).playSound(13);

                // For a round start, element 3 holds an optional system message that is shown only
                // if it is non-empty.
                String sysMessage = pkt.getString(3);
                if (sysMessage != null && sysMessage.length() > 0) {
                    showMessage(sysMessage);
                }
                break;
            case 1:
                uiHandler.post(new Poker3CardsBetUpdateRunnable(this, pkt));

                // For a bet update, the optional message is at element 1 instead.
                sysMessage = pkt.getString(1);
                if (sysMessage != null && sysMessage.length() > 0) {
                    showMessage(sysMessage);
                }
                break;
            case 2:
                uiHandler.post(new Poker3CardsHideSeatsRunnable(this));

                // The deal packet holds [per-seat card arrays, dice values, dealer seat index],
                // and each per-seat entry begins with its seat index.
                JSONArray clientCards = pkt.getJsonArray(0);
                JSONArray jsonDices = pkt.getJsonArray(1);
                int dealerSeatIndex = pkt.getInt(2);

                int dices[] = new int[jsonDices.length()];
                for (int j = 0; j < dices.length; j++) {
                    dices[j] = jsonDices.getInt(j);
                }

                int[] seatOrders = new int[clientCards.length()];
                for (int i = 0; i < clientCards.length(); i++) {
                    seatOrders[i] = clientCards.getJSONArray(i).getInt(0);
                }

                // Gives the dice-select alert up to 2 seconds before the deal is posted, unless
                // animations are off or skipAnimations wakes the thread.
                if (animationFlag) {
                    uiHandler.post(new DiceSelectAlertTask(this));
                    synchronized (pauseLock) {
                        try {
                            pauseLock.wait(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                // The dice sum decides which seat receives the first card
                int rotateIndex = (dices[0] + dices[1] + dices[2]) % seatOrders.length;
                uiHandler.post(new CardDealTask(this, dices, seatOrders, rotateIndex));

                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            // Up to 12 seconds for the dice shake, the reveal and the first-slot
                            // animations that CardDealTask starts.
                            pauseLock.wait(12000);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            pauseLock.wait(500);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // The local player's seat decides below which cards are dealt face up.
                Poker3CardsSeat playerSeat = (Poker3CardsSeat) seats.get(app.getUserProfile().message);
                int showDelay = 0;

                boolean seatsHasCards = false;
                // Three rounds each give one card to every seat, starting at rotateIndex and
                // wrapping, so round j deals each seat's card at position j.
                for (int j = 0; j < 3; j++) {
                    for (int i = 0; i < clientCards.length(); i++) {
                        // With four seats and rotateIndex 2, i = 0..3 gives entries 2, 3, 0 and 1.
                        int seatOrderIndex = (i + rotateIndex);
                        if (seatOrderIndex >= clientCards.length()) {
                            seatOrderIndex -= clientCards.length();
                        }
                        JSONArray playerRound = clientCards.getJSONArray(seatOrderIndex);
                        int seat = playerRound.getInt(0);
                        Card card = new Card(playerRound.getJSONArray(1).getJSONArray(j));
                        ActionNotifier notifier = null;
                        // Only the final card of the final round carries an ActionNotifier, so the
                        // notice fires once, after the whole deal.
                        if (j == 2 && i == clientCards.length() - 1) {
                            notifier = new ActionNotifier(this);
                        }
                        // A card is hidden unless it belongs to the local player's seat, and every
                        // card is hidden for a spectator.
                        boolean hideCard = playerSeat == null || seat != playerSeat.getSeatIndex();
                        // This becomes true once any dealt card belongs to the local player, which
                        // tells OpenPhaseTask whether the user is in this round.
                        seatsHasCards = seatsHasCards || !hideCard;
                        uiHandler.postDelayed(new CardDisplayTask(this, card, seat, j, hideCard, notifier), showDelay);
                        // The first card shows at once, the second at 1000 ms and each later one
                        // 300 ms after that. With four seats the twelfth card lands at 1000 + 10 *
                        // 300 = 4000 ms, well inside the 8 second wait that follows.
                        showDelay += (j + i) == 0 ? 1000 : 300;
                    }
                }
                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            System.currentTimeMillis();
                            pauseLock.wait(8000);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                // Starts the open phase for the dealer seat once the delayed card tasks have had
                // time to run.
                uiHandler.post(new OpenPhaseTask(this, dealerSeatIndex, seatsHasCards));
                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            pauseLock.wait(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                break;
            case 3:
                // Cards revealed by a single player use the same layout as showPlayerCards
                // expects.
                showPlayerCards(pkt.array);
                break;
            case 4:
                uiHandler.post(new GameStateParseTask(this, pkt));
                break;
            case 5:
                // The round is marked finished before any settlement is shown, so updatePhase
                // calls from the tasks below fall through to the idle states.
                isPlaying = false;
                uiHandler.post(new NoPhaseTask(this));
                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            pauseLock.wait(1000);
                        } catch (InterruptedException e) {
                            Logger.logError("Poker3CardsActivity", "Error:" + e.getMessage(), e);
                        }
                    }
                }

                // Maps seat index to that player's result message, and winners collects the seats
                // whose flag at element 4 is true; both are handed to EndRoundParseTask.
                HashMap<Integer, String> levelMessage = new HashMap<>();
                ArrayList<Integer> winners = new ArrayList<>();
                JSONArray pointsArray = pkt.getJsonArray(1);
                for (int i = 0; i < pointsArray.length(); i++) {
                    JSONArray playerArray = pointsArray.getJSONArray(i);
                    int seatIndex = playerArray.getInt(0);

                    JSONArray playerCards = playerArray.getJSONArray(1);
                    Card[] cards = Card.fromJsonArray(playerCards);

                    int level = playerArray.getInt(2);
                    String message = playerArray.getString(3);
                    boolean isWinner = playerArray.getBoolean(4);
                    levelMessage.put(seatIndex, message);
                    if (isWinner) {
                        winners.add(seatIndex);
                    }

                    // One CardCollectTask is posted for each entry in the points array at element
                    // 1.
                    uiHandler.post(new CardCollectTask(this, cards, seatIndex, level, message));
                }

                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            pauseLock.wait(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                Logger.logDebug("Poker3CardsActivity", "Process Jackpot, Banker: animationFlag=" + animationFlag);
                // Settlement runs twice: first the jackpot layer (element 2, slot group 1), then
                // the banker layer (element 3, slot group 0). The results names are used only in
                // log lines.
                JSONArray[] jackpotAndBank = new JSONArray[]{pkt.getJsonArray(2), pkt.getJsonArray(3)};

                String[] results = new String[]{"jackpot", "banker"};
                int[] parent = new int[]{1, 0};

                for (int i = 0; i < jackpotAndBank.length; i++) {
                    Logger.logDebug("Poker3CardsActivity", "process layer " + results[i] + "---------------------------");
                    JSONArray pointArray = jackpotAndBank[i];

                    // Each layer is [house result, seat money transfers]; loserSeats starts empty
                    // and is passed in turn to EndRoundParseTask, BetSlotsCollectTask and
                    // ChipSendTask.
                    JSONArray houseResult = pointArray.getJSONArray(0);
                    final ArrayList<Integer> loserSeats = new ArrayList<>();
                    uiHandler.post(new EndRoundParseTask(this, houseResult, loserSeats, i, levelMessage, winners));

                    // The extra 2 second pause happens only when this layer has a house result to
                    // show.
                    if (animationFlag && houseResult.length() > 0) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(2000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }

                    HashMap<String, BetSlotView> slotViews = ((GameActionControlsPoker3Cards) actionControls).getSlotsByGroup(parent[i]);
                    // Two-byte flag array shared with BetSlotsCollectTask; a nonzero first byte
                    // after the 5 second wait adds 2 more seconds.
                    final byte[] waiting = new byte[2];
                    uiHandler.post(new BetSlotsCollectTask(this, slotViews, loserSeats, waiting));

                    if (animationFlag) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(5000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }

                    if (animationFlag && waiting[0] != 0) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(2000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }

                    // Each entry is [emitKey, [[player key, cash], ...]] and becomes one
                    // ChipAddTask listing the chip levels for every non-main player.
                    JSONArray seatMoneys = pointArray.getJSONArray(1);
                    boolean emittedAny = false;
                    boolean allSet = false;
                    for (int j = 0; j < seatMoneys.length(); j++) {
                        ArrayList<Pair<String, List<Integer>>> seatBets = new ArrayList<>();
                        JSONArray array = seatMoneys.getJSONArray(j);

                        String emitKey = array.getString(0);
                        JSONArray betArray = array.getJSONArray(1);
                        for (int k = 0; k < betArray.length(); k++) {
                            JSONArray array1 = betArray.getJSONArray(k);

                            final String key = array1.getString(0);
                            // The main player's own transfers are left out of the chip animation.
                            if (key.equals(mainPlayerName)) {
                                continue;
                            }
                            long cash = array1.getLong(1);
                            // splitBet returns pairs whose first value is a repeat count and whose
                            // second is a bet value, so a pair (3, v) adds getLevelForBet(v) three
                            // times.
                            ArrayList<Pair<Long, Long>> replay = actionControls.splitBet(cash);

                            ArrayList<Integer> chipLevels = new ArrayList<>();
                            for (int l = 0; l < replay.size(); l++) {
                                Pair<Long, Long> chipData = replay.get(l);
                                for (int m = 0; m < chipData.first; m++) {
                                    chipLevels.add(actionControls.getLevelForBet(chipData.second));
                                }
                            }
                            seatBets.add(new Pair<String, List<Integer>>(key, chipLevels));
                            emittedAny = true;
                        }
                        // Only the first chip transfer after a bet was found gets the callback
                        final NotifyCallback callback;
                        // emittedAny builds up across entries, and allSet stops later callbacks.
                        // For entries A (no bets), B and C (bets), A gets null, B gets the
                        // NotifyCallback and C gets null.
                        if (!allSet) {
                            callback = !emittedAny ? null : new NotifyCallback(this);
                            allSet = callback != null;
                        } else {
                            callback = null;
                        }
                        uiHandler.post(new ChipAddTask(this, emitKey, seatBets, callback));
                    }

                    // Both pauses below happen only if at least one chip transfer was posted for
                    // this layer.
                    if (animationFlag && emittedAny) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(5000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }

                    if (animationFlag && emittedAny) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(2000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    // Sends the chips of the losing seats using the group from parent for this
                    // layer.
                    uiHandler.post(new ChipSendTask(this, loserSeats, parent, i));
                    if (animationFlag) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(5000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    // Cards are cleared after the jackpot layer, so the banker layer plays on an
                    // empty card area.
                    if (i == 0) {
                        uiHandler.post(new CardResetTask(this));
                    }
                    if (animationFlag && emittedAny) {
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait(2000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }

                // Element 4 holds the final seat balances; they are applied once now and again 2
                // seconds later through DelayedSeatUpdateTask.
                JSONArray seatMoneys = pkt.getJsonArray(4);
                uiHandler.post(new SeatUpdateTask(this, seatMoneys));

                if (animationFlag) {
                    synchronized (pauseLock) {
                        try {
                            pauseLock.wait(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                uiHandler.post(new DelayedSeatUpdateTask(this, seatMoneys));
                return;
            case 9:
                // A deposit packet holds [player key, amount, per-slot deposits]; only the key and
                // the deposit array are used to show chips.
                String key = pkt.getString(0);
                pkt.getLong(1);
                JSONArray seatDeposit = pkt.getJsonArray(2);

                showBets(key, seatDeposit);
                break;
            default:
                break;
        }
        if (serverCheckTimer != null) {
            serverCheckTimer.start();
        }
    }

    /**
     * Picks where the chips fly from: the user's money view for the local player, the seat for a
     * seated player, or the show-out button for anyone else. Then it posts one ChipMoveTask with
     * every deposit.
     */
    private void showBets(String key, JSONArray cash) throws JSONException {
        View flyTarget;
        boolean isMainPlayer = key.equals(app.getUserProfile().message);
        if (isMainPlayer) {
            flyTarget = userMoneyView;
        } else if (seats.containsKey(key)) {
            flyTarget = (SongBacSeat) seats.get(key);
        } else {
            flyTarget = showOutButton;
        }
        // Each deposit entry is [type, fly-in amount, total], with the scale fixed at 1.
        final ChipBetData[] items = new ChipBetData[cash.length()];
        for (int i = 0; i < cash.length(); i++) {
            JSONArray array = cash.getJSONArray(i);

            String type = array.getString(0);
            float scale = 1;
            long flyIn = array.getLong(1);
            long total = array.getLong(2);
            items[i] = new ChipBetData(type, scale, flyIn, total);
        }
        uiHandler.post(new ChipMoveTask(this, key, flyTarget, items));
    }

    /**
     * Posts the result display and shows the optional message at element 6 of the "ok" array.
     */
    final void handleBetMessage(ObjectPacket pkt) throws JSONException {
        uiHandler.post(new Poker3CardsResultRunnable(this, pkt));

        JSONArray ok = pkt.getJsonArray("ok");
        String message = ok.getString(6);
        if (message != null && message.length() > 0) {
            showMessage(message);
        }
    }

    @Override
    protected final String getResultName(JSONArray maxCards) {
        return "";
    }

    /**
     * Fills slotRects once, since later calls see a non-empty map and return; the rectangles
     * depend on screen width, so they are not recomputed after a size change.
     */
    final void initSlotRects() {
        if (slotRects == null || slotRects.isEmpty()) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Horizontal space left over after the scaled default-width layout is split evenly.
            // For a 1280 px screen and a 1000 px scaled width, 280 px of margin gives 140 px per
            // side.
            int totalMargin = metrics.widthPixels - DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.default_width);
            int hMargin = totalMargin >> 1;
            int width = DimensUtils.scaleDp(getApplicationContext(), 53);
            int height = DimensUtils.scaleDp(getApplicationContext(), 31);
            int vMargin = DimensUtils.scaleDp(getApplicationContext(), 35);
            // Five dp positions of the upper slots. Slot 0 has its left edge at hMargin + 35 dp
            // and its top at 74 dp, and its size is 53 x 31 dp.
            int[][] config = new int[][]{{35, 74}, {113, 131}, {214, 156}, {318, 131}, {394, 74}};
            for (int i = 0; i < config.length; i++) {
                int left = hMargin + DimensUtils.scaleDp(getApplicationContext(), config[i][0]);
                int top = DimensUtils.scaleDp(getApplicationContext(), config[i][1]);
                int right = left + width;
                int bottom = top + height;
                Rect betRect = new Rect(left, top, right, bottom);
                slotRects.put(GameActionControlsPoker3Cards.keysJ[i], betRect);
                // The matching lower slot is the same rectangle moved down 35 dp. keysJ and keysB
                // must each have at least five entries.
                betRect = new Rect(left, top + vMargin, right, bottom + vMargin);
                slotRects.put(GameActionControlsPoker3Cards.keysB[i], betRect);
            }
        }
    }

    /**
     * Rebuilds the whole table from a round snapshot, with seats, money, cards and bet chips, then
     * restores phase, timer and table label. The record must be a PlayerRoundData, or the cast
     * throws.
     */
    @Override
    public final void applyRecord(GameRecord record) {
        PlayerRoundData data = (PlayerRoundData) record;
        Logger.logTagged("Poker3CardsActivity", "init table");
        // State 1 and the cleared seats, chips and cards give a clean table before the snapshot is
        // applied.
        actionControls.applyState(1);
        clearSeats();
        ((GameChipControllerPoker3Cards) chipController).inflateChipLayout();
        ((GameCardControllerPoker3Cards) cardController).clearCards();
        ((SongBacSeatHolderView) seatHolderView).setSeatsEnabled(true);
        isPlaying = data.active;
        actionControls.setCurrentBet(data.bet);

        for (int i = 0; i < record.items.length; i++) {
            if (record.items[i] == null) {
                continue;
            }
            GameEntry entry = record.items[i];
            // An entry with a negative index is not seated, but it may still be the local user,
            // whose balance is applied below either way.
            if (entry.index >= 0) {
                SongBacSeat addedSeat = (SongBacSeat) addSeat(entry.key, entry.amount, entry.index, entry.label, entry.metadata, entry.enabled);
                // The player at seat index 0 becomes mainSeat and mainPlayerName; if no entry sits
                // at 0, both keep their previous values.
                mainSeat = addedSeat.getSeatIndex() == 0 ? addedSeat : mainSeat;
                mainPlayerName = addedSeat.getSeatIndex() == 0 ? addedSeat.getPlayerInfo().message : mainPlayerName;
            }
            if (entry.key.equals(app.getUserProfile().message)) {
                app.getUserProfile().time = entry.amount;
                userMoneyView.setText(NumberFormatUtils.formatAbbreviated(app.getUserProfile().time));
                // Only a seated local user gets Poker3CardsRoundEndListener, on that user's own
                // seat index.
                if (entry.index >= 0) {
                    ((GameCardControllerPoker3Cards) cardController).setListener(entry.index, new Poker3CardsRoundEndListener(this));
                }
            }
        }

        addChipAnimation((SongBacSeat) seats.get(app.getUserProfile().message));
        String dealerName = "cai_maubinh3";
        // Dealer controls are enabled only when the seat-0 player has the literal name
        // "cai_maubinh3"; mainPlayerName must be set by now or this line throws.
        actionControls.setDealerEnabled(mainPlayerName.equals(dealerName));
        refreshSeats();

        if (data.amounts != null) {
            Logger.logDebug("Poker3CardsActivity", "setbet level: " + (data.amounts == null ? "null" : data.amounts.length));
            actionControls.setBetLevels(data.amounts, data.bet);
        }

        Poker3CardsSeat mySeat = (Poker3CardsSeat) seats.get(app.getUserProfile().message);

        // Shown cards go to every seat, face up when non-empty. For the local seat, cardNames is
        // rebuilt from the hidden cards with null for empty positions.
        for (int i = 0; i < data.cardSets.length; i++) {
            for (int j = 0; j < data.cardSets[i].shownCards.length; j++) {
                ((GameCardControllerPoker3Cards) cardController).sendShowCardTo(data.cardSets[i].shownCards[j], data.cardSets[i].seatIndex, j,
                        !data.cardSets[i].shownCards[j].isEmpty(), false, null);
            }
            if (mySeat != null && mySeat.getSeatIndex() == data.cardSets[i].seatIndex) {
                cardNames.clear();
                for (int j = 0; j < data.cardSets[i].cards.length; j++) {
                    cardNames.add(j, data.cardSets[i].cards[j].isEmpty() ? null : data.cardSets[i].cards[j].toKey());
                }
            }
        }

        // Each bet is replayed as chips: maxBet is treated as the local user's share, flown from
        // the user's bet view, and minBet - maxBet as the rest, flown from the show-out button.
        if (data.bets != null) {
            initSlotRects();

            for (int i = 0; i < data.bets.length; i++) {
                // The win icon sits 64 dp from the bet slot's rectangle.
                int margin = DimensUtils.scaleDp(getApplicationContext(), 64);
                resultAlertController.showWinIcon(slotRects.get(data.bets[i].name), data.bets[i].name, margin);

                ((GameActionControlsPoker3Cards) actionControls).placeBet(data.bets[i].name, data.bets[i].minBet, data.bets[i].maxBet);
                ArrayList<Pair<Long, Long>> replay = actionControls.splitBet(data.bets[i].maxBet);
                for (int j = 0; j < replay.size(); j++) {
                    Pair<Long, Long> values = replay.get(j);
                    for (int k = 0; k < values.first; k++) {
                        ((GameChipControllerPoker3Cards) chipController).sendChipToBetHolder(actionControls.getBetViewFor(values.second),
                                slotRects.get(data.bets[i].name), app.getUserProfile().message, data.bets[i].name,
                                actionControls.getLevelForBet(values.second), null, false, true);
                    }
                }
                // Chips placed by other players fly in from the show-out button
                replay = actionControls.splitBet(data.bets[i].minBet - data.bets[i].maxBet);
                for (int j = 0; j < replay.size(); j++) {
                    Pair<Long, Long> values = replay.get(j);
                    for (int k = 0; k < values.first; k++) {
                        ((GameChipControllerPoker3Cards) chipController).sendChipToBetHolder(showOutButton,
                                slotRects.get(data.bets[i].name), "unknown_player", data.bets[i].name,
                                actionControls.getLevelForBet(values.second), null, false, true);
                    }
                }
            }
        }
        updatePhase(data.label);
        // The timer and a one-second delayed alert run only while the round is active with a
        // positive level: the bet alert in BET_PHASE and the open-card alert otherwise.
        if (isPlaying && data.level > 0) {
            setProgress(data.seatIndex, data.level);
            if (data.label.equals("BET_PHASE")) {
                uiHandler.postDelayed(new PlayerBetAlert(this), 1000);
            } else {
                uiHandler.postDelayed(new PlayerOpenCardAlertNow(this), 1000);
            }
        } else {
            // An empty phase falls through to the idle control states, 3 for the dealer and 1 for
            // others.
            updatePhase("");
        }
        if(tableInfo != null) {
            tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": " + NumberFormatUtils.formatCompact(data.bet));
        }
    }

    @Override
    protected final boolean isDealerSeat(SongBacSeat seat) {
        seat.setServerImage(R.drawable.src_chuong_server_img);
        return seat.getSeatIndex() == 0
                && seat.playerInfo.message.equals("cai_maubinh3");
    }

    @Override
    public final void onJsonResult(ObjectPacket pkt) throws JSONException {
        // Only packets whose data matches CommandCodes.slot22 with flag 1 are handled; all others
        // are ignored here.
        if (LocalizedText.arraysEqual(pkt.data, CommandCodes.slot22)) {
            switch (pkt.flag) {
                case 1:
                    handleSettleMessage(pkt);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the winner display and shows the optional message at element 6 of the "ok" array.
     */
    final void handleSettleMessage(ObjectPacket pkt) throws JSONException {
        uiHandler.post(new Poker3CardsWinnerRunnable(this, pkt));

        JSONArray ok = pkt.getJsonArray("ok");
        String message = ok.getString(6);
        if (message != null && message.length() > 0) {
            showMessage(message);
        }
    }

    /**
     * Always uses the local user's key, so the chips in element 1 fly toward userMoneyView.
     */
    final void handleSeatInfo(ObjectPacket pkt) throws JSONException {
        JSONArray array = pkt.getJsonArray("ok");
        String key = app.getUserProfile().message;
        array.getLong(0);
        JSONArray cash = array.getJSONArray(1);

        showBets(key, cash);
    }

    @Override
    public final void onList2(JSONArray array) throws JSONException {
        if (array.getInt(0) == 0 && array.getString(2).equals(app.getUserProfile().message)) {
            ((GameCardControllerPoker3Cards) cardController).setListener(seats.get(app.getUserProfile().message).getSeatIndex(), (SeatShowCallback) null);
        }
        super.onList2(array);
        // ActionRefreshTask is posted after the base class has updated the seats.
        uiHandler.post(new ActionRefreshTask(this));
    }

    /**
     * Makes every pending animation wait in the message thread return early, then restores
     * animations.
     */
    public final void skipAnimations() {
        animationFlag = false;
        // Wake the message thread out of any pending animation waits
        synchronized (pauseLock) {
            // Each notify wakes at most one thread waiting on pauseLock, so three separate blocks
            // allow up to three waiters.
            pauseLock.notify();
        }
        synchronized (pauseLock) {
            pauseLock.notify();
        }
        synchronized (pauseLock) {
            pauseLock.notify();
        }
        synchronized (pauseLock) {
            // The calling thread waits up to 5 seconds, giving the message thread time to run past
            // its remaining waits while the flag is still false.
            try {
                pauseLock.wait(5000);
            } catch (InterruptedException e) {
            }
        }
        animationFlag = true;
    }

    protected final void refreshSeatActions() {
        // Posted with runOnUiThread, so it may be called from the message thread.
        runOnUiThread(new SeatRefreshTask(this));
    }

    /**
     * Three card positions are always sent, with an empty card sent as an empty JSON array.
     * cardNames is rebuilt in the same order. With fewer than three cards, array.get throws
     * JSONException after AutoActionTask has already been posted.
     */
    protected final void submitCards() {
        try {
            ArrayList<Card> cards = ((GameCardControllerPoker3Cards) cardController).getPlayerCards();
            JSONArray array = new JSONArray();
            cardNames.clear();
            // Each position is rebuilt in order, so cardNames index i matches the card sent at
            // position i.
            for (int i = 0; i < cards.size(); i++) {
                if (!cards.get(i).isEmpty()) {
                    // The card's string form is parsed as a JSON array, so it must be valid JSON
                    // array text or JSONException is thrown.
                    array.put(new JSONArray(cards.get(i).toString()));
                    cardNames.add(i, cards.get(i).toKey());
                } else {
                    array.put(new JSONArray("[]"));
                    cardNames.add(i, null);
                }
            }
            // The auto-action task is posted before the request is sent, so it runs even if
            // sending fails later.
            uiHandler.post(new AutoActionTask(this));
            // Sends command 3 for this game and table with the three positions, and the reply goes
            // to ResultDispatchCallback.
            BetRequest.sendGameCommand(new ResultDispatchCallback(this), gameId, 3, tableId, array.get(0), array.get(1), array.get(2));
        } catch (JSONException e) {
            Logger.logError("Poker3CardsActivity", "Error:" + e.getMessage(), e);
        }
    }

    final void hideWaitingView() {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(400);
        anim.setInterpolator(getApplicationContext(), android.R.anim.decelerate_interpolator);
        // Hides the waiting message right away by setting it GONE.
        alertMessageView.setVisibility(View.GONE);
    }
}
