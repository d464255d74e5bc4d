/*
 * A View that draws one drawable, clipped from the bottom by its level, to show progress from 0 to
 * max. XML attributes are read once in the constructor. Every change goes through updateProgress
 * or setMax into refreshProgress. On the thread that built the view, refreshProgress sets the
 * drawable level directly; on any other thread it posts a ProgressRunnable. Padding is cached in
 * fields that measure, layout and draw all read, and setPadding keeps that cache current.
 */
package com.ixnevan.customviews.horizontalseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import com.mimeza.res.AttrIds;

/**
 * A progress bar that fills from the bottom up. It reads the ProgressBar attributes (max, progress,
 * progressDrawable, min/max width and height); the progress drawable is clipped vertically by the
 * progress level. Progress changes made off the UI thread are posted through a ProgressRunnable.
 */
public class VerticalProgressBar extends View {
  /**
   * Kept within [0, max] by updateProgress and setMax.
   */
  private int progress;
  private int max;
  private Drawable progressDrawable;
  /**
   * Always set together with progressDrawable in setProgressDrawable, so both fields hold the same
   * drawable.
   */
  private Drawable currentDrawable;
  int minWidth;
  int maxWidth;
  int minHeight;
  int maxHeight;
  int topPadding;
  int bottomPadding;
  int leftPadding;
  int rightPadding;
  /**
   * Holds the parent only while the view is attached; it is null before attach and after detach.
   */
  ViewParent viewParent;
  /**
   * A spare runnable kept for reuse by refreshProgress; it is null while a posted one is in use.
   */
  ProgressRunnable refreshRunnable;
  /**
   * refreshProgress compares against this to decide whether to work directly or post, so the view
   * must be constructed on the UI thread.
   */
  private long uiThreadId;

