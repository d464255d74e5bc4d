/*
 * Single-line, bold, yellow marquee text for one announcement. It grows in vertically over 300 ms
 * when attached and shrinks out over 300 ms on dismiss. dismiss cancels any timer and gives the
 * caller's DismissListener to a TextShowAnimListener on the hide animation. HomeNotification
 * removes the view only through that listener's callback.
 */
package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AutoMarqueeTextView;
import com.ixnevan.object.Announcement;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;

public class HomeNotificationText extends AutoMarqueeTextView implements NotificationView {
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private Announcement data;
    private CountDownTimer timer;
    /**
     * Makes the show animation play once per attachment. It is set to true on attach and reset on
     * detach, so a re-added view animates again.
     */
    private boolean attached = false;
    boolean canAnimate = true;
    boolean isFinished = false;
    int count = 0;
    
    public HomeNotificationText(Context context) {
        super(context);
        initAnimations();
        setupLayout();
    }

    public HomeNotificationText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
        setupLayout();
    }
    
    private void setupLayout() {
        // Fills the parent's width at dimen30 height, with a dimen5 margin on left, top and right
        // and none at the bottom.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen30));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
        lp.setMargins(margin, margin, margin, 0);
        setLayoutParams(lp);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Gravity value 17 is CENTER.
        setGravity(17);
        // A repeat limit of -1 scrolls the marquee without end.
        setMarqueeRepeatLimit(-1);
        setPadding(margin, margin, margin, margin);
        setSingleLine();
        // Opaque yellow in ARGB.
        setTextColor(0xffffff00);
        setTypeface(MyApplication.boldFont);
        // Unit 2 is scaled pixels, so the size is 12sp multiplied by DimensUtils.ratio.
        setTextSize(2, 12F * DimensUtils.ratio);
    }
    
    private void initAnimations() {
        showAnimation = new AnimationSet(true);
        hideAnimation = new AnimationSet(true);
        // Scales only the height, from 0 to full. With the default pivot at 0,0, the text grows
        // down from its top edge, and the hide animation reverses this.
        ScaleAnimation show = new ScaleAnimation(1F, 1F, 0.0F, 1F);
        ScaleAnimation hide = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F);
        showAnimation.addAnimation(show);
        hideAnimation.addAnimation(hide);
        showAnimation.setDuration(300L);
        hideAnimation.setDuration(300L);
    }
    
    @Override
    public final void dismiss(DismissListener listener) {
        if (timer != null)
            timer.cancel();
        hideAnimation.setAnimationListener(new TextShowAnimListener(this, listener));
        startAnimation(hideAnimation);
    }

    @Override
    public final void setData(Announcement data) {
        this.data = data;
        // data must be non-null and have a title. The title passes through
        // LocalizedText.replaceAppName before it is shown.
        setText(LocalizedText.replaceAppName(getContext(), this.data.getTitle().toString()));
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            startAnimation(showAnimation);
            attached = !attached;
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }
}
