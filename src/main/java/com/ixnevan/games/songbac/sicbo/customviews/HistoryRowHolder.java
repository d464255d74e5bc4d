/*
 * Holds one history row's views: three dice images plus two text views. The adapter fills it once
 * and reuses it through the row's tag.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.widget.ImageView;
import android.widget.TextView;

public final class HistoryRowHolder {

    TextView pointsText;

    TextView sumText;

    ImageView[] diceImages;

    final SicboHistoryAdapter adapter;

    public HistoryRowHolder(SicboHistoryAdapter adapter) {
        this.adapter = adapter;
        this.diceImages = new ImageView[3];
    }


}
