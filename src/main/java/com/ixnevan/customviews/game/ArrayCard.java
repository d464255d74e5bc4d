/*
 * Lays out playing-card views in rows inside an inflated container, keeps them findable by card
 * key, slides neighbouring cards when one is removed, and reports screen positions where cards sit
 * or where the next one goes. Each add method first builds a CardView and stores it in both rows
 * and cardsById. After that, either relayoutCards rebuilds the container from rows or, once
 * setCardLayout has switched on limited mode, compressRow squeezes row 0 and only the new view is
 * attached. In limited mode, touches on a compressed row call scrollRow to spread out the cards
 * near the finger. Changes to rows and cardsById happen inside synchronized (rows) blocks.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class ArrayCard extends RelativeLayout {
	/**
	 * Maps Card.toKey() to its view; removeCard and getCardScreenPosition look cards up here. A
	 * second card with an equal key replaces the entry, while the earlier view stays in its row.
	 */
	protected Hashtable<String, CardView> cardsById;
	/**
	 * Rows of card views in on-screen order; addCard, compressRow, scrollRow, removeLastCard and
	 * the position getters all work on row 0 only.
	 */
	protected ArrayList<ArrayList<CardView>> rows;
	/**
	 * Only checked for null when a card is added: if it is set, the new view gets a click listener
	 * built from this view.
	 */
	CardSelectCallback listener;
	/**
	 * Child of the inflated layout that holds every card view; cards are never added to this view
	 * directly.
	 */
	private RelativeLayout container;
	Handler handler;
	/**
	 * Pixel sizes filled by loadDimensions; computeOffset multiplies the Spacing fields by the
	 * card index and the RowSpacing fields by the row index.
	 */
	private int largeSpacing = 0;
	private int largeRowSpacing = 0;
	private int mediumSpacing = 0;
	private int mediumRowSpacing = 0;
	private int largeWidth = 0;
	private int largeHeight = 0;
	private int mediumWidth = 0;
	private int mediumHeight = 0;
	/**
	 * 0 places cards left to right with rows stacked downward; 1 swaps the axes. It comes from
	 * styled attribute 2 or from setLayoutMode.
	 */
	private int layoutMode = 0;
	/**
	 * cardStep, cardWidth, cardHeight and containerWidth are replaced by setCardLayout;
	 * compressRow, scrollRow, onTouchEvent and the limited clamp read them.
	 */
	private int cardStep = 100;
	private int cardWidth = 42;
	private int cardHeight = 57;
	final int maxVisibleCards = 5;
	final int minVisibleCards = 3;
	private int containerWidth = 480;
	/**
	 * True after compressRow found row 0 too wide at full step; onTouchEvent scrolls only while it
	 * is true.
	 */
	private boolean compressed;
	/**
	 * dragging is set by a down event and cleared by an up event; lastTouchX is the x of the last
	 * touch that scrolled or ended a drag.
	 */
	private boolean dragging;
	private float lastTouchX;
	/**
	 * Set by setCardLayout and never cleared here. It switches adding to the compress path, clamps
	 * offsets in computeOffset and enables touch scrolling.
	 */
	private boolean limited;
	/**
	 * Read only by onTouchEvent: it decides whether lifting the finger, or dragging past the row's
	 * edges, restores the compressed layout.
	 */
	private boolean animateOnRemove;

	/**
	 * initView must run before any card is added, because every add path attaches views to
	 * container.
	 */
	public ArrayCard(Context context) {
		super(context);
		this.cardsById = new Hashtable();
		this.rows = new ArrayList();
		this.handler = new Handler();
		this.compressed = false;
		this.dragging = false;
		this.lastTouchX = 0.0F;
		this.limited = false;
		this.animateOnRemove = true;
		this.initView();
		this.loadDimensions();
	}

	/**
	 * Reads layoutMode from index 2 of the styled attribute set; if that attribute is absent, mode
	 * 0 is kept.
	 */
	public ArrayCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cardsById = new Hashtable();
		this.rows = new ArrayList();
		this.handler = new Handler();
		this.compressed = false;
		this.dragging = false;
		this.lastTouchX = 0.0F;
		this.limited = false;
		this.animateOnRemove = true;
		this.initView();
		TypedArray attributes = this.getContext().obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, 0, 0);
		this.layoutMode = attributes.getInt(2, this.layoutMode);
		attributes.recycle();
		this.loadDimensions();
	}

	/**
	 * Builds unscaled params at the large (type 0) or medium (type 1) card size, with top-left
	 * margins from computeOffset. cardType must be 0 or 1, since other values leave params null.
	 * Unlike addCard, it applies no DimensUtils.ratio scaling.
	 */
	RelativeLayout.LayoutParams createLayoutParams(int cardType, int index,
			int rowIndex) {
		RelativeLayout.LayoutParams params = null;
		switch (cardType) {
		case 0:
			params = new RelativeLayout.LayoutParams(this.largeWidth,
					this.largeHeight);
			break;
		case 1:
			params = new RelativeLayout.LayoutParams(this.mediumWidth,
					this.mediumHeight);
		}

		int[] offset = this.computeOffset(cardType, index, rowIndex);
		params.setMargins(offset[0], offset[1], 0, 0);
		return params;
	}

	// Shows the cards around the touch point at full step and squeezes the others.
	private void scrollRow(float touchX) {
		ArrayList row = (ArrayList) this.rows.get(0);
		// Maps the touch x to a card index in proportion to the row width: with 13 cards over 480
		// px, a touch at 240 gives 240*13/480 = 6.
		int center = (int) (touchX * (float) row.size() / (float) this.containerWidth);
		int first;
		// The window is the five cards center-2..center+2. Near the right end it is cut to end at
		// the second-to-last card, with expandedCount = size+1-center. Near the left end it starts
		// at 0 and expandedCount counts only the cards kept.
		int last = (first = center - 2) + 4;
		int expandedCount = 5;
		if (last >= row.size() - 1) {
			last = row.size() - 2;
			expandedCount = row.size() + 2 - 1 - center;
		} else if (first <= 0) {
			expandedCount = last + 1;
			first = 0;
		}

		// Spreads the width left after one card and the full-step gaps over the remaining gaps.
		// Trace with cardStep 40, cardWidth 42, 13 cards and center 6: the window is 4..8 and
		// squeezedStep = (480-42-200)/7 = 34. Cards 0..3 sit at 0, 34, 68, 102, cards 4..8 at
		// 136..296, and cards 9..12 at 336, 370, 404, 438, so the last one ends at 480.
		int squeezedStep = (this.containerWidth - this.cardWidth - this.cardStep * expandedCount)
				/ (row.size() - expandedCount - 1);
		int offset = 0;

		RelativeLayout.LayoutParams params;
		for (int i = 0; i < first; ++i) {
			params = (RelativeLayout.LayoutParams) ((CardView) row.get(i))
					.getLayoutParams();
			// Only left margins change; each card keeps its topMargin.
			params.setMargins(squeezedStep * i, params.topMargin, 0, 0);
			((CardView) row.get(i)).setLayoutParams(params);
			offset = squeezedStep * i;
		}

		// offset holds the last squeezed card's margin, so one more squeezed step places the
		// window after it. With first at 0, no cards come before the window and it starts at 0.
		if (first > 0) {
			offset += squeezedStep;
		}

		for (int i = first; i <= last; ++i) {
			params = (RelativeLayout.LayoutParams) ((CardView) row.get(i))
					.getLayoutParams();
			params.setMargins(offset + (i - first) * this.cardStep,
					params.topMargin, 0, 0);
			((CardView) row.get(i)).setLayoutParams(params);
		}

		// The card after the window sits one full step past the last expanded card; the tail then
		// goes back to squeezed steps.
		int tailStart = offset + (last - first + 1) * this.cardStep;

		for (int i = last + 1; i < row.size(); ++i) {
			params = (RelativeLayout.LayoutParams) ((CardView) row.get(i))
					.getLayoutParams();
			params.setMargins(tailStart + (i - (last + 1)) * squeezedStep, params.topMargin,
					0, 0);
			((CardView) row.get(i)).setLayoutParams(params);
		}
	}

	/**
	 * This gives a card's offset inside this view, without DimensUtils.ratio scaling. Mode 1 takes
	 * the row spacing per index and the spacing per row, then swaps axes, so cards step down and
	 * rows step across.
	 */
	private int[] computeOffset(int cardType, int index, int rowIndex) {
		int[] offset = new int[2];
		// An unknown cardType or a layoutMode other than 0 or 1 leaves both offsets at 0.
		switch (cardType) {
		case 0:
			switch (this.layoutMode) {
			case 0:
				offset[0] = this.largeSpacing;
				offset[1] = this.largeRowSpacing;
				break;
			case 1:
				offset[0] = this.largeRowSpacing;
				offset[1] = this.largeSpacing;
			}
			break;
		case 1:
			switch (this.layoutMode) {
			case 0:
				offset[0] = this.mediumSpacing;
				offset[1] = this.mediumRowSpacing;
				break;
			case 1:
				offset[0] = this.mediumRowSpacing;
				offset[1] = this.mediumSpacing;
			}
		}

		// The multiply and the limited clamp happen before the swap, so the along-row offset is
		// capped at containerWidth-cardWidth (480-42 = 438 by default), even in mode 1 where it
		// becomes the vertical offset.
		offset[0] *= index;
		if (this.limited) {
			offset[0] = Math.min(offset[0], this.containerWidth - this.cardWidth);
		}

		offset[1] *= rowIndex;
		if (this.layoutMode == 1) {
			int swap = offset[0];
			offset[0] = offset[1];
			offset[1] = swap;
		}

		return offset;
	}

	/**
	 * Builds a view for the next index of row 0, sized and placed with DimensUtils.ratio scaling,
	 * and registers it in rows and cardsById. It does not attach the view to container; callers do
	 * that. A null card is only logged, and a cardType other than 0 or 1 returns before anything
	 * is stored.
	 */
	private void addCard(Card card, int cardType) {
		synchronized (this.rows) {
			if (card == null) {
				Logger.logTagged("ArrayCard_DUYNT",
						"receiveCard: card is null");
			} else {
				CardView view = new CardView(this.getContext());
				if (this.listener != null) {
					view.setOnClickListener(new CardSelectClickListener(this,
							view));
				}

				switch (cardType) {
				case 0:
					// The factory params only hold until the scaled params replace them below.
					view.setLayoutParams(CardLayoutFactory
							.createLargeRelativeLayoutParams(this.getContext()));
					break;
				case 1:
					view.setLayoutParams(CardLayoutFactory
							.createMediumRelativeLayoutParams(this.getContext()));
					break;
				default:
					return;
				}

				// Cards added here always go to row 0, so the row multiplier below is zero.
				byte rowIndex = 0;
				if (this.rows.size() <= 0) {
					this.rows.add(0, new ArrayList());
				}

				// The index is the row's current size, so cards append in order and index matches
				// list position.
				int index = ((ArrayList) this.rows.get(0)).size();
				RelativeLayout.LayoutParams params = null;
				switch (cardType) {
				case 0:
					params = new RelativeLayout.LayoutParams((int) ((float) this.largeWidth * DimensUtils.ratio),
							(int) ((float) this.largeHeight * DimensUtils.ratio));
					break;
				case 1:
					params = new RelativeLayout.LayoutParams(
							(int) ((float) this.mediumWidth * DimensUtils.ratio),
							(int) ((float) this.mediumHeight * DimensUtils.ratio));
				}

				int[] offset = new int[2];
				switch (cardType) {
				case 0:
					switch (this.layoutMode) {
					case 0:
						offset[0] = this.largeSpacing;
						offset[1] = this.largeRowSpacing;
						break;
					// In mode 1 the along-row step comes from dimen20 (large) or dimen16 (medium)
					// rather than from the RowSpacing fields that computeOffset uses.
					case 1:
						offset[0] = this.getResources().getDimensionPixelOffset(
								R.dimen.dimen20);
						offset[1] = this.largeSpacing;
					}
					break;
				case 1:
					switch (this.layoutMode) {
					case 0:
						offset[0] = this.mediumSpacing;
						offset[1] = this.mediumRowSpacing;
						break;
					case 1:
						offset[0] = this.getResources().getDimensionPixelOffset(
								R.dimen.dimen16);
						offset[1] = this.mediumSpacing;
					}
				}

				offset[0] *= index;
				offset[1] *= 0;
				if (this.layoutMode == 1) {
					int swap = offset[0];
					offset[0] = offset[1];
					offset[1] = swap;
				}

				// Margins are scaled by DimensUtils.ratio like the size; computeOffset does not
				// scale.
				params.setMargins((int) (offset[0] * DimensUtils.ratio),
						(int) (offset[1] * DimensUtils.ratio), 0, 0);
				view.setLayoutParams(params);
				view.setCard(card);
				view.index = index;
				view.row = rowIndex;
				((ArrayList) this.rows.get(rowIndex)).add(view);
				this.cardsById.put(card.toKey(), view);
			}
		}
	}

	/**
	 * Screen position of a card slot: computeOffset's offset plus this view's location on screen.
	 * The offset is not scaled by DimensUtils.ratio, unlike the margins addCard sets.
	 */
	private int[] getCardPosition(int cardType, int index, int rowIndex) {
		int[] position = this.computeOffset(cardType, index, rowIndex);
		int[] screen = new int[2];
		this.getLocationOnScreen(screen);
		position[0] = position[0] + screen[0];
		position[1] = screen[1] + position[1];
		return position;
	}

	/**
	 * Adds a medium card at the end of rowIndex, with unscaled params from createLayoutParams and
	 * a CardClickListener when a listener is set. rowIndex may be at most rows.size(): an equal
	 * index appends a new row, while a larger one makes ArrayList.add throw.
	 */
	private void addCardToRowAt(Card card, int rowIndex) {
		synchronized (this.rows) {
			if (card == null) {
				Logger.logTagged("ArrayCard_DUYNT",
						"receiveCard: card is null");
			} else {
				CardView view = new CardView(this.getContext());
				if (this.listener != null) {
					view.setOnClickListener(new CardClickListener(this, view));
				}

				view.setLayoutParams(CardLayoutFactory
						.createMediumRelativeLayoutParams(this.getContext()));
				if (this.rows.size() <= rowIndex) {
					this.rows.add(rowIndex, new ArrayList());
				}

				int index = ((ArrayList) this.rows.get(rowIndex)).size();
				view.setLayoutParams(this.createLayoutParams(1, index, rowIndex));
				view.setCard(card);
				view.index = index;
				view.row = rowIndex;
				((ArrayList) this.rows.get(rowIndex)).add(view);
				this.cardsById.put(card.toKey(), view);
			}
		}
	}

	/**
	 * The fields start at 0, so the first call reads all eight sizes; later calls read them again
	 * only if one of the six tested fields is still 0.
	 */
	private void loadDimensions() {
		if (this.largeSpacing == 0 || this.largeRowSpacing == 0
				|| this.mediumSpacing == 0 || this.mediumRowSpacing == 0
				|| this.largeWidth == 0 || this.largeHeight == 0) {
			this.largeSpacing = this.getResources().getDimensionPixelOffset(
					R.dimen.CardShowLargeSpacing);
			this.largeRowSpacing = this.getResources()
					.getDimensionPixelOffset(R.dimen.CardShowLargeRowSpacing);
			this.mediumSpacing = this.getResources().getDimensionPixelOffset(
					R.dimen.CardShowMediumSpacing);
			this.mediumRowSpacing = this.getResources()
					.getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing);
			this.largeWidth = this.getResources().getDimensionPixelOffset(
					R.dimen.cardlarge_width);
			this.largeHeight = this.getResources().getDimensionPixelOffset(
					R.dimen.cardlarge_height);
			this.mediumWidth = this.getResources().getDimensionPixelOffset(
					R.dimen.cardmed_width);
			this.mediumHeight = this.getResources().getDimensionPixelOffset(
					R.dimen.cardmed_height);
		}

	}

	/**
	 * Inflates game_card_show_group into this view and keeps its RelativeLayout1 child as the
	 * parent for all card views.
	 */
	private void initView() {
		((LayoutInflater) this.getContext().getSystemService(
				"layout_inflater")).inflate(R.layout.game_card_show_group,
				this);
		this.container = (RelativeLayout) this.findViewById(R.id.RelativeLayout1);
	}

	/**
	 * Detaches every card view and adds them back row by row, so the container's child order
	 * follows rows and later cards draw above earlier ones.
	 */
	private void relayoutCards() {
		this.container.removeAllViews();
		synchronized (this.rows) {
			Iterator rowIterator = this.rows.iterator();

			while (rowIterator.hasNext()) {
				Iterator cardIterator = ((ArrayList) rowIterator.next()).iterator();

				while (cardIterator.hasNext()) {
					this.container.addView((CardView) cardIterator.next());
				}
			}
		}
	}

	// Squeezes the first row so that only the last three cards keep the full step.
	private void compressRow() {
		ArrayList row = (ArrayList) this.rows.get(0);
		// Full-step width is (n-1) steps plus one card. With cardStep 40, cardWidth 42,
		// containerWidth 480 and 13 cards that comes to 522, so the row gets squeezed.
		if ((row.size() - 1) * this.cardStep + this.cardWidth > this.containerWidth) {
			this.compressed = true;
			// All cards but the last three share the width left after two full steps and one card:
			// (480-80-42)/10 = 35. That puts cards 0..9 at 0..315 and cards 10..12 at 350, 390 and
			// 430, so the last one ends at 472.
			int squeezedStep = (this.containerWidth - this.cardStep * 2 - this.cardWidth)
					/ (row.size() - 3);
			int offset = 0;

			RelativeLayout.LayoutParams params;
			for (int i = 0; i < row.size() - 3; ++i) {
				params = (RelativeLayout.LayoutParams) ((CardView) row.get(i))
						.getLayoutParams();
				params.setMargins(squeezedStep * i, params.topMargin, 0, 0);
				((CardView) row.get(i)).setLayoutParams(params);
				offset = squeezedStep * i;
			}

			int tailStart = offset + squeezedStep;
			int i;
			int firstFull = i = row.size() - 3;

			for (; i < row.size(); ++i) {
				params = (RelativeLayout.LayoutParams) ((CardView) row.get(i))
						.getLayoutParams();
				params.setMargins(tailStart + (i - firstFull) * this.cardStep,
						params.topMargin, 0, 0);
				((CardView) row.get(i)).setLayoutParams(params);
			}
		} else {
			// Otherwise only the last card gets its full-step margin, changed in place on its
			// params object without calling setLayoutParams; earlier cards keep their margins.
			this.compressed = false;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((CardView) row
					.get(row.size() - 1)).getLayoutParams();
			params.setMargins((row.size() - 1) * this.cardStep, params.topMargin,
					0, 0);
		}
	}

	/**
	 * Removes the last card of row 0 from rows, container and cardsById. A missing or empty row 0
	 * is only logged, and any exception is rethrown as GameException.
	 */
	public final void removeLastCard() throws GameException {
		synchronized (this.rows) {
			if (this.rows.size() > 0 && !((ArrayList) this.rows.get(0)).isEmpty()) {
				try {
					ArrayList row = (ArrayList) this.rows.get(0);
					CardView removed = (CardView) row.get(row.size() - 1);
					row.remove(removed);
					removed.clearAnimation();
					this.container.removeView(removed);
					this.cardsById.remove(removed.getCard().toKey());
					// The slide runs only when the view's index differs from the row's new size.
					// When index fields match list positions, the last card's index equals the new
					// size (index 4 of 5 cards, new size 4), so nothing slides.
					if (removed.index != row.size()) {
						int[] from = this.getCardPosition(removed.cardType,
								removed.index + 1, removed.row);
						int[] to = this.getCardPosition(removed.cardType,
								removed.index, removed.row);
						// to becomes the offset from slot index+1 to slot index, and from is
						// zeroed, giving a relative TranslateAnimation that moves a card back by
						// one slot.
						to[0] -= from[0];
						to[1] -= from[1];
						from[0] = 0;
						from[1] = 0;
						Iterator iterator = row.iterator();

						while (iterator.hasNext()) {
							CardView view = (CardView) iterator.next();
							if (view.index >= removed.index) {
								TranslateAnimation animation = new TranslateAnimation(
										from[0], to[0], from[1], to[1]);
								animation.setDuration(this.getResources().getInteger(
										R.integer.SendingPlayingCardDuration));
								animation.setAnimationListener(new CardSlideAnimationListener(
										this, view));
								view.startAnimation(animation);
							}
						}
					}

				} catch (Exception e) {
					throw new GameException(
							"Exception at ArrayCard.removeCard()");
				}
			} else {
				Logger.logTagged("ArrayCard_DUYNT",
						"removeLastCard: row is out of range");
			}
		}
	}

	/**
	 * Re-places every view in cardsById with createLayoutParams, which uses unscaled sizes and
	 * each view's cardType, index and row fields. A view whose key was taken over by a duplicate
	 * is not re-placed.
	 */
	public final void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
		Enumeration views = this.cardsById.elements();

		while (views.hasMoreElements()) {
			CardView view = (CardView) views.nextElement();
			view.setLayoutParams(this.createLayoutParams(view.cardType,
					view.index, view.row));
		}
	}

	/**
	 * Turns on limited mode with a row width in pixels and a card size: 0 takes the large width,
	 * height and spacing, 1 the medium ones. It relies on loadDimensions having filled those
	 * fields, which both constructors do. Any other cardSize throws, but only after limited,
	 * animateOnRemove and containerWidth have already been set.
	 */
	public final void setCardLayout(int width, int cardSize, boolean animateOnRemove) {
		this.limited = true;
		this.animateOnRemove = animateOnRemove;
		this.containerWidth = width;
		switch (cardSize) {
		case 0:
			this.cardWidth = this.largeWidth;
			this.cardHeight = this.largeHeight;
			this.cardStep = this.largeSpacing;
			return;
		case 1:
			this.cardWidth = this.mediumWidth;
			this.cardHeight = this.mediumHeight;
			this.cardStep = this.mediumSpacing;
			return;
		default:
			throw new RuntimeException("Wrong param cardsize: " + cardSize);
		}
	}

	/**
	 * Finds the view by key and removes it from its row, the container and cardsById; an unknown
	 * key does nothing, and a null card is only logged. Every card in that row whose index is at
	 * or past the removed index then slides back one slot, timed by SendingPlayingCardDuration.
	 * Their index fields are not changed here, and any exception becomes GameException.
	 */
	public final void removeCard(Card card) throws GameException {
		synchronized (this.rows) {
			if (card == null) {
				Logger.logTagged("ArrayCard_DUYNT", "removeCard: card is null");
			} else {
				try {
					CardView removed = (CardView) this.cardsById
							.get(card.toKey());
					if (removed != null) {
						ArrayList row = (ArrayList) this.rows
								.get(removed.row);
						row.remove(removed);
						removed.clearAnimation();
						this.container.removeView(removed);
						this.cardsById.remove(card.toKey());
						if (removed.index != row.size()) {
							int[] from = this.getCardPosition(removed.cardType,
									removed.index + 1, removed.row);
							int[] to = this.getCardPosition(removed.cardType,
									removed.index, removed.row);
							to[0] -= from[0];
							to[1] -= from[1];
							from[0] = 0;
							from[1] = 0;
							Iterator iterator = row.iterator();

							while (iterator.hasNext()) {
								CardView view = (CardView) iterator.next();
								if (view.index >= removed.index) {
									TranslateAnimation animation = new TranslateAnimation(
											from[0], to[0], from[1],
											to[1]);
									animation.setDuration(this
											.getResources()
											.getInteger(
													R.integer.SendingPlayingCardDuration));
									animation.setAnimationListener(new CardMoveAnimationListener(
											this, view));
									view.startAnimation(animation);
								}
							}
						}
					}

				} catch (Exception e) {
					throw new GameException(
							"Exception at ArrayCard.removeCard()");
				}
			}
		}
	}

	/**
	 * Adds the card to row 0, then either rebuilds the container or, in limited mode, squeezes row
	 * 0 and attaches just the new view. The new view is fetched back by the card's key, so the
	 * card must be non-null and cardType must be 0 or 1.
	 */
	public final void addCardAndLayout(Card card, int cardType) {
		this.addCard(card, cardType);
		if (!this.limited) {
			this.relayoutCards();
		} else {
			this.compressRow();
			this.container.addView((CardView) this.cardsById.get(card.toKey()));
		}

	}

	/**
	 * Adds every card as medium to row 0 and rebuilds the container once at the end, whether or
	 * not limited mode is on; null entries are logged and skipped by addCard.
	 */
	public final void addCards(Card[] cards) {
		for (int i = 0; i < cards.length; ++i) {
			this.addCard(cards[i], 1);
		}

		this.relayoutCards();
	}

	/**
	 * Like addCards, but into rowIndex, which must be at most rows.size().
	 */
	public final void addCardsToRow(Card[] cards, int rowIndex) {
		for (int i = 0; i < cards.length; ++i) {
			this.addCardToRowAt(cards[i], rowIndex);
		}

		this.relayoutCards();
	}

	/**
	 * Empties the container, the key map and the rows; the next add creates row 0 again.
	 */
	public final void removeAllCards() throws GameException {
		synchronized (this.rows) {
			try {
				this.container.removeAllViews();
				this.cardsById.clear();
				this.rows.clear();
			} catch (Exception e) {
				throw new GameException(
						"Exception at ArrayCard.removAllCard()");
			}
		}
	}

	/**
	 * Adds one medium card to rowIndex. In limited mode compressRow still works on row 0, whatever
	 * rowIndex is.
	 */
	public final void appendCard(Card card, int rowIndex) {
		this.addCardToRowAt(card, rowIndex);
		if (!this.limited) {
			this.relayoutCards();
		} else {
			this.compressRow();
			this.container.addView((CardView) this.cardsById.get(card.toKey()));
		}

	}

	/**
	 * Returns the slot position from the view's cardType, index and row, or null for a null card
	 * or a key not in cardsById.
	 */
	public final int[] getCardScreenPosition(Card card) {
		int[] result;
		if (card == null) {
			result = null;
		} else {
			CardView view = (CardView) this.cardsById
					.get(card.toKey());
			if (view == null) {
				result = null;
			} else {
				int[] position = this.getCardPosition(view.cardType, view.index,
						view.row);
				result = position;
				if (position == null) {
					this.getLocationOnScreen(position);
					result = position;
				}
			}
		}

		return result;
	}

	/**
	 * Slot position of the last card in row 0, or this view's own screen location when row 0 is
	 * missing or empty.
	 */
	public final int[] getLastCardPosition() {
		if (this.rows.size() > 0 && !((ArrayList) this.rows.get(0)).isEmpty()) {
			ArrayList row = (ArrayList) this.rows.get(0);
			CardView view = (CardView) row.get(row.size() - 1);
			int[] position = this.getCardPosition(view.cardType, view.index,
					view.row);
			if (position == null) {
				this.getLocationOnScreen(position);
			}

			return position;
		} else {
			int[] position = new int[2];
			this.getLocationOnScreen(position);
			return position;
		}
	}

	/**
	 * Position for the next card in row 0; with no rows it is this view's own location.
	 */
	public final int[] getRowEndPosition() {
		int[] position = new int[2];
		if (this.rows.size() <= 0) {
			this.getLocationOnScreen(position);
		} else {
			ArrayList row = (ArrayList) this.rows.get(0);
			if (row.size() > 0) {
				((CardView) row.get(row.size() - 1)).getLocationOnScreen(position);
			} else {
				this.getLocationOnScreen(position);
			}

			// Mode 0 replaces the measured location with the slot at index row.size() for a medium
			// card. Mode 1 keeps the last card's screen location, or this view's when row 0 is
			// empty, and moves it down by one medium card height.
			switch (this.layoutMode) {
			case 0:
				position = this.getCardPosition(1, row.size(), 0);
				break;
			case 1:
				position[1] += this.getResources().getDimensionPixelOffset(
						R.dimen.cardmed_height);
			}
		}

		return position;
	}

	public final int getRowCount() {
		return this.rows.size();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		if (!this.limited) {
			handled = super.onTouchEvent(event);
		} else {
			if (event.getActionIndex() == 0 && this.compressed) {
				float touchX;
				// The touch must lie within 0..containerWidth horizontally; an x outside that
				// range during a drag restores the compressed layout when animateOnRemove is set.
				if (!((touchX = event.getX()) < 0.0F)
						&& !(touchX > (float) this.containerWidth)) {
					switch (event.getAction()) {
					// Action 0 (down) starts a drag and rescrolls only when x has moved more than
					// two card steps from the last touch, e.g. 80 px with cardStep 40.
					case 0:
						this.dragging = true;
						if (Math.abs(touchX - this.lastTouchX) > (float) (this.cardStep * 2)) {
							this.lastTouchX = touchX;
							this.scrollRow(touchX);
						}
						break;
					// Action 1 (up) ends the drag and, when animateOnRemove is set, squeezes row 0
					// back so only its last three cards keep full steps.
					case 1:
						this.dragging = false;
						this.lastTouchX = touchX;
						if (this.animateOnRemove) {
							this.compressRow();
						}
						break;
					// Action 2 (move) rescrolls around every new x.
					case 2:
						this.lastTouchX = touchX;
						this.scrollRow(touchX);
						break;
					default:
						handled = super.onTouchEvent(event);
					}
				} else if (this.dragging && this.animateOnRemove) {
					this.compressRow();
				}
			}

		}
		return handled;
	}
}
