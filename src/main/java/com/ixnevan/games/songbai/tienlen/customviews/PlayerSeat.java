/*
 * The seat whose hand is shown face up. It extends the base seat with a row of card views kept by
 * a hand adapter, and lets those cards be dragged onto a send zone. findViews creates the adapter
 * and wires it to the send zone, drag layer and drag controller, so it must run before any card
 * method here. bindClickListeners creates the click and long-click listeners, which are attached
 * only to card views made after it runs. Cards enter through increaseCardCount, leave through
 * removeCards, and are reordered during a drag by shiftCards, which moves cards between fixed
 * cells rather than moving views.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardItemView;
import com.ixnevan.games.songbai.phom.adapter.HandCardAdapter;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.PhomSeatListener;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public class PlayerSeat extends TienlenSeat {

	protected SendCardZone			sendCardZone;
	protected LinearLayout			cardsArray;
	protected DragLayer				dragLayer;
	protected HandCardAdapter		cardContainer;
	protected OnClickListener		clickListener;
	protected OnLongClickListener	longClickListener;
	protected DragController		dragDropManager;
	protected PhomSeatListener		sendCardListener;
	GameActionControls actionControls;
	public PlayerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context,
				attrs,
				defStyle);
	}

	public PlayerSeat(Context context) {
		super(context);
	}

	public PlayerSeat(Context context,
			AttributeSet attrs) {
		super(context,
				attrs);
	}

	// Called by the seat's listeners when a card is dropped on the send zone.
	static void sendCard(PlayerSeat seat, Card card) throws GameException {
		Log.e("PlayerSeat", "Send card:" + card.toKey());
		if (seat.sendCardListener == null) {
			throw new GameException("SendCardListener is not initiated");
		}
	}

	public final void clearCards() {
		cardContainer.clearSelection();
	}

	public final void resetCards() {
		cardContainer.arrangeCards();
	}

	public final void setActionControls(GameActionControls actioncontrols) {
		actionControls = actioncontrols;
	}

	/**
	 * Puts the card into the first cell whose view holds no card, such as one emptied by
	 * removeCardFromSeat. If no cell is empty the card is not placed, but the index is still
	 * rebuilt.
	 */
	public final void dropCardIntoEmptyCell(CardData cardData) {
		Logger.logTagged("PlayerSeat(TienLen)", "Drop into an empty cell - Card: " + ((Card)cardData).toString());

		for (int i = 0; i < cardContainer.getCardCount(); i++) {
			
			CardView view = cardContainer.getCard(i);
			if (view.getCard() == null) {
				view.setCard((Card)cardData);
				break;
			}
		}
		
		cardContainer.rebuildIndex();
		// The debug dump calls toKey on every cell's card, so it expects every cell to hold a card
		// once the drop is done.
		if (AppConfig.debugMode) {
			for (int i = 0; i < cardContainer.getCardCount(); i++) {
				CardView view = cardContainer.getCard(i);
				Logger.logDebug("PlayerSeat(TienLen)", "card: " + i + ", mpos: " + view.index2 + ", key: " + view.getCard().toKey());
			}
		}
	}

	@Override
	public final void increaseCardCount(Card card) {
		// Overrides the base counter without calling it, so cardCount and the hidden-card badge
		// stay untouched. index2 is the card count before adding, which is the new view's position
		// at the end of the row: with 13 cards, the new one gets 13.
		int index = cardContainer.getCardCount();
		CardView cardView = new CardView(getContext());
		DimensUtils.scaleView(cardView);
		cardView.index2 = index;
		cardView.setOnClickListener(clickListener);
		cardView.setOnLongClickListener(longClickListener);
		cardView.setCard(card);
		cardContainer.addCardCompat(cardView);
		cardContainer.reindexCards();
	}

	@Override
	public final void setCards(Card[] cards) {
		// Appends each card in array order through increaseCardCount instead of the base class's
		// handCards; an empty array adds nothing.
		for (int i = 0; i < cards.length; i++) {
			increaseCardCount(cards[i]);
		}
	}

	/**
	 * Starts a drag carrying the pressed view's card, then empties both the pressed view and the
	 * adapter cell at its index2. It returns true only when a drag began, which needs a card in
	 * the view and API level 11 or higher. The view must be a CardView or the cast throws.
	 */
	public final boolean removeCardFromSeat(View view) {
		boolean isDragCompat = false;
		CardView cardView = (CardView) (CardItemView) view;
		if (cardView.getCard() != null) {
			if (Build.VERSION.SDK_INT >= 11) {
		        dragDropManager.startDrag(view, cardView.getCard());
		        cardView.setCard(null);
		        cardContainer.getCard(cardView.index2).setCard(null);
				isDragCompat = true;
			}
		}

		return isDragCompat;
	}

	/**
	 * Moves the empty cell from fromIdx to toIdx by shifting the cards in between one step, then
	 * tells the drag controller the new index. A fromIdx of -1 changes nothing, and toIdx is
	 * returned either way.
	 */
	public final int shiftCards(int fromIdx, int toIdx) {
		Log.e("PlayerSeat", "Drag Over a Filled cell: source#" + fromIdx + "|des#" + toIdx);
		int dragIndex = toIdx;
		if (fromIdx != -1) {
			cardContainer.getCard(fromIdx).setCard(null);

			CardView cardView = null;
			// Moving toward the start, e.g. 5 to 2: cell 5 takes card 4, cell 4 takes card 3, cell
			// 3 takes card 2, and cell 2 is left empty for the dragged card.
			if (fromIdx > toIdx) {
				while (fromIdx > toIdx) {
					cardView = cardContainer.getCard(fromIdx - 1);
					cardContainer.getCard(fromIdx).setCard(cardView.getCard());
					cardView.setCard(null);
					fromIdx--;
				}
			} else if (fromIdx < toIdx) {
				// Moving toward the end, e.g. 1 to 4: cells 1, 2 and 3 take the cards from 2, 3
				// and 4, leaving cell 4 empty. When fromIdx equals toIdx, only the source cell is
				// emptied.
				for (int i = fromIdx + 1; i <= toIdx; i++) {
					cardView = cardContainer.getCard(i);
					cardContainer.getCard(i - 1).setCard(cardView.getCard());
					cardView.setCard(null);
				}
			}

			// cardView ends as the cell at toIdx, now empty, and its background is made fully
			// transparent.
			if (cardView != null) {
				cardView.setBackgroundHex("#00000000");
			}
			Log.e("PlayerSeat", "Finish switch");
			cardContainer.reindexCards();
			dragDropManager.setDraggedIndex(toIdx);
		}
		return dragIndex;
	}

	/**
	 * A card with no view in the adapter is counted off the base seat's hidden-card counter
	 * instead, which does nothing once that counter is 0.
	 */
	public final void removeCardViews(Card[] cards)
			throws GameException {
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			CardView cardView = cardContainer.getCardView(card);
			if (cardView != null) {
				cardContainer.removeCardViewCompat(cardView);
			} else {
				super.decreaseCardCount();
			}
		}
	}

	public final int[] getCardPositions(Card card) {
		return cardContainer.getCardLocation(card);
	}

	@Override
	public final void reset()
			throws GameException {
		// The base reset zeroes the counter, the badge and handCards before the adapter's own card
		// views are cleared.
		super.reset();
		cardContainer.clearCards();
	}

	public final void setCards2(Card[] cards) {
		cardContainer.selectCards(cards);
	}

	/**
	 * Returns a new list holding only the selected cards, in the adapter's selection order; it is
	 * empty when nothing is selected.
	 */
	public final ArrayList<Card> getCards() {
		ArrayList<Card> arraylist = new ArrayList<Card>();
		if(cardContainer.hasSelection()){
			for (CardView c : cardContainer.getSelectedViews()) {
				arraylist.add(c.getCard());
			}
		}

		return arraylist;
	}

	@Override
	public final void removeCards(Card[] cards) {
		try {
			// A GameException here is logged rather than thrown, so the base method below still
			// removes the cards from handCards.
			removeCardViews(cards);
		} catch (GameException gamexception) {
			Logger.logError("PlayerSeat(TienLen)",
					(new StringBuilder()).append("Error@removeCards:").append(gamexception.getMessage()).toString(),
					gamexception);
		}
		super.removeCards(cards);
	}

	public final void clearAndRefresh() {
		dragDropManager.cancelDrag();
		cardContainer.rebuildIndex();
	}

	public final void setCardCount(int count) {
		cardContainer.setMode(count);
	}

	@Override
	public final int[] getCardPositions() {
		return cardContainer.getContainerLocation();
	}

	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();

		// Made after the base listeners are bound. Card views created earlier keep whatever
		// listener they were given.
		clickListener = new SeatCardClickListener(this);
		longClickListener = new SeatCardLongClickListener(this);
	}

	@Override
	protected final void findViews() {
		super.findViews();

		sendCardZone = (SendCardZone) findViewById(R.id.sendcardzone);
		cardsArray = (LinearLayout) findViewById(R.id.cardsarray1);

		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		// The adapter wraps the cards row and must exist before the drag controller below asks it
		// for its cards.
		cardContainer = new HandCardAdapter(cardsArray);
		cardContainer.setListener(new ContinueClickListener(this));
		sendCardZone.setZoneListener(new SeatCardListener(this));

		// Gets the window token now, but getWindowToken returns null while the view is detached,
		// so onAttachedToWindow sets it again.
		dragDropManager = new DragController(getContext());
		IBinder token = getWindowToken();
		dragDropManager.setWindowToken(token);
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		dragLayer.setController(dragDropManager);
		dragDropManager.setCards(cardContainer.getCards());
		dragDropManager.setSendCardZone(sendCardZone);
		dragDropManager.setDragLayer(dragLayer);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IBinder token = getWindowToken();
	    
		dragDropManager.setWindowToken(token);
	}
}
