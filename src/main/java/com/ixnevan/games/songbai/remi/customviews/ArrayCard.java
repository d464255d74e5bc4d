/*
 * Shows a row of card views that overlap through adjustable left margins, and in fixed-width mode
 * lets the user fan out part of a crowded hand by touch. Cards are kept in two structures: an
 * ordered list that sets display order and each view's index, and a table keyed by Card.toKey()
 * for lookups by card. addCard and removeCard update both, then either re-add every child or,
 * after setWidth, recompute margins with layoutCards. removeCard also slides the later cards over
 * with a translate animation. In fixed-width mode onInterceptTouchEvent forwards touches to
 * onTouchEvent, which calls layoutCardsAt to widen a window around the finger and layoutCards to
 * collapse it.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.customviews.game.CardSelectCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ArrayCard extends LinearLayout {

	/**
	 * Starts as 0, the value of LinearLayout.HORIZONTAL, so addCard offsets cards sideways unless
	 * this field changes.
	 */
	private int orientation = 0;
	private int largeSpacing = 0;
	private int largeRowSpacing = 0;
	private int mediumSpacing = 0;
	private int mediumRowSpacing = 0;

	private int largeCardWidth = 0;
	private int largeCardHeight = 0;

	private int mediumCardWidth = 0;
	private int mediumCardHeight = 0;

	/**
	 * Holds the same views as cards, so every add, remove and clear must update both together.
	 */
	protected Hashtable<String, CardView> cardsById = new Hashtable<String, CardView>();
	/**
	 * Display order; each view's index field is kept equal to its position here, and removeCard
	 * relies on that.
	 */
	protected ArrayList<CardView> cards = new ArrayList<CardView>();

	Handler handler = new Handler();

	/**
	 * These are the pixel gap between fully shown cards and the card width used in layout math;
	 * setWidth replaces the defaults with values from dimension resources.
	 */
	private int cardSpacing = 100;
	private int cardOffsetWidth = 42;
	private int cardOffsetHeight = 57;
	private int width;

	CardSelectCallback listener;
	/**
	 * expandCount is the size of the widened window in layoutCardsAt. edgeCount sets how many
	 * cards stay open at the right end in layoutCards, and a reach of edgeCount - 1 cards on each
	 * side of the touched card.
	 */
	final int expandCount = 5;
	final int edgeCount = 3;

	/**
	 * Geometry of the current layout, written by layoutCards and layoutCardsAt and read by
	 * onTouchEvent and the next layoutCardsAt call: the first and last widened index, the x where
	 * the widened part ends, the visible width of each squeezed card, and the width of the stack
	 * left of the window.
	 */
	private int expandLeftIndex;
	private int expandRightEdge;
	private int expandRightIndex;
	private int smallMargin;
	private int leftStackWidth;

	/**
	 * expanded is true only while layoutCards is in stack mode, and touch re-layout happens only
	 * then; touchLastX throttles move events.
	 */
	private boolean expanded = false;
	private boolean touching = false;
	private float touchStartX = 0;
	private float touchLastX = 0;

	/**
	 * Set by setWidth; switches addCard and removeCard to margin-based layout and turns on touch
	 * fanning.
	 */
	boolean fixedWidth = false;
	private boolean autoCollapse;
	
	public ArrayCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fallback layout width in pixels until setWidth supplies the real one.
		width = 480;
		autoCollapse = true;
		initDimensions();
	}

	public ArrayCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		width = 480;
		autoCollapse = true;
		initDimensions();
	}

	public ArrayCard(Context context) {
		super(context);
		width = 480;
		autoCollapse = true;
		initDimensions();
	}

	/**
	 * Recomputes margins so the cards around the touched x are spread cardSpacing apart and the
	 * rest are squeezed to smallMargin. On move, the index is proportional to x across the row. On
	 * down, it is found by counting squeezed cards left of the window, or past expandRightEdge on
	 * the right, using the current geometry, so a previous layout must already be in place.
	 * Example: width 800, cardSpacing 60, cardOffsetWidth 100, 14 cards and index 6 give window
	 * 4..8, realnumbercardexpanded 6 and smallMargin (800 - 300 - 100) / 8 = 50.
	 */
	private void layoutCardsAt(float currentTouchX, String action) {
		ArrayList<CardView> cards = this.cards;

		int cardsCount = cards.size();

		int index;
		// The string is compared by value, so callers must pass exactly "action_move" to get the
		// proportional mapping; anything else is treated as a down.
		if (action.equals("action_move")) {
			index = (int) ((currentTouchX * cardsCount) / (width - cardOffsetWidth + cardSpacing));
		} else {
			if (currentTouchX < leftStackWidth) {
				index = (int) (currentTouchX / smallMargin);
			} else {
				index = expandRightIndex
						+ (int) ((currentTouchX - expandRightEdge) / smallMargin);
			}
		}

		// Clamping keeps the index on a real card when x lands past either end of the row.
		if (index > cardsCount - 1)
			index = cardsCount - 1;
		else if (index < 0)
			index = 0;

		int leftindex = index - edgeCount + 1;
		int rightindex = index + edgeCount - 1;

		// Near the left edge the window shrinks: index 0 gives leftindex -2 and 4 spaced cards.
		// Near the right end the count is the size of the clipped window.
		int realnumbercardexpanded = edgeCount << 1;
		if (leftindex < 0) {
			realnumbercardexpanded = leftindex + expandCount + 1;
			leftindex = 0;
		} else if (rightindex >= cardsCount - 1) {
			rightindex = cardsCount - 1;
			realnumbercardexpanded = rightindex - leftindex + 1;
		}

		// The width left after the spaced cards and one full card is shared by the squeezed cards;
		// Math.max avoids dividing by zero when every card is inside the window.
		smallMargin = (width - (realnumbercardexpanded - 1) * cardSpacing - cardOffsetWidth)
				/ Math.max(1, cards.size() - realnumbercardexpanded);

		this.expandLeftIndex = leftindex;
		this.expandRightIndex = rightindex;

		Logger.logDebug("ArrayCard", "onTouchAt: leftindex=" + leftindex
				+ ", index=" + index + ", rightindex=" + rightindex
				+ ", realnumbercardexpanded=" + realnumbercardexpanded
				+ ", marginleftsmall=" + smallMargin);

		LinearLayout.LayoutParams reLayout;
		if (!cards.isEmpty()) {
			// Each left margin is the wanted visible width minus largeCardWidth, so a negative
			// margin pulls a card over its left neighbour, and the first card always sits at 0.
			// The cast holds for views made by addCard, which creates that CardView subclass.
			reLayout = (LinearLayout.LayoutParams) cards.get(0).getLayoutParams();
			reLayout.setMargins(0, 0, 0, reLayout.bottomMargin);
			cards.get(0).setLayoutParams(reLayout);
			((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(0)).setLeftMarginOnly(reLayout.leftMargin);
		}

		for (int i = 1; i <= leftindex; i++) {
			reLayout = (LinearLayout.LayoutParams) cards.get(i)
					.getLayoutParams();
			reLayout.setMargins(smallMargin - this.largeCardWidth, 0, 0,
					reLayout.bottomMargin);
			cards.get(i).setLayoutParams(reLayout);
			((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(i)).setLeftMarginOnly(reLayout.leftMargin);
		}

		// The next down event reads this to tell whether the touch hit the left stack.
		this.leftStackWidth = (smallMargin * (leftindex));

		int rightStackWidth = 0;
		int i;
		// The loop runs to rightindex + 1 because a card's margin sets how much of the card before
		// it shows, so this exposes cards leftindex through rightindex.
		for (i = leftindex + 1; i <= rightindex + 1 && i < cardsCount; i++) {
			reLayout = (LinearLayout.LayoutParams) cards.get(i)
					.getLayoutParams();
			reLayout.setMargins(cardSpacing - this.largeCardWidth, 0, 0,
					reLayout.bottomMargin);
			cards.get(i).setLayoutParams(reLayout);
			((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(i)).setLeftMarginOnly(reLayout.leftMargin);
			rightStackWidth += cardSpacing;
		}

		this.expandRightEdge = leftStackWidth + rightStackWidth;

		// Cards past the window go back to the squeezed spacing.
		for (i = rightindex + 2; i < cardsCount; i++) {
			reLayout = (LinearLayout.LayoutParams) cards.get(i)
					.getLayoutParams();
			reLayout.setMargins(smallMargin - this.largeCardWidth, 0, 0,
					reLayout.bottomMargin);
			cards.get(i).setLayoutParams(reLayout);
			((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(i)).setLeftMarginOnly(reLayout.leftMargin);
		}
	}

	private void initDimensions() {
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

		// The fields start at zero, so the call from each constructor always loads them from
		// dimension resources scaled by DimensUtils.
		if (largeSpacing == 0 || largeRowSpacing == 0 || mediumSpacing == 0 || mediumRowSpacing == 0 || largeCardWidth == 0 || largeCardHeight == 0) {
			largeSpacing = DimensUtils.getScaledDimen(getContext(), R.dimen.CardShowLargeSpacing);
			largeRowSpacing = DimensUtils.getScaledDimen(getContext(), R.dimen.CardShowLargeRowSpacing);
			mediumSpacing = DimensUtils.getScaledDimen(getContext(), R.dimen.CardShowMediumSpacing);
			mediumRowSpacing = DimensUtils.getScaledDimen(getContext(), R.dimen.CardShowMediumRowSpacing);

			largeCardWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width);
			largeCardHeight = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_height);

			mediumCardWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.cardmed_width);
			mediumCardHeight = DimensUtils.getScaledDimen(getContext(), R.dimen.cardmed_height);
		}
	}

	/**
	 * Removes and re-adds every child in list order so that view order matches cards after an add
	 * or a removal; the cards lock is held while iterating.
	 */
	final void reattachCards() {
		this.removeAllViews();
		synchronized (this.cards) {
			for (View card : this.cards) {
				this.addView(card);
			}
		}
	}

	/**
	 * Chooses between a plain row and a collapsed stack. If the row at cardSpacing would be wider
	 * than width, every card but the last edgeCount is squeezed to smallMargin and the end stays
	 * open. For example, width 800, spacing 60, card width 100 and 14 cards give 880 > 800, so
	 * smallMargin is (800 - 120 - 100) / 11 = 52. Otherwise each card shows cardSpacing wide.
	 */
	final void layoutCards() {
		ArrayList<CardView> cards = this.cards;

		int largeSingleCardWidth = largeCardWidth;
		int cardsWidth = (cards.size() - 1) * cardSpacing + largeSingleCardWidth;

		if (cardsWidth > width) // stack mode
		{
			expanded = true;
			this.smallMargin = (width - (cardSpacing << 1) - largeSingleCardWidth)
					/ (cards.size() - edgeCount);

			LinearLayout.LayoutParams reLayout;
			if (!cards.isEmpty()) {
				reLayout = (LinearLayout.LayoutParams) cards.get(0).getLayoutParams();
				reLayout.setMargins(0, 0, 0, reLayout.bottomMargin);
				cards.get(0).setLayoutParams(reLayout);
				((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(0)).setLeftMarginOnly(reLayout.leftMargin);
			}

			for (int i = 1; i < cards.size() - edgeCount + 1; i++) {
				reLayout = (LinearLayout.LayoutParams) cards.get(i).getLayoutParams();
				reLayout.setMargins(this.smallMargin
						- this.largeCardWidth, 0, 0, reLayout.bottomMargin);
				cards.get(i).setLayoutParams(reLayout);
				((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(i)).setLeftMarginOnly(reLayout.leftMargin);
			}
			this.leftStackWidth = this.smallMargin
					* (cards.size() - edgeCount + 1);

			this.expandLeftIndex = cards.size() - edgeCount;

			for (int i = cards.size() - edgeCount + 1; i < cards.size(); i++) {
				reLayout = (LinearLayout.LayoutParams) cards.get(i).getLayoutParams();
				reLayout.setMargins(cardSpacing
						- this.largeCardWidth, 0, 0, reLayout.bottomMargin);
				cards.get(i).setLayoutParams(reLayout);
				((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(i)).setLeftMarginOnly(reLayout.leftMargin);
			}
			// The window's right edge is the row's edge, and the touch anchors are reset there,
			// where the open cards are.
			this.expandRightEdge = width;
			this.expandRightIndex = cards.size() - 1;
			this.touchStartX = this.touchLastX = this.width;
		} else {
			expanded = false;

			LinearLayout.LayoutParams reLayout;
			if (!cards.isEmpty()) {
				reLayout = (LinearLayout.LayoutParams) cards.get(0).getLayoutParams();
				reLayout.setMargins(0, 0, 0, reLayout.bottomMargin);
				cards.get(0).setLayoutParams(reLayout);
				((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(0)).setLeftMarginOnly(reLayout.leftMargin);
			}

			for (int i = 1; i < cards.size(); i++) {
				reLayout = (LinearLayout.LayoutParams) cards.get(i).getLayoutParams();
				reLayout.setMargins(cardSpacing
						- this.largeCardWidth, 0, 0, reLayout.bottomMargin);
				cards.get(i).setLayoutParams(reLayout);
				((com.ixnevan.games.songbai.phom.customviews.CardView) cards.get(i)).setLeftMarginOnly(reLayout.leftMargin);
			}
		}
	}

	/**
	 * Enters fixed-width mode. It sizes the view to width, switches to the large card dimensions
	 * and 1.5 times the large spacing (truncated), and turns off auto collapse so a fanned layout
	 * stays after the finger lifts. initDimensions must have run first, and each constructor runs
	 * it.
	 */
	public final void setWidth(int width) {
		fixedWidth = true;
		autoCollapse = false;
		this.width = width;
		if (this.getLayoutParams() != null) {
			(this.getLayoutParams()).width = width;
		}

		this.cardOffsetWidth = largeCardWidth;
		this.cardOffsetHeight = largeCardHeight;
		this.cardSpacing = (int) (this.largeSpacing * 1.5f);
	}

	/**
	 * A null listener is only logged and the earlier one is kept. Only cards already present get
	 * ArrayCardClickListener here; cards added later get PhomCardClickListener from addCard.
	 */
	public final void setOnCardClickListener(CardSelectCallback listener) {
		if (listener == null) {
			Logger.logTagged("ArrayCard", "setOnCardClickListener: listener is null");
		}
		else {
			this.listener = listener;
			for (CardView card : this.cardsById.values()) {
				card.setOnClickListener(new ArrayCardClickListener(this, card));
			}
		}
	}

	/**
	 * Cards not in this row are skipped, and the selection of other cards is left unchanged.
	 */
	public final void setSelectedCards(Card[] cards) {
		for (Card card : cards) {
			CardView cardView = this.cardsById.get(card.toKey());
			if (cardView != null) {
				cardView.setSelected(true);
			}
		}
	}

	public final boolean isEmpty() {
		return this.cards.isEmpty();
	}

	/**
	 * Falls back to getCardsOrigin when the card is not found or its screen x is 0.
	 */
	public final int[] getCardLocation(Card card) {
		int[] currentPosition = new int[2];
		CardView cardView = this.cardsById.get(card.toKey());
		if (cardView != null)
			cardView.getLocationOnScreen(currentPosition);

		if (currentPosition[0] == 0) {
			return this.getCardsOrigin();
		}
		return currentPosition;
	}

	public final ArrayList<Card> getHighlightedCards() {
		ArrayList<Card> highlightedCards = new ArrayList<Card>();
		for (CardView card : this.cards) {
			// The cast relies on each view being the CardView subclass that addCard creates.
			if (((com.ixnevan.games.songbai.phom.customviews.CardView) card).isHighlighted()) {
				highlightedCards.add(card.getCard());
			}
		}
		return highlightedCards;
	}

	public final void setCardSpacing(int spacing) {
		this.cardSpacing = spacing;
	}

	public final void toggleCard(Card card) {
		CardView cardView = this.cardsById.get(card.toKey());
		if (cardView != null) {
			cardView.setSelected(!cardView.isSelected());
		}
	}

	public final void deselectAll() {
		for (CardView card : this.cards) {
			card.setSelected(false);
		}
	}

	/**
	 * The new view's offset grows with its position. Horizontally, the left margin is largeSpacing
	 * times the current count, so 20 px spacing and 5 cards give 100, and in fixed-width mode it
	 * is capped at width - cardOffsetWidth. Vertically, largeRowSpacing is multiplied instead and
	 * swapped into the top margin. A null card is logged, but the relayout below still runs.
	 */
	public final void addCard(Card card) {
		synchronized (this.cards) {
			if (card == null) {
				Logger.logTagged("ArrayCard", "receiveCard: card is null");
			} else {
				com.ixnevan.games.songbai.phom.customviews.CardView cardView = new com.ixnevan.games.songbai.phom.customviews.CardView(getContext());
				if (listener != null) {
					cardView.setOnClickListener(new PhomCardClickListener(this, cardView));
				}
				cardView.setLayoutParams(CardResources.createLargeRelativeLayoutParams(getContext()));

				int cardsCount = cards.size();

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(largeCardWidth, largeCardHeight);

				int[] margins = new int[2];
				switch (orientation) {
					case LinearLayout.HORIZONTAL:
						margins[0] = largeSpacing;
						margins[1] = largeRowSpacing;
						break;

					case LinearLayout.VERTICAL:
						margins[0] = largeRowSpacing;
						margins[1] = largeSpacing;
						break;
				}

				margins[0] *= cardsCount;
				if (fixedWidth) {
					margins[0] = Math.min(margins[0], this.width - this.cardOffsetWidth);
				}

				// rotate for vertical
				if (orientation == LinearLayout.VERTICAL) {
					int temp = margins[0];
					margins[0] = margins[1];
					margins[1] = temp;
				}
				params.setMargins(margins[0], margins[1], 0, 0);

				cardView.applyLayoutParams(params);
				cardView.setCard(card);
				// The index equals the list position the view is about to take.
				cardView.index = cardsCount;

				this.cards.add(cardView);
				cardsById.put(card.toKey(), cardView);
			}
		}

		// In fixed-width mode the existing children stay attached, so only the new view is added
		// after the margins are recomputed.
		if (!fixedWidth) {
			reattachCards();
		}
		else {
			layoutCards();
			if (card != null) {
				addView(cardsById.get(card.toKey()));
			}
		}
	}

	public final ArrayList<Card> getSelectedCards() {
		ArrayList<Card> selectedCards = new ArrayList<Card>();
		for (CardView card : this.cards) {
			if (card.isSelected()) {
				selectedCards.add(card.getCard());
			}
		}
		return selectedCards;
	}

	/**
	 * Removes the view from the list, the table and the layout, then makes the remaining indices
	 * match list positions again. If the removed card was last, only a relayout is needed.
	 * Otherwise each later card has its index decremented and slides in from an x offset equal to
	 * the next card's screen x minus the removed card's. A card that is not found does nothing,
	 * and any exception inside is rethrown as GameException.
	 */
	public final void removeCard(Card card) throws GameException {
		synchronized (this.cards) {
			if (card == null) {
				Logger.logTagged("ArrayCard", "removeCard: card is null");
				return;
			}

			try {
				CardView cardView = this.cardsById.get(card.toKey());
				if (cardView != null) {
					final int[] location = new int[2];
					cardView.getLocationOnScreen(location);

					ArrayList<CardView> cards = this.cards;
					cards.remove(cardView);

					cardView.clearAnimation();
					this.removeView(cardView);
					this.cardsById.remove(card.toKey());

					// After removal the list is one shorter, so an index equal to the new size
					// means the view was at the end.
					if (cardView.index == cards.size()) {
						// cardView was the last one
						if (!fixedWidth) {
							reattachCards();
						}
						else {
							layoutCards();
						}
						return;
					}

					// set the next card to be positioned at our position
					CardView nextCard = cards.get(cardView.index);
					// The card moving into first place drops its left margin, matching the
					// first-card rule in layoutCards.
					if (cardView.index == 0) {
						LinearLayout.LayoutParams nextParams = (LayoutParams) nextCard.getLayoutParams();
						nextParams.leftMargin = 0;
					}

					final int[] nextLocation = new int[2];
					nextCard.getLocationOnScreen(nextLocation);
					location[0] -= nextLocation[0];
					location[1] = nextLocation[0] = nextLocation[1] = 0;

					Iterator<CardView> iterator = cards.iterator();
					while (iterator.hasNext()) {
						CardView currentCardView = iterator.next();
						// True for every card but the last in the list; it is passed to
						// CardAnimationListener.
						final boolean finalAnimation = iterator.hasNext();
						if (currentCardView.index < cardView.index) {
							if (!finalAnimation) {
								if (!fixedWidth) {
									reattachCards();
								}
								else {
									layoutCards();
								}
							}
							continue;
						}

						currentCardView.clearAnimation();
						currentCardView.index--;
						TranslateAnimation translation = new TranslateAnimation(
								nextLocation[0] - location[0], 0, nextLocation[1]
										- location[1], 0);
						translation.setDuration(2 * getResources().getInteger(
								R.integer.SendingPlayingCardDuration));
						translation.setAnimationListener(new CardAnimationListener(
								this, finalAnimation));
						currentCardView.startAnimation(translation);
					}
				}
			} catch (Exception e) {
				throw new GameException("Exception at ArrayCard.removeCard()");
			}
		}
	}

	/**
	 * Returns the screen point where the next card would appear: this view's screen position
	 * shifted right by spacing times the card count, at most width - largeCardWidth. The spacing
	 * is cardSpacing in fixed-width mode and largeSpacing otherwise.
	 */
	public final int[] getCardsOrigin() {
		int[] location = new int[2];
		getLocationOnScreen(location);

		if (!this.cards.isEmpty()) {
			int largestX = this.width - this.largeCardWidth;
			int cardCount = this.cards.size();

			location[0] += Math.min(largestX, ((fixedWidth ? cardSpacing : largeSpacing) * cardCount));
		}
		return location;
	}

	/**
	 * Returns the first selected card and every card after it, whether selected or not; the list
	 * is empty when nothing is selected.
	 */
	public final ArrayList<Card> getLeadingSelectedCards() {
		ArrayList<Card> leadingSelectedCards = new ArrayList<Card>();
		boolean stillLeading = true;
		for (CardView card : this.cards) {
			if (card.isSelected() || !stillLeading) {
				stillLeading = false;
				leadingSelectedCards.add(card.getCard());
			}
		}
		return leadingSelectedCards;
	}

	public final void clearCards() {
		synchronized (this.cards) {
			this.removeAllViews();
			this.cardsById.clear();
			this.cards.clear();
		}
	}

	/**
	 * Every touch, including those over child cards, drives the fanning logic, while returning
	 * false still lets the children receive the events for clicks.
	 */
	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        this.onTouchEvent(event);
        return false;
    }

	/**
	 * Without fixed width the default handling applies. With it, only the first pointer in stack
	 * mode is handled: a down outside the current window re-centres the fan, and a move re-centres
	 * only after travelling more than half a cardSpacing since the last layout. Lifting the
	 * finger, or leaving the row mid-touch, collapses the layout when autoCollapse is on. Handled
	 * events return true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		if (!fixedWidth) {
			consumed = super.onTouchEvent(event);
		}
		else {
			Logger.logDebug("ArrayCard", "------------------------------------------expandable: " + expanded);

			if ((event.getActionIndex() == 0) && expanded) {
				float currentTouchX = event.getX();
				if ((currentTouchX < 0) || (currentTouchX > this.width)) {
					if (this.touching && autoCollapse) {
						layoutCards();
					}
				} else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						touching = true;
						if ((leftStackWidth > currentTouchX) || (currentTouchX > expandRightEdge)) {
							this.touchLastX = this.touchStartX = currentTouchX;
							layoutCardsAt(currentTouchX, "action_down");
						}
	
						this.touchLastX = this.touchStartX = currentTouchX;
						break;
					}
					case MotionEvent.ACTION_UP:
						this.touchLastX = this.touchStartX = currentTouchX;
						this.touching = false;
						if (autoCollapse) {
							layoutCards();
						}
						break;
	
					case MotionEvent.ACTION_MOVE:
						if (Math.abs(currentTouchX - this.touchLastX) > (cardSpacing / 2)) {
							this.touchLastX = currentTouchX;
							layoutCardsAt(currentTouchX, "action_move");
						}
						break;
	
					default:
						consumed = super.onTouchEvent(event);
						break;
					}
				}
			}
		}
		return consumed;
	}
}
