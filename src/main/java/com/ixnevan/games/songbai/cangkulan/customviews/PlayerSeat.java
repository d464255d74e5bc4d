/*
 * A player's seat view that ties its hand row to this seat's row in a shared discard pile. Cards
 * move between them by numeric target codes: -1 is the hand row, 1 is the discard row at
 * seatIndex, and -2 is the hidden group's count. As a destination only, -4 means the place a new
 * card would take in the hand. discardPile starts null, so setDiscardPile must be called before
 * any discard-row operation. When sending a card, GameCardControllerCangKuLan reads the origin,
 * then calls getLastLocation, removeCard and placeCard in that order.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

/**
 * Represents the player seat view for CangKuLan.
 * 
 */
public class PlayerSeat extends CangKuLanSeat {
	private GameDiscardCangkulan discardPile;
	protected View.OnClickListener clickListener;
	private GameActionControls actionControls;
	public PlayerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public PlayerSeat(Context context, AttributeSet attrs) {
        super(context, attrs); 
    }

    public PlayerSeat(Context context) {
        super(context);        
    }

    public final com.ixnevan.customviews.game.ArrayCard getDiscardRow() {
    	return discardPile.getRow(this.seatIndex);
    }
    
    /**
     * Clears only the selection; reset clears every card in the row.
     */
    public final void clearCards() {
    	this.cardRow.clearSelection();
    }
    
    public final void updateRow(int row, boolean clear) {
    	this.cardRow.focusRow(row, clear);    	
    }
    
    public final void setActionControls(GameActionControls controls) {
    	this.actionControls = controls;
    }
    
    public final void setDiscardPile(GameDiscardCangkulan discard) {
    	this.discardPile = discard;
    }

	@Override
	public final void onCardAdded(Card card) {
		super.onCardAdded(card);
		synchronized (this) {
			this.cardRow.showCard(card);			
		}
	}

	/**
	 * Any toTarget other than -1 or 1 leaves the seat unchanged.
	 */
	public final void placeCard(Card card, int toTarget) {
		if (toTarget == -1) {
			this.onCardAdded(card);
		} else if (toTarget == 1) {
			this.discardPile.addCardToRow(card, seatIndex);
		}
	}
	
	/**
	 * player must not be null, because its upper-cased form becomes the seat name. Only a win
	 * shows the alert. It fades out over ActivityChangingDuration after a delay of
	 * WinAlertDurationInMillis, and PlayerSeatHideListener receives the end of the fade.
	 */
	public final void showWinAlert(boolean win, String player) {
		nameView.setText(player.toUpperCase());
		if (win) {    		
	    	winAlertView.setVisibility(View.VISIBLE);
	    	
	    	AlphaAnimation ad = new AlphaAnimation(1.0f, 0.0f);
	    	ad.setDuration(getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
	    	ad.setStartOffset(getContext().getResources().getInteger(R.integer.WinAlertDurationInMillis));	
	    	ad.setAnimationListener(new PlayerSeatHideListener(this));	    	
	    	winAlertView.startAnimation(ad);
		}
	}

    /**
     * Marks the card as selected in the hand row through selectCard; getTopCard returns that
     * selected card.
     */
    public final void addCard(Card card) {
		this.cardRow.selectCard(card);
    }

	/**
	 * fromTarget -2 only lowers the hidden group's count, with no card involved. Any value other
	 * than -1, 1 and -2 does nothing.
	 */
	public final void removeCard(Card card, int fromTarget) throws GameException {
		if (fromTarget == -1) {
			this.cardRow.removeCard(card);			
		} else if (fromTarget == 1)	{
			this.discardPile.placeCardInRow(card, this.seatIndex);
		} else if (fromTarget == -2) {
			this.hideGroup.decrementCount();
		}
	}

	@Override
	public final void reset() {
		super.reset();
		this.cardRow.clearAll();
	}
	
	public final int[] locateCard(Card card) {
		return this.cardRow.getCardLocation(card);
	}
	
	public final int[] locateDiscardCard(Card card) {
		return this.discardPile.getCardPosition(card, this.seatIndex);
	}

	@Override
	public final int[] getHandLocations() {
		return this.cardRow.getDefaultLocation();
	}

	public final Card getTopCard() {		
		return this.cardRow.getSelectedCard();
	}

	public final boolean hasCardAt(int index) {
		return this.cardRow.hasCards(index);
	}

	/**
	 * For -4 it locates a fresh Card, for -1 it returns the row's seat location 3, and for 1 it
	 * returns the discard row origin, which is null when seatIndex is outside 0 to 3. Any other
	 * target throws GameException.
	 */
	public final int[] getLastLocation(int lastTarget) throws GameException {
		if (lastTarget == -4) {			
			return this.locateCard(new Card());
		} else if (lastTarget == 1) {
			return this.discardPile.getRowOrigin(this.seatIndex);
		} else if (lastTarget == -1) {
			return this.cardRow.getSeatLocation(3);
		}
		throw new GameException("Last location cannot be calculated");
	}	
	
	public final int[] getRowPosition(int rowIndex) {
		return cardRow.getSeatLocation(rowIndex);
	}	
	
	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();
		this.clickListener = new PlayerSeatClickListener(this);
	}

	@Override
	protected final void findViews() {
		super.findViews();
		this.cardRow = (ArrayCard)this.findViewById(R.id.row0);
		this.cardRow.enableCompact();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

}
