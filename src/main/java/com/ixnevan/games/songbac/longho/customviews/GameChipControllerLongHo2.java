/*
 * Places bet chips on the chip layer, either at once or sliding in. addChipView builds a ChipView
 * sized by the scaled chip_size dimension and positions it by left and top margins at to. It adds
 * the chip to chipWrapper and records it in chipsBack when that list is given. layoutForDisplay
 * does nothing here.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.customviews.ChipView;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

public class GameChipControllerLongHo2 extends GameChipControllerSongBac{

    private ArrayList<ChipView> chipsFirst = new ArrayList<ChipView>();
    private ArrayList<ChipView> chipsSecond = new ArrayList<ChipView>();
    private ArrayList<ChipView> chipsThird = new ArrayList<ChipView>();


    public GameChipControllerLongHo2(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);

    }

    @Override
    public final void layoutForDisplay(Display display) {
    }


    @Override
    public final void addChipView(String betLevel, int betAmount,
                            final int[] from, final int[] to, ArrayList<ChipView> chipsBack,
                            final ActionCallback listener, boolean animate) {
        final ChipView view = new ChipView(getContext());
        view.setChipLevel(betAmount);
        view.setLabel(betLevel);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size),
                DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size));

        lp.setMargins(to[0], to[1], 0, 0);
        view.setLayoutParams(lp);

        // Without animation the chip appears at once, and the callback runs synchronously before
        // addChipView returns.
        if (!animate) {
            lp.setMargins(to[0], to[1], 0, 0);
            view.setLayoutParams(lp);
            chipWrapper.addView(view);
            if (chipsBack != null)
                chipsBack.add(view);
            if (listener != null)
                listener.onComplete();
        } else {

            int toXDelta = 0;
            int toYDelta = 0;
            // The animation starts offset by from minus to and ends at zero, so the chip appears
            // to travel from from to its margins. For example, from (40, 300) and to (200, 100)
            // start it 160 px left of and 200 px below its place. Both arrays need at least two
            // entries.
            int fromXDelta = from[0] - to[0];
            int fromYDelta = from[1] - to[1];

            TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
            animation.setDuration(100L);

            // The callback, if any, runs after the 100 ms animation, posted through this
            // controller's handler.
            animation.setAnimationListener(new ChipAnimationListener(this, listener));

            chipWrapper.addView(view);

            // The chip is added and recorded before the animation starts, so chipsBack already
            // holds it while it moves.
            if (chipsBack != null)
                chipsBack.add(view);

            view.startAnimation(animation);
        }

    }

}
