/*
 * Lets the user drag a cut holder sideways. A press records where the finger sits in the holder
 * and lifts the cut card, moves slide the holder within limits, and release puts the card back and
 * stores the final margin in cutLeft. Fields on ViewCatBai carry state between the events of one
 * gesture.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class SliderTouchListener
    implements android.view.View.OnTouchListener
{

    SliderTouchListener(ViewCatBai viewcatbai)
    {
        viewCat = viewcatbai;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // ACTION_DOWN (0). computeCutPositions runs before minCut and maxCut are read by later
        // events. cutState becomes the finger's offset inside the holder; for example, rawX 150
        // with the holder's left at 120 gives 30. The card's topMargin is saved in cutFlag before
        // it is zeroed. Returning true keeps the rest of the gesture coming to this listener.
        if (motionevent.getAction() == 0)
        {
            boolean flag;
            viewCat.computeCutPositions();
            viewCat.cutState = (int)(motionevent.getRawX() - (float)viewCat.cutHolder.getLeft());
            android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)viewCat.cutCard.getLayoutParams();
            viewCat.cutFlag = layoutparams1.topMargin;
            layoutparams1.topMargin = 0;
            viewCat.cutCard.setLayoutParams(layoutparams1);
            viewCat.holderBack.setVisibility(8);
            viewCat.holderFront.setVisibility(8);
            flag = true;
            return flag;
        }
        if (motionevent.getAction() == 2)
        {
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)viewCat.cutHolder.getLayoutParams();
            layoutparams.leftMargin = (int)motionevent.getRawX() - viewCat.cutState;
            // ACTION_MOVE (2). For example, an offset of 30 and rawX 20 give -10. That passes the
            // cap of view width minus holder width, then is raised to minCut. maxCut is applied
            // last, so it wins if minCut exceeds it.
            layoutparams.leftMargin = Math.min(layoutparams.leftMargin, viewCat.getWidth() - viewCat.cutHolder.getWidth());
            if (layoutparams.leftMargin < viewCat.minCut)
            {
                layoutparams.leftMargin = viewCat.minCut;
            }
            int i = layoutparams.leftMargin;
            int j = viewCat.maxCut;
            if (i > j)
            {
                layoutparams.leftMargin = j;
            }
            viewCat.cutHolder.setLayoutParams(layoutparams);
            return true;
        }
        if (motionevent.getAction() == 1)
        {
            android.widget.RelativeLayout.LayoutParams layoutparams2 = (android.widget.RelativeLayout.LayoutParams)viewCat.cutCard.getLayoutParams();
            layoutparams2.topMargin = viewCat.cutFlag;
            viewCat.cutCard.setLayoutParams(layoutparams2);
            android.widget.RelativeLayout.LayoutParams layoutparams3 = (android.widget.RelativeLayout.LayoutParams)viewCat.cutHolder.getLayoutParams();
            // On release only minCut and maxCut bound the margin; there is no width cap.
            layoutparams3.leftMargin = (int)motionevent.getRawX() - viewCat.cutState;
            if (layoutparams3.leftMargin < viewCat.minCut)
            {
                layoutparams3.leftMargin = viewCat.minCut;
            }
            int k = layoutparams3.leftMargin;
            int l = viewCat.maxCut;
            if (k > l)
            {
                layoutparams3.leftMargin = l;
            }
            viewCat.cutLeft = layoutparams3.leftMargin;
            viewCat.holderBack.setVisibility(0);
            viewCat.holderFront.setVisibility(0);
        } else
        {
            // Any other action, cancel included, returns false without restoring topMargin or the
            // holders.
            return false;
        }
        return true;
    }

    final ViewCatBai viewCat;
}
