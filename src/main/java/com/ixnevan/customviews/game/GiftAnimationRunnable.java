/*
 * Gets the gift bitmap for a ShopItem and starts its flight. It asks BitmapLoader's cache for a
 * non-empty URL chosen for the window's density. A cache hit animates at once, while a miss starts
 * a fetch whose result goes through ImageLoadObserver to ImageLoadRunnable. If starting the
 * animation throws, the gift is set directly on the target seat instead.
 */
package com.ixnevan.customviews.game;

import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.ShopItem;

final class GiftAnimationRunnable implements Runnable {
	final GameGiftController controller;
	final ShopItem item;
	final WindowManager manager;
	final GameActivity activity;
	/**
	 * The target seat, which is the first seat argument passed by GameGiftController.showGift.
	 */
	final SeatGeneral general;
	/**
	 * The source seat that the flight starts from.
	 */
	final SeatGeneral general1;
	final ImageView giftView;

	GiftAnimationRunnable(GameGiftController controller, ShopItem item, WindowManager manager, GameActivity activity, SeatGeneral general,
			SeatGeneral general1, ImageView giftView) {
		super();
		this.controller = controller;
		this.item = item;
		this.manager = manager;
		this.activity = activity;
		this.general = general;
		this.general1 = general1;
		this.giftView = giftView;
	}

	public final void run() {
		String url = item.getUrlForDensity(manager);
		// A null or empty URL ends the run with no animation and no gift set.
		if (url!=null && (!url.equals(""))){

			Bitmap bm = BitmapLoader.getInstance().getCached(url);

			if (bm==null){
				BitmapLoader.getInstance().fetch(new ImageLoadObserver(this), url);					
			}else{
				try {
					controller.startGiftAnimation(bm, general1, general, giftView, item, manager);
				} catch (Exception e) {
					if (general!=null) general.setGift(item, manager);
				}
			}									
		}
	}
}