  public VerticalProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.uiThreadId = Thread.currentThread().getId();
    // These defaults apply wherever the XML leaves an attribute out.
    this.max = 100;
    this.minWidth = 24;
    this.maxWidth = 48;
    this.minHeight = 24;
    this.maxHeight = 48;
    // [maxWidth, maxHeight, max, progress, secondaryProgress, progressDrawable, minWidth, minHeight]
    TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.androidAttrsOne, defStyle, 0);
    Drawable drawable = a.getDrawable(5);
    if (drawable != null) {
      setProgressDrawable(drawable);
    }
    this.maxWidth = a.getDimensionPixelSize(0, this.maxWidth);
    this.maxHeight = a.getDimensionPixelSize(1, this.maxHeight);
    this.minWidth = a.getDimensionPixelSize(6, this.minWidth);
    this.minHeight = a.getDimensionPixelSize(7, this.minHeight);
    // The max is set before the progress so the XML progress is clamped against the XML max, e.g.
    // max 50 with progress 80 gives 50.
    setMax(a.getInt(2, this.max));
    setProgress(a.getInt(3, this.progress));
    a.recycle();
    // Padding comes from the XML through super, so it is copied into the cache only after
    // construction.
    syncPadding();
  }

  /**
   * Caches the padding for onSizeChanged, onMeasure and onDraw, which read these fields rather
   * than the getters.
   */
  private void syncPadding() {
    this.leftPadding = getPaddingLeft();
    this.topPadding = getPaddingTop();
    this.rightPadding = getPaddingRight();
    this.bottomPadding = getPaddingBottom();
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
    syncPadding();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Recorded on attach and cleared on detach, so a stale parent is never held after the view
    // leaves the window.
    this.viewParent = getParent();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.viewParent = null;
  }

  public void setProgressDrawable(Drawable drawable) {
    if (drawable != null) {
      // The callback, together with verifyDrawable, lets the drawable's own invalidations redraw
      // this view.
      drawable.setCallback(this);
      // A plain drawable is wrapped so its level clips it from the bottom.
      if (!(drawable instanceof ClipDrawable) && !(drawable instanceof LayerDrawable)) {
        drawable = new ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        drawable.setCallback(this);
      }
    }
    this.progressDrawable = drawable;
    this.currentDrawable = drawable;
    // postInvalidate rather than invalidate, so this setter can be called from any thread.
    postInvalidate();
  }

  public Drawable getProgressDrawable() {
    return this.progressDrawable;
  }

  public Drawable getCurrentDrawable() {
    return this.currentDrawable;
  }

  public synchronized int getMax() {
    return this.max;
  }

  /**
   * Negative values become 0, and an unchanged max does nothing. Otherwise progress is lowered to
   * fit the new max, e.g. max 100 to 40 with progress 70 gives progress 40, and the bar is
   * refreshed as a programmatic change.
   */
  public synchronized void setMax(int value) {
    if (value < 0) {
      value = 0;
    }
    if (value != this.max) {
      this.max = value;
      postInvalidate();
      if (this.progress > value) {
        this.progress = value;
      }
      refreshProgress(this.progress, 0, false);
    }
  }

  public synchronized int getProgress() {
    return this.progress;
  }

  public synchronized void setProgress(int value) {
    updateProgress(value, false);
  }

  /**
   * Clamps the value to [0, max], stores it and redraws; fromUser tells a touch or key change
   * from a programmatic one.
   */
  synchronized void updateProgress(int value, boolean fromUser) {
    if (value < 0) {
      value = 0;
    }
    if (value > this.max) {
      value = this.max;
    }
    // An unchanged value skips the refresh, so neither the drawable nor setThumbPosition is told
    // again.
    if (value != this.progress) {
      this.progress = value;
      refreshProgress(value, 0, fromUser);
    }
  }

  /**
   * Applies a progress value to the drawable level and the thumb. Off the UI thread the work is
   * posted, reusing the last ProgressRunnable.
   */
  synchronized void refreshProgress(int value, int index, boolean fromUser) {
    if (this.uiThreadId == Thread.currentThread().getId()) {
      // A max of 0 gives scale 0 instead of dividing by zero.
      float scale = this.max > 0 ? (float) value / this.max : 0.0F;
      Drawable drawable = this.currentDrawable;
      if (drawable != null) {
        // Drawable levels run from 0 to 10000, e.g. progress 30 of max 120 gives 0.25 and level
        // 2500; the clip drawable redraws through its callback.
        drawable.setLevel((int) (scale * 10000.0F));
      } else {
        // Without a drawable there is no level change to trigger a redraw, so the view invalidates
        // itself.
        invalidate();
      }
      setThumbPosition(scale, fromUser);
    } else {
      ProgressRunnable runnable = this.refreshRunnable;
      if (runnable != null) {
        // The cached runnable is taken out of the field before it is posted. A second off-thread
        // call then builds a new runnable instead of changing one already queued.
        this.refreshRunnable = null;
        runnable.update(value, index, fromUser);
      } else {
        runnable = new ProgressRunnable(this, value, index, fromUser);
      }
      post(runnable);
    }
  }

  /**
   * Hook for subclasses with a thumb: called with the progress scale (0 to 1) after each change.
   */
  void setThumbPosition(float scale, boolean fromUser) {
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    // Only progressDrawable is recognised here; it is the same object as currentDrawable after
    // setProgressDrawable.
    return who == this.progressDrawable || super.verifyDrawable(who);
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    if (this.progressDrawable != null && this.progressDrawable.isStateful()) {
      // Keeps a stateful drawable in step with pressed or focused states.
      this.progressDrawable.setState(getDrawableState());
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (this.progressDrawable != null) {
      // Bounds cover the content area with its origin at 0,0 because onDraw translates by the
      // padding, e.g. w 60, h 200 with padding 4 on each side gives 52 x 192.
      this.progressDrawable.setBounds(0, 0, w - this.rightPadding - this.leftPadding,
          h - this.bottomPadding - this.topPadding);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable drawable = this.currentDrawable;
    int width = 0;
    int height = 0;
    if (drawable != null) {
      // The intrinsic size is clamped into [min, max], e.g. 100 gives 48; a drawable reporting -1
      // (no intrinsic size) gives the minimum, 24.
      width = Math.max(this.minWidth, Math.min(this.maxWidth, drawable.getIntrinsicWidth()));
      height = Math.max(this.minHeight, Math.min(this.maxHeight, drawable.getIntrinsicHeight()));
    }
    width += this.leftPadding + this.rightPadding;
    height += this.topPadding + this.bottomPadding;
    // resolveSize lets an exact or at-most spec from the parent override the wanted size.
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Drawable drawable = this.currentDrawable;
    if (drawable != null) {
      canvas.save();
      // The translation matches the bounds set in onSizeChanged, so the drawable lands inside the
      // padding.
      canvas.translate(this.leftPadding, this.topPadding);
      drawable.draw(canvas);
      canvas.restore();
    }
  }
}
