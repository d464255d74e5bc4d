/*
 * Countdown banner view. showMessage sets the text, starts a MessageCountDownTimer that ticks
 * every second and restarts the progress bar. The tick and finish tasks then update the seconds
 * label and hide the banner at the end. The running flag blocks a second countdown until the
 * current one finishes or hide is called.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ProgressView;

public class TimeCounterMessage extends RelativeLayout {
   ChipCounter listener;
   boolean running = false;
   /**
    * Created with the constructing thread's looper, so the timer's tick and finish tasks run on
    * that thread.
    */
   Handler handler = new Handler();
   private ProgressView progressView;
   private CountDownTimer timer;
   private TextView timeView;
   private TextView messageView;

   public TimeCounterMessage(Context context, AttributeSet attrs) {
      super(context, attrs);
      ((LayoutInflater)this.getContext().getSystemService("layout_inflater")).inflate(R.layout.timecountermessage, this);
      this.messageView = (TextView)this.findViewById(R.id.message);
      this.timeView = (TextView)this.findViewById(R.id.time);
      this.progressView = (ProgressView)this.findViewById(R.id.progressview);
   }

   public final ProgressView getProgressView() {
      return this.progressView;
   }

   public final void hide() {
      this.setVisibility(View.GONE);
      this.running = false;
      if(this.timer != null) {
         // Cancelling stops the timer, so it schedules no later tick or finish.
         this.timer.cancel();
      }

      this.progressView.hide();
   }

   public final boolean isCounting() {
      return this.running;
   }

   public final void setTime(long millis) {
      // Integer division truncates, so 2999 ms shows as 2.
      this.timeView.setText(String.valueOf(millis / 1000L));
   }

   public final void showMessage(String message, long seconds) {
      // a running countdown is only interrupted by a non-positive duration
      if(!this.running || seconds <= 0L) {
         // A duration of zero hides the banner and cancels any timer instead of showing the text.
         if(seconds == 0L) {
            this.hide();
         } else {
            this.setVisibility(View.VISIBLE);
            this.messageView.setText(message);
            // Seconds become milliseconds for the timer, so 5 gives 5000.
            this.timer = new MessageCountDownTimer(this, seconds * 1000L);
            this.timer.start();
            this.running = true;
            // The duration is set by a static call on ProgressView before the restart, with
            // seconds narrowed to int.
            ProgressView.setDurationSeconds((int)seconds);
            this.progressView.restart();
         }
      }

   }
}
