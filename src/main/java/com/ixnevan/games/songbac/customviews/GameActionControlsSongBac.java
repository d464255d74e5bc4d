/*
 * Abstract betting panel that binds a dealer button, pre-bet and double-bet buttons, four BetLevel
 * chips and a history area, then drives them from game data. setBetLevels loads up to four chip
 * amounts and selects the first, updateInputButtons enables controls from the player's cash, and
 * splitBet breaks an amount into counts of those same chips. setupHistoryGrid precomputes cell
 * positions that showHistory later uses to place and reuse image views before it passes per-result
 * counts to the subclass's showResults. Two string-keyed maps hold the player's and the other
 * players' bets for the summing methods.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class GameActionControlsSongBac extends GameActionControls {
    /**
     * The history grid holds 66 cells, 11 columns of 6; setupHistoryGrid sizes chipPositions to
     * this count.
     */
    protected static final int MAX_VIEW_CELLS = 66;
    protected static final int MAX_VIEW_ROW_CELLS = 6;
    protected static final int MAX_VIEW_COL_CELLS = 11;
    /**
     * Chip level codes shared with BetLevel and ChipView for drawable selection; they are distinct
     * values out of numeric order, and setBetLevels assigns them to the four chips as 0, 2, 1 and
     * 5.
     */
    protected static final int LEVEL_TYPE_0 = 105;

    protected static final int LEVEL_TYPE_1 = 101;

    protected static final int LEVEL_TYPE_2 = 104;

    protected static final int LEVEL_TYPE_3 = 103;

    protected static final int LEVEL_TYPE_4 = 106;

    protected static final int LEVEL_TYPE_5 = 102;

    /**
     * Theme codes read by ButtonBetLongHo.setTheme, one per background.
     */
    protected static final int LEVEL_TYPE_1001 = 1001;
    protected static final int LEVEL_TYPE_1002 = 1002;
    protected static final int LEVEL_TYPE_1003 = 1003;

    public GameActionControlsSongBac(int layoutResourceId, Context context, AttributeSet attrs) {
        super(layoutResourceId, context, attrs);
    }

    public GameActionControlsSongBac(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a padded text view with black text for tips.
     */
    static TextView createTipView(GameActionControlsSongBac controls, String text, int width) {
        // Uses the panel only for its context; the result has 6 dp padding, opaque black text, the
        // given width and a wrapped height, and is returned unattached.
        TextView tipView = new TextView(controls.getContext());
        tipView.setBackgroundResource(R.drawable.chat_bottom_center);
        int padding = DimensUtils.dpToPx(controls.getContext(), 6);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setTextSize(DimensUtils.getScaledDimen(controls.getContext(), R.dimen.dimen10));
        tipView.setTextColor(0xff000000);
        tipView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipView.setText(text);
        return tipView;
    }

    /**
     * Filled by setupHistoryGrid and read by showHistory, so the grid must be set up before the
     * first history arrives.
     */
    protected Point[] chipPositions;
    protected int chipSize, startX, startY, columns, rows;
    /*
     * UI Widget
     * */
    protected TextView redLabel, redLabelAlt;
    protected TextView blueLabel;
    protected Button dealerButton;
    protected Button preBetButton;
    protected Button bet2xButton;
    protected BetLevel betLevel0, betLevel1, betLevel2, betLevel3;
    PopupWindow tipPopup, infoPopup;
    protected RelativeLayout historyLog;
    protected ArrayList<ImageView> historyViews = new ArrayList<>();
    /**
     * currentBet is set by setCurrentBet and setBetLevels; selectedBet follows the chosen chip in
     * selectBetLevel.
     */
    protected long currentBet = 0;
    protected long maxWin = 0;
    public long selectedBet = 100;
    /*
    * Bets of the player
    * */
    protected final HashMap<String, ChipBetData> playerBets = new HashMap<>();
    /*
     * Bets of the other players
     * */
    protected final HashMap<String, ChipBetData> otherBets = new HashMap<>();
    /*
     * Obj Methods ---------------------------------------------------------------------------------
     * */
    @Override
    protected void initViews() {
        // Assigns every field the other methods dereference; each cast needs the layout id to hold
        // a Button, BetLevel, RelativeLayout or TextView as written here.
        dealerButton = (Button) findViewById(R.id.btn_lam_cai);
        preBetButton = (Button) findViewById(R.id.pre_bet);
        bet2xButton = (Button) findViewById(R.id.bet_2x);
        betLevel0 = (BetLevel) findViewById(R.id.bet_level0);
        betLevel1 = (BetLevel) findViewById(R.id.bet_level1);
        betLevel2 = (BetLevel) findViewById(R.id.bet_level2);
        betLevel3 = (BetLevel) findViewById(R.id.bet_level3);
        historyLog = (RelativeLayout) findViewById(R.id.history_log);
        blueLabel = (TextView) findViewById(R.id.label_blue);
        redLabel = (TextView) findViewById(R.id.label_red);
        redLabelAlt = (TextView) findViewById(R.id.label_red);
    }

    @Override
    public void applyState(int state) {
    }

    /**
     * Lays out the history grid: cells are filled column by column, six to a column.
     * */
    public final void setupHistoryGrid(int gridSpaceX, int gridSpaceY, int startX, int startY, int size) {
        // columns and rows are fixed at 11 and 6 whatever the arguments; only spacing, origin and
        // cell size come from the caller.
        columns = MAX_VIEW_COL_CELLS;
        rows = MAX_VIEW_ROW_CELLS;
        this.startX = startX;
        this.startY = startY;
        chipSize = size;
        /*
        * Calculate the position of each history cell
        * */
        chipPositions = new Point[MAX_VIEW_CELLS];
        // Starts one step left of startX because index 0 already triggers a column step. Example
        // with startX 5, startY 3, gridSpaceX 10, gridSpaceY 8: cells 0 to 5 sit at x 5 with y 3,
        // 11, 19, 27, 35, 43, and cell 6 begins the next column at x 15, y 3.
        int offsetX = startX - gridSpaceX;
        int offsetY = 0;
        for (int i = 0; i < chipPositions.length; i++) {
            if (i % MAX_VIEW_ROW_CELLS == 0) {
                offsetX += gridSpaceX;
                offsetY = startY;
            }
            chipPositions[i] = new Point(offsetX, offsetY);
            offsetY += gridSpaceY;
        }
    }

    public void setCurrentBet(long curbet) {
        currentBet = curbet;
        // maxWin is the bet times Integer.MAX_VALUE, and selectedBet resets to the plain bet
        // amount, replacing any chip selection made earlier.
        maxWin = currentBet * 2147483647L;
        selectedBet = currentBet * 1L;
    }

    protected void selectBetLevel(BetLevel betLevelSelected) {
        // Clearing all four first leaves exactly one chip selected and stops any running chip
        // animation through BetLevel.setSelected.
        betLevel0.setSelected(false);
        betLevel1.setSelected(false);
        betLevel2.setSelected(false);
        betLevel3.setSelected(false);
        betLevelSelected.setSelected(true);
        selectedBet = betLevelSelected.getBetAmount();
    }

    public void showMessage(String title, boolean hasSound, boolean animate) {
    }

    public final void updateInputButtons(boolean isBetting, long cash, long curbet, long prebet) {
        Logger.logTagged("GameActionControlsSongBac",
                "changeInputButtonState: userCash: " + cash + ", curbet: " + curbet + ", preBet: " + prebet);
        // A chip is enabled only during betting and when cash covers its amount; pre-bet needs a
        // positive pre-bet that cash covers, and double-bet a positive current bet that cash
        // covers. Example: cash 900 with chips 100, 500, 1000 enables only the first two.
        betLevel0.setEnabled(isBetting && cash >= betLevel0.getBetAmount());
        betLevel1.setEnabled(isBetting && cash >= betLevel1.getBetAmount());
        betLevel2.setEnabled(isBetting && cash >= betLevel2.getBetAmount());
        betLevel3.setEnabled(isBetting && cash >= betLevel3.getBetAmount());
        preBetButton.setEnabled(isBetting && prebet > 0 && cash >= prebet);
        bet2xButton.setEnabled(isBetting && curbet > 0 && cash >= curbet);
    }

    protected abstract void showResults(int[] d);

    protected void tallyDie(int[] results, int die) {
        // Counts into three buckets by value modulo 3, so results needs at least three entries; a
        // value of 4, for example, increments results[1].
        results[die % 3]++;
    }

    public void setBetLevels(long[] listBet, long curbet) {
        currentBet = curbet;
        // Each slot is shown only if the list reaches it, and missing slots are hidden; the chips
        // receive level codes 0, 2, 1 and 5 in slot order, which fixes their drawables.
        if (listBet.length > 0) {
            betLevel0.setLevelAndBet(LEVEL_TYPE_0, listBet[0]);
            betLevel0.setLevelTextColor(0xffc50000);
            betLevel0.setVisibility(View.VISIBLE);
        } else {
            betLevel0.setVisibility(View.GONE);
        }
        if (listBet.length > 1) {
            betLevel1.setLevelAndBet(LEVEL_TYPE_2, listBet[1]);
            betLevel1.setLevelTextColor(0xffe55915);
            betLevel1.setVisibility(View.VISIBLE);
        } else {
            betLevel1.setVisibility(View.GONE);
        }
        if (listBet.length > 2) {
            betLevel2.setLevelAndBet(LEVEL_TYPE_1, listBet[2]);
            betLevel2.setLevelTextColor(0xff024696);
            betLevel2.setVisibility(View.VISIBLE);
        } else {
            betLevel2.setVisibility(View.GONE);
        }
        if (listBet.length > 3) {
            betLevel3.setLevelAndBet(LEVEL_TYPE_5, listBet[3]);
            betLevel3.setLevelTextColor(0xff3c3c3c);
            betLevel3.setVisibility(View.VISIBLE);
        } else {
            betLevel3.setVisibility(View.GONE);
        }
        // The first chip is selected regardless of list length, so with an empty list selectedBet
        // takes whatever amount that chip last held.
        selectBetLevel(betLevel0);
    }

    public String getBetName(int index) {
        return "";
    }

    /**
     * Greedy split from the fourth chip down to the first: each step takes as many of that chip as
     * fit and subtracts them, adding a (count, amount) pair only when the count is positive.
     * Example with chips 100, 500, 1000, 5000 and bet 6700 gives (1, 5000), (1, 1000), (1, 500),
     * (2, 100). A remainder smaller than the last usable chip is dropped, so the pairs can total
     * less than bet.
     */
    public ArrayList<Pair<Long, Long>> splitBet(long bet) {
        final ArrayList<Pair<Long, Long>> ret = new ArrayList<>();
        if (betLevel3.hasBet()) {
            long levelCount = bet / betLevel3.getBetAmount();
            if (levelCount > 0) {
                final Pair<Long, Long> bet2xPair = new Pair<>(levelCount, betLevel3.getBetAmount());
                ret.add(bet2xPair);
                bet -= levelCount * bet2xPair.second;
            }
        }

        if (betLevel2.hasBet()) {
            long levelCount = bet / betLevel2.getBetAmount();
            if (levelCount > 0) {
                final Pair<Long, Long> bet2x2 = new Pair<>(levelCount, betLevel2.getBetAmount());
                ret.add(bet2x2);
                bet -= levelCount * bet2x2.second;
            }
        }

        if (betLevel1.hasBet()) {
            long levelCount = bet / betLevel1.getBetAmount();
            if (levelCount > 0) {
                final Pair<Long, Long> bet2x2 = new Pair<>(levelCount, betLevel1.getBetAmount());
                ret.add(bet2x2);
                bet -= levelCount * bet2x2.second;
            }

        }
        if (betLevel0.hasBet()) {
            long levelCount = bet / betLevel0.getBetAmount();
            if (levelCount > 0) {
                final Pair<Long, Long> bet2x2 = new Pair<>(levelCount, betLevel0.getBetAmount());
                ret.add(bet2x2);
                bet -= levelCount * bet2x2.second;
            }
        }
        return ret;
    }

    @Override
    protected void bindEvents() {
        // Dereferences the buttons and chips found in initViews, which must have run first; each
        // listener receives this panel.
        preBetButton.setOnClickListener(new PrebetTipClickListener(this));
        bet2xButton.setOnClickListener(new Bet2xTipClickListener(this));
        betLevel0.setOnClickListener(new FirstButtonClickListener(this));
        betLevel1.setOnClickListener(new SecondButtonClickListener(this));
        betLevel2.setOnClickListener(new ThirdButtonClickListener(this));
        betLevel3.setOnClickListener(new FourthButtonClickListener(this));
        dealerButton.setOnClickListener(new ResetBetClickListener(this));
    }

    public final void showHistory(int[] history) {
        // Three counters filled through tallyDie and passed to showResults once the views are
        // updated.
        int[] resultTally = new int[3];

        for (int i = 0; i < history.length; i++) {
            tallyDie(resultTally, history[i]);
            // Existing views are reused in order; only entries beyond them create a new view,
            // placed at the chipPositions cell matching its index, so history may hold at most
            // MAX_VIEW_CELLS entries.
            if (i < historyViews.size()) {
                final ImageView historyView = historyViews.get(i);
                historyView.setImageResource(getHistoryIcon(history[i]));
                historyView.setVisibility(View.VISIBLE);
            } else {
                final ImageView historyView = new ImageView(getContext());
                historyView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                historyView.setImageResource(getHistoryIcon(history[i]));

                final RelativeLayout.LayoutParams chipParams = new RelativeLayout.LayoutParams(
                        chipSize, chipSize);
                chipParams.setMargins(chipPositions[historyViews.size()].x,
                        chipPositions[historyViews.size()].y, 0, 0);
                historyView.setLayoutParams(chipParams);
                historyViews.add(historyView);
                historyLog.addView(historyView);
            }
        }

        // Views left over from a longer earlier history are hidden, not removed, so later calls
        // can reuse them.
        for (int i = history.length; i < historyViews.size(); i++) {
            historyViews.get(i).setVisibility(View.GONE);
        }
        showResults(resultTally);

        if (history.length > 0) {
            ImageView finalHistoryView = historyViews.get(history.length - 1);
            // Pulses the newest entry: scale up to 1.5 around its center over 300 ms, then back
            // down over the next 300 ms through the start offset; AnimationSet(false) lets each
            // part keep its own interpolator.
            Animation scaleUpAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnimation.setDuration(300);
            scaleUpAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);

            Animation scaleDownAnimation = new ScaleAnimation(1.5f, 1, 1.5f, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleDownAnimation.setDuration(300);
            scaleDownAnimation.setStartOffset(300);
            scaleDownAnimation
                    .setInterpolator(getContext(), android.R.anim.accelerate_interpolator);

            AnimationSet scaleAnimation = new AnimationSet(false);
            scaleAnimation.addAnimation(scaleUpAnimation);
            scaleAnimation.addAnimation(scaleDownAnimation);
            finalHistoryView.startAnimation(scaleAnimation);
        }
    }

    protected int getHistoryIcon(int id) {
        // Only ids 0 and 1 map to icons; any other id yields 0.
        int icon = 0;
        switch (id) {
            case 0:
                icon = R.drawable.src_songbac_history_red;
                break;
            case 1:
                icon = R.drawable.src_songbac_history_brown;
                break;
        }
        return icon;
    }

    /**
     * Returns the level of the first chip, in slot order, whose amount equals bet; with no match
     * it falls back to the first chip's level.
     */
    public int getLevelForBet(long bet) {
        if (betLevel0.getBetAmount() == bet)
            return betLevel0.getLevel();
        if (betLevel1.getBetAmount() == bet)
            return betLevel1.getLevel();
        if (betLevel2.getBetAmount() == bet)
            return betLevel2.getLevel();
        if (betLevel3.getBetAmount() == bet)
            return betLevel3.getLevel();

        return betLevel0.getLevel();
    }

    public void reset() {
    }

    public final void setDealerEnabled(boolean enabled) {
        dealerButton.setEnabled(enabled);
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is disabled.
        dealerButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sums minBet over the player's entries, while getPlayerBetSum sums maxBet; an empty map gives
     * 0.
     */
    public long getPlayerCashSum() {
        long cashSum = 0;
        Iterator<Map.Entry<String, ChipBetData>> it = playerBets.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ChipBetData> pairs = it.next();
            cashSum += pairs.getValue().minBet;
        }
        return cashSum;
    }

    /**
     * Same slot-order lookup as getLevelForBet, but with no match it returns the pre-bet button.
     */
    public View getBetViewFor(long bet) {
        if (betLevel0.getBetAmount() == bet)
            return betLevel0;
        if (betLevel1.getBetAmount() == bet)
            return betLevel1;
        if (betLevel2.getBetAmount() == bet)
            return betLevel2;
        if (betLevel3.getBetAmount() == bet)
            return betLevel3;

        return preBetButton;
    }

    /**
     * Sums maxBet over the other players' entries; 0 when the map is empty.
     */
    public long getOtherBetSum() {
        long cashSum = 0;
        for (Map.Entry<String, ChipBetData> entry : otherBets.entrySet()) {
            cashSum += entry.getValue().maxBet;
        }
        return cashSum;
    }

    public final long getPlayerBetSum() {
        long result = 0;
        Iterator<Map.Entry<String, ChipBetData>> it = playerBets.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ChipBetData> pairs = it.next();
            result += pairs.getValue().maxBet;
        }

        return result;
    }

    /**
     * Returns the live map itself, so changes made by callers show up in the sums above.
     */
    public HashMap<String, ChipBetData> getOtherBets() {
        return otherBets;
    }

    public HashMap<String, ChipBetData> getPlayerBets() {
        return playerBets;
    }

    /**
     * Same effect as setDealerEnabled(true).
     */
    public final void enableDealer() {
        dealerButton.setEnabled(true);
        dealerButton.setVisibility(View.VISIBLE);
    }
}
