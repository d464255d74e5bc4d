package com.ixnevan.customviews.game;

final class CardMoveRunnable implements Runnable {
	
	final CardMoveAnimationListener listener;
		CardMoveRunnable(CardMoveAnimationListener listener) {
			super();
			this.listener = listener;
		}
		/**
		 * Params are computed for index-1 before index is decremented; reversing the two would
		 * move the card two slots.
		 */
		public final void run() {
			listener.cardView.setLayoutParams(listener.owner.createLayoutParams(listener.cardView.cardType, listener.cardView.index -1, listener.cardView.row));
			//do not forget this line: we changed the index, data consistency! 
			listener.cardView.index = listener.cardView.index - 1;
		}
}
