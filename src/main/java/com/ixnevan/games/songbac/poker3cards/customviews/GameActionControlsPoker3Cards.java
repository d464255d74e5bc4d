/*
 * Drives a betting table of ten BetSlotView slots, five keyed "n-J" (the baohiem slots) and five
 * keyed "n-B", all reached through slotsByKey. initViews fills the slot arrays and the map, and
 * every method that takes a key depends on them. applyState switches the visibility and enabled
 * state of the chip level buttons, the pre-bet buttons, the open-all button and the slots for each
 * state number. placeBet writes amounts into a slot and puts its record into the inherited
 * playerBets. reset and clearBetGroup copy the records whose second amount is positive into
 * savedBets before clearing the slots, and getOtherBets and getOtherBetSum expose that map.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import com.dewakartu.indo.R;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.customviews.BetLevel;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameActionControlsPoker3Cards extends GameActionControlsSongBac {
    public static final String[] keysJ = {"1-J", "2-J", "3-J", "4-J", "5-J",};
    public static final String[] keysB = {"1-B", "2-B", "3-B", "4-B", "5-B",};

    public static final int[] valuesJ = {6, 7, 8, 9, 10,};
    public static final int[] valuesB = {11, 12, 13, 14, 15,};

    /**
     * Holds the records kept by the latest reset or clearBetGroup, but only those whose maxBet was
     * above 0.
     */
    private final HashMap<String, ChipBetData> savedBets = new HashMap<String, ChipBetData>();

    protected Button openAllButton;

    private BetSlotView[] insuranceSlots;
    private BetSlotView[] betSlots;
    /**
     * Maps each "n-J" and "n-B" key to its slot view; it is filled in initViews.
     */
    private HashMap<String, BetSlotView> slotsByKey;

    public GameActionControlsPoker3Cards(final Context context, final AttributeSet attrs) {
        super(R.layout.game_controls_poker3cards, context, attrs);
    }

    /**
     * Returns the slot's bounds in parent coordinates, with the left edge moved 8dp to the right;
     * for example, left 100 and width 200 at density 2 give Rect(116, top, 300, bottom). The key
     * must be one of the ten keys.
     */
    public Rect getSlotBounds(String key) {
        BetSlotView v = slotsByKey.get(key);
        int left = v.getLeft() + DimensUtils.dpToPx(getContext(), 8);
        int top = v.getTop();
        int right = v.getLeft() + v.getWidth();
        int bottom = v.getTop() + v.getHeight();
        return new Rect(left, top, right, bottom);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Index i holds the view slot_baohiem(i+1), so index 0 holds slot_baohiem1.
        insuranceSlots = new BetSlotView[5];
        int[] bet = {
                R.id.slot_baohiem1,
                R.id.slot_baohiem2,
                R.id.slot_baohiem3,
                R.id.slot_baohiem4,
                R.id.slot_baohiem5,};
        for (int i = 0; i < insuranceSlots.length; i++) {
            insuranceSlots[i] = (BetSlotView) findViewById(bet[i]);
        }

        // Index i holds the view slot_bet(i+1).
        betSlots = new BetSlotView[5];
        int[] bets = {
                R.id.slot_bet1,
                R.id.slot_bet2,
                R.id.slot_bet3,
                R.id.slot_bet4,
                R.id.slot_bet5,};
        for (int i = 0; i < insuranceSlots.length; i++) {
            betSlots[i] = (BetSlotView) findViewById(bets[i]);
        }

        openAllButton = (Button) findViewById(R.id.open_all);

        // Pairs keys by index: "1-J" maps to insuranceSlots[0] and "1-B" maps to betSlots[0], up
        // to "5-J" and "5-B".
        slotsByKey = new HashMap<String, BetSlotView>();
        for (int i = 0; i < 5; i++) {
            slotsByKey.put(keysJ[i], insuranceSlots[i]);
            slotsByKey.put(keysB[i], betSlots[i]);
        }

    }

    @Override
    public void applyState(int state) {
        Logger.logDebug("GameActionControlsPoker3Cards", "setControlState: " + state + ", " + betLevel0.hasBet());
        // Every control is first hidden and every slot disabled, so each case below only turns on
        // what it needs; a state with no case, such as 2 or 3, leaves everything hidden and
        // disabled.
        preBetButton.setVisibility(GONE);
        bet2xButton.setVisibility(GONE);
        betLevel0.setVisibility(GONE);
        betLevel1.setVisibility(GONE);
        betLevel2.setVisibility(GONE);
        betLevel3.setVisibility(GONE);
        openAllButton.setVisibility(GONE);

        for (int i = 0; i < insuranceSlots.length; i++) {
            insuranceSlots[i].setEnabled(false);
        }

        for (int i = 0; i < betSlots.length; i++) {
            betSlots[i].setEnabled(false);
        }

        switch (state) {
            // State 0 shows and enables the pre-bet buttons, the level buttons that have a bet,
            // and all ten slots.
            case 0:
                preBetButton.setVisibility(VISIBLE);
                bet2xButton.setVisibility(VISIBLE);
                betLevel0.setVisibility(betLevel0.hasBet() ? VISIBLE : GONE);
                betLevel1.setVisibility(betLevel1.hasBet() ? VISIBLE : GONE);
                betLevel2.setVisibility(betLevel2.hasBet() ? VISIBLE : GONE);
                betLevel3.setVisibility(betLevel3.hasBet() ? VISIBLE : GONE);

                preBetButton.setEnabled(true);
                bet2xButton.setEnabled(true);
                betLevel0.setEnabled(true);
                betLevel1.setEnabled(true);
                betLevel2.setEnabled(true);
                betLevel3.setEnabled(true);

                for (int i = 0; i < insuranceSlots.length; i++) {
                    insuranceSlots[i].setEnabled(true);
                }

                for (int i = 0; i < betSlots.length; i++) {
                    betSlots[i].setEnabled(true);
                }

                break;
            // State 1 shows the same buttons as state 0 but keeps them and all slots disabled.
            case 1:
                preBetButton.setVisibility(VISIBLE);
                bet2xButton.setVisibility(VISIBLE);
                betLevel0.setVisibility(betLevel0.hasBet() ? VISIBLE : GONE);
                betLevel1.setVisibility(betLevel1.hasBet() ? VISIBLE : GONE);
                betLevel2.setVisibility(betLevel2.hasBet() ? VISIBLE : GONE);
                betLevel3.setVisibility(betLevel3.hasBet() ? VISIBLE : GONE);

                preBetButton.setEnabled(false);
                bet2xButton.setEnabled(false);
                betLevel0.setEnabled(false);
                betLevel1.setEnabled(false);
                betLevel2.setEnabled(false);
                betLevel3.setEnabled(false);
                break;
            // States 4 and 5 show the level buttons that have a bet, disabled, together with the
            // open-all button; the pre-bet buttons stay hidden.
            case 4:
            case 5:
                betLevel0.setVisibility(betLevel0.hasBet() ? VISIBLE : GONE);
                betLevel1.setVisibility(betLevel1.hasBet() ? VISIBLE : GONE);
                betLevel2.setVisibility(betLevel2.hasBet() ? VISIBLE : GONE);
                betLevel3.setVisibility(betLevel3.hasBet() ? VISIBLE : GONE);

                betLevel0.setEnabled(false);
                betLevel1.setEnabled(false);
                betLevel2.setEnabled(false);
                betLevel3.setEnabled(false);

                openAllButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void selectBetLevel(BetLevel betLevel) {
        // Clears the selection on all four levels so that only the given one ends up selected, and
        // stores its amount in selectedBet.
        betLevel0.setSelected(false);
        betLevel1.setSelected(false);
        betLevel2.setSelected(false);
        betLevel3.setSelected(false);
        betLevel.setSelected(true);
        selectedBet = betLevel.getBetAmount();
    }

    /**
     * The type must be a slotsByKey key; bet becomes the slot's first amount, and a totalBet of -1
     * keeps the previous second amount.
     */
    public void placeBet(String type, long bet, long totalBet) {
        final BetSlotView v = slotsByKey.get(type);
        v.setBet(type, bet, totalBet);

        // Stores the slot's own record object, so later setBet calls on this slot show up in
        // playerBets until resetBet replaces the record.
        playerBets.put(type, v.getBetRecord());

        // Each call installs a new listener that replaces the previous one.
        v.setOnClickListener(
                new BetClickListener(this, type));
    }

    @Override
    public void showMessage(String key, boolean castSound, boolean isWinner) {
        BetSlotView b = slotsByKey.get(key);
        // The border child is optional; without it nothing is shown or animated.
        View border = b.findViewById(R.id.border);
        if (border != null) {
            border.setVisibility(View.VISIBLE);
        }

        if (isWinner && border != null) {
            // Blinks the border by fading alpha 0 to 1 over 100ms, repeated 10 times in reverse:
            // 11 passes, about 1.1s in all.
            final AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(100);
            anim.setInterpolator(
                    getContext(), android.R.anim.decelerate_interpolator);
            anim.setRepeatCount(10);
            anim.setRepeatMode(Animation.REVERSE);
            border.startAnimation(anim);
        }
    }

    @Override
    protected void showResults(int[] result) {
        // result needs at least two elements: index 0 goes on blueLabel and index 1 on redLabel,
        // each below its label text.
        blueLabel.setText(getResources().getString(
                R.string.gamecontrol_xocdia_even) + "\n" + result[0]);
        redLabel.setText(getResources().getString(
                R.string.gamecontrol_xocdia_odd) + "\n" + result[1]);
    }

    @Override
    public void setBetLevels(long[] len, long pminBet) {
        // Level buttons beyond the array length are hidden, and the others get the fixed level
        // numbers and colours below; for example, len {1000, 5000} fills levels 0 and 1, hides
        // levels 2 and 3, and then selects level 0.
        this.currentBet = pminBet;
        if (len.length > 0) {
            betLevel0.setLevelAndBet(105, len[0]);
            betLevel0.setLevelTextColor(0xffc81717);
        } else {
            betLevel0.setVisibility(View.GONE);
        }
        if (len.length > 1) {
            betLevel1.setLevelAndBet(101, len[1]);
            betLevel1.setLevelTextColor(0xff004194);
        } else {
            betLevel1.setVisibility(View.GONE);
        }
        if (len.length > 2) {
            betLevel2.setLevelAndBet(104, len[2]);
            betLevel2.setLevelTextColor(0xffe55915);
        } else {
            betLevel2.setVisibility(View.GONE);
        }
        if (len.length > 3) {
            betLevel3.setLevelAndBet(103, len[3]);
            betLevel3.setLevelTextColor(0xff1a830f);
        } else {
            betLevel3.setVisibility(View.GONE);
        }
        // Level 0 is selected even when len is empty.
        selectBetLevel(betLevel0);
    }

    public long getSlotBetAmount(String slot) {
        // Returns the slot's minBet; the key must exist in slotsByKey.
        return slotsByKey.get(slot).getBetAmount();
    }


    @Override
    public String getBetName(int layoutResId) {
        // Returns an empty string for every layout id.
        return "";
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        // Binds the open-all button after the base class has bound its own controls.
        openAllButton.setOnClickListener(
                new ActionClickListener(this));
    }

    @Override
    public int getLevelForBet(long betAmount) {
        // Checks levels 0 to 3 in order and returns the first level whose amount equals betAmount;
        // with no match it falls back to level 0's level.
        if (betLevel0.getBetAmount() == betAmount) {
            return betLevel0.getLevel();
        } else if (betLevel1.getBetAmount() == betAmount) {
            return betLevel1.getLevel();
        } else if (betLevel2.getBetAmount() == betAmount) {
            return betLevel2.getLevel();
        } else if (betLevel3.getBetAmount() == betAmount) {
            return betLevel3.getLevel();
        }
        return betLevel0.getLevel();
    }

    @Override
    public void reset() {
        // savedBets is emptied first so that it reflects only this reset; playerBets is left
        // untouched here.
        savedBets.clear();
        for (String slot : slotsByKey.keySet()) {
            final BetSlotView b = slotsByKey.get(slot);
            // The record is saved before resetBet swaps in a new object, so the saved amounts stay
            // intact.
            if (b.getWinAmount() > 0) {
                savedBets.put(slot, b.getBetRecord());
            }
            b.resetBet();
        }
    }

    @Override
    public long getPlayerCashSum() {
        // Sums the minBet of all ten slots; slots without a record add 0.
        long sum = 0;
        Iterator iter = slotsByKey.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            BetSlotView slot = (BetSlotView) entry.getValue();
            sum += slot.getBetAmount();
        }
        return sum;
    }

    @Override
    public View getBetViewFor(long betAmount) {
        // Checks levels 0 to 3 in order for a matching amount and falls back to the pre-bet
        // button.
        if (betLevel0.getBetAmount() == betAmount) {
            return betLevel0;
        } else if (betLevel1.getBetAmount() == betAmount) {
            return betLevel1;
        } else if (betLevel2.getBetAmount() == betAmount) {
            return betLevel2;
        } else if (betLevel3.getBetAmount() == betAmount) {
            return betLevel3;
        }
        return preBetButton;
    }

    /**
     * Gets the slots by group.
     *
     * @param type the type
     * @return the slots by group
     */
    public HashMap<String, BetSlotView> getSlotsByGroup(final int type) {
        // Type 0 selects the "n-B" slots and any other value selects the "n-J" slots; the new map
        // shares the slot views themselves.
        final HashMap<String, BetSlotView> res = new HashMap<String, BetSlotView>();
        final String[] group = type == 0 ? keysB : keysJ;
        for (int i = 0; i < group.length; i++) {
            res.put(group[i], slotsByKey.get(group[i]));
        }
        return res;
    }

    @Override
    public long getOtherBetSum() {
        // Sums the saved maxBet values; for example, saved "1-B" at 2000 and "3-J" at 500 give
        // 2500.
        long sum = 0;
        for (Map.Entry<String, ChipBetData> entry : savedBets.entrySet()) {
            long bet = entry.getValue().maxBet;
            sum += bet;
        }
        return sum;
    }

    /**
     * Clear bet group.
     *
     * @param type the type
     */
    public void clearBetGroup(int type) {
        // Only this group's entries in savedBets are replaced, so the other group's saved records
        // stay, while playerBets is emptied entirely, including the other group's bets.
        final String[] group = type == 0 ? keysB : keysJ;
        for (int i = 0; i < group.length; i++) {
            savedBets.remove(group[i]);
            final BetSlotView b = slotsByKey.get(group[i]);
            if (b.getWinAmount() > 0) {
                savedBets.put(group[i], b.getBetRecord());
            }
            b.resetBet();
        }
        playerBets.clear();
    }

    @Override
    public HashMap<String, ChipBetData> getOtherBets() {
        // Returns the live map itself, so a later reset or clearBetGroup changes what callers
        // hold.
        return savedBets;
    }

    @Override
    public HashMap<String, ChipBetData> getPlayerBets() {
        return super.getPlayerBets();
    }


}
