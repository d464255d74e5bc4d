/*
 * Container that shows one announcement view at a time, or a horizontal strip of text
 * notifications. showNotification either shows a view at once or first dismisses the current one
 * with a SwitchNotificationListener, whose posted task removes the old view and calls showView.
 * dismissCurrent does the same with a HideNotificationListener, whose task also hides the
 * container. currentView is the state these tasks read and reset. setNotifications builds the
 * strip and its TimerTick, which startTimer and cancelTimer drive.
 */
package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.v2.GameNotificationText;

public class HomeNotification extends RelativeLayout {
    /**
     * The view now shown, or null. showView sets it and HideNotificationTask clears it.
     */
    NotificationView currentView;
    private NotificationView[] views;
    /**
     * Bound to the thread that constructs the view. Dismiss listeners post their tasks here, so
     * view removal runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * Stays null until the first non-empty setNotifications. It is then kept until clearTimer, so
     * later calls reuse the first TimerTick and the scroller it was built with.
     */
    CountDownTimer hideTimer = null;
    
    public HomeNotification(Context context) {
        super(context);
    }

    public HomeNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void showView(NotificationView view) {
        currentView = view;
        // Copies this container's own layout parameters and centers the child vertically. A
        // GameNotificationText's scroll view is added without them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getLayoutParams());
        lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        if (currentView instanceof HomeNotificationText) {
            addView((HomeNotificationText) currentView, lp);
        } else if (currentView instanceof NotificationImageView) {
            addView((NotificationImageView) currentView, lp);
        } else if (currentView instanceof GameNotificationText) {
            addView(((GameNotificationText) currentView).getScrollView());
        }
    }
    
    public final void startTimer() {
        if (hideTimer != null)
            hideTimer.start();
    }
 
    /**
     * The container becomes visible at once, even while an old view is still animating out. In
     * that case the new view is added only after the dismiss callback's task runs.
     */
    public final void showNotification(NotificationView layout) {
        if (currentView != null)
            currentView.dismiss(new SwitchNotificationListener(this, layout));
        else
            showView(layout);
        setVisibility(View.VISIBLE);
    }
    
    public final void setNotifications(NotificationView[] list) {
        if (list != null && list.length > 0) {
            views = list;
            // Replaces everything the container held with the new strip.
            removeAllViews();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
            HorizontalScrollView scroller = new HorizontalScrollView(getContext());
            scroller.setFadingEdgeLength(0);
            scroller.setScrollbarFadingEnabled(false);
            scroller.setHorizontalScrollBarEnabled(false);
            // The API level check guards setScrollBarSize, which exists only from API 16.
            if (16 <= Build.VERSION.SDK_INT)
                scroller.setScrollBarSize(0);
            scroller.setOnTouchListener(new ScrollTouchListener(this));
            addView(scroller, lp);
            LinearLayout container = new LinearLayout(getContext());
            // Gravity value 16 is CENTER_VERTICAL.
            container.setGravity(16);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            scroller.setLayoutParams(lp1);
            scroller.addView(container);
            for (int i = 0; i < views.length; i++) {
                LinearLayout.LayoutParams llp =  new LinearLayout.LayoutParams(getLayoutParams());
                // Every entry must be a HomeNotificationText; any other NotificationView type
                // throws ClassCastException here.
                HomeNotificationText tv = (HomeNotificationText) views[i];
                container.addView(tv, llp);
                // Entries get dimen50 on both sides, except dimen10 at the strip's outer edges.
                // With three entries, for example, the left margins are 10, 50, 50 and the right
                // ones are 50, 50, 10; a single entry gets 10 on both sides.
                int left = getResources().getDimensionPixelOffset(R.dimen.dimen50);
                int right = getResources().getDimensionPixelOffset(R.dimen.dimen50);
                if (i == 0) {
                    left = getResources().getDimensionPixelOffset(R.dimen.dimen10);
                }
                if (i ==  (views.length - 1)) {
                    right = getResources().getDimensionPixelOffset(R.dimen.dimen10);
                }
                llp.setMargins(left, 0, right, 0);
            }
            if (hideTimer == null) {
                hideTimer = new TimerTick(this, scroller);
            }
            // ScrollPostTask runs later from the scroller's message queue, not during this call.
            scroller.post(new ScrollPostTask(this));
            setVisibility(View.VISIBLE);
        }
    }
    
    public final void cancelTimer() {
        if (hideTimer != null)
            hideTimer.cancel();
    }
    
    public final void clearTimer() {
        // Forgets the timer without cancelling it. The next non-empty setNotifications then builds
        // a new one.
        hideTimer = null;
    }
    
    public final void dismissCurrent() {
        if (currentView != null) {
            currentView.dismiss(new HideNotificationListener(this));
        }
    }
}
