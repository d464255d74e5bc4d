/*
 * Draws a challenge progress bar: the background drawable fills the bounds, and the stripe
 * drawable covers the done fraction from the left.
 */
package com.ixnevan.customviews.adapters;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.dewakartu.indo.R;

public final class ProgressDrawable extends Drawable
{
    public ProgressDrawable(ChallengeAdapter paramChallengeAdapter, Resources paramResources, float paramFloat1, float paramFloat2)
    {
        super();
        progress = 0.0F;
        progressWidth = -1;
        this.adapter=paramChallengeAdapter;
        this.stripeDrawable = paramResources.getDrawable(R.drawable.stripe_bg);
        this.backgroundDrawable = paramResources.getDrawable(R.drawable.bg_buy_chip_seek_bar);
        // The constructor takes the maximum first and the current value second, so progress is
        // current divided by maximum; for example, 2 and 5 give 0.4. Under float division a
        // maximum of 0 gives infinity or NaN.
        float f = paramFloat2 / paramFloat1;
        this.progress = f;
    }

    public final void draw(Canvas paramCanvas)
    {
        this.backgroundDrawable.setBounds(getBounds());
        this.backgroundDrawable.draw(paramCanvas);
        // The width is recomputed on every draw from the current bounds; for example, 0.4 of a 200
        // px width gives 80 px. The stripe starts at the canvas origin and uses its own intrinsic
        // height.
        this.progressWidth = ((int)(this.progress * getBounds().width()));
        Drawable localDrawable = this.stripeDrawable;
        int i = this.progressWidth;
        localDrawable.setBounds(0, 0, i, this.stripeDrawable.getIntrinsicHeight());
        this.stripeDrawable.draw(paramCanvas);
    }

    public final int getIntrinsicHeight()
    {
        return this.backgroundDrawable.getIntrinsicHeight();
    }

    public final int getOpacity()
    {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final void setAlpha(int paramInt)
    {
    }

    public final void setColorFilter(ColorFilter paramColorFilter)
    {
    }

    Drawable stripeDrawable;
    Drawable backgroundDrawable;
    float progress;
    int progressWidth;
    final ChallengeAdapter adapter;
}
