/*
 * Flies a gift image from one seat to another. showGift creates a wrap-content ImageView and posts
 * a GiftAnimationRunnable on this view's handler. That runnable obtains the bitmap and calls
 * startGiftAnimation, which adds the image here and moves it between the two seats' gift centres
 * over 500 ms. GiftFlyListener takes over when the flight ends.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.Logger;

public class GameGiftController extends RelativeLayout{

	public GameGiftController(Context context) {
		super(context);
	}
	
	public GameGiftController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GameGiftController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
		
	/**
	 * Built with no looper argument, so it is bound to the thread that creates this view, and
	 * posted runnables run on that thread.
	 */
	Handler handler = new Handler();
	protected final void startGiftAnimation(Bitmap image, SeatGeneral from, SeatGeneral 
			to, ImageView gift, ShopItem item, WindowManager wm){
		gift.setImageBitmap(image);

			AnimationSet set = new AnimationSet(false);

			int[] startLocs = from.getGiftCenterLocation();
			int[] endLocs  = to.getGiftCenterLocation();

			Logger.logTagged("GameGiftController_DUYNT", "startlocs:" + startLocs[0] + ":" + startLocs[1]);
			// Half the bitmap size, used to shift both points so that the image's centre follows
			// the path rather than its top-left corner. For example, a 100x60 bitmap gives offsets
			// of 50 and 30, so a centre at (400, 300) becomes (350, 270).
			int bmWidth = image.getWidth()/2;
			int bmHeight = image.getHeight()/2;
			Logger.logTagged("GameGiftController_DUYNT", "bmwidth:" + bmWidth + " bmheight:" + bmHeight);

			startLocs[0] -= bmWidth;  startLocs[1] -= bmHeight;
			endLocs[0] -= bmWidth;
			endLocs[1] -= bmHeight;

			// TranslateAnimation deltas are offsets from the view's own layout position. For this
			// wrap-content image with no layout rules, that position is this layout's top-left
			// corner.
			TranslateAnimation trans = new TranslateAnimation(startLocs[0], endLocs[0], startLocs[1], endLocs[1]);
			trans.setDuration(500);
			set.addAnimation(trans);
			// The listener receives the adjusted end point and the image view, so it can finish
			// the gift at the target seat.
			set.setAnimationListener(new GiftFlyListener(this, to, item, wm, endLocs, gift));

			// The image is added only here, so it first appears when the flight starts.
			this.addView(gift);
			gift.startAnimation(set);
	}
	
	public final void showGift(SeatGeneral from,  SeatGeneral to, ShopItem item, WindowManager wm, GameActivity activity){
		ImageView gift = new ImageView(getContext());
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		gift.setLayoutParams(params);
		// The runnable takes the target seat before the source seat, matching its general and
		// general1 fields. Posting moves the bitmap lookup and the animation out of this call.
		handler.post(new GiftAnimationRunnable(this, item, wm, activity, to, from, gift));
	}

}
