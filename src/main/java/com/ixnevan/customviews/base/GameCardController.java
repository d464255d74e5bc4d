package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

/**
 * Phần kiểm soát các animation liên quan tới chuyển bài trong game.
 */
public abstract class GameCardController extends RelativeLayout {
	/**
	 * Size chuẩn để tính toán vị trí chuẩn của card anim.
	 */
	public static int cardOffsetX = 0;
	/**
	 * RelativeLayout chứa layout của GameCardController
	 */
	public RelativeLayout gameCardLayout;
	protected ImageView centerCardView; // / Lá bài trên bàn
	public Handler handler = new Handler();

	/**
	 * type: card sizer <br>
	 * 0	large <br>
	 * 1 medium<br>
	 * 2 	small <br>
	 * 3 tinymed <br>
	 */
	protected int cardSizeType = 0;

	/**
	 * Order matters: the layout is inflated first, then the subclass gives the size type, then
	 * initViews binds views from that layout.
	 */
	public GameCardController(Context context, AttributeSet attrs) throws GameException {
		super(context, attrs);
		initLayout();
		cardSizeType = getCardSizeType();
		initViews();
	}
	protected abstract int getCardSizeType();

	/**
	 * Create animation for a view
	 * 
	 * @param to SeatGeneral
	 * @param duration int
	 * @param isChangePosition boolean
	 * @return AnimationSet
	 */
	protected abstract AnimationSet createAnimation(SeatGeneral to, int duration, boolean isChangePosition);

	
	/**
	 * Initial layout of the GameCardController.
	 */
	protected void initLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Logger.logDebug("GameCardController_JDOE", "GameCardController layout");
		inflater.inflate(R.layout.gamecardcontroller, this);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int sceenofset = DimensUtils.scaleDp(getContext(), 480);
		// Half of the screen width beyond a 480dp design width. For example, a 1280px screen with
		// 480dp scaled to 960px gives (1280-960)>>1 = 160. The field is static, so the last
		// controller built sets it for all. It is negative on narrower screens.
		cardOffsetX = (screenWidth - sceenofset) >> 1;
	}

	/**
	 * id is a card size type 0-3. Types 1 and 3 keep the medium card back. Type 1 uses the raw
	 * dimension without DimensUtils scaling.
	 */
	protected void setCenterCardSize(int id) {

		int resId = R.drawable.game_card_hide_m;
		switch (id) {
		// large
		case 0:
			resId = R.drawable.game_card_hide_l;
			centerCardView.getLayoutParams().width = DimensUtils.getScaledDimen(getContext(),
					R.dimen.cardlarge_width);
			centerCardView.getLayoutParams().height = DimensUtils.getScaledDimen(getContext(),
					R.dimen.cardlarge_height);
			break;
		// med
		case 1:
			centerCardView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.cardmed_width);
			centerCardView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.cardmed_height);
			break;
		// small
		case 2:
			resId = R.drawable.game_card_hide_s;
			centerCardView.getLayoutParams().width = DimensUtils.getScaledDimen(getContext(), R.dimen.cardsmall_width);
			centerCardView.getLayoutParams().height = DimensUtils.getScaledDimen(getContext(), R.dimen.cardsmall_height);
			break;
		case 3:
			centerCardView.getLayoutParams().width = DimensUtils.getScaledDimen(getContext(), R.dimen.cardtinymed_width);
			centerCardView.getLayoutParams().height = DimensUtils
					.getScaledDimen(getContext(), R.dimen.cardtinymed_height);
			break;

		default:
			resId = 0;
			break;
		}

		// Unknown ids leave resId at 0, so image, visibility and centering stay unchanged. -1 is
		// RelativeLayout.TRUE for addRule.
		if (resId != 0) {

			centerCardView.setImageResource(resId);
			centerCardView.setVisibility(View.VISIBLE);
			LayoutParams param = (LayoutParams) centerCardView.getLayoutParams();
			param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			centerCardView.setLayoutParams(param);
			centerCardView.requestLayout();
		}
	}

	/**
	 * Post a view to remove from gameCardLayout
	 * 
	 * @param card
	 * 
	 */
	public final void postCardView(View card) {
		// Removal is posted to the handler so it runs on a later message, outside the current
		// callback or animation.
		handler.post(new CardViewRemover(this, card));
	}

	
	/**
	 * Animation add 1 view to GameCardControl View to chairTo (empty chair or
	 * seat) && remove chair from GameCardControl View. <br>
	 * Should use CardView from {@link CardResources} as a parameter
	 * 
	 * @param movingCard
	 *            View
	 * @param to
	 *            SeatGeneral
	 * @param callback
	 *            MessageCallback
	 * @param duration
	 *            int
	 * @param isChangePlayer
	 *            boolean
	 * @param Animation
	 *            boolean
	 * 
	 */
	protected final void sendCardTo(final View movingCard, SeatGeneral to, MessageCallback callback, int duration,
			boolean isChangePlayer, final boolean Animation) {
		// The sound plays even when a null argument means nothing moves.
		SoundManager.getInstance(getContext()).playSound(4);

		// Avoid null pointer exception when add view
		if (to == null) {
			Logger.logTagged("GameCardController_JDOE", "sendCardTo: destination is null");
		} else if (movingCard == null) {
			Logger.logTagged("GameCardController_JDOE", "sendCardTo: movingCard is null");
		} else {

			// Without animation the card is never added to gameCardLayout. It is only posted for
			// removal, and the callback gets the seat's message at once.
			if (!Animation) {
				try {
					if (false) {
						throw (GameException) null;
					}
					this.postCardView(movingCard);
				} catch (GameException e) {
					Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
				}
				if (callback != null)
					callback.onMessage(to.playerInfo.message);
				return;
			}
			AnimationSet groupAnim = createAnimation(to, duration, isChangePlayer);
			// If the subclass returns no animation, the card is not added and the callback never
			// fires.
			if (groupAnim != null) {
				groupAnim.setAnimationListener(new CardAnimationEndListener(this, movingCard, to, callback));
				gameCardLayout.addView(movingCard);
				movingCard.startAnimation(groupAnim);
			}
		}
	}

	protected final void sendCardWithDefaultDuration(View movingCard, SeatGeneral to, MessageCallback callback,
			boolean isChangePlayer, boolean Animation) {
		sendCardTo(movingCard, to, callback, getResources().getInteger(R.integer.SendingPlayingCardDuration),
				isChangePlayer, Animation);
	}

	public abstract void attachToWindow(WindowManager wm);

	/**
	 * Send hidden card to the seat.
	 * 
	 * @param to
	 *            SeatGeneral
	 * @param callback
	 *            MessageCallback
	 * @param duration
	 *            int
	 * 
	 * @param isChangePlayer
	 *            boolean *
	 */
	public void sendHideCardTo(SeatGeneral to, MessageCallback callback, int duration, boolean isChangePlayer) {

		if (to == null) {
			Logger.logTagged("GameCardController_JDOE", "sendHideCardTo: seat is null");
		} else {
			// Wrap-content size, so the card takes the drawable's own size.
			ImageView movingHideCard = new ImageView(getContext());
			movingHideCard.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			movingHideCard.setImageResource(R.drawable.game_card_hide_m);
			setCenterCardSize(cardSizeType);
			 sendCardTo(movingHideCard, to, callback, duration, false, isChangePlayer);
		}
	}

	public final void sendHideCardToDefault(SeatGeneral to, MessageCallback callback, boolean isChangePlayer) {
		sendHideCardTo(to, callback, getResources().getInteger(R.integer.SendingPlayingCardDuration), isChangePlayer);
	}

	/**
	 * Send card with value to the seat
	 * 
	 * @param card
	 *            Card
	 * @param to
	 *            SeatGeneral
	 * @param callback
	 *            MessageCallback
	 * @param duration
	 *            int
	 * @param isChangePlayer
	 *            boolean
	 * 
	 * 
	 */
	public void sendShowCardTo(Card card, SeatGeneral to, MessageCallback callback, int duration,
			boolean isChangePlayer, boolean Animation) {
		if (card == null) {
			Logger.logTagged("GameCardController_JDOE", "sendShowCardTo: card is null");
		} else if (to == null) {
			Logger.logTagged("GameCardController_JDOE", "sendShowCardTo: seat is null");
		} else {
			CardView movingNormalCard = new CardView(getContext());
			// The moving card always uses the large layout params, whatever cardSizeType is.
			movingNormalCard.setLayoutParams(CardResources.createLargeRelativeLayoutParams(getContext()));
			movingNormalCard.setCard(card);
			sendCardTo(movingNormalCard, to, callback, duration, isChangePlayer, Animation);
		}
	}

	public void sendShowCardToDefault(Card card, SeatGeneral to, MessageCallback callback, boolean isChangePlayer,
			boolean Animation) {
		if (card == null) {
			Logger.logTagged("GameCardController_JDOE", "sendShowCardTo: card is null");
		} else if (to == null) {
			Logger.logTagged("GameCardController_JDOE", "sendShowCardTo: seat is null");
		} else {
			CardView movingNormalCard = new CardView(getContext());
			movingNormalCard.setLayoutParams(CardResources.createLargeRelativeLayoutParams(getContext()));
			movingNormalCard.setCard(card);
			sendCardWithDefaultDuration(movingNormalCard, to, callback, isChangePlayer, Animation);
		}
	}

	/**
	 * Set visible value of the center card in dealer's seat.
	 * 
	 * @param visible
	 *            boolean
	 */
	public void setCenterCardVisible(boolean visible) {
		centerCardView.setVisibility((visible) ? VISIBLE : INVISIBLE);
	}

	/**
	 * Initial subview of the GameCardController
	 * 
	 * @throws GameException
	 */
	protected void initViews() throws GameException {
		// Any failure here, such as a missing view, is rethrown as GameException. onViewsBound
		// runs only after both views are found. The center card starts hidden, showing the medium
		// back.
		try {
			gameCardLayout = (RelativeLayout) findViewById(R.id.gamecardcontroller);
			centerCardView = (ImageView) findViewById(R.id.card_center);
			centerCardView.setImageResource(R.drawable.game_card_hide_m);
			setCenterCardVisible(false);
			onViewsBound();
		} catch (Exception e) {
			throw new GameException("GameCardController: LayoutParams for mCenterCardHideView must not be null");
		}
	}

	/**
	 * Initial subview of the GameCardController. Call after
	 * {@link #initViews()} invoked.
	 */
	protected abstract void onViewsBound();

	/**
	 * Get Center Card location on game table
	 * 
	 * @return array of center card coordinate
	 */
	protected int[] getCenterCardLocation() {
		int[] location = new int[2];
		// getLocationOnScreen yields 0 before the view is laid out. In that case a position in the
		// 480dp design space is used: x centers the card, for example (960-120)>>1 = 420, and y is
		// 112dp scaled.
		centerCardView.getLocationOnScreen(location);

		if (location[0] == 0 || location[1] == 0) {
			location[0] = ((DimensUtils.scaleDp(getContext(), 480) - centerCardView.getLayoutParams().width) >> 1);
			location[1] = DimensUtils.scaleDp(getContext(), 112);
		} else {
			// Converts the screen x into the 480dp area centered on screen by removing
			// cardOffsetX.
			location[0] -= cardOffsetX;
		}

		return location;
	}

}
