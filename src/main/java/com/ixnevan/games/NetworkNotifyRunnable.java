/*
 * Slides a network-problem notice in from the top of the activity root, or slides it back out. The
 * text view is built once and kept on the activity as historyText, so later runs reuse it, and
 * NetworkNotifyListener removes it after the slide-out.
 */
package com.ixnevan.games;

import android.graphics.Typeface;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

final class NetworkNotifyRunnable implements Runnable {

    final boolean isDisconnected;
    final GameActivity gameActivity;

    NetworkNotifyRunnable(final GameActivity activity) {
        this.gameActivity = activity;
        this.isDisconnected = false;
    }

    @Override
    public void run() {
        final RelativeLayout relativeLayout = (RelativeLayout)gameActivity.findViewById(R.id.activity_root);
        // Type 1 measures relative to the view itself, so Y goes from -1.0 (one own height above)
        // to 0, a 500 ms slide down into place.
        final TranslateAnimation animation1 = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        animation1.setDuration(500L);
        // Reverse of animation1: Y goes from 0 to -1.0, sliding the notice up out of view.
        final TranslateAnimation animation2 = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        animation2.setDuration(500L);
        animation2.setAnimationListener(new NetworkNotifyListener(this, relativeLayout));
        if (gameActivity.historyText == null) {
            gameActivity.historyText = new TextView(gameActivity.getApplicationContext());
            gameActivity.historyText.setBackgroundResource(R.drawable.bg_network_notify_img);
            final int n = gameActivity.getResources().getDimensionPixelOffset(R.dimen.dimen50);
            // Vertical padding is one third of the horizontal padding; for example, 60 px sides
            // give 20 px top and bottom.
            gameActivity.historyText.setPadding(n, n / 3, n, n / 3);
            // -2 is wrap-content in both directions; rule 14 with -1 (true) centres the view
            // horizontally.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(14, -1);
            gameActivity.historyText.setLayoutParams(layoutParams);
            gameActivity.historyText.setText("Kết nối internet của điện thoại gián đoạn hoặc không ổn định");
            // -1 is opaque white. Style 1 is bold, size unit 2 is sp, and gravity 17 centres the
            // text.
            gameActivity.historyText.setTextColor(-1);
            gameActivity.historyText.setTypeface(Typeface.SANS_SERIF, 1);
            gameActivity.historyText.setTextSize(2, 14.0f);
            gameActivity.historyText.setGravity(17);
        }
        if (this.isDisconnected) {
            gameActivity.historyText.setText("Kết nối của bạn " + gameActivity.currentPlayerId + " bị gián đoạn hoặc không ổn định");
            relativeLayout.removeView(gameActivity.historyText);
            relativeLayout.addView(gameActivity.historyText);
            gameActivity.historyText.startAnimation(animation1);
        }
        else if (gameActivity.historyText.isShown()) {
            gameActivity.historyText.startAnimation(animation2);
        }
    }
}
