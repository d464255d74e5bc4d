/*
 * Card controller that shows only a center card image. initViews finds the card layout and the
 * center image, sets the image's drawable and hides it as INVISIBLE. The window, animation and
 * bind hooks are empty or return fixed defaults.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.utils.GameException;

import java.util.Hashtable;

public class GameCardControllerLongHo extends GameCardController
{

    public GameCardControllerLongHo(Context context, AttributeSet attributeset)
        throws GameException
    {
        super(context, attributeset);
        // The table is assigned only after the super constructor returns, so it is null inside
        // anything that constructor runs.
        cardViews = new Hashtable<>();
    }

    public final void attachToWindow(WindowManager windowmanager)
    {
    }

    protected final AnimationSet createAnimation(SeatGeneral seatgeneral, int i, boolean flag)
    {
        // Callers receive null, so no card animation comes from here.
        return null;
    }

    protected final int getCardSizeType()
    {
        return 0;
    }

    protected final void initViews()
        throws GameException
    {
        try
        {
            gameCardLayout = (RelativeLayout)findViewById(R.id.gamecardcontroller);
            centerCardView = (ImageView)findViewById(R.id.card_center);
            centerCardView.setImageResource(R.drawable.game_card_hide_l);
            centerCardView.setVisibility(4);
            return;
        }
        catch(Exception exception)
        {
            // Any failure during lookup, such as a failed cast or a null view, becomes a
            // GameException with this fixed message. The original exception is not passed on.
            throw new GameException("GameCardController: LayoutParams for mCenterCardHideView must not be null");
        }
    }

    protected final void onViewsBound()
    {
    }

    Hashtable<String, CardView> cardViews;
}
