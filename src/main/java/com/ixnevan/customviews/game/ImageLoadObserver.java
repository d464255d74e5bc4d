/*
 * Receives the fetched gift bitmap and posts an ImageLoadRunnable on the controller's handler, but
 * only while the target seat's player is still a key in the activity's seats map.
 */
package com.ixnevan.customviews.game;

import java.util.Observable;
import java.util.Observer;

final class ImageLoadObserver implements Observer {
	final GiftAnimationRunnable runnable;
	
	ImageLoadObserver(GiftAnimationRunnable runnable) {
		super();
		this.runnable = runnable;
	}
	
	public final void update(Observable observable, Object data) {
		if (runnable.activity.seats.containsKey(runnable.general.getPlayerInfo().message)){
			runnable.controller.handler.post(new ImageLoadRunnable(this, data));
		}
	}
}
