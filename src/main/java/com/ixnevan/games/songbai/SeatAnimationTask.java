/*
 * Runnable that starts the given alpha animation on the discard row of the turn seat. That seat
 * belongs to nextPlayerId, or to currentPlayerId when nextPlayerId is empty.
 */
package com.ixnevan.games.songbai;

import android.view.animation.AlphaAnimation;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

final class SeatAnimationTask implements Runnable {
  public final void run() {
      String playerId = !"".equals(this.activity.nextPlayerId) ? this.activity.nextPlayerId : this.activity.currentPlayerId;
      PlayerSeat seat = (PlayerSeat)this.activity.seats.get(playerId);
      // An id with no seat in the map returns null, and then nothing is animated.
      if (seat != null) {
          seat.getDiscardRow().startAnimation(this.animation);
      }
  }
  final CangKuLanActivity activity;
  final AlphaAnimation animation;

  SeatAnimationTask(CangKuLanActivity activity, AlphaAnimation animation) {
    this.activity = activity;
    this.animation = animation;
  }
}
