/*
 * A one-line announcement banner: the text view places itself inside a HorizontalScrollView it
 * builds, and callers add that scroll view to their layout. setData shows the announcement title.
 * On first attach to a window, a linear TranslateAnimation slides the text across the parent from
 * right to left. dismiss stops the animation and hands the listener to a posted
 * NotificationRunnable.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AutoMarqueeTextView;
import com.ixnevan.customviews.homenotification.DismissListener;
import com.ixnevan.customviews.homenotification.NotificationView;
import com.ixnevan.object.Announcement;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.LocalizedText;

public class GameNotificationText extends AutoMarqueeTextView implements NotificationView {
  private Announcement notification;
  /**
   * Passed to the animation's setRepeatCount, where 1 means the slide runs twice.
   */
  int repeatCount = 1;
  HorizontalScrollView scrollView;
  private TranslateAnimation marqueeAnimation;

  public GameNotificationText(Context context) {
    super(context);
    initViews();
  }

  public GameNotificationText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    this.scrollView = new HorizontalScrollView(getContext());
    this.scrollView.setOnTouchListener(new TouchBlocker(this));
    this.scrollView.setHorizontalScrollBarEnabled(false);
    // Width matches the parent (-1); height is the dimen30 resource.
    RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen30));
    this.scrollView.setLayoutParams(scrollParams);
    ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(-2, -2);
    int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
    // The margins still apply after setLayoutParams, because the same params object is changed.
    scrollParams.setMargins(margin, margin, margin, margin);
    setLayoutParams(textParams);
    // 51 is Gravity.TOP | Gravity.LEFT.
    setGravity(51);
    setPadding(margin, 0, margin, margin);
    setSingleLine();
    setTextColor(-256);
    setTypeface(MyApplication.boldFont);
    // Unit 2 is sp.
    setTextSize(2, 14.0F);
    // The text becomes the scroll view's only child, which getScrollView hands out.
    this.scrollView.addView(this);
  }

  public final View getScrollView(){
    return this.scrollView;
  }

  public final void setRepeatCount(int count){
    this.repeatCount = count;
    this.repeatCount = 1;
  }

  @Override
  public final void dismiss(DismissListener listener){
    // The animation stops at once; the listener goes to a NotificationRunnable posted to this
    // view's message queue.
    clearAnimation();
    post(new NotificationRunnable(this, listener));
  }

  @Override
  public final void setData(Announcement announcement){
    this.notification = announcement;
    setText(LocalizedText.replaceAppName(getContext(), this.notification.getTitle().toString()));
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // The width is measured at attach time, so the text must be set first for the duration to
    // match it.
    int textWidth = (int)getPaint().measureText(getText().toString());
    // The animation is created only once per instance; a later re-attach finds it set and starts
    // nothing.
    if (this.marqueeAnimation == null)
    {
      // Starts one parent width to the right (type 2, relative to the parent) and ends one own
      // width to the left (type 1, relative to itself), so the text fully enters and fully leaves.
      this.marqueeAnimation = new TranslateAnimation(2, 1.0F, 1, -1.0F, 1, 0.0F, 1, 0.0F);
      // At least 12 seconds, longer for wide text: 1080 pixels gives 24000 ms, and 300 pixels
      // gives 12000 ms.
      this.marqueeAnimation.setDuration(Math.max(12000, textWidth * 12000 / 540));
      this.marqueeAnimation.setRepeatCount(this.repeatCount);
      this.marqueeAnimation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
      this.marqueeAnimation.setAnimationListener(new HorizontalSlideListener(this));
      startAnimation(this.marqueeAnimation);
    }
  }

  @Override
  protected void onDetachedFromWindow(){
    super.onDetachedFromWindow();
    clearAnimation();
  }
}
