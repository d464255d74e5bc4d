/*
 * Chip controller that adds nothing to GameChipControllerSongBac beyond forwarding the constructor
 * and holding its own private, initially empty list of chip views.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbac.customviews.ChipView;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;

import java.util.ArrayList;

public class GameChipControllerLongHo extends GameChipControllerSongBac{
    public GameChipControllerLongHo(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    private ArrayList<ChipView> chipViews = new ArrayList<ChipView>();
}
