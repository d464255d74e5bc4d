/*
 * A reusable task that applies a progress value to a VerticalProgressBar through refreshProgress.
 * update refills a pending instance instead of allocating a new one, and run stores the instance
 * back in the bar's refreshRunnable once applied.
 */
package com.ixnevan.customviews.horizontalseekbar;

final class ProgressRunnable implements Runnable {
  private int progress;
  private int index;
  private boolean animate;
  final VerticalProgressBar bar;
  
  ProgressRunnable(VerticalProgressBar bar, int progress, int index, boolean animate) {
    this.bar = bar;
    this.progress = progress;
    this.index = index;
    this.animate = animate;
  }

  public final void update(int progress, int index, boolean animate) {
    this.progress = progress;
    this.index = index;
    this.animate = animate;
  }

  @Override
  public final void run() {
    bar.refreshProgress(progress, index, animate);
    ((VerticalProgressBar)bar).refreshRunnable = this;
  }
}
