package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.adapter.CardItemView;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;

import java.util.ArrayList;
import java.util.Observer;

/**
 * Seat of the local player; card work is passed on to the MauBinhUserCard found in findViews.
 */
public class PlayerSeat extends MauBinhSeat {
	protected SendCardZone						sendCardZone;
	protected DragLayer							dragLayer;
	protected View.OnClickListener	clickListener;
	protected View.OnLongClickListener	longClickListener;
	protected MauBinhUserCard		userCard;
	/** drag controller */
	protected DragController						dragController;
	protected EmptyMarker				sendCardListener;

	/**
	 *
	 * @param context
	 *            an {@link Context} instance
	 */
	public PlayerSeat(Context context) {
		super(context);
	}

	/**
	 *
	 * @param context
	 *            an {@link Context} instance
	 * @param attrs
	 *            an {@link AttributeSet} instance
	 */
	public PlayerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 *
	 * @param context
	 *            an {@link Context} instance
	 * @param attrs
	 *            an {@link AttributeSet} instance
	 * @param defStyle
	 */
	public PlayerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Throws GameException while no send-card listener is set.
	 */
	final void checkSendCardListener() throws GameException {
		if (sendCardListener == null) {
			throw new GameException("SendCardListener is not initiated");
		}
		EmptyMarker marker = sendCardListener;
	}

	public final void hideDivider() {
		userCard.hideDivider();
	}

	public final void layoutCards() {
		userCard.layoutAllCards();
	}
	public final ArrayList<Card> getCards()
	{
		return userCard.getCards();
	}

	public final void showResult(int type, String label, CardGroupData[] groupData)
	{
		userCard.showResult(type, label, groupData);
	}
	public final void setListener(ArrangeListener arrangeListener) {
		userCard.setListener(arrangeListener);
	}

	/**
	 * Called when card added to the seat.
	 *
	 * @param card
	 *            a {@link Card} instance
	 */
	@Override
	public final void addCard(Card card) {
		CardView cardView = new CardView(getContext());
		DimensUtils.scaleView(cardView);
		cardView.setOnClickListener(clickListener);
		cardView.setOnLongClickListener(longClickListener);
		cardView.setCard(card);
		userCard.addCard(card);
	}

	/**
	 * Display result so far
	 *
	 */
	@Override
	public final void showCards(String chiMsg, Card[] chiCard, int chi) {
        // Holds this seat's monitor while the chi label is built.
        synchronized (this) {
        	userCard.showChiMessage(chiMsg, chiCard, chi);
        }
	}

	public final void moveCardsBack(CardGroupData[] value) {
		userCard.moveCardsBack(value);
	}

	public final void arrangeCards(Card[] cards, Observer listener) {
		userCard.arrangeCards(cards, listener);
	}

	/**
	 * Starts dragging the card shown by the view.
	 *
	 * @param v
	 *            {@link View} that follow drag
	 * @return true if the drag started
	 */
	public final boolean handleCardDrop(View v) {
		boolean start = false;
		// The view must be a CardView; otherwise the cast throws.
		CardView cv = (CardView) (CardItemView) (v);
		if (cv.getCard() != null) {
			// Dragging starts only on API 11 and above; older devices get false and the card stays
			// in the view.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				dragController.startDrag(v, cv.getCard());
				// The card moves with the drag, so the source view is emptied.
				cv.setCard((Card) null);
				start = true;
			}
		}
		return start;
	}

	/**
	 * Set display seat position
	 *
	 * @param seat
	 *            an integer value
	 */
	@Override
	public final void setSeatIndex(int seat) {
		super.setSeatIndex(seat);
	}

	public final void returnCards(Card[] cards) {
		userCard.returnCards(cards);

	}

	/**
	 * reset seat
	 */
	@Override
	public final void reset() {
		super.reset();
		// Base state is reset first, then every card view is removed from the panel.
		userCard.clearAll();
	}

	/**
	 * process cards and update ui
	 *
	 * @param arrCard
	 *            an array of {@link Card}
	 *
	 */
	public final void dealCards(Card[] arrCard) {
		userCard.dealCards(arrCard);
	}

	/**
	 * show all cards at full alpha
	 */
	@Override
	public final void clearCards() {
		userCard.showAllCards();
	}

	@Override
	public final int[] getCardLocations() {
		return userCard.getCenterOnScreen();
	}

	@Override
	public final void onSortDone(boolean hasResult) {
		// The progress indicator stays visible until sorting has produced a result.
		progressView.setVisibility(hasResult ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public final void setCardsHidden(boolean hidden) {

	}

	public final void setCardsVisible(boolean visible) {
		userCard.setCardsVisible(visible);
	}

	/**
	 * bind listener for childs
	 */
	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();
		clickListener = new PlayerSeatClickListener(this);
		longClickListener = new PlayerSeatLongClickListener(this);
	}

	/**
	 * find views
	 */
	@Override
	protected final void findViews() {
		super.findViews();
		sendCardZone = (SendCardZone) this.findViewById(R.id.sendcardzone);
		// Every delegating method in this class needs userCard, so findViews must run before any
		// of them.
		userCard = (MauBinhUserCard) findViewById(R.id.panel_user_card);
		// drag
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		sendCardZone.setZoneListener(new PlayerSeatListener(this));

		dragController = new DragController(getContext());
		// The window token may still be null here; onAttachedToWindow sets it again once the view
		// is attached.
		IBinder token = getWindowToken();
		dragController.setWindowToken(token);
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		dragLayer.setController(dragController);
		dragController.setSendCardZone(sendCardZone);
		dragController.setDragLayer(dragLayer);
	}


	/**
	 * on attach window event
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IBinder token = getWindowToken();
		dragController.setWindowToken(token);
	};

}
