/*
 * Shows an announcement's image in a slot that spans the parent at dimen30 height, inset by
 * dimen50 left and right. It shrinks out vertically over 300 ms on dismiss. Each time the view is
 * attached it asks BitmapLoader for the image. A cached bitmap is shown at once; otherwise
 * ImageLoadObserver gets the result and posts ImageLoadedTask to this view's handler.
 */
package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.object.Announcement;
import com.ixnevan.object.BitmapLoader;

public final class NotificationImageView extends ImageView implements NotificationView {
    private Announcement data;
    /**
     * Bound to the constructing thread, so ImageLoadedTask runs on that thread.
     */
    Handler handler = new Handler();
    private AnimationSet showAnimation = new AnimationSet(true);
    private AnimationSet hideAnimation = new AnimationSet(true);
    
    public NotificationImageView(Context context) {
        super(context);
        ScaleAnimation show = new ScaleAnimation(1F, 1F, 0F, 1F);
        ScaleAnimation hide = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F);
        showAnimation.addAnimation(show);
        hideAnimation.addAnimation(hide);
        showAnimation.setDuration(300L);
        hideAnimation.setDuration(300L);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen30));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen50);
        // The top margin is dimen5, smaller than the dimen50 side insets, and there is no bottom
        // margin.
        lp.setMargins(margin, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5), margin, 0);
        setLayoutParams(lp);
    }

    @Override
    public final void dismiss(DismissListener listener) {
        // ImageHideAnimListener is given the caller's listener, which lets HomeNotification switch
        // or hide the view.
        hideAnimation.setAnimationListener(new ImageHideAnimListener(this, listener));
        startAnimation(hideAnimation);
    }

    @Override
    public final void setData(Announcement ann) {
        // Must be set before the view is attached, because onAttachedToWindow reads
        // data.getImage().
        data = ann;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the cached bitmap if present; otherwise the observer sets it once loaded
        Bitmap cachedBitmap = BitmapLoader.getInstance().fetch(new ImageLoadObserver(this), data.getImage());
        if (cachedBitmap != null) {
            setImageBitmap(cachedBitmap);
        }
    }
}
