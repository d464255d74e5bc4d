/*
 * Animates cards on the table: it moves them between seats, hands and discard rows, deals from the
 * central stack, and shows a card landing in a seat. It also keeps the central stack's count label
 * and blinking indicator. Each move either applies its result at once or, when hint is set, adds a
 * temporary CardView to gameCardLayout and runs a translation whose listener receives the card,
 * the seat and the callback. initLayout inflates the layout and finds the views that initViews and
 * the count methods use, so it must run before them. Locations are pairs of x and y.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixnevan.utils.sound.SoundManager;

/**
 * Card controller for the CangKuLan table.
 * 
 */
public class GameCardControllerCangKuLan extends GameCardController {
	protected TextView cardCountView;
	ImageView centerIndicator;
	ActionCallback listener;
	private int cardCount = 0;	
	private final int centerOffsetX; 	

	public GameCardControllerCangKuLan(Context context, AttributeSet attrs) throws GameException {
		super(context, attrs);		
		// This is half the horizontal space left once the scaled dimen480 width is taken from the
		// screen width. With a 1280 px screen and a scaled width of 960 px it is (1280 - 960) >> 1
		// = 160. sendCard subtracts it from a seat's default offset.
		centerOffsetX = (context.getResources().getDisplayMetrics().widthPixels - DimensUtils.getScaledDimen(context, R.dimen.dimen480))>>1;
	}

	/**
	 * Returns null for any seat that is not a PlayerSeat. Otherwise it returns a translation from
	 * the fixed centre card location to the seat's hand location. The translation lasts duration
	 * ms or, when duration is 0, the SendingPlayingCardDuration resource.
	 */
	@Override
	protected final AnimationSet createAnimation(SeatGeneral destination, int duration, boolean hint) {
		AnimationSet anim = null;

		if (!(destination instanceof PlayerSeat)) {
			Logger.logTagged("GameCardControllerPhom_DUYNT", "getAnimationSendingCardToSeat: seat is null");
			anim = null;
		} else {
			PlayerSeat aSeat = (PlayerSeat) destination;
			int[] handPosition = aSeat.getHandLocations();
		      
			float toXDelta = handPosition[0];
			float toYDelta = handPosition[1];
			int[] origin = getCenterCardLocation();
			float fromXDelta = origin[0];
			float fromYDelta = origin[1];

			TranslateAnimation posAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
			posAnim.setDuration(duration == 0 ? getResources().getInteger(R.integer.SendingPlayingCardDuration) : duration);		
			anim = new AnimationSet(false);
			anim.addAnimation(posAnim);
		}

		return anim;
	}

