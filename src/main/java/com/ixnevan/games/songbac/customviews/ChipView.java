/*
 * Image view that shows a chip drawable for a bet level and carries a text label; setChipLevel
 * records the level and replaces the image, and the getters read back what was set.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dewakartu.indo.R;

public class ChipView extends ImageView {
    /**
     * Stays 0, which matches no LEVEL_TYPE code, until setChipLevel is called.
     */
    private int level = 0;
    /**
     * Null until setLabel is called; nothing in this class displays it.
     */
    private String label;
    private String tag = "";
    public ChipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipView(Context context) {
        super(context);
    }

    public final String getLabel() {
        return label;
    }

    /**
     * The level is stored as given, but any value that is not one of the six LEVEL_TYPE codes,
     * such as 0, falls through to the LEVEL_TYPE_4 image.
     */
    public final void setChipLevel(int level) {
        this.level = level;

        Drawable chipIcon;
        switch (level) {
            case GameActionControlsSongBac.LEVEL_TYPE_1:
                chipIcon = getContext().getResources().getDrawable(
                        R.drawable.src_songbac_bet_level_1);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_2:
                chipIcon = getContext().getResources().getDrawable(
                        R.drawable.src_songbac_bet_level_2);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_3:
                chipIcon = getContext().getResources().getDrawable(
                        R.drawable.src_songbac_bet_level_3);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_5:
                chipIcon = getContext().getResources().getDrawable(
                        R.drawable.src_songbac_bet_level_5);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_0:
                chipIcon = getContext().getResources().getDrawable(
                        R.drawable.src_songbac_bet_level_0);
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_4:
            default:
                chipIcon = getContext().getResources().getDrawable(
                        R.drawable.src_songbac_bet_level_4);
                break;
        }

        // The drawable is set even when the level is unchanged, so repeated calls are allowed but
        // load the resource each time.
        setImageDrawable(chipIcon);
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getChipLevel() {
        return level;
    }
}
