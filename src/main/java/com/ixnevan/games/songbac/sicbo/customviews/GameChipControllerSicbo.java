/*
 * Chip controller that decodes six bet-level images when it is built and frees them in recycle.
 * Both constructors create the list before calling loadBitmaps. recycle empties the chip wrapper,
 * then recycles the images and forgets them.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;

import java.util.ArrayList;

public class GameChipControllerSicbo extends GameChipControllerSongBac {
    ArrayList<Bitmap> bitmaps;
    
    
    public GameChipControllerSicbo(final Context context, final AttributeSet set)
    {
        super(context, set);
        this.bitmaps = new ArrayList<Bitmap>();
        this.loadBitmaps();
    }
    
    public GameChipControllerSicbo(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.bitmaps = new ArrayList<Bitmap>();
        this.loadBitmaps();
    }
    
    /**
     * The list order is level 0, level 5, then levels 1 to 4. So position 1 holds the level-5
     * image and positions 2 to 5 hold levels 1 to 4.
     */
    private void loadBitmaps() {
        final Bitmap decodeResource = BitmapFactory.decodeResource(this.getResources(), com.dewakartu.indo.R.drawable.src_songbac_bet_level_0);
        this.bitmaps.add(decodeResource);
        final Bitmap decodeResource2 = BitmapFactory.decodeResource(this.getResources(), com.dewakartu.indo.R.drawable.src_songbac_bet_level_5);
        this.bitmaps.add(decodeResource2);
        final Bitmap decodeResource3 = BitmapFactory.decodeResource(this.getResources(), com.dewakartu.indo.R.drawable.src_songbac_bet_level_1);
        this.bitmaps.add(decodeResource3);
        final Bitmap decodeResource4 = BitmapFactory.decodeResource(this.getResources(), com.dewakartu.indo.R.drawable.src_songbac_bet_level_2);
        this.bitmaps.add(decodeResource4);
        final Bitmap decodeResource5 = BitmapFactory.decodeResource(this.getResources(), com.dewakartu.indo.R.drawable.src_songbac_bet_level_3);
        this.bitmaps.add(decodeResource5);
        final Bitmap decodeResource6 = BitmapFactory.decodeResource(this.getResources(), com.dewakartu.indo.R.drawable.src_songbac_bet_level_4);
        this.bitmaps.add(decodeResource6);
    }
    
    /**
     * Chip views come off chipWrapper before the images are freed. Clearing the list leaves
     * nothing for a later call to recycle again.
     */
    public final void recycle() {
        this.chipWrapper.removeAllViews();
        for (final Bitmap bitmap : this.bitmaps) {
            bitmap.recycle();
        }
        this.bitmaps.clear();
    }
}
