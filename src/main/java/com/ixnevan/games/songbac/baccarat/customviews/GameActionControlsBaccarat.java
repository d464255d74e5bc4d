/*
 * Baccarat betting controls built on the song-bac base. initViews binds five bet slot views under
 * the keys HOA, NHACAI, NHACON, PNHACAI and PNHACON; per-slot bets then live as ChipBetData in the
 * inherited playerBets map under the same keys. The map, the views and the click listeners are all
 * keyed or numbered alike, so getBetName, bindEvents and the slot map must change together. Each
 * round flows from applyState(402) opening betting, through updateBetSlot filling the slot labels,
 * to showMessage flashing the winner, and reset carrying the bets into otherBets and zeroing the
 * displays.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.customviews.BetLevel;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class GameActionControlsBaccarat extends GameActionControlsSongBac {
    /**
     * Slot key to view; built by initViews and used by updateBetSlot, showMessage and reset, so
     * none of these work before initViews runs.
     */
    private HashMap<String, View> betSlotViews;
    public View betSlotNhacai;
    public View betSlotNhacon;
    public View betSlotHoa;
    public View betSlotPnhacon;
    public View betSlotPnhacai;
    /**
     * applyState disables this button in every state, betting included; it is enabled through
     * setResetBetEnabled.
     */
    protected Button resetBetButton;

    /**
     * Passes the baccarat layout resource to the base constructor.
     */
    public GameActionControlsBaccarat(Context context, AttributeSet attrs) {
        super(R.layout.game_controls_baccarat, context, attrs);
    }

    /**
     * Runs the base setup first so inherited views exist, then binds the slots and result labels;
     * the green label is stored in redLabelAlt, which showResults fills with the tie count. Each
     * slot view must contain txt_total_bet and txt_bet, since the font loop calls setTypeface on
     * both without a null check.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        this.betSlotNhacai = findViewById(R.id.bet_slot_nhacai);
        this.betSlotNhacon = findViewById(R.id.bet_slot_nhacon);
        this.betSlotPnhacai = findViewById(R.id.bet_slot_pnhacai);
        this.betSlotPnhacon = findViewById(R.id.bet_slot_pnhacon);
        this.blueLabel = (TextView) findViewById(R.id.label_blue);
        this.redLabel = (TextView) findViewById(R.id.label_red);
        this.redLabelAlt = (TextView) findViewById(R.id.label_green);
        this.betSlotHoa = findViewById(R.id.bet_slot_hoa);
        this.resetBetButton = (Button) findViewById(R.id.reset_bet);
        this.betSlotViews = new HashMap<>();
        this.betSlotViews.put("HOA", this.betSlotHoa);
        this.betSlotViews.put("NHACAI", this.betSlotNhacai);
        this.betSlotViews.put("NHACON", this.betSlotNhacon);
        this.betSlotViews.put("PNHACAI", this.betSlotPnhacai);
        this.betSlotViews.put("PNHACON", this.betSlotPnhacon);
        for (Map.Entry<String, View> entry : this.betSlotViews.entrySet()) {
            ((TextView) entry.getValue().findViewById(R.id.txt_total_bet)).setTypeface(MyApplication.boldFont);
            ((TextView) entry.getValue().findViewById(R.id.txt_bet)).setTypeface(MyApplication.boldFont);
        }
    }

    /**
     * Starts from everything disabled and the actions panel invisible (4 is View.INVISIBLE), so
     * each state other than 402 leaves betting closed. 402 re-enables the five slots and the
     * pre-bet and 2x buttons and shows them and the panel (0 is View.VISIBLE).
     */
    @Override
    public final void applyState(int controllerState) {
        this.betSlotNhacai.setEnabled(false);
        this.betSlotNhacon.setEnabled(false);
        this.betSlotPnhacai.setEnabled(false);
        this.betSlotPnhacon.setEnabled(false);
        this.betSlotHoa.setEnabled(false);
        this.preBetButton.setEnabled(false);
        this.bet2xButton.setEnabled(false);
        ((RelativeLayout) findViewById(R.id.actions)).setVisibility(4);
        this.resetBetButton.setEnabled(false);
        switch (controllerState) {
            // Falls through into default, which only returns.
            case 402:
                Logger.logTagged("GameActionControlsSongBac", "CONTROLLERSTATE_ONBETTINGTIME");
                this.betSlotNhacai.setEnabled(true);
                this.betSlotNhacon.setEnabled(true);
                this.betSlotPnhacai.setEnabled(true);
                this.betSlotPnhacon.setEnabled(true);
                this.betSlotHoa.setEnabled(true);
                this.resetBetButton.setEnabled(false);
                this.resetBetButton.setVisibility(0);
                this.preBetButton.setEnabled(true);
                this.bet2xButton.setEnabled(true);
                this.preBetButton.setVisibility(0);
                this.bet2xButton.setVisibility(0);
                ((RelativeLayout) findViewById(R.id.actions)).setVisibility(0);
            default:
                return;
        }
    }

    /**
     * Deselects all four levels before selecting the chosen one, so only it stays selected, and
     * stores its amount in selectedBet.
     */
    @Override
    protected final void selectBetLevel(BetLevel betSelect) {
        this.betLevel0.setSelected(false);
        this.betLevel1.setSelected(false);
        this.betLevel2.setSelected(false);
        this.betLevel3.setSelected(false);
        betSelect.setSelected(true);
        this.selectedBet = betSelect.getBetAmount();
    }

    /**
     * Keys not in the slot map are ignored. The first call for a slot creates its ChipBetData and
     * sets the slot label; later calls only update the stored amounts and the two amount texts.
     */
    public final void updateBetSlot(String slot, float multiplier, long userBet, long amount) {
        View view = this.betSlotViews.get(slot);
        if (view != null) {
            ChipBetData chipBetData = this.playerBets.get(slot);
            if (chipBetData == null) {
                // The rounded value is used for the label: 0.95 rounds to 1 and 8.0 to 8.
                int roundMultiplier = Math.round(multiplier);
                Logger.logTagged("GameActionControlsSongBac", String.valueOf(roundMultiplier));
                chipBetData = new ChipBetData(slot, multiplier, userBet, Math.max(amount, 0L));
                this.playerBets.put(slot, chipBetData);
                TextView textView = (TextView) view.findViewById(R.id.txt_bet);
                // A multiplier of -1 or a missing txt_bet view leaves the label unset. With 0.95
                // the label ends in 1:0.95; with 8.0 it ends in 1:8.
                if (!(multiplier == -1.0f || textView == null)) {
                    // the exact multiplier is shown only when it lies below its rounded value
                    textView.setText((slot.equals("HOA") ? getResources().getString(R.string.baccarat_slotname_hoa) : slot.equals("NHACAI") ? getResources().getString(R.string.baccarat_slotname_nhacai) : slot.equals("NHACON") ? getResources().getString(R.string.baccarat_slotname_nhacon) : slot.equals("PNHACAI") ? getResources().getString(R.string.baccarat_slotname_caidoi) : slot.equals("PNHACON") ? getResources().getString(R.string.baccarat_slotname_condoi) : "") + " 1:" + (multiplier < roundMultiplier ? String.valueOf(multiplier) : String.valueOf(roundMultiplier)));
                }
            }
            // -1 means keep the stored maxBet: a stored 500 with amount -1 shows 500, while amount
            // 800 replaces it and shows 800.
            if (amount == -1) {
                amount = chipBetData.maxBet;
            } else {
                chipBetData.maxBet = amount;
            }
            // userBet is stored as minBet and shown in txt_total_bet, while the resolved amount
            // goes to txt_user_bet.
            chipBetData.minBet = userBet;
            ((TextView) view.findViewById(R.id.txt_total_bet)).setText(NumberFormatUtils.formatAbbreviated(userBet));
            ((TextView) view.findViewById(R.id.txt_user_bet)).setText(NumberFormatUtils.formatAbbreviated(amount));
        }
    }

    /**
     * message is a slot key and must be one of the five, since the map lookup result is used
     * directly; that slot's border becomes visible.
     */
    @Override
    public final void showMessage(String message, boolean success, boolean animated) {
        View borderView = this.betSlotViews.get(message).findViewById(R.id.border);
        if (borderView != null) {
            borderView.setVisibility(View.VISIBLE);
        }
        if (animated && borderView != null) {
            // Each fade lasts 100 ms; ten repeats in reverse mode give eleven runs alternating 0→1
            // and 1→0, about 1.1 s of blinking that ends on a 0→1 run.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(100);
            animation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
            animation.setRepeatCount(10);
            animation.setRepeatMode(Animation.REVERSE);
            borderView.startAnimation(animation);
        }
    }

    /**
     * results[0] is shown as the player count on the blue label, results[1] as banker on redLabel
     * and results[2] as tie on the green label.
     */
    @Override
    protected final void showResults(int[] results) {
        this.blueLabel.setText(String.format(getResources().getString(R.string.gamecontrol_baccarat_player), new Object[]{Integer.valueOf(results[0])}));
        this.redLabelAlt.setText(String.format(getResources().getString(R.string.gamecontrol_baccarat_tie), new Object[]{Integer.valueOf(results[2])}));
        this.redLabel.setText(String.format(getResources().getString(R.string.gamecontrol_baccarat_banker), new Object[]{Integer.valueOf(results[1])}));
    }

    /**
     * Buckets a value: up to 4 into counts[0], 5–8 into counts[1], 9–12 into counts[2]; above 12
     * counts nowhere. A 7 increments counts[1]. These ranges match getHistoryIcon's player, banker
     * and tie groups.
     */
    @Override
    protected final void tallyDie(int[] counts, int dieValue) {
        if (dieValue <= 4) {
            counts[0] = counts[0] + 1;
        } else if (dieValue <= 8) {
            counts[1] = counts[1] + 1;
        } else if (dieValue <= 12) {
            counts[2] = counts[2] + 1;
        }
    }

    /**
     * Maps control ids to the slot keys used by the slot map and playerBets; ids other than
     * 101–104 and 106 give an empty string.
     */
    @Override
    public final String getBetName(int diceId) {
        switch (diceId) {
            case 101:
                return "NHACON";
            case 102:
                return "NHACAI";
            case 103:
                return "PNHACAI";
            case 104:
                return "PNHACON";
            case 106:
                return "HOA";
            default:
                return "";
        }
    }

    /**
     * Uses the fields set in initViews. The listener numbers match getBetName: NHACAI 102, NHACON
     * 101, PNHACAI 103 and PNHACON 104; the tie slot and reset button get their own listeners.
     */
    @Override
    protected final void bindEvents() {
        super.bindEvents();
        this.betSlotNhacai.setOnClickListener(new ActionButton102Listener(this));
        this.betSlotNhacon.setOnClickListener(new ActionButton101Listener(this));
        this.betSlotPnhacai.setOnClickListener(new ActionButton103Listener(this));
        this.betSlotPnhacon.setOnClickListener(new ActionButton104Listener(this));
        this.betSlotHoa.setOnClickListener(new ActionHoaListener(this));
        this.resetBetButton.setOnClickListener(new ActionButton15Listener(this));
    }

    /**
     * A later applyState call disables the button again, so this must come after it to take
     * effect.
     */
    public final void setResetBetEnabled(boolean checkRoom) {
        this.resetBetButton.setEnabled(checkRoom);
    }

    /**
     * Codes 2–4 pick player icons, 5–8 banker and 9–12 tie, each group with plain or _p, _b and
     * _p_b suffixed variants; any other code, 1 included, gets the plain player icon.
     */
    @Override
    protected final int getHistoryIcon(int historyData) {
        switch (historyData) {
            case 2:
                return R.drawable.src_baccarat_history_player_p;
            case 3:
                return R.drawable.src_baccarat_history_player_b;
            case 4:
                return R.drawable.src_baccarat_history_player_p_b;
            case 5:
                return R.drawable.src_baccarat_history_banker;
            case 6:
                return R.drawable.src_baccarat_history_banker_p;
            case 7:
                return R.drawable.src_baccarat_history_banker_b;
            case 8:
                return R.drawable.src_baccarat_history_banker_p_b;
            case 9:
                return R.drawable.src_baccarat_history_tie;
            case 10:
                return R.drawable.src_baccarat_history_tie_p;
            case 11:
                return R.drawable.src_baccarat_history_tie_b;
            case 12:
                return R.drawable.src_baccarat_history_tie_p_b;
            default:
                return R.drawable.src_baccarat_history_player;
        }
    }

    /**
     * Moves this round's ChipBetData objects into otherBets, replacing whatever was there, then
     * clears playerBets. The next updateBetSlot call for a slot therefore builds a fresh
     * ChipBetData and sets the label again.
     */
    @Override
    public final void reset() {
        this.otherBets.clear();
        for (String keyBet : this.playerBets.keySet()) {
            this.otherBets.put(keyBet, this.playerBets.get(keyBet));
        }
        this.playerBets.clear();
        // Every slot's amounts show 0 and its border, shown by showMessage, is hidden.
        for (Map.Entry<String, View> entry : this.betSlotViews.entrySet()) {
            View betSlotView = entry.getValue();
            ((TextView) betSlotView.findViewById(R.id.txt_total_bet)).setText(NumberFormatUtils.formatAbbreviated(0L));
            ((TextView) betSlotView.findViewById(R.id.txt_user_bet)).setText(NumberFormatUtils.formatAbbreviated(0L));
            View border = betSlotView.findViewById(R.id.border);
            if (border != null) {
                border.setVisibility(View.GONE);
            }
        }
    }
}
