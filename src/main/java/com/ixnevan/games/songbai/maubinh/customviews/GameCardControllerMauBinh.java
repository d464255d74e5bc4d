/*
 * Adapts the shared card controller to MauBinh. It builds the animation that slides a dealt card
 * from the centre pile to a MauBinh seat, creates the face-down or face-up view for each card and
 * hands it to the inherited sending routines, and positions the centre pile. A null card or seat
 * is logged and the call returns without sending anything.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.game.CardLayoutFactory;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

public class GameCardControllerMauBinh extends GameCardController {
	
	public GameCardControllerMauBinh(Context context, AttributeSet attrs) throws GameException {
		super(context, attrs);
	}
	
	@Override
	protected final AnimationSet createAnimation(SeatGeneral seat, int index, boolean faceUp) {
		AnimationSet	anim;
		if (!(seat instanceof MauBinhSeat)) {
			Logger.logTagged("GameCardController_DUYNT", "getAnimationSendingCardToSeat: seat is null");
			anim = null;
		}
		else {
			MauBinhSeat		maubinhSeat = (MauBinhSeat) seat;
			int[]			p = maubinhSeat.getCardLocations();
			float			xEnd = p[0];
			float			yEnd = p[1];
			
			// p is reused here, so the seat coordinates must be copied into xEnd and yEnd before
			// this call.
			p = this.getCenterCardLocation();
			float			xStart = p[0];
			float			yStart = p[1];
			
			TranslateAnimation 	translateAnimation = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
	        translateAnimation.setDuration(getResources().getInteger(R.integer.MaubinhSendingPlayingCardDuration));
	        
	        // Passing false means the set does not share one interpolator: each child animation
	        // keeps its own.
	        anim = new AnimationSet(false);
	        anim.addAnimation(translateAnimation);
		}
		
		return anim;
	}

	@Override
	protected final int getCardSizeType() {	
		
		// Despite the method name, this returns a scaled pixel offset from
		// maubinh_centercard_margintop. onViewsBound applies cardSizeType as the centre card's top
		// margin.
		return DimensUtils.getScaledDimen(getContext(), R.dimen.maubinh_centercard_margintop);
	}

	@Override
	public final void attachToWindow(WindowManager wm) {

	}

	@Override
	public final void sendHideCardTo(SeatGeneral seat, MessageCallback callback, int duration, boolean sendFinish) {
    	// init the card
		if (seat == null) {
			Logger.logTagged("GameCardController_DUYNT", "sendHideCardTo: seat is null");
			return;
		}
		// The hidden card uses the same drawable that sizes the centre pile, so both match. It is
		// then sent face-down with the caller's duration.
		ImageView		imageView = new ImageView(getContext());
		imageView.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
		imageView.setImageResource(R.drawable.game_card_hide_m);	
		
		setCenterCardSize(R.drawable.game_card_hide_m);
		sendCardTo(imageView, seat, callback, duration, false, sendFinish);
	}

	@Override
	public final void sendShowCardToDefault(Card card, SeatGeneral seat, MessageCallback callback, boolean faceUp, boolean sendFinish) {
    	// init the card
		if (card == null) {
			Logger.logTagged("GameCardController_DUYNT", "sendShowCardTo: card is null");
			return;
		}
		if (seat == null) {
			Logger.logTagged("GameCardController_DUYNT", "sendShowCardTo: seat is null");
			return;
		}
		// Unlike the hidden path, this uses the inherited default duration and honours the faceUp
		// flag.
		CardView		cardView = new CardView(getContext());
		cardView.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
		cardView.setCard(card);
		sendCardWithDefaultDuration(cardView, seat, callback, faceUp, sendFinish);
	}

	@Override
	protected final void onViewsBound() {
		// The centre card wraps its content, is centred horizontally, and is pushed down by
		// cardSizeType.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);

    	lp.setMargins(0, cardSizeType, 0, 0);
    	lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    	
    	centerCardView.setLayoutParams(lp);
	}
	
}
