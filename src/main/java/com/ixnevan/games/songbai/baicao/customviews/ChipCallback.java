/*
 * Animation callback that keeps a chip amount. When the animation completes it posts
 * ChipDelayTask, which adds that amount to the controller's bet total.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import com.ixnevan.customviews.base.ActionCallback;

final class ChipCallback implements ActionCallback {
   final long amount;
   final GameChipControllerBaiCao controller;

   ChipCallback(GameChipControllerBaiCao controller, long amount) {
      this.controller = controller;
      this.amount = amount;
   }

   @Override
   public final void onComplete() {
      this.controller.handler.post(new ChipDelayTask(this));
   }
}
