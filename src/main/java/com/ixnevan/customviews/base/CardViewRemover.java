/*
 * Runnable that detaches one stored view from the card controller's gameCardLayout when run.
 */
package com.ixnevan.customviews.base;

import android.view.View;

final class CardViewRemover implements Runnable{
	final GameCardController controller;
	final View view;
	CardViewRemover(GameCardController controller, View view){
		this.controller = controller;
		this.view = view;
	}
	@Override
	public final void run() {
		controller.gameCardLayout.removeView(view);
	}
}
