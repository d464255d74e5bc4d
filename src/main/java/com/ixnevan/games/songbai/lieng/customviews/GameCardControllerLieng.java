/*
 * Manages the Lieng table's card views: it animates face-down and face-up cards from a centre
 * point to seats, and lays out the shared centre cards in a row. Centre cards live both in
 * centerLayout and in cardViews, keyed by card type and value, and compound changes to them happen
 * under lock. initViews must run before any centre-card method, since it binds centerLayout.
 * openCenterCards then adds cards, updateCardHighlights and showAllCards dim or restore them, and
 * clearCenterCards empties the row. Send animations start at getCenterCardLocation and end at a
 * seat offset, with a fade once the move ends.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.base.VisibilityListener;
import com.ixnevan.customviews.game.CardLayoutFactory;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.Enumeration;
import java.util.Hashtable;

public class GameCardControllerLieng extends GameCardController {
	final String tag = "GameCardControllerLieng";
	/**
	 * Row holding the open centre cards; bound in initViews, so it is null until then and the
	 * centre-card methods need that call first.
	 */
	private RelativeLayout centerLayout;
	
	@Override
	public final void attachToWindow(WindowManager windowmanager) {
	}

	@Override
	public final void sendHideCardTo(SeatGeneral seat,
			MessageCallback callback, int position, boolean isCenter) {
		// A null seat is only logged; no view is created and the callback is not called.
		if (seat == null) {
			Logger.logTagged("GameCardController_DUYNT",
					"sendHideCardTo: seat is null");
		} else {
			ImageView hideCard = new ImageView(getContext());
			hideCard.setLayoutParams(CardLayoutFactory
					.createMediumRelativeLayoutParams(getContext()));
			hideCard.setImageResource(R.drawable.game_card_hide_m);

			// Size code 1 is the same code sendHideCardToSeat uses for its medium layout, which
			// matches the medium params and image set just above.
			setCenterCardSize(1);
			// Passes position through to the base-class overload of sendCardTo, not the
			// seven-argument version further down.
			sendCardTo(hideCard, seat, callback, position, false, isCenter);
		}
	}

	public void sendHideCardToSeat(SeatGeneral seat, MessageCallback callback,
			int typeSizeCard, boolean isCenter, int seatEnd, int numberCard) {
		if (seat == null) {
			Logger.logTagged("GameCardControllerLieng",
					"sendHideCardTo: seat is null");
		} else {
			ImageView hideCard = new ImageView(getContext());
			// typeSizeCard picks the layout and back image: 0 large, 1 medium, 2 small, and 3
			// tiny-medium with the medium image. Any other value leaves the ImageView with no
			// layout params or image, yet it is still sent on.
			switch (typeSizeCard) {
			case 0: // large
				hideCard.setLayoutParams(CardLayoutFactory
						.createLargeRelativeLayoutParams(getContext()));
				hideCard.setImageResource(R.drawable.game_card_hide_l);
				break;
			case 1: // medium
				hideCard.setLayoutParams(CardLayoutFactory
						.createMediumRelativeLayoutParams(getContext()));
				hideCard.setImageResource(R.drawable.game_card_hide_m);
				
				break;
			case 2: // small
				hideCard.setLayoutParams(CardLayoutFactory
						.createSmallRelativeLayoutParams(getContext()));
				hideCard.setImageResource(R.drawable.game_card_hide_s);

				break;
			case 3: // tiny medium
				hideCard.setLayoutParams(CardLayoutFactory
						.createTinyMediumRelativeLayoutParams(getContext()));
				hideCard.setImageResource(R.drawable.game_card_hide_m);
				break;

			default:
				break;
			}

			// The raw size code is recorded before sending, including values the switch ignored.
			setCenterCardSize(typeSizeCard);
			sendCardTo(hideCard, seat, callback, false, isCenter, seatEnd,
					numberCard);
		}
	}

	@Override
	public final void sendShowCardToDefault(Card card,SeatGeneral seat,MessageCallback callback,boolean shouldPlaySound,boolean shouldAnimate)
	{
		// The card is checked before the seat, so with both null only the card message is logged.
		if(card == null)
		{
			Logger.logTagged("GameCardController_DUYNT", "sendShowCardTo: card is null");
		}
		else if(seat == null)
		{
			Logger.logTagged("GameCardController_DUYNT", "sendShowCardTo: seat is null");
		}
		else
		{
			// Face-up cards are built at the large size whatever the destination seat.
			CardView showCard = new CardView(getContext());
			showCard.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
			showCard.setCard(card);
			
			sendCardWithDefaultDuration(showCard,seat, callback, shouldPlaySound, shouldAnimate);
		}
	}
	
    /**
     * Dims every centre card whose key is not in cards and restores full alpha on those that are;
     * e.g. with centre cards 1_5, 2_9 and 3_12 and cards holding only 2_9, the other two dim. A
     * null array changes nothing, an empty array dims all, and a null element throws in cardKey.
     * Each view is checked against the whole array, so the cost grows with both sizes.
     */
    public final void updateCardHighlights(Card[] cards)
    {
    	if(cards!= null)
    	{
	    	// The lock keeps addCardToCenter and clearCenterCards from changing cardViews while
	    	// its keys are walked.
	    	synchronized (lock) {
		    	Enumeration<String> keys = cardViews.keys();
		    	while (keys.hasMoreElements()) 
		    	{
		    		String key = keys.nextElement();
		    		
		    		boolean found = false;
		    		for(int i = 0; i < cards.length; i++)
		    		{
			    		String highLightKey =GameCardControllerLieng.cardKey(cards[i]); 
			    		if(key.equals(highLightKey))
			    		{
			    			found = true;
			    			break;
			    		}
		    		}
		    		
		    		CardView view = cardViews.get(key);
		    		if(!found)
		    		{
		    			view.dim();
		    		}
		    		else
		    		{
		    			view.resetAlpha();
		    		}
		    	}
    		}
    	}
    }
    
	/**
	 * The key is type and value joined by an underscore, e.g. type 2 and value 10 give 2_10. Two
	 * Card objects with equal fields share a key, so only one view is kept per distinct card.
	 */
	private static String cardKey(Card card)
	{
		return card.getType() + "_" + card.getValue();
	}
	
	/**
	 * Guards compound work on cardViews together with centerLayout; the Hashtable itself
	 * synchronizes only single calls.
	 */
	private Object lock = new Object();
	/**
	 * Centre card views by cardKey; its size also gives the slot index for the next card added.
	 */
	private Hashtable<String, CardView> cardViews = new Hashtable<String, CardView>();
	
    public final void openCenterCards(Card[] cards, VisibilityListener listener)
    {
    	if(cards == null)
    	{
    		Logger.logTagged("GameCardController_DUYNT", "openCenterCard: cards is null");
    	}
    	else
    	{
    		// Becomes true once any card is already shown or repeats an earlier card in the same
    		// array, since each check runs after the earlier cards were added.
    		boolean shouldHide = false;
    		for(int i = 0; i < cards.length; i++)
    		{
    			if(!shouldHide)
    			{
    				shouldHide = cardViews.containsKey(GameCardControllerLieng.cardKey(cards[i]));
    			}
    			// Only the last card's view gets a CardFinishCallbackAdapter wrapping the
    			// listener; earlier cards get none.
    			if(i == cards.length -1)
    			{
    				addCardToCenter(cards[i], listener);
    			}
    			else
    			{
    				addCardToCenter(cards[i], null);
    			}
    		}
    		
    		// If the last card was already present, addCardToCenter skipped it and no adapter was
    		// attached, so in that case onHide is the only notice the listener gets.
    		if(shouldHide)
    		{
    			if(listener != null)
    				listener.onHide();
    		}
    	}
    }
    
    private void addCardToCenter(Card card, VisibilityListener listener)
    {
    	String key = GameCardControllerLieng.cardKey(card);
    	
    	// Cards already shown are skipped entirely, keeping their slot, face and any listener.
    	if(!cardViews.containsKey(key))
    	{
    		synchronized (lock) 
    		{
	    		CardView view;
    			if(listener != null)
    			{
    				view = new CardView(getContext());
    				view.setListener(new CardFinishCallbackAdapter(this, listener));
    			}
    			else
    			{
    				view = new CardView(getContext());
    			}
	    		
	    		// The slot index is the count before insertion, and the left margin is that many
	    		// scaled large-card widths; e.g. the third card gets index 2 and sits two widths
	    		// from the left edge. initViews sizes centerLayout at five widths, so slots 0 to 4
	    		// fit inside it.
	    		int index = cardViews.size();
	    		RelativeLayout.LayoutParams params = CardLayoutFactory.createLargeRelativeLayoutParams(getContext());
	    		params.setMargins(index * DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width), 0, 0, 0);
	    		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	    		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	    		
	    		view.setLayoutParams(params);
	    		cardViews.put(key, view);
	    		
	            centerLayout.addView(view);
	            centerLayout.setVisibility(View.VISIBLE);
	    		
    			view.setCardFace(card, true);
    		}
    	}
    }
    
    public final void showAllCards()
    {
    	// An empty map skips taking the lock.
    	if(cardViews != null && !cardViews.isEmpty())
    	{
	    	synchronized (lock) 
	    	{
		    	// Undoes any dim applied by updateCardHighlights on every centre card.
		    	Enumeration<CardView> views = cardViews.elements();
		    	while (views.hasMoreElements()) {
		    		CardView view = views.nextElement();
		    		view.resetAlpha();
		    	}
	    	}
    	}
    	
    }
    
    public final void clearCenterCards()
    {
    	synchronized (lock) {
    		centerLayout.removeAllViews();
    		centerLayout.setVisibility(View.GONE);
			// Clearing the map resets the slot index, so the next opened card starts again at the
			// left edge.
			cardViews.clear();
	    	
    	}
    }
    
    public GameCardControllerLieng(Context context, AttributeSet attrs)
            throws GameException
    {
        super(context, attrs);
    }

    
    /**
     * Builds the default send animation: a move from getCenterCardLocation to the seat's default
     * offset, with x shifted left by cardOffsetX, then a 200 ms fade to transparent that starts
     * when the move ends. A zero duration is replaced by the SendingPlayingCardDuration resource,
     * and a null seat returns null. isCenterCard does not change the result.
     */
    @Override
    protected final AnimationSet createAnimation(SeatGeneral seat, int duration, boolean isCenterCard)
    {
        if(seat == null)
        {
            Logger.logTagged("GameCardController_DUYNT", "get Animation SendingCard To Seat is Null");
            return null;
        }
        int seatOffset[] = seat.getDefaultOffset();
        float destinationX = seatOffset[0];
        float destinationY = seatOffset[1];
        int startLocation[] = getCenterCardLocation();
        float startX = startLocation[0];
        float startY = startLocation[1];
        android.view.animation.TranslateAnimation cardMovingAnimation = new android.view.animation.TranslateAnimation(android.view.animation.Animation.ABSOLUTE, startX, android.view.animation.Animation.ABSOLUTE, destinationX - (float)cardOffsetX, android.view.animation.Animation.ABSOLUTE, startY, android.view.animation.Animation.ABSOLUTE, destinationY);
        if(duration == 0)
        {
            duration = getResources().getInteger(R.integer.SendingPlayingCardDuration);
        }
        cardMovingAnimation.setDuration(duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(200L);
        alphaAnimation.setStartOffset(duration);
        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(cardMovingAnimation);
        return animationSet;
    }
    
    /**
     * Like createAnimation, but with a fixed 550 ms decelerating move toward
     * seat.getSeatOffset(seatEnd), the 200 ms fade starting at 550 ms, and the whole set delayed
     * by delayOffset milliseconds. E.g. delayOffset 300 means the card arrives at 850 ms and has
     * faded out by 1050 ms.
     */
    protected AnimationSet getSendCardAnimationTo(SeatGeneral seat, boolean isCenterCard,int delayOffset, int seatEnd)
    {
        if(seat == null)
        {
            Logger.logTagged("GameCardControllerLieng", "get Animation SendingCard To Seat is Null");
            return null;
        }
        else
        {
	        int seatOffset[] = seat.getSeatOffset(seatEnd);
	        float destinationX = seatOffset[0];
	        float destinationY = seatOffset[1];
	        int startLocation[] = getCenterCardLocation();
	        float startX = startLocation[0];
	        float startY = startLocation[1];
	        TranslateAnimation cardMovingAnimation = new TranslateAnimation(
	        		Animation.ABSOLUTE, startX, Animation.ABSOLUTE, destinationX - cardOffsetX, Animation.ABSOLUTE,
	        		startY, Animation.ABSOLUTE, destinationY);
	        cardMovingAnimation.setDuration(550);
	        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
	        fadeOut.setDuration(200);
	        fadeOut.setStartOffset(550);
	        AnimationSet animationSet = new AnimationSet(false);
	        cardMovingAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
	        animationSet.setStartOffset(delayOffset);
	        animationSet.addAnimation(fadeOut);
	        animationSet.addAnimation(cardMovingAnimation);
	        return animationSet;
        }
    }

    /**
     * Delivers a card view to a seat. When isCenterCard is false, the view is posted at once
     * through postCardView with no animation, and the callback gets the seat player's message
     * straight away. When it is true, the view is added to gameCardLayout and animated with
     * getSendCardAnimationTo, and the callback, seat and view go to a CardAnimationListener.
     */
    protected final void sendCardTo(View movingCard, SeatGeneral seat,
            MessageCallback callback, boolean shouldPlaySound,
            boolean isCenterCard, int delayOffset, int seatEnd)
    {
        if(seat == null)
        {
            Logger.logTagged("GameCardControllerLieng", "sendCardTo: destination is null");
        } else
        if(movingCard == null)
        {
            Logger.logTagged("GameCardControllerLieng", "sendCardTo: movingCard is null");
        } else
        if(!isCenterCard)
        {
            try
            {
            	postCardView(movingCard);
            }
            catch (GameException e)
            {
                // A failed post is only logged; the callback below still runs.
                Logger.logError(getClass().getName(), (new StringBuilder()).append("Error:").append(e.getMessage()).toString(), e);
            }
            if(callback != null)
                callback.onMessage(seat.playerInfo.message);
        } else
        {
            AnimationSet cardAnmimation = getSendCardAnimationTo(seat, shouldPlaySound, delayOffset, seatEnd);
            if(cardAnmimation != null)
            {
                // The listener is set before the view is added and started, so it is in place for
                // the whole animation.
                cardAnmimation.setAnimationListener(new CardAnimationListener(this, callback, seat, movingCard));
                gameCardLayout.addView(movingCard);
                movingCard.startAnimation(cardAnmimation);
            }
        }
    }
    
    @Override
    protected void initViews() throws GameException
    {
    	super.initViews();
    	
    	centerLayout = (RelativeLayout)findViewById(R.id.showcardcenter);
    	
    	// The width is five large cards, matching the five left-margin slots addCardToCenter uses,
    	// and the height follows the content. The row is centred horizontally, dimen116 below the
    	// top.
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.cardlarge_width) * 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	
    	params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen116), 0, 0);
    	params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    	centerLayout.setLayoutParams(params);
    	
    }
    
    @Override
    public void onViewsBound()
    {
    	// Reuses the existing params object, setting cardSizeType as the top margin and centring
    	// the centre card horizontally.
    	RelativeLayout.LayoutParams centerCardParams = (RelativeLayout.LayoutParams)centerCardView.getLayoutParams();
    	centerCardParams.setMargins(0, cardSizeType, 0, 0);
    	centerCardParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    	centerCardView.setLayoutParams(centerCardParams);
    }
    
    @Override
    protected int[] getCenterCardLocation()
    {
        int centerLocation[] = new int[2];
        centerCardView.getLocationOnScreen(centerLocation);
        // fall back to a fixed position while the view has no screen location yet
        if(centerLocation[0] == 0 || centerLocation[1] == 0)
        {
        	// x centres the view in a 480 dp width; e.g. if 480 dp scales to 960 px and the view
        	// is 100 px wide, x is (960 - 100) >> 1 = 430. y is 112 dp scaled. Both coordinates
        	// are replaced, even when only one of them was zero.
        	centerLocation[0] = (DimensUtils.scaleDp(getContext(), 480) - centerCardView.getLayoutParams().width) >> 1;
        	centerLocation[1] = 	DimensUtils.scaleDp(getContext(), 112);
        } else
        {
            // With a real location only x is shifted left by cardOffsetX; the fallback x above is
            // not shifted.
            centerLocation[0] = centerLocation[0] - cardOffsetX;
        }
        return centerLocation;
    }
    
    protected void playCardSound()
    {
        SoundManager.getInstance(getContext()).playSound(4);
    }
    
    @Override
    protected int getCardSizeType()
    {
    	// Reads the Lieng centre-card top margin in pixels, with the cast dropping any fraction.
    	return (int)getContext().getResources().getDimension(R.dimen.lieng_centercard_margintop);
    }

}
