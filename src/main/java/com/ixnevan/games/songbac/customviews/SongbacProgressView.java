/*
 * Shows a round countdown as a spinning image under gradient-filled text, driven by a Timer. Each
 * constructor inflates the layout and schedules tickTask on the view's own Timer every 200 ms;
 * tick returns at once while stopped. start sets the elapsed time and clears stopped; each tick
 * then advances remainingMillis, which holds elapsed time, and notifies observers with -1 once
 * past two thirds of durationMillis and with 0 on reaching it. UI work is posted as runnables.
 * stop fades the view out, and cancelTimers shuts the Timer down.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class SongbacProgressView extends RelativeLayout {
    public Observable progressObservable;
    private ImageView progressImage;
    android.widget.TextView progressText;
    public final int updateStep = 20;
    public float progress = 0;
    /**
     * The elapsed share of durationMillis: 0 at start, and set to 1 by stop.
     */
    private float fraction = 1;
    /**
     * Milliseconds already elapsed toward durationMillis, not the time left; getSecondsLeft
     * derives the remainder from it.
     */
    private float remainingMillis = 0;
    int secondsLeft = 0;
    private final long countDownInterval = 200;
    private boolean stopped = true;
    private RotateAnimation spinAnimation;
    /**
     * Static, so every instance shares one duration, and setDurationSeconds changes it for all of
     * them.
     */
    public static int durationMillis = 30000;
    /**
     * Limits the two-thirds warning to one notification per start.
     */
    private boolean warningSent = false;

    public SongbacProgressView(Context context) {
        super(context);
        initViews(context, null);
        timer.scheduleAtFixedRate(tickTask, 0, countDownInterval);
    }

    public SongbacProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);

        // Field initializers run before this body, so timer and tickTask already exist here. Each
        // constructor schedules ticks; they do nothing while stopped.
        timer.scheduleAtFixedRate(tickTask, 0, countDownInterval);
    }

    public SongbacProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
        timer.scheduleAtFixedRate(tickTask, 0, countDownInterval);
    }

    public static void setDurationSeconds(int duration) {
        // Non-positive durations are ignored and the previous value stays.
        if (duration > 0) {
            durationMillis = duration * 1000;
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_songbac_prog, this);
        progressImage = (ImageView) findViewById(R.id.prog);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressImage
                .getLayoutParams();
        // Copies the layout_width and layout_height given to this view in XML onto both the image
        // and the text; with no attributes, both fall back to WRAP_CONTENT.
        int[] attrsArray = {android.R.attr.layout_width,
                android.R.attr.layout_height};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        params.width = ta.getLayoutDimension(0,
                LayoutParams.WRAP_CONTENT);
        params.height = ta.getLayoutDimension(1,
                LayoutParams.WRAP_CONTENT);

        progressText = (android.widget.TextView) findViewById(R.id.prog_text);
        params = (RelativeLayout.LayoutParams) progressText.getLayoutParams();
        params.width = ta.getLayoutDimension(0,
                LayoutParams.WRAP_CONTENT);
        params.height = ta.getLayoutDimension(1,
                LayoutParams.WRAP_CONTENT);

        ta.recycle();

        progressText.setTypeface(MyApplication.boldFont);
        // A vertical two-color gradient spanning the text size scaled by DimensUtils.ratio;
        // applyGradient rebuilds it over the unscaled text size.
        Shader textShader = new LinearGradient(0, 0, 0,
                DimensUtils.ratio * progressText.getTextSize(),
                new int[]{0xfffff8b9, 0xffff950f}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        progressText.getPaint().setShader(textShader);

        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        spinAnimation
                .setInterpolator(context, android.R.anim.linear_interpolator);
        spinAnimation.setDuration((long) 2000);
        spinAnimation.setRepeatMode(-1);
        spinAnimation.setRepeatCount(Integer.MAX_VALUE);
        // The spin starts here only if the view is already visible; otherwise setVisibility starts
        // it later.
        if (getVisibility() == View.VISIBLE) {
            progressImage.startAnimation(spinAnimation);
        }
    }

    final void tick() {
        if (!stopped) {
            // secondsLeft is computed before the step, so it lags one tick behind remainingMillis.
            secondsLeft = (int) ((durationMillis - remainingMillis) / 1000);
            // Each tick adds 202 ms. Example with durationMillis 30000: the warning fires on the
            // first tick past 20000 ms elapsed, and the 0 notice fires on reaching 30000.
            remainingMillis += countDownInterval + 2;
            fraction = remainingMillis / durationMillis;

            // Once time is up, every further tick while not stopped repeats the 0 notice and posts
            // another ProgressCheckRunnable.
            if (remainingMillis >= durationMillis) {
                if (progressObservable != null) {
                    progressObservable.notifyObservers(0);
                }
                post(new ProgressCheckRunnable(this));
            } else if (remainingMillis > durationMillis * 2 / 3
                    && !warningSent) {
                if (progressObservable != null) {
                    progressObservable.notifyObservers(-1);
                }
                warningSent = true;
            }

            // post queues the text update on the UI thread instead of touching the text from the
            // calling thread.
            post(new ProgressTextUpdater(this));
        }
    }

    public final void applyGradient() {
        progressText.setTypeface(MyApplication.boldFont);
        Shader textShader = new LinearGradient(0, 0, 0,
                progressText.getTextSize(), new int[]{0xfffff8b9, 0xffff950f}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        progressText.getPaint().setShader(textShader);
    }

    private Timer timer = new Timer();
    TimerTask tickTask = new ProgressTimerTask(this);

    /**
     * The observable is created with the first observer; until then tick skips notifications.
     */
    public final void addObserver(Observer observer) {
        if (progressObservable == null) {
            progressObservable = new ProgressObservable(this);
        }
        progressObservable.addObserver(observer);
    }

    public final int getSecondsLeft() {
        // Integer division truncates: with 30000 ms total and 20200 ms elapsed, this returns 9.
        return (int) ((durationMillis - remainingMillis) / 1000);
    }

    public final void start(int millisInFuture) {

        Logger.logDebug("SongbacProgressView", "Time counting start: " + millisInFuture);
        warningSent = false;
        this.stopped = false;

        secondsLeft = millisInFuture * 1000;

        // Sets elapsed time so that millisInFuture * 1000 ms remain: with durationMillis 30000 and
        // millisInFuture 10, remainingMillis becomes 20000 and getSecondsLeft returns 10. The
        // immediate tick then steps once before the view is shown.
        this.remainingMillis = durationMillis - millisInFuture * 1000;
        this.fraction = 0;
        tick();
        setVisibility(View.VISIBLE);
        // Set animation

        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(getResources().getInteger(R.integer.time_counter_show));
        startAnimation(anim);

    }

    public final void stop() {
        // A second stop returns early, so the fade-out is not restarted.
        if (!stopped) {
            timer.purge();
            this.stopped = true;
        } else {
            return;
        }
        this.fraction = 1;
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(getResources().getInteger(R.integer.time_counter_hide));
        anim.setAnimationListener(new ProgressHideListener(this));
        startAnimation(anim);
    }

    public final void cancelTimers() {
        // After this no further ticks run, so start no longer advances the countdown.
        tickTask.cancel();
        timer.cancel();
    }

    @Override
    public void postInvalidate() {
        // Defers to a ProgressInvalidateRunnable posted 5 ms later instead of invalidating at
        // once.
        postDelayed(new ProgressInvalidateRunnable(this), 5);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Ties the spin to visibility: started on VISIBLE, cleared on INVISIBLE or GONE.
        if (visibility == View.VISIBLE) {
            progressImage.startAnimation(spinAnimation);
        } else {
            progressImage.clearAnimation();
        }
    }
}
