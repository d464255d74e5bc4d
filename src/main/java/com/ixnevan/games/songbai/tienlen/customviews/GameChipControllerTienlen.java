/*
 * Places the total bet display vertically for the given screen height.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChipController;

public class GameChipControllerTienlen extends GameChipController {

    public GameChipControllerTienlen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameChipControllerTienlen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void layoutForDisplay(Display display) {
        int height = display.getHeight();
        int lpot4OriginMargin = (int)getResources().getDimension(R.dimen.lieng_chip_center_margin_top);

        // Example: a base margin of 40, height 720 and dimen320 of 320 give 40 + 200 = 240 as the
        // top margin.
        int lPlayer4YPos = lpot4OriginMargin + (height - getResources().getDimensionPixelOffset(R.dimen.dimen320)) / 2;

        RelativeLayout.LayoutParams lBetLayout = (RelativeLayout.LayoutParams) betMoneyTotal.getLayoutParams();
        lBetLayout.setMargins(0, lPlayer4YPos, 0, 0);
    }
}