	@Override
	protected final void initLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.gamecard_controller_cangkulan, this);
		
		cardCountView = (TextView) this.findViewById(R.id.card_count_center);    	
		centerIndicator = (ImageView) this.findViewById(R.id.card_center_indicator);    	
	    	       	
        gameCardLayout = (RelativeLayout)this.findViewById(R.id.gamecardcontroller);    	          	
		centerCardView = (ImageView)this.findViewById(R.id.card_center);
	}	

	@Override
	public final void attachToWindow(WindowManager wm) {
	}

	/**
	 * fromTarget picks where the card starts: -1 is its place in from's hand, -2 is from's default
	 * offset shifted left by centerOffsetX, and 1 is its place in from's discard row. Any other
	 * value leaves origin null, so the card is placed without animation.
	 */
	public final void sendCard(final PlayerSeat from, final int fromTarget, final PlayerSeat to, Card card, 
			final int toTarget, final MessageCallback callback, boolean hint) throws GameException {
		if (from == null || to == null) {
			Logger.logTagged("GameCardControllerPhom_DUYNT", "return at sendCard because " + ((from==null) ? "from == null" : " " + ((to == null) ? "to == null" : "")));
			return;
		}
		if (card == null) {
			Logger.logTagged("GameCardControllerPhom_DUYNT", "sendCard: card is null");
			return;
		}

		SoundManager.getInstance(this.getContext()).playSound(4);

		int[] origin = null;
		if (fromTarget == -1) {
			origin = from.locateCard(card);
		} else if (fromTarget == -2) {
			origin = from.getDefaultOffset();
			origin[0] -= this.centerOffsetX;
		} else if (fromTarget == 1) {
			origin = from.locateDiscardCard(card);
		}
        // Origin and destination are both read before removeCard, while the card is still in its
        // source. getLastLocation throws for any toTarget other than -4, 1 or -1, and that
        // exception leaves sendCard before anything is removed.
        int[] destination = to.getLastLocation(toTarget);                
        
        // A failed removal is only logged, so the card still goes on to its destination.
        try {
            from.removeCard(card, fromTarget);
        } catch (GameException pe) {
            Logger.logError("GameCardControllerPhom_DUYNT", "Error:" + pe.getMessage(), pe);		
        }
        
        // Without a hint or a known origin the card is placed directly
        if (!hint || origin == null) {
        	try {
				to.placeCard(card, toTarget);
			} catch (GameException e) {				
	            Logger.logError("GameCardControllerPhom_DUYNT", "Error@sendCard:" + e.getMessage(), e);		
			}
            if (callback != null) {
                callback.onMessage(to.playerInfo.message);                
            }
        } else {
	        // On this path sendCard never calls placeCard or the callback itself. It passes the
	        // card, toTarget and callback to CardSendAnimationListener, and the flight lasts 300
	        // ms.
	        CardView thegiave = new CardView(getContext());		
	        thegiave.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
			thegiave.setCard(card);
            		        
	        TranslateAnimation anim = new TranslateAnimation(origin[0], destination[0], origin[1], destination[1]);        
	        anim.setAnimationListener(new CardSendAnimationListener(this, thegiave, to, card, toTarget, callback));    
	        anim.setDuration(300);	        
	        
	        this.gameCardLayout.addView(thegiave);
	        thegiave.startAnimation(anim);
        }
	}

    /**
     * Without hint only the callback runs, and the new CardView is never added to the layout. With
     * hint a medium card flies for 250 ms from the centre to where a new Card would sit in to's
     * hand, and the callback goes to CardRemoveAnimationListener.
     */
    public final void dealCardFromCenter(final PlayerSeat to, final MessageCallback cb, boolean hint) {
		if (to == null) {
			return;
		}

		CardView thegiave = new CardView(getContext());
        thegiave.setLayoutParams(CardLayoutFactory.createMediumRelativeLayoutParams(getContext()));	        
        if (!hint) {
	        if (cb != null) {
	            cb.onMessage(to.playerInfo.message);                
	        }	        	  
        } else {	        
	        int[] origin = this.getCenterCardLocation();
	        int[] destination = to.locateCard(new Card());        
	        
	        TranslateAnimation anim = new TranslateAnimation(origin[0], destination[0], origin[1], destination[1]);        
	        anim.setAnimationListener(new CardRemoveAnimationListener(this, thegiave, cb, to));    
	        anim.setDuration(250);	        
	        
	        this.gameCardLayout.addView(thegiave);
	        thegiave.startAnimation(anim);
        }	
    }

	public final void setListener(ActionCallback mListener) {
		this.listener = mListener;		
	}
	
	/**
	 * With hint, row chooses the target: the seat's row position for card.getType(), otherwise its
	 * hand location. If the seat is not a PlayerSeat, no animation is built, nothing is added and
	 * cb is never called. Without hint the card goes straight to postCardView and cb runs
	 * directly.
	 */
	@Override
	public final void sendShowCardTo(Card card, SeatGeneral destination, final MessageCallback cb, int duration, boolean row, boolean hint) {
		if (card == null) {
			Logger.logTagged("GameCardControllerPhom_DUYNT", "sendShowCardTo: card is null");
			return;
		}	
		
		if (destination == null) {
			Logger.logTagged("GameCardControllerPhom_DUYNT", "sendShowCardTo: seat is null");
			return;
		}

        CardView thegiave = new CardView(getContext());		
        thegiave.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
        thegiave.setCard(card);

		SoundManager.getInstance(this.getContext()).playSound(4);
		
		if (destination == null) {
			Logger.logTagged("GameCardControllerPhom_DUYNT", "sendCardTo: destination is null");
			return;
		}

		if (!hint) {
			try {
				this.postCardView(thegiave);
			} catch (GameException e) {
				Logger.logError(this.getClass().getName(),
						"Error:" + e.getMessage(), e);
			}

			if (cb != null) {
				cb.onMessage(destination.playerInfo.message);
			}
		} else {
			AnimationSet anim = null;
			if (!(destination instanceof PlayerSeat)) {
				Logger.logTagged("GameCardControllerPhom_DUYNT", "getAnimationSendingCardToSeat: seat is null");
			} else {
				PlayerSeat aSeat = (PlayerSeat) destination;
				int[] targetPosition;
				if (row) {
					targetPosition = aSeat.getRowPosition(card.getType());
				} else {
					targetPosition = aSeat.getHandLocations();
				}

				float toXDelta = targetPosition[0];
				float toYDelta = targetPosition[1];
				int[] origin = getCenterCardLocation();
				float fromXDelta = origin[0];
				float fromYDelta = origin[1];

				TranslateAnimation posAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
				posAnim.setDuration(duration == 0 ? getResources().getInteger(R.integer.SendingPlayingCardDuration) : duration);
				anim = new AnimationSet(false);
				anim.addAnimation(posAnim);
			}

			if (anim != null) {
				anim.setAnimationListener(new SeatCardAnimationEndListener(this,
						thegiave, destination, cb));

				gameCardLayout.addView(thegiave);

				thegiave.startAnimation(anim);
			}
		}
	}

	@Override
	public final void setCenterCardVisible(boolean visible) {
		super.setCenterCardVisible(visible);    	
		this.cardCountView.setVisibility((visible) ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected final void initViews() {
    	centerIndicator.setVisibility(View.INVISIBLE);
    	centerIndicator.setOnClickListener(new GameCardControllerClickListener(this));
    	centerCardView.setImageResource(R.drawable.game_card_hide_l);
    	this.centerCardView.setVisibility(View.INVISIBLE);
    	centerIndicator.setBackgroundResource(R.anim.card_select_indicator_medium);
	}

	@Override
	protected final void onViewsBound() {		
	}

	/**
	 * A count of 0 or less hides the centre card, its count label and the indicator, but the text
	 * is still set. So setCardCount(0) leaves a hidden label reading 0. The count is stored after
	 * setIndicatorVisible(false), which does not depend on it.
	 */
	public final void setCardCount(int count) {		
		if (count <= 0) {
			this.setCenterCardVisible(false);
			this.setIndicatorVisible(false);
		} else {
			this.setCenterCardVisible(true);
		}
		
		this.cardCount = count;
		cardCountView.setText(String.valueOf(this.cardCount));    	    	

	}

	public final void setCountVisible(boolean visible) {		
		this.cardCountView.setVisibility((visible) ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The indicator is shown only while cardCount is above 0. Its background must be the
	 * AnimationDrawable set in initViews, or the cast fails.
	 */
	public final void setIndicatorVisible(boolean visible) {		
		if (visible && this.cardCount > 0 ){
			centerIndicator.setVisibility(View.VISIBLE);
			AnimationDrawable anim = (AnimationDrawable)centerIndicator.getBackground();
			anim.start();
		} else {	
			this.centerIndicator.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected final int getCardSizeType() {
		return this.getResources().getDimensionPixelOffset(R.dimen.phom_centercard_margintop);
	}

	/**
	 * Builds a new array on each call at 226 by 92 dp, scaled for the device, so a caller may
	 * change it without affecting others.
	 */
	@Override
	protected final int[] getCenterCardLocation() {		
		return new int[] {DimensUtils.scaleDp(getContext(), 226),DimensUtils.scaleDp(getContext(), 92)};
	}
	
	public final int getCardCount() {		
		return this.cardCount;
	}

}
