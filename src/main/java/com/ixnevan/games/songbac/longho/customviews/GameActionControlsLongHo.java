/*
 * Extends the base action controls with three bet holders, dragon, draw and tiger, inflated from
 * game_controls_longho. initViews looks up, themes and labels the holders and creates
 * chipViewsByKey. bindEvents then files the holders under keys and attaches listeners that forward
 * event codes 100 to 102 with selectedBet. applyState decides which controls are usable,
 * showResults fills three count labels, and splitBet and getBetViewFor turn amounts into chip
 * stacks and chip-level views.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.customviews.ButtonBetLongHo;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GameActionControlsLongHo extends GameActionControlsSongBac
{

    public GameActionControlsLongHo(Context context, AttributeSet attributeset)
    {
        super(R.layout.game_controls_longho, context, attributeset);
    }

    public final void applyState(int i)
    {
        // Every call first disables all bet controls and hides the actions layout (INVISIBLE). Any
        // state other than 402 therefore leaves them all unusable.
        dragonBet.setEnabled(false);
        drawBet.setEnabled(false);
        tigerBet.setEnabled(false);
        preBetButton.setEnabled(false);
        bet2xButton.setEnabled(false);
        ((RelativeLayout)findViewById(R.id.actions)).setVisibility(4);
        resetBet.setEnabled(false);
        switch(i)
        {
        // In 402 the three holders and the pre-bet and 2x buttons are enabled and the actions
        // layout is shown. The reset button is made visible but stays disabled.
        case 402:
            Logger.logDebug("GameActionControlsSongBac", "CONTROLLERSTATE_ONBETTINGTIME");
            dragonBet.setEnabled(true);
            drawBet.setEnabled(true);
            resetBet.setEnabled(false);
            resetBet.setVisibility(0);
            tigerBet.setEnabled(true);
            preBetButton.setEnabled(true);
            bet2xButton.setEnabled(true);
            preBetButton.setVisibility(0);
            bet2xButton.setVisibility(0);
            ((RelativeLayout)findViewById(R.id.actions)).setVisibility(0);
            break;
        default:
            break;
        }
    }

    protected final void showResults(int ai[])
    {
        // ai needs at least three entries. ai[0], ai[1] and ai[2] fill blueLabel, redLabelAlt and
        // redLabel, in that order.
        blueLabel.setText(String.format(getResources().getString(R.string.gamecontrol_longho_long), new Object[] {
            Integer.valueOf(ai[0])
        }));
        redLabelAlt.setText(String.format(getResources().getString(R.string.gamecontrol_longho_hoa), new Object[] {
            Integer.valueOf(ai[1])
        }));
        redLabel.setText(String.format(getResources().getString(R.string.gamecontrol_longho_ho), new Object[] {
            Integer.valueOf(ai[2])
        }));
    }

    // Splits the amount into (chip count, chip value) stacks from the highest bet level down, at most 10 chips per stack
    public final ArrayList<Pair<Long, Long>> splitBet(long l)
    {
        ArrayList<Pair<Long, Long>> arraylist = new ArrayList<>();
        // Each step divides by a level's amount, so every level must be non-zero or an
        // ArithmeticException is thrown.
        long l1 = l / betLevel3.getBetAmount();
        if (l1 > 0L)
        {
            Pair<Long, Long> pair = new Pair<>(l1 > 10L ? 10L : l1, betLevel3.getBetAmount());
            arraylist.add(pair);
            // The remainder subtracts the full quotient, not the capped count. For example, with
            // betLevel3 worth 100 and l = 1250, twelve chips fit, the pair is (10, 100) and l
            // drops to 50. The 200 above the cap is not passed down to lower levels.
            l -= pair.second * l1;
        }
        long l2 = l / betLevel2.getBetAmount();
        if (l2 > 0L)
        {
            Pair<Long, Long> pair1 = new Pair<>(l2 > 10L ? 10L : l2, betLevel2.getBetAmount());
            arraylist.add(pair1);
            l -= pair1.second * l2;
        }
        long l3 = l / betLevel1.getBetAmount();
        if (l3 > 0L)
        {
            Pair<Long, Long> pair2 = new Pair<>(l3 > 10L ? 10L : l3, betLevel1.getBetAmount());
            arraylist.add(pair2);
            l -= pair2.second * l3;
        }
        long l4 = l / betLevel0.getBetAmount();
        if (l4 > 0L)
        {
            Pair<Long, Long> pair3 = new Pair<>(l4 > 10L ? 10L : l4, betLevel0.getBetAmount());
            arraylist.add(pair3);
            l -= pair3.second * l4;
        }
        return arraylist;
    }

    protected final void bindEvents()
    {
        super.bindEvents();
        // Holders go under the string keys "0", "1" and "2" for later lookup. Each click listener
        // reads selectedBet only when its holder is clicked.
        chipViewsByKey.put("0", dragonBet);
        chipViewsByKey.put("1", drawBet);
        chipViewsByKey.put("2", tigerBet);
        dragonBet.setOnClickListener(new DragonBetClickListener(this));
        tigerBet.setOnClickListener(new TigerBetClickListener(this));
        drawBet.setOnClickListener(new DrawBetClickListener(this));
        resetBet.setOnClickListener(new ResetBetLongHoClickListener(this));
    }

    protected final void initViews()
    {
        super.initViews();
        dragonBet = (ButtonBetLongHo)findViewById(R.id.holder_bet_dragon);
        drawBet = (ButtonBetLongHo)findViewById(R.id.holder_bet_draw);
        tigerBet = (ButtonBetLongHo)findViewById(R.id.holder_bet_tiger);
        dragonBet.setTheme(1001);
        drawBet.setTheme(1002);
        tigerBet.setTheme(1003);
        dragonBet.setBetNameText(getResources().getString(R.string.gamelongho_betholder_dragon));
        drawBet.setBetNameText(getResources().getString(R.string.gamelongho_betholder_draw));
        tigerBet.setBetNameText(getResources().getString(R.string.gamelongho_betholder_tiger));
        // redLabelAlt is bound to the label_green view, which showResults fills from ai[1].
        redLabelAlt = (TextView)findViewById(R.id.label_green);
        // Created here, and bindEvents writes into it, so this must run before bindEvents.
        chipViewsByKey = new HashMap<>();
        resetBet = (Button)findViewById(R.id.reset_bet);
    }

    protected final int getHistoryIcon(int i)
    {
        // Maps 0, 1 and 2 to the blue, gray and yellow history drawables. Any other value returns
        // 0, which is not a valid resource id.
        switch (i){
        case 0:
        	return R.drawable.src_songbac_history_blue;
        case 1:
        	return R.drawable.src_songbac_history_gray;
        case 2:
        	return R.drawable.src_songbac_history_yellow;
        default:
        	return 0;
        }
    }

    public final View getBetViewFor(long l)
    {
        // Levels are tried from betLevel0 upward, so if two levels share an amount the lower one
        // wins. An amount that matches none returns preBetButton.
        if (betLevel0.getBetAmount() == l)
        {
            return betLevel0;
        }
        if (betLevel1.getBetAmount() == l)
        {
            return betLevel1;
        }
        if (betLevel2.getBetAmount() == l)
        {
            return betLevel2;
        }
        if (betLevel3.getBetAmount() == l)
        {
            return betLevel3;
        } else
        {
            return preBetButton;
        }
    }

    /**
     * Holder views under keys "0" to "2", filled in bindEvents.
     */
    public HashMap<String, View> chipViewsByKey;
    public ButtonBetLongHo dragonBet;
    public ButtonBetLongHo drawBet;
    protected Button resetBet;
    public ButtonBetLongHo tigerBet;
}
