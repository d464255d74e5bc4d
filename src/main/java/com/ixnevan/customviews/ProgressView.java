/*
 * Draws a countdown that empties over totalDuration milliseconds. In mode 0 it is a rounded
 * rectangular border around the view; otherwise it is a pie with the remaining seconds in the
 * middle. startCounting resets the run and calls tick. Each tick advances elapsedMs by one frame,
 * picks a color from the shared colorTable, updates progress, notifies observers at the two-thirds
 * point and at the end, and hands the next frame to the FrameTicker. onDraw turns progress into
 * shapes, and hide stops the loop and fades the view out.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LookupTable;
import com.ixnevan.utils.Logger;

import java.util.Observable;
import java.util.Observer;

public class ProgressView extends View {
    public final int arcSteps;
    public Observable progressObservable;
    /**
     * Inset between the stacked arcs in drawRoundedArc. It is recomputed on every onDraw: (padding
     * - thickness) / arcSteps in border mode and thickness / arcSteps in pie mode.
     */
    public float ringStep;
    public int viewWidth;
    /**
     * Set once the two-thirds notification has gone out, so tick sends it only once per run;
     * startCounting clears it.
     */
    private boolean warningSent;
    /**
     * Fraction of the countdown used up, from 0 at the start to about 1 at the end or after hide.
     * At 1 no part of the border is drawn.
     */
    private float progress;
    /**
     * Milliseconds counted so far. startCounting may start it above zero so the run resumes with
     * fewer seconds left.
     */
    private float elapsedMs;
    private int secondsLeft;
    /**
     * Delay handed to the ticker between ticks; each tick adds this plus 2 ms to elapsedMs.
     */
    private long frameDelayMs;
    /**
     * True until startCounting and again after hide. While it is true, tick returns at once and
     * pie mode skips its background, ring and text.
     */
    private boolean stopped;
    private FrameTicker ticker;
    /**
     * 0 selects the rectangular border in onDraw; any other value selects the pie.
     */
    private int mode;

    // One color per 500 ms of the countdown
    static int[] colorTable = LookupTable.buildColorTable(61);
    /**
     * Shared by all instances, in milliseconds. Change it through setDurationSeconds so colorTable
     * stays sized to match.
     */
    public static int totalDuration = 30000;
    public int viewHeight;
    Paint paint;
    public float thickness;
    public float padding;
    /**
     * -1 means no background disc is drawn under the pie.
     */
    private int backgroundColor;

    public ProgressView(Context context) {
        super(context);
        this.mode = 0;
        this.warningSent = false;
        this.paint = new Paint();
        this.thickness = 5.0f;
        this.padding = 10.0f;
        this.arcSteps = 20;
        this.ringStep = 0.0f;
        this.progress = 1.0f;
        this.elapsedMs = 0.0f;
        this.secondsLeft = 0;
        this.backgroundColor = -1;
        this.frameDelayMs = 60L;
        this.stopped = true;
        this.ticker = new FrameTicker(this);
        this.thickness = this.getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
        this.padding = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
    }

    /**
     * Unlike the other two constructors, this one also starts the paint green with text size 25
     * and anti-aliasing. All three replace the 5 and 10 defaults with dimension resources.
     */
    public ProgressView(Context context, AttributeSet set) {
        super(context, set);
        this.mode = 0;
        this.warningSent = false;
        this.paint = new Paint();
        this.thickness = 5.0f;
        this.padding = 10.0f;
        this.arcSteps = 20;
        this.ringStep = 0.0f;
        this.progress = 1.0f;
        this.elapsedMs = 0.0f;
        this.secondsLeft = 0;
        this.backgroundColor = -1;
        this.frameDelayMs = 60L;
        this.stopped = true;
        this.ticker = new FrameTicker(this);
        this.thickness = this.getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
        this.padding = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
        this.paint.setColor(Color.GREEN);
        this.paint.setTextSize(25.0f);
        this.paint.setAntiAlias(true);
    }

    public ProgressView(Context context, AttributeSet set, int n) {
        super(context, set, n);
        this.mode = 0;
        this.warningSent = false;
        this.paint = new Paint();
        this.thickness = 5.0f;
        this.padding = 10.0f;
        this.arcSteps = 20;
        this.ringStep = 0.0f;
        this.progress = 1.0f;
        this.elapsedMs = 0.0f;
        this.secondsLeft = 0;
        this.backgroundColor = -1;
        this.frameDelayMs = 60L;
        this.stopped = true;
        this.ticker = new FrameTicker(this);
        this.thickness = this.getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
        this.padding = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
    }

    /**
     * Ignores zero, negative and unchanged values. For 20 seconds, totalDuration becomes 20000 and
     * the table gets 20000 / 500 + 1 = 41 colors, one per 500 ms plus the final one. Both fields
     * are static, so every view sees the change.
     */
    public static void setDurationSeconds(int n) {
        if (ProgressView.totalDuration != n * 1000 && n > 0) {
            ProgressView.totalDuration = n * 1000;
            ProgressView.colorTable = LookupTable.buildColorTable(ProgressView.totalDuration / 500 + 1);
        }
    }

    // Fills a corner arc by stacking concentric arcs from the outer edge inwards
    private void drawRoundedArc(Canvas canvas, RectF rectF, float startAngle, float sweepAngle, Paint paint) {
        // The base arc at the given rectangle forms the outer edge, and the loop adds arcSteps
        // more arcs, the k-th inset by thickness minus k times ringStep. With thickness 5, padding
        // 10 and 20 steps, ringStep is 0.25 and the insets run 4.75, 4.5 down to 0.
        final Path path = new Path();
        path.addArc(rectF, startAngle, sweepAngle);
        float inset = this.thickness;
        for (int i = 0; i < this.arcSteps; ++i) {
            inset -= this.ringStep;
            path.addArc(new RectF(rectF.left + inset, rectF.top + inset, rectF.right - inset, rectF.bottom - inset), startAngle, sweepAngle);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        // Restores a filled style on the shared paint so later draw calls with it are not left in
        // stroke mode.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    final void tick() {
        if (this.stopped) {
            return;
        }
        // Computed before elapsedMs advances, so the number drawn lags one frame behind. The cast
        // truncates, so 29.9 s left shows as 29.
        this.secondsLeft = (int)((ProgressView.totalDuration - this.elapsedMs) / 1000.0f);
        // With the default 60 ms delay each tick adds 62 ms, about 484 ticks for 30 s.
        this.elapsedMs += this.frameDelayMs + 2L;
        // One color per 500 ms. With 30000 ms, elapsed 12400 gives index 24, and anything past the
        // last index is clamped to 60 below.
        int n = (int)this.elapsedMs / 500;
        if (n < 0) {
            n = 0;
        }
        if (n >= ProgressView.colorTable.length) {
            n = ProgressView.colorTable.length - 1;
        }
        try {
            this.paint.setColor(ProgressView.colorTable[n]);
        }
        catch (Exception ex) {}
        // Not clamped, so the last tick can push progress slightly above 1, e.g. 30008 / 30000.
        // onDraw treats any value at or past a segment's end as empty.
        this.progress = this.elapsedMs / ProgressView.totalDuration;
        // Taken on each tick once elapsedMs reaches totalDuration, for as long as stopped is still
        // false.
        if (this.elapsedMs >= ProgressView.totalDuration) {
            if (this.progressObservable != null) {
                this.progressObservable.notifyObservers(0);
            }
            this.post(new CompleteRunnable(this));
        }
        else if (this.elapsedMs > 2 * ProgressView.totalDuration / 3 && !this.warningSent) {
            // The two-thirds threshold uses integer division: 2 * 30000 / 3 = 20000, so the -1
            // notice goes out on the first tick past 20000 ms.
            if (this.progressObservable != null) {
                this.progressObservable.notifyObservers(-1);
            }
            this.warningSent = true;
        }
        // Scheduled in every branch, so the loop ends only when tick finds stopped set.
        this.ticker.scheduleNext(this.frameDelayMs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Cached here; every border position below comes from the measured size.
        this.viewHeight = this.getMeasuredHeight();
        this.viewWidth = this.getMeasuredWidth();
        if (this.mode == 0) {
            // Rectangular border with rounded corners, emptied clockwise from the top center
            this.ringStep = (this.padding - this.thickness) / this.arcSteps;
            // Length of progress along the border: the four straight sides plus padding for each
            // corner. For a 200 by 100 view with padding 10 it is 2 * (100 + 200 - 20) = 560.
            final float n = 2.0f * (this.viewHeight + this.viewWidth - 2.0f * this.padding);
            final float n2 = (this.getMeasuredWidth() - 2.0f * this.padding) / 2.0f;
            final float v = n2 / n;
            final Paint paint = this.paint;
            final float progress = this.progress;
            // Each of the eight pieces follows the same rule. Before its window on the 0..1
            // progress scale it is drawn whole (0), after the window it is skipped (-1), and
            // inside it the cut grows linearly. Here v = 90 / 560 ≈ 0.161, so progress 0.08 cuts
            // 90 * 0.08 / 0.161 ≈ 44.8 px.
            float n5;
            if (progress <= 0.0f) {
                n5 = 0.0f;
            }
            else if (progress >= v) {
                n5 = -1.0f;
            }
            else {
                n5 = n2 * ((progress - 0.0f) / (v - 0.0f));
            }
            if (n5 >= 0.0f) {
                // Cut from the center, so the top right half shrinks toward the corner.
                canvas.drawRect(new RectF(n5 + this.viewWidth / 2, 0.0f, this.viewWidth - this.padding, this.thickness), paint);
            }
            final Paint paint2 = this.paint;
            final float progress2 = this.progress;
            // The right side window starts after the top half and the top right corner: 100 / 560
            // ≈ 0.179 in the example.
            final float n6 = this.viewWidth / 2 / n;
            final float n7 = (this.viewWidth / 2 + this.viewHeight - 2.0f * this.padding) / n;
            float n8;
            if (progress2 <= n6) {
                n8 = 0.0f;
            }
            else if (progress2 >= n7) {
                n8 = -1.0f;
            }
            else {
                n8 = (this.viewHeight - 2.0f * this.padding) * ((progress2 - n6) / (n7 - n6));
            }
            if (n8 >= 0.0f) {
                // The cut lowers the top end, so this bar empties downward.
                canvas.drawRect(new RectF(this.viewWidth - this.thickness, n8 + this.padding, this.viewWidth, this.viewHeight - this.padding), paint2);
            }
            final Paint paint3 = this.paint;
            final float progress3 = this.progress;
            final float n9 = this.viewWidth - 2.0f * this.padding;
            // Windows leave padding between sides for the corners. In the example the bottom runs
            // from 190 / 560 to 370 / 560.
            final float n10 = (this.viewWidth / 2 + this.viewHeight - this.padding) / n;
            final float n11 = (this.viewWidth / 2 + this.viewHeight + this.viewWidth - 3.0f * this.padding) / n;
            float n12;
            if (progress3 <= n10) {
                n12 = 0.0f;
            }
            else if (progress3 >= n11) {
                n12 = -1.0f;
            }
            else {
                n12 = n9 * ((progress3 - n10) / (n11 - n10));
            }
            if (n12 >= 0.0f && n9 >= 0.0f) {
                // The cut is taken off the right end, emptying the bottom edge leftward.
                canvas.drawRect(new RectF(this.padding, this.viewHeight - this.thickness, this.viewWidth - this.padding - n12, this.viewHeight), paint3);
            }
            final Paint paint4 = this.paint;
            final float progress4 = this.progress;
            final float n13 = this.viewHeight - 2.0f * this.padding;
            final float n14 = (this.viewWidth / 2 + this.viewHeight + this.viewWidth - 2.0f * this.padding) / n;
            final float n15 = (this.viewWidth / 2 + 2 * this.viewHeight + this.viewWidth - 4.0f * this.padding) / n;
            float n16;
            if (progress4 <= n14) {
                n16 = 0.0f;
            }
            else if (progress4 >= n15) {
                n16 = -1.0f;
            }
            else {
                n16 = n13 * ((progress4 - n14) / (n15 - n14));
            }
            if (n16 >= 0.0f) {
                // The cut raises the bottom end, so the left bar empties upward.
                canvas.drawRect(new RectF(0.0f, this.padding, this.thickness, this.getMeasuredHeight() - this.padding - n16), paint4);
            }
            final Paint paint5 = this.paint;
            final float progress5 = this.progress;
            final float n17 = (this.viewWidth - 2.0f * this.padding) / 2.0f;
            // The top left half takes the last (w - 2p) / 2 of the scale, ending exactly at 1.
            final float n18 = 1.0f - n17 / n;
            final float n19 = 1.0f;
            float n20;
            if (progress5 <= n18) {
                n20 = 0.0f;
            }
            else if (progress5 >= n19) {
                n20 = -1.0f;
            }
            else {
                n20 = n17 * ((progress5 - n18) / (n19 - n18));
            }
            if (n20 >= 0.0f) {
                canvas.drawRect(new RectF(this.padding + n20, 0.0f, n17 + this.padding, this.thickness), paint5);
            }
            final Paint paint6 = this.paint;
            final float progress6 = this.progress;
            // Each corner takes padding's worth of progress. The top right one spans (w - 2p) / 2n
            // to (w / 2) / n, between the top half and the right side.
            final float n21 = (this.getMeasuredWidth() - 2.0f * this.padding) / (2.0f * n);
            final float n22 = this.getMeasuredWidth() / 2 / n;
            float n23;
            if (progress6 <= n21) {
                n23 = 0.0f;
            }
            else if (progress6 >= n22) {
                n23 = -1.0f;
            }
            else {
                n23 = 90.0f * ((progress6 - n21) / (n22 - n21));
            }
            if (n23 >= 0.0f) {
                // The start angle moves from -90 (top) toward 0 while the sweep shrinks by the
                // same amount, so the arc empties clockwise.
                this.drawRoundedArc(canvas, new RectF(this.viewWidth - 2.0f * this.padding, 0.0f, this.viewWidth, 2.0f * this.padding), n23 - 90.0f, 90.0f - n23, paint6);
            }
            final Paint paint7 = this.paint;
            final float progress7 = this.progress;
            final float n24 = (this.getMeasuredWidth() / 2 + this.getMeasuredHeight() - 2.0f * this.padding) / n;
            final float n25 = (this.getMeasuredWidth() / 2 + this.getMeasuredHeight() - this.padding) / n;
            float n26;
            if (progress7 <= n24) {
                n26 = 0.0f;
            }
            else if (progress7 >= n25) {
                n26 = -1.0f;
            }
            else {
                n26 = 90.0f * ((progress7 - n24) / (n25 - n24));
            }
            if (n26 >= 0.0f) {
                this.drawRoundedArc(canvas, new RectF(this.getMeasuredWidth() - 2.0f * this.padding, this.getMeasuredHeight() - 2.0f * this.padding, this.getMeasuredWidth(), this.getMeasuredHeight()), n26, 90.0f - n26, paint7);
            }
            final Paint paint8 = this.paint;
            final float progress8 = this.progress;
            final float n27 = (this.getMeasuredWidth() / 2 + this.getMeasuredHeight() + this.getMeasuredWidth() - 3.0f * this.padding) / n;
            final float n28 = (this.getMeasuredWidth() / 2 + this.getMeasuredHeight() + this.getMeasuredWidth() - 2.0f * this.padding) / n;
            float n29;
            if (progress8 <= n27) {
                n29 = 0.0f;
            }
            else if (progress8 >= n28) {
                n29 = -1.0f;
            }
            else {
                n29 = 90.0f * ((progress8 - n27) / (n28 - n27));
            }
            if (n29 >= 0.0f) {
                this.drawRoundedArc(canvas, new RectF(0.0f, this.getMeasuredHeight() - 2.0f * this.padding, 2.0f * this.padding, this.getMeasuredHeight()), 90.0f + n29, 90.0f - n29, paint8);
            }
            final Paint paint9 = this.paint;
            final float progress9 = this.progress;
            final float n30 = (this.getMeasuredWidth() / 2 + 2 * this.getMeasuredHeight() + this.getMeasuredWidth() - 4.0f * this.padding) / n;
            final float n31 = (this.getMeasuredWidth() / 2 + 2 * this.getMeasuredHeight() + this.getMeasuredWidth() - 3.0f * this.padding) / n;
            float n32;
            if (progress9 <= n30) {
                n32 = 0.0f;
            }
            else {
                if (progress9 >= n31) {
                    // Returning here skips the last corner just as -1 would, since nothing follows
                    // in this branch.
                    return;
                }
                n32 = 90.0f * ((progress9 - n30) / (n31 - n30));
            }
            if (n32 >= 0.0f) {
                this.drawRoundedArc(canvas, new RectF(0.0f, 0.0f, 2.0f * this.padding, 2.0f * this.padding), n32 + 180.0f, 90.0f - n32, paint9);
            }
        }
        else {
            // Circular pie countdown with the remaining seconds in the middle
            this.ringStep = this.thickness / this.arcSteps;
            final RectF rectF = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
            // Angles grow clockwise from -90 at the top. At progress 0.25 the wedge starts at 0
            // and sweeps 270 degrees back to the top.
            final float n33 = -90.0f + this.progress * 360.0f;
            final float n34 = 360.0f - this.progress * 360.0f;
            final Paint paint10 = this.paint;
            // These settings change the shared paint that tick recolors, and they stay on it
            // afterwards.
            paint10.setStrokeWidth(1.0f);
            paint10.setStrokeCap(Paint.Cap.SQUARE);
            paint10.setStyle(Paint.Style.FILL);
            if (this.backgroundColor != -1 && !this.stopped) {
                final Paint paint11 = new Paint();
                paint11.setColor(this.backgroundColor);
                canvas.drawArc(rectF, 0.0f, 360.0f, true, paint11);
            }
            canvas.drawArc(rectF, n33, n34, true, this.paint);
            if (!this.stopped) {
                final Paint paint12 = new Paint();
                paint12.setStrokeWidth(DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen2));
                paint12.setStrokeCap(Paint.Cap.SQUARE);
                paint12.setStyle(Paint.Style.STROKE);
                paint12.setColor(-1344414243);
                canvas.drawArc(new RectF(rectF.left + 1.0f, rectF.top + 1.0f, rectF.right - 2.0f, rectF.bottom - 2.0f), 0.0f, 360.0f, true, paint12);
                paint12.setColor(-268435457);
                paint12.setTextSize(DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen16));
                final String s = "" + this.secondsLeft;
                // >> binds after the subtraction, so x is (right - text width) / 2, which centers
                // the digits. y drops from the vertical center by half the text size, less a
                // dimen3 offset.
                canvas.drawText(s, (int)rectF.right - (int)paint12.measureText(s) >> 1, rectF.centerY() + (int)paint12.getTextSize() / 2 - this.getResources().getDimension(R.dimen.dimen3), paint12);
            }
        }
    }

    @Override
    public void postInvalidate() {
        // Posts InvalidateRunnable after 5 ms instead of invalidating directly.
        this.postDelayed(new InvalidateRunnable(this), 5L);
    }

    public final void restart() {
        // Uses the whole duration, so elapsedMs starts at totalDuration - 1000 * (totalDuration /
        // 1000), which is 0 for whole seconds.
        this.startCounting(ProgressView.totalDuration / 1000);
        this.postInvalidate();
    }

    public final void removeObserver(final Observer observer) {
        if (this.progressObservable != null) {
            this.progressObservable.deleteObserver(observer);
        }
    }

    public final int getRemainingSeconds() {
        // Truncates toward zero and turns negative once elapsed overruns the total by a second or
        // more: (30000 - 31062) / 1000 gives -1.
        return (int)((ProgressView.totalDuration - this.elapsedMs) / 1000.0f);
    }

    public final void startCounting(final int n) {
        Logger.logDebug("ProgressView", "Time counting start: " + n);
        this.warningSent = false;
        this.stopped = false;
        // Holds 1000 * n only until the tick call below recomputes it in seconds.
        this.secondsLeft = 1000 * n;
        // Resumes part way through. With 30000 ms and n = 10, elapsedMs starts at 20000, so the
        // first tick reaches 20062 and sends the two-thirds notice at once.
        this.elapsedMs = ProgressView.totalDuration - 1000 * n;
        this.progress = 0.0f;
        this.paint.setColor(Color.GREEN);
        // Runs the first tick synchronously. It relies on stopped having just been cleared and on
        // elapsedMs set above.
        this.tick();
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(this.getResources().getInteger(R.integer.time_counter_show));
        this.startAnimation(alphaAnimation);
    }

    public final void addObserver(final Observer observer) {
        if (this.progressObservable == null) {
            // Created lazily with the first observer; tick skips its notifications while this is
            // null.
            this.progressObservable = new ProgressObservable(this);
        }
        this.progressObservable.addObserver(observer);
    }

    public final void hide() {
        // The redraw is only posted with a delay, so it sees the fields set below. Progress 1
        // leaves nothing of the border, and stopped drops the pie's ring and text.
        this.postInvalidate();
        this.stopped = true;
        this.progress = 1.0f;
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(this.getResources().getInteger(R.integer.time_counter_hide));
        alphaAnimation.setAnimationListener(new HideAnimationListener(this));
        this.startAnimation(alphaAnimation);
    }
}
