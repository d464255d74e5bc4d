/*
 * Selectable bet chip: setLevelAndBet stores a level code and an amount, shows the amount in short
 * suffixed form and picks the background drawable for that level. setSelected swaps between an
 * animated frame background while selected and a static selector otherwise, keeping the animation
 * so a later deselect can stop it.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.NumberFormatUtils;

public class BetLevel extends RelativeLayout {

    private long betAmount;
    private int level;

    private TextView levelText;
    private AnimationDrawable selectedAnimation;

    public BetLevel(Context context) {
        super(context);
        initView();
    }

    public BetLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this, so every instance has the inflated layout and bold level text
     * before any setter runs.
     */
    private void initView() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_bet_level, this);
        levelText = (TextView) findViewById(R.id.txt_bet_level);
        levelText.setTypeface(MyApplication.boldFont);
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevelTextColor(int color) {
        levelText.setTextColor(color);
    }

    /**
     * A level that is not one of the six LEVEL_TYPE_0 to LEVEL_TYPE_5 codes still stores level and
     * amount and sets the text, but leaves the previous background in place.
     */
    public final void setLevelAndBet(int level, long bet) {
        betAmount = bet;
        this.level = level;
        levelText.setText(
                NumberFormatUtils.formatWithSuffixes(bet, new String[]{"K", "M", "B", "T"}));

        switch (level) {
            case GameActionControlsSongBac.LEVEL_TYPE_0:
                levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_0);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_1:
                levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_1);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_2:
                levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_2);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_3:
                levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_3);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_4:
                levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_4);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_5:
                levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_5);
                break;
        }
    }

    public final long getBetAmount() {
        return betAmount;
    }

    /**
     * True when the low 16 bits of level and betAmount, merged by bitwise OR, are nonzero; every
     * LEVEL_TYPE code is nonzero in those bits, so any level set through setLevelAndBet makes this
     * true whatever the amount.
     */
    public final boolean hasBet() {
        return ((level | betAmount) & 0xffffL) != 0L;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // getBackground returns the drawable just set from the animation resource, which the cast
        // expects to be an AnimationDrawable; keeping it lets the deselect branch stop it.
        if (selected) {
            setBackgroundResource(R.anim.anim_bg_songbac_chip_selector);
            selectedAnimation = (AnimationDrawable) getBackground();
            selectedAnimation.start();
        } else {
            setBackgroundResource(R.drawable.bg_songbac_bet_selector_xml);
            // Null until the view has been selected once.
            if (selectedAnimation != null) {
                selectedAnimation.stop();
            }
        }
    }
}
