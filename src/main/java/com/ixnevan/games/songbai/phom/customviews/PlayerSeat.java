/*
 * The local player's seat: besides the four inherited rows it keeps a hand laid out by a
 * HandCardAdapter over a LinearLayout, addressed as row -1 in addCard, addCards, removeCardAt,
 * clearRow and getRowLocation. initLayout inflates game_phom_seat_2, finds views, wires the
 * adapter, drag controller, drag layer and send-card zone, then creates the click listeners that
 * addCardView attaches to each new card. Dragging starts in onCardDropped, and moveCard shifts
 * cards between adapter cells while the drag controller tracks the dragged index.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.songbai.phom.adapter.HandCardAdapter;
import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayerSeat extends PhomSeat {

    protected View.OnLongClickListener cardLongClickListener;
    protected View.OnClickListener cardClickListener;

	HandCardAdapter cardArray;

	DragController dragController;
	private LinearLayout cardsContainer;
	private SendCardZone sendCardZone;
	PhomSeatListener sendCardListener;
    GameActionControls actionControls;
	private final String logTag = "PlayerSeatPhom";
	private DragLayer dragLayer;

	public PlayerSeat(Context context) {
		super(context);
	}

	public PlayerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);

		initLayout();
	}

	public PlayerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initLayout();
	}

	/**
	 * Logs the card's key and throws GameException when no send-card listener has been set.
	 */
	void sendCard(Card card) throws GameException {
		Log.e("PlayerSeat", "Send card:" + card.toKey());
		if (sendCardListener == null) {
			throw new GameException("SendCardListener is not initiated");
		}
	}

	/**
	 * Uses the adapter's screen location when the inherited winner flag is set, otherwise the hand
	 * row's.
	 */
	@Override
	public int[] getHandCardLocation() {
		int[] coords = null;
		if (winner) {
			coords = new int[2];
			cardArray.getScreenLocation(coords);
		} else {
			coords = super.getHandCardLocation();
		}

		return coords;
	}

	/**
	 * Collects the cards of the adapter's selected views in iteration order, giving an empty list
	 * when nothing is selected.
	 */
	public ArrayList<Card> getCards() {
		ArrayList<Card> highlightedCards = new ArrayList<Card>();

		if (cardArray.hasSelection()) {
			Card card = null;

			CardView cv;
			for (Iterator<CardView> i = cardArray.getSelectedViews().iterator(); i
					.hasNext();) {
				cv = i.next();
				card = cv.getCard();
				highlightedCards.add(card);
			}
		}

		return highlightedCards;
	}

	public ArrayList<Card> getCardList() {
		return cardArray.getHighlightedCards();
	}

	public final ArrayList<CardView> getCardViews() {
		return cardArray.getHighlightedViews();
	}

	
	/**
	 * Cancels any drag in progress, then has the adapter rebuild its index.
	 */
	public void resetDrag() {
		dragController.cancelDrag();

		cardArray.rebuildIndex();
	}

	
	public void clearCardArray() {
		cardArray.clearSelection();
	}
	
	public final void setActionControls(GameActionControls actionControls) {
		this.actionControls = actionControls;
	}

	public final void setSendCardListener(PhomSeatListener listener) {
		this.sendCardListener = listener;
	}
	
	/**
	 * Row -1 adds a new card view at the end of the hand and reindexes; any other row goes to
	 * PhomSeat's row dispatch.
	 */
	@Override
	public void addCard(Card card, int row) {
		if (row != -1) {
			super.addCard(card, row);
		} else {
			addCardView(card);

			cardArray.reindexCards();
		}
	}
	
	public void setCards(Card[] cards) {
		cardArray.selectCards(cards);
	}
	
	@Override
	public void addCards(Card[] cards, int row) throws GameException {
		if (row != -1) {
			super.addCards(cards, row);
		} else {
			for (int i=0; i<cards.length; i++) {
				addCardView(cards[i]);
			}

			cardArray.reindexCards();
		}
	}

	/**
	 * Starts a drag carrying the view's card and empties both the view and the adapter cell at its
	 * index2, returning true; an empty view or an API level below Honeycomb starts nothing and
	 * returns false.
	 */
	public final boolean onCardDropped(View view) {
		boolean dropped = false;

		final CardView cardView = (CardView) view;

		if (cardView.getCard() != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				dragController.startDrag(view, cardView.getCard());

				cardView.setCard(null);
				cardArray.getCard(cardView.index2).setCard(null);

				dropped = true;
			}

		}

		return dropped;
	}

	@Override
	public int[] getCardLocation(Card card) {
		int[] location = new int[2];
		CardView cardView = this.cardArray.getCardView(card);
		if (cardView != null) {
			cardView.getLocationOnScreen(location);
		} else {
			location = super.getCardLocation(card);
		}

		return location;
	}
	
    /**
     * Shifts cards one cell toward the source so the hover cell is freed: with source 4 and hover
     * 1, cell 4 is cleared, then 4←3, 3←2, 2←1, leaving cell 1 empty; with source 1 and hover 4,
     * 1←2, 2←3, 3←4, leaving cell 4 empty. The last emptied cell gets a transparent background,
     * the adapter is reindexed and the dragged index becomes hoverIndex. Equal indices clear the
     * source cell without shifting; source -1 changes nothing. Returns hoverIndex in every case.
     */
    public final int moveCard(int sourceIndex, int hoverIndex)
    {
        Log.e("PlayerSeat", "Drag Over a Filled cell: source#" + sourceIndex + "|des#" + hoverIndex);

        if (sourceIndex != -1)
        {
            cardArray.getCard(sourceIndex).setCard(null);

            // Shift the cards between source and target one cell towards the source
            CardView cardView = null;
            if (sourceIndex > hoverIndex)
            {
                for (int i = sourceIndex; i > hoverIndex; i--)
                {
                    cardView = cardArray.getCard(i - 1);
                    cardArray.getCard(i).setCard(cardView.getCard());
                    cardView.setCard(null);
                }
            }
            else if (sourceIndex < hoverIndex)
            {
                for (int i = sourceIndex + 1; i <= hoverIndex; i++)
                {
                    cardView = cardArray.getCard(i);
                    cardArray.getCard(i - 1).setCard(cardView.getCard());
                    cardView.setCard(null);
                }
            }

            if (cardView != null)
                cardView.setBackgroundHex("#00000000");

            Log.e("PlayerSeat", "Finish switch");

            cardArray.reindexCards();
            dragController.setDraggedIndex(hoverIndex);
        }
        
        return hoverIndex;
    }

	/**
	 * A card found among the adapter's views is removed there; otherwise the inherited hand and
	 * discard removal runs and its GameException is logged instead of thrown.
	 */
	@Override
	public void removeCard(Card card) throws GameException {
		CardView cardView = cardArray.getCardView(card);
		if (cardView == null) {
			try {
				super.removeCard(card);
			} catch (GameException ge) {
				Logger.logError(getClass().getName(), "Error:" + ge.getMessage(), ge);
			}
		} else {
			cardArray.removeCardView(cardView);
		}
	}

	/**
	 * Row -1 removes the card from the adapter; other rows use the inherited dispatch with
	 * failures logged.
	 */
	@Override
	public void removeCardAt(Card card, int row) throws GameException {
		if (row != -1) {
			try {
				super.removeCardAt(card, row);
			} catch (GameException ge) {
				Logger.logError(getClass().getName(), "Error:" + ge.getMessage(), ge);
			}
		} else {
			cardArray.removeCard(card);
		}
	}

	/**
	 * Clears the four rows through the base reset, then empties the adapter.
	 */
	@Override
	public void reset() throws GameException {
		super.reset();

		cardArray.clearCards();
	}

    /**
     * The new view's index2 is the current card count, so it takes the next cell at the end; its
     * listeners are those made in bindClickListeners and are null if this runs before that.
     */
    protected void addCardView(Card card) {
        int count = cardArray.getCardCount();
        final CardView cardView = new CardView(getContext());
        DimensUtils.scaleView(cardView);

        cardView.index2 = count;
        cardView.setOnClickListener(cardClickListener);
        cardView.setOnLongClickListener(cardLongClickListener);
        cardView.setCard(card);

        cardArray.addCard(cardView);
    }

	public void removeCardFromArray(Card card) {
		cardArray.highlightCard(card);
	}
	
	@Override
	public int[] getCardAreaLocation() {
		return cardArray.getContainerLocation();
	}

	
	public int[] getCardPosition(Card card) {
		return cardArray.getCardLocation(card);
	}
	
	/**
	 * Needs findViews to have set cardsContainer and sendCardZone. The window token is null until
	 * the view is attached, which is why onAttachedToWindow passes it again.
	 */
	protected void initCardArray() {
        DimensUtils.scaleView(cardsContainer);

        cardArray = new HandCardAdapter(cardsContainer);
        cardArray.setListener(new CardArrayListener(this));
		sendCardZone.setZoneListener(new SendZoneCallback(this));
		dragController = new DragController(getContext());
        IBinder windowToken = getWindowToken();
		dragController.setWindowToken(windowToken);
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		dragLayer.setController(dragController);
		dragController.setCards(cardArray.getCards());
		dragController.setSendCardZone(sendCardZone);
		dragController.setDragLayer(dragLayer);
	}
	
	/**
	 * PhomSeat ignores row -1, so only this override clears the adapter for it.
	 */
	@Override
	public void clearRow(int row) {
		super.clearRow(row);

		if (row == -1) {
			cardArray.clearCards();
		}
	}

	
	@Override
	public int[] getRowLocation(int row) {
		int[] coords;
		if (row == -1) {
			coords = cardArray.getContainerLocation();
		} else {
			coords = super.getRowLocation(row);
		}
		
		return coords;
	}
	
	/**
	 * Inflates seat layout 2 whatever the seat index; findViews must precede initCardArray, which
	 * uses the views it finds.
	 */
	@Override
	protected void initLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_phom_seat_2, this);
		
		findViews();
		
		initCardArray();

		bindClickListeners();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();

        cardClickListener = new CardClickListener(this);
        cardLongClickListener = new CardLongClickListener(this);
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		
		sendCardZone = (SendCardZone) findViewById(R.id.sendcardzone);
		cardsContainer = (LinearLayout) findViewById(R.id.cardsarray);
        dragLayer = (DragLayer) findViewById(R.id.draglayer);
	}

	/**
	 * Passes the drag controller the window token that exists now that the view is attached.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        IBinder windowToken = getWindowToken();
		dragController.setWindowToken(windowToken);
	}
}
