/*
 * Moves card views between Phom seats, either at once or by sliding a temporary view across an
 * overlay layout, and shows a tappable animated indicator over the center card. sendCard and
 * sendCardInternal follow the same path: read the start location from the source seat and the row
 * location from the target, remove the card from the source, then either add it to the target and
 * fire the callback straight away, or add a CardView to gameCardLayout and leave the finish to an
 * animation listener. If a location is missing, both fall back to the direct add. initViews,
 * attachToWindow and setCenterIndicatorVisible dereference centerIndicator, which only initLayout
 * assigns, so initLayout has to run first.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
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
import com.ixnevan.games.songbai.empatsatu.customviews.EmpatSatuSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

public class GameCardControllerPhom extends GameCardController {

	private static final String TAG = "GameCardControllerPhom_JDOE";

	public ImageView centerIndicator;
	protected TextView cardCountView;
	public GameCardControllerPhom(Context context, AttributeSet attrs) throws GameException {
		super(context, attrs);
		// Half the horizontal space left over beside a dimen480-wide area, for example a 1280 px
		// screen with dimen480 scaled to 960 gives (1280 - 960) >> 1 = 160.
		centerOffsetX = (context.getResources().getDisplayMetrics().widthPixels - DimensUtils.getScaledDimen(context, R.dimen.dimen480)) >> 1;
	}

	@Override
	protected void initViews() {
		gameCardLayout = (RelativeLayout) findViewById(R.id.gamecardcontroller);
		centerIndicator.setVisibility(INVISIBLE);
		centerIndicator.setOnClickListener(new ContinueClickListener(this));
		centerCardView.setImageResource(R.drawable.game_card_hide_l);
		centerCardView.setVisibility(INVISIBLE);
		centerIndicator.setImageResource(R.drawable.game_card_select_indicator_med_1);
	}

	/**
	 * Subtracted from seat x coordinates in sendCardInternal and createAnimation; sendCard uses
	 * seat coordinates unshifted.
	 */
	private final int centerOffsetX;

	/**
	 * will automatically detect and retrieve position of the card
	 */
	public void sendCard(PhomSeat from, int index, PhomSeat to, Card card, int row,
			MessageCallback callback, boolean useAnimation) {
		// Null seats or a null card are only logged, and the callback is not called.
		if(from == null || to == null){
			Logger.logTagged(TAG, "return at sendCard because " + (from == null ? "from == null" : " " + (to == null ? "to == null" : "")));
			return;
		}
		if (card == null) {
			Logger.logTagged(TAG, "sendCard: card is null");
			return;
		}
		
		SoundManager.getInstance(this.getContext()).playSound(4);
		// Both locations are read before the card is removed from the source seat.
		int[] startLocs = from.getCardLocation(card);
		int[] endLocs = to.getRowLocation(row);
		try {
			// A failed removal is only logged, and the card is still added to the target below.
			from.removeCardAt(card, index);
		} catch (GameException e) {
			Logger.logError(TAG, "Error:" + e.getMessage(), e);
		}
		// Without animation the card lands at once and the callback receives the target's current
		// message in the same call.
		if (!useAnimation) {
			try {
				to.addCard(card, row);
			} catch (GameException e) {
				Logger.logError(TAG, "Error@sendCard:" + e.getMessage(), e);
			}
			if (callback != null) {
				callback.onMessage(to.playerInfo.message);
			}
		} else {
			CardView cardview = createCardView();
			cardview.setCard(card);

			// check if startLocs or endLocs is null
			// if it is, this three will not be added to the animation queue
			if(startLocs == null)
				startLocs = from.getHandCardPosition();
			// By now the card is already removed from the source, so here it is added to the
			// target directly and the callback is called.
			if (endLocs == null || startLocs == null) {
				Logger.logTagged(TAG, "return at sendCard because " + (endLocs == null ? "endLocs" : "startLocs"));
				try {
					to.addCard(card, row);
				} catch (GameException e) {
					Logger.logError(TAG, "Error@sendCard:" + e.getMessage(), e);
				}
				if (callback != null) {
					callback.onMessage(to.playerInfo.message);
				}
				return;
			}
			// The translation starts and ends at the raw seat coordinates, with no centerOffsetX
			// shift.
			TranslateAnimation animation = new TranslateAnimation(
					startLocs[0], endLocs[0], startLocs[1],
					endLocs[1]);
			// The listener is given the overlay view, target seat, card, row and callback, so that
			// the move can complete when the animation ends.
			animation.setAnimationListener(new StartClickListener(this, cardview, to, card, row, callback));
			animation.setDuration(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai));
			// The moving view has to be in gameCardLayout before its animation is started.
			gameCardLayout.addView(cardview);
			
			cardview.startAnimation(animation);
		}
	}

	/**
	 * Works like sendCard, but when hidden is true the target receives a blank Card in place of
	 * the real one, and the start point is chosen by seat type.
	 */
	private void sendCardInternal(PhomSeat from, int index, PhomSeat to, Card card,
			boolean hidden, int row, MessageCallback callback, boolean useAnimation) {
			if (from == null || to == null) {
				Logger.logTagged(TAG, "return at sendCard because " + (from == null ? "from == null" : " " + (to == null ? "to == null" : "")));
				return;
			}
			if (card == null) {
				Logger.logTagged(TAG, "sendCard: card is null");
				return;
			}
			// The blank card is what the target or the moving view shows when hidden is set; the
			// real card is still passed to the listener.
			Card hiddenCard = new Card();
			SoundManager.getInstance(this.getContext()).playSound(4);
			int[] startLocs;
			Logger.logDebug(TAG, "sendCardEmpat: " + (from == to) + ", " + from);
			// For an EmpatSatuSeat, a card sent to itself starts at the hand position and one sent
			// to another seat starts at getScores(); any other seat uses the card's own location.
			if (from == to && from instanceof EmpatSatuSeat) {
				startLocs = from.getHandCardPosition();
			} else if (from != to && from instanceof EmpatSatuSeat)
				startLocs = ((EmpatSatuSeat)from).getScores();
			else
				startLocs = from.getCardLocation(card);
			int[] endLocs = to.getRowLocation(row);
			try {
				from.removeCardAt(card, index);
			} catch (GameException e) {
				Logger.logError(TAG, "Error:" + e.getMessage(), e);
			}
			if (!useAnimation) {
				try {
					to.addCard(hidden ? hiddenCard : card, row);
				} catch (GameException e) {
					Logger.logError(TAG, "Error@sendCard:" + e.getMessage(), e);
				}
				if(callback != null)
					callback.onMessage(to.playerInfo.message);
			} else {
				CardView cardview = createCardView();
				cardview.setCard(hidden ? hiddenCard : card);
				// check if startLocs or endLocs is null
				// if it is, this three will not be added to the animation queue
				Logger.logDebug(TAG, "start loc: " + startLocs);
				if(startLocs == null)
					startLocs = from.getHandCardPosition();
				if (endLocs == null || startLocs == null) {
					Logger.logTagged(TAG, "return at sendCard because " + (endLocs == null ? "endLocs" : "startLocs"));
					try {
						to.addCard(hidden ? hiddenCard : card, row);
					} catch (GameException e) {
						Logger.logError(TAG, "Error@sendCard:" + e.getMessage(), e);
					}
					if(callback != null)
						callback.onMessage(to.playerInfo.message);
					return;
				}
				// Only x is shifted, for example a seat x of 500 with centerOffsetX 160 becomes
				// 340, while y is used as is.
				TranslateAnimation animation = new TranslateAnimation(
						startLocs[0]- centerOffsetX, endLocs[0] - centerOffsetX, startLocs[1],
						endLocs[1]);
				animation.setAnimationListener(new PlayClickListener(this, cardview, to,
						hidden, hiddenCard, card, row, callback));
					animation.setDuration(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai));
				gameCardLayout.addView(cardview);
				cardview.startAnimation(animation);
			}
	}
	
	/**
	 * Each animated move gets a new medium-sized CardView.
	 */
	private CardView createCardView() {
		CardView mCv = new CardView(getContext());
		mCv.setLayoutParams(CardLayoutFactory.createMediumRelativeLayoutParams(getContext()));
		return mCv;
	}
	/**
	 * Shows a face-down medium card, resizes the center card to the same drawable and leaves the
	 * move to the base class's sendCardTo.
	 */
	@Override
	public final void sendHideCardTo(SeatGeneral to, MessageCallback callback, int rowPosition, boolean isHide) {
		if(to == null){
			Logger.logTagged(TAG, "sendHideCardTo: seat is null");
			return;
		}
		ImageView image = new ImageView(getContext());
		image.setLayoutParams(CardLayoutFactory.createMediumRelativeLayoutParams(getContext()));
		image.setImageResource(R.drawable.game_card_hide_m);
		
		setCenterCardSize(R.drawable.game_card_hide_m);

		sendCardTo(image, to, callback, rowPosition, false, isHide);
	}
	
	/**
	 * will automatically detect and retrieve position of the card
	 */
	public void dealCard(PhomSeat from, int index, PhomSeat to, Card card, int row,
			MessageCallback callback, boolean useAnimation) {
		// Same call as sendCard with identical arguments.
		sendCard(from, index, to, card, row, callback, useAnimation);
	}
	public final void dealCardWithFlag(PhomSeat from, int index, PhomSeat to, Card card,
			boolean hidden, int row, MessageCallback callback, boolean useAnimation) {
		// Same call as sendCardInternal with identical arguments.
		sendCardInternal(from, index, to, card, hidden, row, callback, useAnimation);
	}

	public void dealCardDefault(PhomSeat from, PhomSeat to, Card card, MessageCallback callback){
		// Animated move with index -1 and row 1.
		sendCard(from, -1, to, card, 1, callback, true);
	}
	public final void dealCardOption(PhomSeat from, PhomSeat to, Card card,
			boolean hidden, MessageCallback callback) {
		// Animated move with index -1 and row 1, and the hidden flag passed through.
		sendCardInternal(from, -1, to, card, hidden, 1, callback, true);
	}
	
	public SeatActionListener listener;
	public final void setListener(SeatActionListener listener){
		this.listener = listener;
	}
	/**
	 * Builds a large face-up CardView for c and moves it to the seat's row; a null card or seat is
	 * only logged.
	 */
	@Override
	public final void sendShowCardTo(Card c, SeatGeneral to, MessageCallback callback, int rowPosition, boolean isHide, boolean sound) {
		if(c == null){
			Logger.logTagged(TAG, "sendShowCardTo: card is null");
			return;
		}
		if(to == null){
			Logger.logTagged(TAG, "sendShowCardTo: seat is null");
			return;
		}
		
		CardView image = new CardView(getContext());
		image.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
		image.setCard(c);
		
		sendCardTo(image, to, callback, rowPosition, isHide, sound);
	}
	/**
	 * Like sendShowCardTo, but without a row, using the base class's default-duration move.
	 */
	@Override
	public final void sendShowCardToDefault(Card c, SeatGeneral to, MessageCallback callback, boolean isHide, boolean sound) {
		if(c == null){
			Logger.logTagged(TAG, "sendShowCardTo: card is null");
			return;
		}
		if(to == null){
			Logger.logTagged(TAG, "sendShowCardTo: seat is null");
			return;
		}
		
		CardView image = new CardView(getContext());
		image.setLayoutParams(CardLayoutFactory.createLargeRelativeLayoutParams(getContext()));
		image.setCard(c);
		
		sendCardWithDefaultDuration(image, to, callback, isHide, sound);
	}
	
	
	@Override
	protected int getCardSizeType() {
		// Returns the pixel offset of the center card's top margin dimension.
		return getResources().getDimensionPixelOffset(R.dimen.phom_centercard_margintop);
	}
	@Override
	protected void onViewsBound() { }
	/**
	 * Inflates the controller layout into this view and binds every view the other methods use.
	 */
	@Override
	protected final void initLayout() {
		LayoutInflater li = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.gamecard_controller_cangkulan, this);
		cardCountView = (TextView) findViewById(R.id.card_count_center);
		// GONE, so the card count takes no space in the layout.
		cardCountView.setVisibility(GONE);
		centerIndicator = (ImageView) findViewById(R.id.card_center_indicator);
		gameCardLayout = (RelativeLayout) findViewById(R.id.gamecardcontroller);
		centerCardView = (ImageView) findViewById(R.id.card_center);
	}
	/**
	 * set visible status for widget that indicates user can click to center card<br>
	 * PS: this method is here because, it is assumed that, there is an animation associated with the widget<br>
	 * so do not relies on {@link View#setVisibility(int)} to do it
	 * 
	 * @param visible
	 */
	public void setCenterIndicatorVisible(boolean visible){
		// The background is cast to AnimationDrawable, which holds only after attachToWindow has
		// set the animation resource, so that call has to come before showing the indicator.
		if(visible){
			centerIndicator.setVisibility(VISIBLE);
			((AnimationDrawable)centerIndicator.getBackground()).start();
		}
		else
			centerIndicator.setVisibility(INVISIBLE);
	}
	/**
	 * Blanks the foreground image so only the animated background shows, and installs the click
	 * listener for taps on the indicator.
	 */
	@Override
	public void attachToWindow(WindowManager window) {
		centerIndicator.setVisibility(INVISIBLE);
		centerIndicator.setOnClickListener(new ContinueClickListener(this));
		centerIndicator.setImageResource(R.drawable.blank);
		centerIndicator.setBackgroundResource(R.anim.card_select_indicator_medium);
	}
	/**
	 * Builds the move from the center card to a seat, or returns null when the seat is not a
	 * PhomSeat.
	 */
	@Override
	protected AnimationSet createAnimation(
			final SeatGeneral to, int duration, boolean sendingWinnerCards) {
		if(!(to instanceof PhomSeat)){
			Logger.logTagged(TAG, "seat is not instance of PhomSeat");
			return null;
		}
		PhomSeat seat = (PhomSeat) to;
		int[] endLocs = new int[2];
		// A winning PlayerSeat targets its row -1 location; if that throws, endLocs stays at {0,
		// 0}.
		if (seat instanceof PlayerSeat && seat.isWinner()) {
			try {
				endLocs = ((PlayerSeat) seat).getRowLocation(-1);
			} catch (GameException ignored) {
			}
		} else {
			// Other seats target a small card centered on their background, for example background
			// (100, 200), size 120 x 80 and card 40 x 60 give (100 + 40, 200 + 10) = (140, 210).
			int[] backgroundLocs = seat.getBackgroundLocation();
			int width = getResources().getDimensionPixelOffset(R.dimen.player_background_width);
			int cardWidth = getResources().getDimensionPixelOffset(R.dimen.cardsmall_width);
			int height = getResources().getDimensionPixelOffset(R.dimen.player_background_height);
			int cardHeight = getResources().getDimensionPixelOffset(R.dimen.cardsmall_height);
			endLocs = new int[] { backgroundLocs[0] + (width - cardWidth) / 2,
					backgroundLocs[1] + (height - cardHeight) / 2 };
		}
		// Only x is shifted into the overlay's frame, for example 140 - 160 = -20.
		float offsetX = endLocs[0] - centerOffsetX;
		float offsetY = endLocs[1];
		
		int[] startCenter = getCenterCardLocation();
		float endCenterLocX = startCenter[0];
		float endCenterLocY = startCenter[1];
		// Medium-to-large card size ratios, for example 60 / 80 = 0.75.
		float ratioX = getResources().getDimension(R.dimen.cardmed_width) / getResources().getDimension(R.dimen.cardlarge_width);
		float ratioY = getResources().getDimension(R.dimen.cardmed_height) / getResources().getDimension(R.dimen.cardlarge_height);
		// For winner cards the start point is divided by the ratios, for example x 300 / 0.75 =
		// 400.
		if(sendingWinnerCards){
			endCenterLocX /= ratioX;
			endCenterLocY /= ratioY;
		}
		Animation tranAnim = new TranslateAnimation(Animation.ABSOLUTE, endCenterLocX, Animation.ABSOLUTE, offsetX, Animation.ABSOLUTE, endCenterLocY, Animation.ABSOLUTE, offsetY);
		// A duration of 0 selects the SendingPlayingCardDuration resource.
		if(duration == 0)
			duration = getResources().getInteger(R.integer.SendingPlayingCardDuration);
		tranAnim.setDuration(duration);
		// Grows from ratioX to full size on both axes, pivoting at the view's top-left corner.
		Animation scaleAnim = new ScaleAnimation(ratioX, 1, ratioX, 1);
		scaleAnim.setDuration(duration);
		
		// true makes the translation and the scale share one interpolator.
		AnimationSet returnAnim = new AnimationSet(true);
		returnAnim.addAnimation(tranAnim);
		// The scale is added only when the seat is a winner and winner cards are being sent;
		// otherwise the set holds the translation alone.
		if(to.isWinner() && sendingWinnerCards)
			returnAnim.addAnimation(scaleAnim);
		return returnAnim;
	}
}
