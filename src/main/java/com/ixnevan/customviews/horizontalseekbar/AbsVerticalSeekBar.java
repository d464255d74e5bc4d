/*
 * A vertical seek bar that extends VerticalProgressBar with a draggable thumb drawable, touch and
 * D-pad key handling, and a dimmed track while disabled. Touch positions and key presses become a
 * progress value through updateProgress. setThumbPosition, given a 0–1 scale, moves the thumb
 * through layoutThumb. The thumb's bounds are set only by layoutThumb, which is reached from
 * onSizeChanged and setThumbPosition. Those bounds are kept in track coordinates without the top
 * padding, and onDraw shifts the canvas by topPadding minus thumbHalfHeight so the two agree.
 */
package com.ixnevan.customviews.horizontalseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mimeza.res.AttrIds;

public class AbsVerticalSeekBar extends VerticalProgressBar {
  private Drawable thumb;
  private float disabledAlpha;
  private int thumbHalfHeight;
  private int thumbPosition = 0;
  float offset;
  boolean touchEnabled = true;
  /**
   * Progress change per D-pad press; setProgress enlarges it whenever a full sweep would need more
   * than 20 presses.
   */
  private int keyStep = 1;

  public AbsVerticalSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbsVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Thumb and alpha attributes are read only in this constructor; with the two-argument
    // constructor thumb stays null, so all thumb layout and drawing is skipped.
    TypedArray thumbAttrs = context.obtainStyledAttributes(attrs, AttrIds.androidAttrsTwo, defStyle, 0);
    Drawable thumbDrawable = thumbAttrs.getDrawable(0);
    if (thumbDrawable != null){
      // The callback lets the thumb's own invalidations reach this view; verifyDrawable accepts
      // the thumb so they are honoured.
      thumbDrawable.setCallback(this);
      this.thumbHalfHeight = (thumbDrawable.getIntrinsicHeight() / 2);
    }
    this.thumb = thumbDrawable;
    invalidate();
    // An explicit attribute value replaces the half-height taken from the drawable; with no thumb
    // and no attribute it stays 0.
    this.thumbHalfHeight = thumbAttrs.getDimensionPixelOffset(1, this.thumbHalfHeight);
    invalidate();
    thumbAttrs.recycle();
    TypedArray alphaAttrs = context.obtainStyledAttributes(attrs, AttrIds.androidAttrsThree, 0, 0);
    // Alpha for the progress drawable while disabled; 0.5 when the attribute is absent.
    this.disabledAlpha = alphaAttrs.getFloat(0, 0.5F);
    alphaAttrs.recycle();
  }

  // Places the thumb vertically according to the progress scale (0 at the bottom, 1 at the top).
  private void layoutThumb(int height, Drawable drawable, float scale, int left) {
    int available = height - this.topPadding - this.bottomPadding;
    int thumbWidth = drawable.getIntrinsicWidth();
    int thumbHeight = drawable.getIntrinsicHeight();
    // The travel range is the track minus the thumb plus twice thumbHalfHeight. With available
    // 180, thumb height 40 and half-height 20, scale 1 gives top 0 and scale 0 gives top 180;
    // after onDraw's shift of topPadding - 20, the thumb centre lands on topPadding and topPadding
    // + 180, the two ends of the track.
    int top = (int)((1.0F - scale) * (available - thumbHeight + 2 * this.thumbHalfHeight));
    int right;
    // Integer.MIN_VALUE means keep the thumb's current horizontal bounds, as setThumbPosition
    // passes; any other value is the new left edge.
    if (left == -2147483648){
      Rect bounds = drawable.getBounds();
      left = bounds.left;
      right = bounds.right;
    }else{
      right = left + thumbWidth;
    }
    // When thumbHalfHeight is half the thumb height this reduces to top + topPadding.
    this.thumbPosition = (top + thumbHeight / 2 + this.topPadding - this.thumbHalfHeight);
    drawable.setBounds(left, top, right, top + thumbHeight);
  }

  private void updateFromTouch(MotionEvent event) {
    float scale;
    int height = getHeight();
    int available = height - this.topPadding - this.bottomPadding;
    // Measured upward from the view's bottom edge.
    int fromBottom = height - (int)event.getY();
    float progressOffset = 0.0F;
    // Touches in the bottom padding give 0 and those in the top padding give max, neither adding
    // offset. Example: height 200, paddings 10, y 110 gives fromBottom 90 and scale 80/180 ≈ 0.44,
    // so max 100 yields offset + 44, truncated to int.
    if (fromBottom < this.bottomPadding){
      scale = 0.0F;
    }else if (fromBottom > height - this.topPadding){
      scale = 1.0F;
    }else{
      scale = (float)(fromBottom - this.bottomPadding) / available;
      progressOffset = this.offset;
    }
    updateProgress((int)(progressOffset + scale * getMax()), true);
  }

  void onStartTrackingTouch(){
  }

  void onStopTrackingTouch(){
  }

  @Override
  void setThumbPosition(float scale, boolean fromUser) {
    if (this.thumb != null){
      layoutThumb(getHeight(), this.thumb, scale, -2147483648);
      invalidate();
    }
  }

  @Override
  public final synchronized void setProgress(int value){
    super.setProgress(value);
    // Example: max 100 with keyStep 1 gives 100 > 20, so keyStep becomes round(5.0) = 5; max 10
    // keeps 1.
    if ((this.keyStep == 0) || (getMax() / this.keyStep > 20)){
      int step = Math.max(1, Math.round(getMax() / 20.0F));
      if (step < 0) {
        step = -step;
      }
      this.keyStep = step;
    }
  }

  @Override
  protected void drawableStateChanged(){
    super.drawableStateChanged();
    Drawable progressDrawable = getProgressDrawable();
    if (progressDrawable != null) {
      // Example: disabledAlpha 0.5 gives alpha 127 while disabled.
      progressDrawable.setAlpha(isEnabled() ? 255 : (int)(255.0F * this.disabledAlpha));
    }
    if ((this.thumb != null) && (this.thumb.isStateful())) {
      int[] state = getDrawableState();
      this.thumb.setState(state);
    }
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (this.thumb != null){
      canvas.save();
      // The horizontal shift is (getMeasuredWidth() - 46) >> 1, because subtraction binds tighter
      // than the shift; the vertical shift turns the thumb's track coordinates into view
      // coordinates.
      canvas.translate(getMeasuredWidth() - 46 >> 1, this.topPadding - this.thumbHalfHeight);
      this.thumb.draw(canvas);
      canvas.restore();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event){
    boolean handled = true;
    int progress = getProgress();
    // Key codes 19 and 20 are D-pad up and down; at a limit, or for any other key, the superclass
    // gets the event.
    switch (keyCode){
    case 19:
      if (progress < getMax()){
        updateProgress(progress + this.keyStep, true);
        return handled;
      }
      break;
    case 20:
      if (progress > 0){
        updateProgress(progress - this.keyStep, true);
        return handled;
      }
      break;
    default:
      break;
    }
    handled = super.onKeyDown(keyCode, event);
    return handled;
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    int height = 0;
    Drawable drawable = getCurrentDrawable();
    int thumbWidth = this.thumb == null ? 0 : this.thumb.getIntrinsicWidth();
    int width;
    if (drawable != null) {
      // result is not used; the width comes from the thumb only
      Math.max(this.minWidth, Math.min(this.maxWidth, drawable.getIntrinsicWidth()));
      // Width comes from the thumb alone; height is the drawable's intrinsic height clamped to
      // minHeight–maxHeight. Without a current drawable both content sizes are 0, leaving only
      // padding.
      width = Math.max(thumbWidth, 0);
      height = Math.max(this.minHeight, Math.min(this.maxHeight, drawable.getIntrinsicHeight()));
    } else {
      width = 0;
    }
    int measuredWidth = width + (this.leftPadding + this.rightPadding);
    int measuredHeight = height + (this.topPadding + this.bottomPadding);
    // resolveSize reconciles the wanted size with the parent's measure spec.
    setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight){
    Drawable drawable = getCurrentDrawable();
    Drawable thumb = this.thumb;
    int thumbWidth;
    if (thumb == null){
      thumbWidth = 0;
    }else{
      thumbWidth = thumb.getIntrinsicWidth();
    }
    // The track width is capped at maxWidth.
    int trackWidth = Math.min(this.maxWidth, width - this.rightPadding - this.leftPadding);
    int max = getMax();
    float scale;
    if (max > 0){
      // Scale is progress / max, and 0 when max is not positive, so there is no division by zero.
      scale = (float) getProgress() / max;
    }else{
      scale = 0.0F;
    }
    // A thumb wider than the track overhangs it: with a thumb 60 wide and a track 40 wide, inset
    // is 10, the track drawable is inset 10 on each side and the thumb starts at -10.
    if (thumbWidth > trackWidth){
      int inset = (thumbWidth - trackWidth) / 2;
      if (thumb != null) {
        layoutThumb(height, thumb, scale, inset * -1);
      }
      if (drawable != null) {
        drawable.setBounds(inset, 0, width - this.rightPadding - this.leftPadding - inset, height - this.bottomPadding - this.topPadding);
      }
    }else{
      if (drawable != null) {
        drawable.setBounds(0, 0, width - this.rightPadding - this.leftPadding, height - this.bottomPadding - this.topPadding);
      }
      // Otherwise the thumb is centred: with a track 40 wide and a thumb 20 wide, left is 10.
      int thumbLeft = (trackWidth - thumbWidth) / 2;
      if (thumb != null) {
        layoutThumb(height, thumb, scale, thumbLeft);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = true;
    // Returning false for a touch-locked or disabled bar lets the event go elsewhere.
    if (this.touchEnabled == false ) return false;
    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
    default:
      break;
    // Actions 0, 2, 1 and 3 are down, move, up and cancel.
    case 0:
      setPressed(true);
      onStartTrackingTouch();
      updateFromTouch(event);
      break;
    case 2:
      updateFromTouch(event);
      // Keeps a scrolling parent from taking over the drag.
      if (this.viewParent != null) {
        this.viewParent.requestDisallowInterceptTouchEvent(true);
      }
      break;
    case 1:
      // No break: up falls through to cancel, so both end tracking, clear the pressed state and
      // redraw.
      updateFromTouch(event);
    case 3:
      onStopTrackingTouch();
      setPressed(false);
      invalidate();
    }
    // Returning true for every action keeps the gesture's later events coming to this view.
    return handled;
  }

  @Override
  protected boolean verifyDrawable(Drawable drawable) {
    return (drawable == this.thumb) || (super.verifyDrawable(drawable));
  }
}
