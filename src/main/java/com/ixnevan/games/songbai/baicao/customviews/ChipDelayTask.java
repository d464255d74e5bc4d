/*
 * Adds the callback's amount to the pot total display. For example, a total of 500 and an amount
 * of 200 become 700.
 */
package com.ixnevan.games.songbai.baicao.customviews;

final class ChipDelayTask implements Runnable {
   final ChipCallback callback;

   ChipDelayTask(ChipCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.controller.betMoneyTotal.setTotal(this.callback.controller.betMoneyTotal.getTotal() + this.callback.amount);
   }
}
