/*
 * A seat view for one player in a card game, holding four card rows that every row-based method
 * addresses by number: 0 hand, 1 discard, 2 meld, 3 take, with any other number ignored or giving
 * null. setSeatIndex drives the layout: onClear picks the layout resource and screen-edge
 * alignment for the index, initLayout positions the background, and the row layout mode follows
 * (mode 0 for seats 0 and 2, mode 1 for seats 1 and 3). The timer callbacks onTimeChanged,
 * onUpdate and onRelease set locked and stop the discard row's animation, while onReset clears
 * locked and starts a fade-out on that row. onStateChanged records the winner flag and repositions
 * the background for seats 0 and 2.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.game.ArrayCard;
import com.ixnevan.games.songbai.tienlen.customviews.GameCardHideGroup;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public class PhomSeat extends BaiVietSeat {

	/**
	 * The four rows are assigned only in findViews, so every row method needs the layout to have
	 * been found first.
	 */
	protected ArrayCard handCards;
	protected ArrayCard discardCards;
	protected ArrayCard meldCards;
	protected ArrayCard takeCards;

	/**
	 * setHiddenCount skips its update when this is null, whereas getCardAreaLocation and
	 * getDefaultOffset need it bound.
	 */
	protected GameCardHideGroup hideGroup;
    protected int seatIndex2 = 0;
	/** Whether the seat takes part in the running hand. */
	protected boolean enabledFlag = false;
	
	/**
	 * Builds the seat without reading attributes or running initLayout in this constructor.
	 */
	public PhomSeat(Context context) {
		super(context);
	}
	
	/**
	 * Reads the layout attribute and builds the layout; any exception is logged rather than
	 * thrown, so a failed setup still yields a seat whose views may be unbound.
	 */
	public PhomSeat(Context context, AttributeSet attr) {
		super(context, attr);

		try {
			readAttributes(attr, 0);
			
			initLayout();
	        
		} catch (Exception ge) {
			Logger.logError(getClass().getName(), "Error:" + ge.getMessage(), ge);
		}
	}
	
	/**
	 * Same as the two-argument constructor, with the style passed on to attribute reading.
	 */
	public PhomSeat(Context context, AttributeSet attr, int style) {
		super(context, attr, style);

		try {
			readAttributes(attr, style);
			
			initLayout();
		} catch (Exception ge) {
			Logger.logError(getClass().getName(), "Error:" + ge.getMessage(), ge);
		}
	}
	
	/**
	 * Takes the first entry of AttrIds.attrsSeven as the layout resource, falling back to
	 * game_phom_seat_0; onClear later overwrites layoutResId from the seat index.
	 */
	private void readAttributes(AttributeSet attr, int style) {
		TypedArray a = getContext().obtainStyledAttributes(attr,
				AttrIds.attrsSeven, style, 0);
		
		layoutResId = a.getResourceId(0, R.layout.game_phom_seat_0);
		
		// Release the TypedArray so that it can be reused.
		a.recycle();
	}
	
	/**
	 * Reports the flag last set by onStateChanged, false until that is called.
	 */
	@Override
	public final boolean isActive() {
		return enabledFlag;
	}

	
	/**
	 * Returns the hand row's top-left corner on screen as {x, y}.
	 */
	public int[] getHandCardLocation() {
		int[] location = new int[2];
		handCards.getLocationOnScreen(location);
		return location;
	}

	
	/**
	 * Adds one card to the row numbered 0 to 3 through addCardAndLayout; any other row number does
	 * nothing.
	 */
	public void addCard(Card card, int row) {
		switch (row) {
		case 0:
			handCards.addCardAndLayout(card, 1);
			break;
		case 1:
			discardCards.addCardAndLayout(card, 1);
			break;
		case 2:
			meldCards.addCardAndLayout(card, 1);
			break;
		case 3:
			takeCards.addCardAndLayout(card, 1);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Each card array becomes its own new meld row, numbered after the rows already there: with 2
	 * existing rows and 3 melds they go to rows 2, 3 and 4. An empty list changes nothing.
	 */
	public final void addMelds(ArrayList<Card[]> cards) {
		int count = meldCards.getRowCount();
		
		int size = cards.size();
		
		Card[] mCards;
		for (int i=0; i<size; i++) {
			mCards = cards.get(i);
			meldCards.addCardsToRow(mCards, count + i);
		}
	}

	
	/**
	 * Stores isWinner as the active flag and, for a winner, shows either a masked name or the
	 * player's message depending on AppConfig.ENABLE_MAXI_USERNAME. Only seats 0 and 2 are
	 * repositioned: the background gets fresh params sized from the player_progressview_cangkulan
	 * dimensions, aligned and offset below, and for seat 2 the discard row's margins change too.
	 */
	@Override
	public void onStateChanged(boolean isWinner, boolean hasRelease) {
		this.enabledFlag = isWinner;

		if (isWinner) {
			if (AppConfig.ENABLE_MAXI_USERNAME) {
				this.nameView.setText("*****");
			} else {
				this.nameView.setText(this.playerInfo.message);
			}
		}

		if (seatIndex == 2 || seatIndex == 0) {

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.player_progressview_cangkulan_width),
                    DimensUtils.getScaledDimen(getContext(), R.dimen.player_progressview_cangkulan_height));

			int leftMargin = 0;
			int rightMargin = 0;
			int topMargin = 0;
			int bottomMargin = 0;
			
			// Seat 2 sits on the bottom edge; its left offset and the discard row's top margin
			// depend on winner and release state.
			if (seatIndex == 2) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
				if (isWinner) {
					// With a release the left margin is dimen10 rather than dimen212 and the
					// discard row's top offset dimenMinus48 rather than dimenMinus50; both keep
					// the discard row dimen296 from the left.
					if (hasRelease) {
						leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen10);
                        bottomMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen37);

						RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) discardCards.getLayoutParams();
						centerParams.setMargins(
                                DimensUtils.getScaledDimen(getContext(), R.dimen.dimen296),
                                DimensUtils.getScaledDimen(getContext(), R.dimen.dimenMinus48), 0, 0);
					} else {
	                    leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen212);
	                    bottomMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen37);

						RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) discardCards.getLayoutParams();
						centerParams.setMargins(
								DimensUtils.getScaledDimen(getContext(), R.dimen.dimen296),
								DimensUtils.getScaledDimen(getContext(), R.dimen.dimenMinus50), 0, 0);
					}
				} else {
					// A non-winner is centred horizontally with left margin 0, and its discard top
					// margin comes from an unscaled pixel offset rather than DimensUtils scaling.
					lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                    leftMargin = 0;
                    bottomMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen50);
					RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) discardCards.getLayoutParams();
					centerParams.setMargins(0,
							getResources().getDimensionPixelOffset(R.dimen.dimenMinus48), 0, 0);
				}
			} else if (seatIndex == 0) {
				// Seat 0 hangs from the top-left corner; only its left margin varies, dimen173 for
				// a winner and dimen212 otherwise.
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				if (isWinner) {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
                    leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen173);
				} else {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
                    leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen212);
				}
			}
			// rightMargin is never changed, so it stays 0 for both seats.
			lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            this.backgroundLayout.setLayoutParams(lp);

		}
	}

	/**
	 * Same row dispatch as addCard, card by card in array order; a null array throws
	 * GameException, and an empty array or unknown row does nothing.
	 */
	public void addCards(Card[] cards, int row) throws GameException {
		if (cards == null) {
			throw new GameException("cards array is null");
		}

		switch (row) {
		case 0:
			for (int i=0; i<cards.length; i++) {
				handCards.addCardAndLayout(cards[i], 1);
			}
			break;
		case 1:
			for (int i=0; i<cards.length; i++) {
				discardCards.addCardAndLayout(cards[i], 1);
			}
			break;
		case 2:
			for (int i=0; i<cards.length; i++) {
				meldCards.addCardAndLayout(cards[i], 1);
			}
			break;
		case 3:
			for (int i=0; i<cards.length; i++) {
				takeCards.addCardAndLayout(cards[i], 1);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * True while the dealer marker, given the star image in findViews, is visible.
	 */
	@Override
	public final boolean isActive2() {
		return dealerView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Looks the card up in the hand row first and falls back to the discard row when that gives
	 * null; the result stays null if neither row gives a position.
	 */
	public int[] getCardLocation(Card card) {
		int[] location = handCards.getCardScreenPosition(card);
		
		if (location == null) {
			location = discardCards.getCardScreenPosition(card);
		}
		
		return location;
	}

	
	/**
	 * Order matters: onClear runs after super.setSeatIndex and reads seatIndex to choose
	 * layoutResId and layoutParams, initLayout then uses that resource, and only then are the
	 * params applied. An index outside 0 to 3 leaves the resource and row layout modes unchanged,
	 * and the take row's mode is never set here.
	 */
	@Override
	public void setSeatIndex(int index) {
		super.setSeatIndex(index);
		
		this.onClear();
		this.initLayout();
		this.setLayoutParams(this.layoutParams);

		switch (seatIndex) {
		case 0:
		case 2:
			handCards.setLayoutMode(0);
			discardCards.setLayoutMode(0);
			meldCards.setLayoutMode(0);
			break;
		case 1:
		case 3:
			handCards.setLayoutMode(1);
			discardCards.setLayoutMode(1);
			meldCards.setLayoutMode(1);
			break;
		}
	}

	
	/**
	 * Removes the card from both the hand and discard rows; meld and take rows are left as they
	 * are.
	 */
	public void removeCard(Card card) throws GameException {
		handCards.removeCard(card);
		discardCards.removeCard(card);
	}

	
	/**
	 * Here index is a row number, 0 to 3 as in addCard; other values do nothing.
	 */
	public void removeCardAt(Card card, int index) throws GameException {
		switch (index) {
		case 0:
			handCards.removeCard(card);
			break;
		case 1:
			discardCards.removeCard(card);
			break;
		case 2:
			meldCards.removeCard(card);
			break;
		case 3:
			takeCards.removeCard(card);
			break;

		default:
			break;
		}
	}

	/**
	 * Readiness is the inherited selected flag.
	 */
	@Override
	public final boolean isReady() {
		return this.selected;
	}
	
	/**
	 * After the base reset, empties all four rows; clearRow catches each row's failure, so one
	 * failing row does not stop the others.
	 */
	@Override
	public void reset() throws GameException {
		super.reset();
		
		clearRow(0);
		clearRow(1);
		clearRow(2);
		clearRow(3);
	}
	
	/**
	 * Starts the countdown for the given time, marks the seat locked, and stops the fade animation
	 * onReset started on the discard row.
	 */
	@Override
	public final void onTimeChanged(int time) {
		progressView.startCounting(time);

        this.locked = true;
		this.discardCards.clearAnimation();
	}
	
	/**
	 * Delegates to appendCard on the meld row with the given size.
	 */
	public final void removeMeldCard(Card card, int size) {
		meldCards.appendCard(card, size);
	}

	
	/**
	 * Always the hand row's top-left screen corner; unlike getHandCardLocation, PlayerSeat does
	 * not override this.
	 */
	public int[] getHandCardPosition() {
		int[] location = new int[2];
		handCards.getLocationOnScreen(location);
		return location;
	}
	
	public final void setHiddenCount(int count) {
		if (hideGroup != null) {
			hideGroup.showCount(count);
		}
	}

	/**
	 * The hidden-card group's card location, which getDefaultOffset also returns; PlayerSeat
	 * overrides this to give its hand container's location.
	 */
	public int[] getCardAreaLocation() {
		return hideGroup.getCardLocation();
	}
	
	/**
	 * Each row's removal is wrapped separately, so an exception is printed and swallowed rather
	 * than propagated; unknown rows, including the -1 PlayerSeat uses, do nothing here.
	 */
	public void clearRow(int row) {
		switch (row) {
		case 0:
			try {
				handCards.removeAllCards();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				discardCards.removeAllCards();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				meldCards.removeAllCards();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				takeCards.removeAllCards();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Returns the end position of the given row, or null for a row number outside 0 to 3.
	 */
	public int[] getRowLocation(int row) {
		int[] coords = null;
		
		switch (row) {
		case 0:
			coords = handCards.getRowEndPosition();
			break;
		case 1:
			coords = discardCards.getRowEndPosition();
			break;
		case 2:
			coords = meldCards.getRowEndPosition();
			break;
		case 3:
			coords = takeCards.getRowEndPosition();
			break;

		default:
			if (AppConfig.DEBUG) {
			}
			break;
		}
		
		return coords;
	}
	
	/**
	 * After the base layout, seats built from game_phom_seat_1 and game_phom_seat_3 pin the
	 * background to the top-left or top-right with mirrored dimen12 and dimen105 margins; other
	 * layouts keep their params. Then the progress view thickness and the hidden-count text size
	 * (dimen16 square) are set.
	 */
	@Override
	protected void initLayout() {
		super.initLayout();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
		switch (layoutResId) {
		case R.layout.game_phom_seat_1:
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            int pos105 = getResources().getDimensionPixelOffset(R.dimen.dimen105);
			lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen12), pos105, 0, 0);
            backgroundLayout.setLayoutParams(lp);

            break;
		case R.layout.game_phom_seat_3:
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen105), getResources().getDimensionPixelOffset(R.dimen.dimen12), 0);
            backgroundLayout.setLayoutParams(lp);
            break;
		default:
			break;
		}

		getProgressView().thickness = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen3);
		getProgressView().thickness = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen6);

        RelativeLayout.LayoutParams countLL = (RelativeLayout.LayoutParams)hideGroup.countText.getLayoutParams();
        countLL.width = getResources().getDimensionPixelOffset(R.dimen.dimen16);
        countLL.height = getResources().getDimensionPixelOffset(R.dimen.dimen16);
	}
	
	/**
	 * Creates the chat balloon for the seat's side, each seat index with its own ChatMessage type
	 * number and anchor, then shifts all four offsets by the seat's screen position. For seat 1 at
	 * screen (40, 20): left becomes dimen105 + 40, top dimen156 + 20, right 40 and bottom 20.
	 */
	@Override
	public final void onLayoutReady() {
		super.onLayoutReady();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Place the chat balloon relative to the seat's position on screen
		int left = 0, top = 0, right = 0, bottom = 0;
		switch (seatIndex) {
		case 0:
			this.chatMessage = new ChatMessage(5, getContext());
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			right = getResources().getDimensionPixelOffset(R.dimen.dimen285);
			top = getResources().getDimensionPixelOffset(R.dimen.dimen102);
			break;
		case 1:
			this.chatMessage = new ChatMessage(7, getContext());
			left = getResources().getDimensionPixelOffset(R.dimen.dimen105);
			top = getResources().getDimensionPixelOffset(R.dimen.dimen156);
			break;
		case 2:
			this.chatMessage = new ChatMessage(1, getContext());
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			left = getResources().getDimensionPixelOffset(R.dimen.dimen286);
			bottom = getResources().getDimensionPixelOffset(R.dimen.dimen94);
			break;
		case 3:
			this.chatMessage = new ChatMessage(10, getContext());
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			right = getResources().getDimensionPixelOffset(R.dimen.dimen104);
			top = getResources().getDimensionPixelOffset(R.dimen.dimen102);
			break;
		}
		
		int[] location = new int[2];
		this.getLocationOnScreen(location);
		left += location[0];
		right = location[0] + right;
		top += location[1];
		bottom = location[1] + bottom;
		
		params.setMargins(left, top, right, bottom);
		
		chatMessage.setLayoutParams(params);
	}

	/**
	 * Binds the four rows and the hidden-card group by id, refreshes the player display when
	 * player info is already set, and gives the dealer marker its star image.
	 */
	@Override
	protected void findViews() {
		super.findViews();
		
		handCards = (ArrayCard) findViewById(R.id.row_handcard);
		discardCards = (ArrayCard) findViewById(R.id.row_discard);
		meldCards = (ArrayCard) findViewById(R.id.phom);
		takeCards = (ArrayCard) findViewById(R.id.row_takecard);
		
		if (playerInfo != null) {
            super.refreshPlayer();
		}
		
	    dealerView.setImageResource(R.drawable.star);

	    hideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
	}

	/**
	 * Creates the two 300 ms fades between alpha 1 and 0.3 only on the first reset and reuses them
	 * afterwards, then clears locked and starts the fade-out on the discard row.
	 */
	@Override
	public final void onReset() {
		super.onReset();

        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1, 0.3f);
            fadeOutAnimation.setDuration(300);
            fadeOutAnimation.setAnimationListener(new FadeOutListener(this));

            fadeInAnimation = new AlphaAnimation(0.3f, 1);
            fadeInAnimation.setDuration(300);
            fadeInAnimation.setAnimationListener(new FadeInListener(this));
        }

        this.locked = false;

		this.discardCards.startAnimation(fadeOutAnimation);
	}
	
	/**
	 * Replaces layoutParams with new wrap-content params and picks the layout resource and screen
	 * edge for the seat index: 0 top, 1 left, 2 bottom and centred, 3 right.
	 */
	@Override
	protected final void onClear() {
		this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		switch (seatIndex) {
		case 0:
			layoutResId = R.layout.game_phom_seat_0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			break;
		case 1:
			layoutResId = R.layout.game_phom_seat_1;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			break;
		case 2:
			layoutResId = R.layout.game_phom_seat_2;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			break;
		case 3:
			layoutResId = R.layout.game_phom_seat_3;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			break;
		}
	}
	
	/**
	 * Hides the progress view; like onUpdate and onTimeChanged it locks the seat and stops the
	 * discard animation.
	 */
	@Override
	public final void onRelease() {
		progressView.hide();

        this.locked = true;
		this.discardCards.clearAnimation();
	}
	
	/**
	 * Restarts the progress view and locks the seat like the other timer callbacks.
	 */
	@Override
	public final void onUpdate() {
		progressView.restart();

        this.locked = true;
		this.discardCards.clearAnimation();
	}
	
	
	/**
	 * Screen position of the cash view's top-left corner.
	 */
	@Override
	public final int[] getCashLocation() {
	    int[] location = new int[2];
	    cashView.getLocationOnScreen(location);
	    return location;
	}

	@Override
	public final int[] getDefaultOffset() {
		return hideGroup.getCardLocation();
	}
}
