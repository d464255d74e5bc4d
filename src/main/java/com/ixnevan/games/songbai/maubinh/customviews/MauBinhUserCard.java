/*
 * A RelativeLayout that shows one player's cards in a bottom row of 13 slot views and in three
 * stacked rows of 3, 5 and 5 chi positions, moving CardViews between them with translate
 * animations. Cards come in through addCard or dealCards and are indexed three ways: by Card key
 * in cardByKey, in display order in cardViews, and by filled slot in cardBySlot. arrangeCards,
 * moveCardsBack and returnCards move cards to the chi rows and empty their slots. layoutAllCards
 * and showResult put each card into the slot given by its index2, show hand labels and notify the
 * ArrangeListener. layoutLocked is set true whenever cards leave the slots and false once they are
 * dealt or laid out.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.CardLayoutFactory;
import com.ixnevan.games.songbai.maubinh.MauBinhHandEvaluator;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.net.request.CardDealRequest;
import com.ixnevan.object.Card;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observer;
import java.util.Vector;

import org.json.JSONException;

public class MauBinhUserCard extends RelativeLayout {

	/**
	 * Default animation length in ms. The attribute constructors replace it with
	 * MaubinhDropCardDuration. The one-argument constructor keeps it and skips initViews, so
	 * slotViews, both point arrays and the labels stay null for a view built that way.
	 */
	private int	dropDuration	= 300;
	/**
	 * Placeholder views filled from place_card_0..12 in id order. updateHandLabels reads slots 0–2
	 * as the top hand, 3–7 as the middle and 8–12 as the bottom.
	 */
	View[]					slotViews			= new View[13];
	// Card location in user card
	HashMap<Integer, CardView>				cardBySlot	= new HashMap<Integer, CardView>();

	/**
	 * Keyed by Card.toKey(). This is how server card lists are matched to views, so a key missing
	 * here makes the lookups in showResult, arrangeCards and similar methods return null.
	 */
	HashMap<String, CardView>				cardByKey	= new HashMap<String, CardView>();

	/**
	 * Bottom-row positions computed in initViews; dealCards and layoutFreeCards place cards here.
	 */
	Point[]					slotPoints		= new Point[13];
	TextView				setLabel, chi1Label, chi2Label, chi3Label;
	/**
	 * Index into slotPoints where addCard drops new cards and which getCenterOnScreen reports.
	 */
	private int				seatIndex		= 4;
	View					dividerView;
	/**
	 * Entries 0–2 form the top row, 3–7 the middle and 8–12 the bottom, which shares its y with
	 * the slot row.
	 */
	Point[]					chiPoints		= new Point[13];
	/**
	 * Lift applied to cards added by addCard and to getCenterOnScreen; it is replaced by dimen8 in
	 * the attribute constructors.
	 */
	private int				cardYOffset		= 8;
	/**
	 * One listener shared by every card view created here.
	 */
	private OnTouchListener	touchListener	= new CardDragTouchListener(this);

	public MauBinhUserCard(Context context) {
		super(context);

	}

	public MauBinhUserCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		setCardsVisible(false);
		Resources res = getResources();
		dropDuration = res.getInteger(R.integer.MaubinhDropCardDuration);
		cardYOffset = res.getDimensionPixelOffset(R.dimen.dimen8);
	}

	public MauBinhUserCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		setCardsVisible(false);
		Resources res = getResources();
		dropDuration = res.getInteger(R.integer.MaubinhDropCardDuration);
		cardYOffset = res.getDimensionPixelOffset(R.dimen.dimen8);

	}

	/**
	 * Count of card views created; it becomes each new view's index2. dealCards resets it only
	 * once it reaches 13, and clearAll resets it always.
	 */
	int						cardIndex	= 0;
	/**
	 * Dealing order after dealCards, arranged order after arrangeCards or moveCardsBack.
	 * showChiMessage indexes chiPoints by position in this list.
	 */
	final Vector<CardView>	cardViews	= new Vector<CardView>();
	CardView				lastCard;
	/** current layout lock */
	boolean					layoutLocked	= true;
	boolean					arranging	= false;
	int						lastIndex;
	int						pendingMoves	= 0;
	/**
	 * May be null. It gets true after showResult and layoutAllCards, and false after returnCards.
	 */
	ArrangeListener			listener;
	boolean					finished		= false;
	int						pendingCount;


	/**
	 * A negative special gives a white-to-gray gradient, otherwise white-to-gold. Its height
	 * follows chi1Label's text size.
	 */
	private void setLabelGradient(int special) {
		setLabel.setTypeface(MyApplication.boldFont);
		LinearGradient labelGradient = new LinearGradient(0, 0, 0, chi1Label.getTextSize(), new int[] {
				Color.WHITE, special < 0 ? 0xFF808080 : 0xFFFFD304}, new float[] { 0, 1 },
				TileMode.CLAMP);
		setLabel.getPaint().setShader(labelGradient);
	}

	private void initViews(Context c) {
		inflate(c, R.layout.view_maubinh_user_card, this);
		int[] ids = { R.id.place_card_0, R.id.place_card_1, R.id.place_card_2, R.id.place_card_3,
				R.id.place_card_4, R.id.place_card_5, R.id.place_card_6, R.id.place_card_7,
				R.id.place_card_8, R.id.place_card_9, R.id.place_card_10, R.id.place_card_11,
				R.id.place_card_12 };
		for (int i = 0; i < slotViews.length; i++) {
			slotViews[i] = findViewById(ids[i]);
		}

		// Positions are computed in a 480 × 320 dp frame scaled by DimensUtils, not from the
		// view's measured size.
		int bottom = DimensUtils.scaleDp(getContext(), 320);
		int width = DimensUtils.scaleDp(getContext(), 480);
		int normalWidth = DimensUtils.scaleDp(getContext(), 440);
		int cardWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width);
		int cardHeight = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_height);
		final int PADDING = DimensUtils.scaleDp(getContext(), 1);
		int extendedWidth = cardWidth * 13;
		// The row's bottom edge sits PADDING above the frame bottom.
		int startTop = bottom - cardHeight - PADDING;
		int cardPrevSpace = 0;
		int startLeft;
		// If 13 cards fit in 440 dp they are centered side by side in 480. Otherwise they overlap.
		// With cardWidth 40: extended is 520, startLeft is (480-440)/2 = 20, cardPrevSpace is
		// 80/12 = 6, and the step is 34. The last card then starts at 20+34*12 = 428.
		if (extendedWidth <= normalWidth) {
			startLeft = (width - extendedWidth) >> 1;
		} else {
			startLeft = (width - normalWidth) >> 1;
			// Divided by 12 because 13 cards have 12 gaps.
			cardPrevSpace = (extendedWidth - normalWidth) / 12;
		}
		for (int i = 0; i < slotPoints.length; i++) {
			slotPoints[i] = new Point((cardWidth - cardPrevSpace) * i + startLeft, startTop);
		}

		// Centered for five cards; the three-card row starts at the same left edge.
		startLeft = (width - cardWidth * 5) >> 1;
		// Each row sits one card height minus 20 dp above the next, so rows overlap by 20 dp. The
		// top row is two steps up and the middle row one step up.
		int chiTopSpace = cardHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		for (int i = 0; i < 3; i++) {
			chiPoints[i] = new Point(i * cardWidth + startLeft, startTop - chiTopSpace * 2);
		}
		for (int i = 0; i < 5; i++) {
			chiPoints[i + 3] = new Point(i * cardWidth + startLeft, startTop - chiTopSpace);
		}
		for (int i = 0; i < 5; i++) {
			chiPoints[i + 8] = new Point(i * cardWidth + startLeft, startTop);
		}
		// All four labels get the bold font and a white-to-gold vertical gradient sized from
		// chi1Label's text size.
		chi1Label = (TextView) findViewById(R.id.name_chi1);
		chi1Label.setTypeface(MyApplication.boldFont);
		LinearGradient labelGradient = new LinearGradient(0, 0, 0, chi1Label.getTextSize(), new int[] {
				Color.WHITE, 0xFFFFD304 }, new float[] { 0, 1 }, TileMode.CLAMP);
		chi1Label.getPaint().setShader(labelGradient);
		chi2Label = (TextView) findViewById(R.id.name_chi2);
		chi2Label.setTypeface(MyApplication.boldFont);
		LinearGradient labelGradient2 = new LinearGradient(0, 0, 0, chi1Label.getTextSize(), new int[] {
				Color.WHITE, 0xFFFFD304 }, new float[] { 0, 1 }, TileMode.CLAMP);
		chi2Label.getPaint().setShader(labelGradient2);
		chi3Label = (TextView) findViewById(R.id.name_chi3);
		chi3Label.setTypeface(MyApplication.boldFont);
		LinearGradient labelGradient3 = new LinearGradient(0, 0, 0, chi1Label.getTextSize(), new int[] {
				Color.WHITE, 0xFFFFD304 }, new float[] { 0, 1 }, TileMode.CLAMP);
		chi3Label.getPaint().setShader(labelGradient3);
		setLabel = (TextView) findViewById(R.id.name_set);
		setLabel.setTypeface(MyApplication.boldFont);
		LinearGradient labelGradient4 = new LinearGradient(0, 0, 0, chi1Label.getTextSize(), new int[] {
				Color.WHITE, 0xFFFFD304 }, new float[] { 0, 1 }, TileMode.CLAMP);
		setLabel.getPaint().setShader(labelGradient4);

	}

	/** Moves the cards that sit in no slot back along the bottom row. */
	final void layoutFreeCards() {
		// Cards whose position is -1 are packed in cardViews order into slotPoints from 0.
		// bringToFront lets later cards overlap earlier ones.
		int slot = 0;
		for (int i = 0; i < cardViews.size(); i++) {
			CardView card = cardViews.get(i);
			if (card.position == -1) {
				animateCardTo(card, slotPoints[slot].x, slotPoints[slot].y, null);
				card.bringToFront();
				slot++;
			}
		}
	}

	/**
	 * The translation is relative to the card's current left/top. Fill-after is off, so the card
	 * does not hold the end offset. The target and observer are handed to CardMoveAnimListener.
	 */
	final void animateCardTo(final CardView card, final float toLeft, final float toTop,
			final Observer notifyToAdapter) {
		float fromLeft = card.getLeft(), fromTop = card.getTop();
		TranslateAnimation trans = new TranslateAnimation(0, toLeft - fromLeft, 0, toTop - fromTop);
		trans.setDuration(dropDuration);
		trans.setFillEnabled(true);
		trans.setFillAfter(false);
		trans.setFillBefore(false);
		trans.setAnimationListener(new CardMoveAnimListener(this, card,
				toLeft, toTop, notifyToAdapter));
		card.startAnimation(trans);
	}

	private void moveCardToSlot(final CardView card, int slot) {
		Resources res = getResources();
		int padding = res.getDimensionPixelOffset(R.dimen.dimen1);
		// Uses the laid-out slot view's position plus dimen1 rather than slotPoints, so it needs
		// the layout to have run.
		int toLeft = slotViews[slot].getLeft() + padding,
				toTop = slotViews[slot].getTop() + padding;
		animateCardTo(card, toLeft, toTop, null);
	}

	private void moveCardToChiSlot(final CardView card, int slot, Observer notify) {

		int toLeft = chiPoints[slot].x, toTop = chiPoints[slot].y;
		animateCardTo(card, toLeft, toTop, notify);
	}

	/**
	 * Get alert content with result code.
	 */
	private String getAlertText(int resultCode) {
		// Maps a hand category 0–8 to its text; any other value yields "error". Callers pass
		// (result >> 27) & 0xFFFF.
		String alert = "";
		switch (resultCode) {
		case 8:
			alert = getResources().getString(R.string.maubinh_alert_straight_flush);
			break;
		case 7:
			alert = getResources().getString(R.string.maubinh_alert_four_of_kind);
			break;
		case 6:
			alert = getResources().getString(R.string.maubinh_alert_full_house);
			break;
		case 5:
			alert = getResources().getString(R.string.maubinh_alert_flush);
			break;
		case 4:
			alert = getResources().getString(R.string.maubinh_alert_straight);
			break;
		case 3:
			alert = getResources().getString(R.string.maubinh_alert_three_of_kind);
			break;
		case 2:
			alert = getResources().getString(R.string.maubinh_alert_two_pair);
			break;
		case 1:
			alert = getResources().getString(R.string.maubinh_alert_one_pair);
			break;
		case 0:
			alert = getResources().getString(R.string.maubinh_alert_high_card);
			break;
		default:
			alert = "error";
			break;
		}
		return alert;
	}

	final void updateHandLabels() {
		// Minus one marks a row that is not full. Each row is evaluated only when all its slots
		// hold a card: the top row with evaluateDealtHand on 3 cards, the others with
		// evaluateHand.
		int result1 = -1, result2 = -1, result3 = -1;
		if (cardBySlot.containsKey(0) && cardBySlot.containsKey(1) && cardBySlot.containsKey(2)) {
			long h1 = MauBinhHandEvaluator.handMask(new Card[] { cardBySlot.get(0).getCard(),
					cardBySlot.get(1).getCard(), cardBySlot.get(2).getCard() });
			result1 = MauBinhHandEvaluator.evaluateDealtHand(h1);
		}
		if (cardBySlot.containsKey(3) && cardBySlot.containsKey(4) && cardBySlot.containsKey(5)
				&& cardBySlot.containsKey(6) && cardBySlot.containsKey(7)) {
			long h2 = MauBinhHandEvaluator.handMask(new Card[] {
					cardBySlot.get(3).getCard(), cardBySlot.get(4).getCard(),
					cardBySlot.get(5).getCard(), cardBySlot.get(6).getCard(),
					cardBySlot.get(7).getCard() });
			result2 = MauBinhHandEvaluator.evaluateHand(h2);
		}
		if (cardBySlot.containsKey(8) && cardBySlot.containsKey(9) && cardBySlot.containsKey(10)
				&& cardBySlot.containsKey(11) && cardBySlot.containsKey(12)) {
			long h3 = MauBinhHandEvaluator.handMask(new Card[] {
					cardBySlot.get(8).getCard(), cardBySlot.get(9).getCard(),
					cardBySlot.get(10).getCard(), cardBySlot.get(11).getCard(),
					cardBySlot.get(12).getCard() });
			result3 = MauBinhHandEvaluator.evaluateHand(h3);
		}
		// The bottom row must outrank the middle. With all rows full and result3 <= result2, this
		// block is skipped and binh lung is shown at once.
		if (result1 < 0 || result2 < 0 || result3 < 0 || result3 > result2) {
			setLabel.setVisibility(View.GONE);
			if (result1 >= 0) {
				String label;
				// The top hand's category sits from bit 27 up. Categories 0, 1 and 3 get their own
				// names, 5 also shows the high-card text, and anything else shows "error".
				switch ((result1 >> 27) & 0x0000FFFF) {
				case 0:
					label = getResources().getString(R.string.maubinh_alert_high_card);
					break;
				case 1:
					label = getResources().getString(R.string.maubinh_alert_one_pair);
					break;
				case 3:
					label = getResources().getString(R.string.maubinh_alert_three_of_kind);
					break;
				case 5:
					label = getResources().getString(R.string.maubinh_alert_high_card);
					break;
				default:
					label = "error";
					break;
				}
				chi1Label.setVisibility(View.VISIBLE);
				chi1Label.setText(label);
			} else {
				chi1Label.setVisibility(View.GONE);
			}
			if (result2 >= 0) {
				String label = getAlertText((result2 >> 27) & 0x0000FFFF);
				chi2Label.setVisibility(View.VISIBLE);
				chi2Label.setText(label);
			} else {
				chi2Label.setVisibility(View.GONE);
			}
			if (result3 >= 0) {
				String label = getAlertText((result3 >> 27) & 0x0000FFFF);
				chi3Label.setVisibility(View.VISIBLE);
				chi3Label.setText(label);
			} else {
				chi3Label.setVisibility(View.GONE);
			}
			// only a middle hand weaker than the top hand falls through to binh lung
			if (result2 < 0 || result2 >= result1
					|| (((result1 >> 27) & 0x0000FFFF) == 5 && result2 > (result1 & 0x03FFFFFF))) {
				return;
			}
		}
		// Reached when all rows are full and either the bottom does not beat the middle or the
		// middle fails the check above. The row labels are replaced by one binh lung label.
		chi1Label.setVisibility(View.GONE);
		chi2Label.setVisibility(View.GONE);
		chi3Label.setVisibility(View.GONE);
		setLabel.setVisibility(View.VISIBLE);
		// -1 picks the gray gradient.
		setLabelGradient(-1);
		setLabel.setText(getResources().getString(R.string.maubinh_alert_binh_lung));
	}

	private void hideLabels() {
		chi1Label.setVisibility(View.GONE);
		chi2Label.setVisibility(View.GONE);
		chi3Label.setVisibility(View.GONE);
		setLabel.setVisibility(View.GONE);
	}

	/**
	 * Sends arrange index 1 with a UserCardCallback. A JSONException from building the request is
	 * caught and ignored.
	 */
	final void registerCallback() {
		try {
			CardDealRequest.sendArrangeIndex(new UserCardCallback(this), 1);
		} catch (JSONException e) {
		}
	}
	/**
	 * Cards go into slots by a running index across groups: groups of 3, 5 and 5 fill slots 0–2,
	 * 3–7 and 8–12. Every group card must be in cardByKey. Each card's slot and position become
	 * that index.
	 */
	public final void showResult(int type, String label, CardGroupData[] groupData)
	{
		int index = 0;
		for (int i = 0; i < groupData.length; i++) {
			for (int j = 0; j < groupData[i].cards.length; j++) {
				CardView card = cardByKey.get(groupData[i].cards[j].toKey());
				card.index2 = index;
				moveCardToSlot(card, card.index2);
				cardBySlot.put(card.index2, card);
				card.position = card.index2;
				index++;
			}
		}
		// Nonzero type shows one set label, gray when negative and gold otherwise. Type 0 needs at
		// least three groups and shows their labels per row.
		if (type != 0) {
			setLabelGradient(type);
			setLabel.setVisibility(View.VISIBLE);
			setLabel.setText(label);

		} else {
			setLabel.setVisibility(View.GONE);
			chi1Label.setVisibility(View.VISIBLE);
			chi1Label.setText(groupData[0].label);
			chi2Label.setVisibility(View.VISIBLE);
			chi2Label.setText(groupData[1].label);
			chi3Label.setVisibility(View.VISIBLE);
			chi3Label.setText(groupData[2].label);

		}
		if (listener != null) {
			listener.onArrangeChanged(true);
		}
	}
	public final void setListener(ArrangeListener arrangeListener) {
		listener = arrangeListener;
	}

	/**
	 * A new view is stacked at slotPoints[seatIndex], raised by cardYOffset, with index2 equal to
	 * the current count.
	 */
	public final void addCard(Card card) {
		CardView cardView = new CardView(getContext());
		cardView.index2 = cardIndex;
		cardView.setCard(card);

		LayoutParams lp1 = CardLayoutFactory.createLargeRelativeLayoutParams(getContext());
		lp1.setMargins(slotPoints[seatIndex].x, slotPoints[seatIndex].y - cardYOffset, 0, 0);
		cardView.setLayoutParams(lp1);
		addView(cardView, lp1);
		cardViews.add(cardView);
		cardByKey.put(card.toKey(), cardView);
		cardIndex++;
		cardView.setOnTouchListener(touchListener);
	}

	public final void showChiMessage(String chiMsg, Card[] chiCard, int chi) {
		// chi 1 dims cardViews 0–2. chi 2 has start 3 and end 5, dimming 3–7. chi 0 or below dims
		// every card. The chi's own cards are then restored to full alpha.
		if (chi > 0) {
			int start = chi == 1 ? 0 : 3;
			int end = (chi - 1) * 2 + 3;
			for (int i = 0; i < end; i++) {
				cardViews.get(start+i).dim();
			}
		} else {
			for (int i = 0; i < cardViews.size(); i++) {
				cardViews.get(i).dim();
			}
		}
		Resources res = getResources();
		int padding = res.getDimensionPixelOffset(R.dimen.dimen1);
		for (int i = 0; i < chiCard.length; i++) {
			cardByKey.get(chiCard[i].toKey()).resetAlpha();
		}
		// The label anchors at the chiPoints entry for the first chi card's position in cardViews.
		// chiCard must be non-empty, that card must be in cardViews, and cardViews must hold the
		// arranged order.
		Point m = chiPoints[cardViews.indexOf(cardByKey.get(chiCard[0].toKey()))];
		Point divide = chiPoints[7];
		int cardWidth=DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width),
				cardHeight=DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_height);
		int centerX = m.x,
				top = m.y - padding;
		// Width from the anchor to the right edge of chiPoints[7]. For chi 2, anchored at
		// chiPoints[3], that is five card widths.
		int midWidth=divide.x + cardWidth - m.x;
		LinearLayout labelLayout = new LinearLayout(getContext());
		labelLayout.setBackgroundResource(R.drawable.maubinh_bg_tenchi_img);
		labelLayout.setGravity(Gravity.CENTER_VERTICAL);
		TextView label = new TextView(getContext());
		label.setTypeface(MyApplication.boldFont);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		int color2 = 0xFFFFD304;
		LinearGradient labelGradient = new LinearGradient(0, 0, 0, 9, new int[] {
				Color.WHITE, color2 }, new float[] { 0, 1 }, TileMode.CLAMP);
		label.getPaint().setShader(labelGradient);
		label.setText(chiMsg);
		DimensUtils.scaleView((View) label);
		labelLayout.addView(label);
		labelLayout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Centers the label across midWidth, then sets its bottom one dimen1 above the card
		// bottom.
		centerX += (midWidth - labelLayout.getMeasuredWidth())>>1;
		top = top + cardHeight - labelLayout.getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen1);
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		labelLayout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(centerX, top, 0, 0);
		addView(labelLayout, lp);
		// Fades in over MaubinhShowChiAnimDuration, then a MauBinhLayoutFadeOutTask for the label
		// is posted after MaubinhShowChiDuration.
		final AlphaAnimation alpha = new AlphaAnimation(0, 1l);
		alpha.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		labelLayout.startAnimation(alpha);
		postDelayed(new MauBinhLayoutFadeOutTask(this, labelLayout), getResources().getInteger(R.integer.MaubinhShowChiDuration));
	}

	/**
	 * Toggles only the slot placeholders, not the card views; hiding also hides all labels.
	 */
	public final void setCardsVisible(boolean visible) {
		for (int i = 0; i < slotViews.length; i++) {
			slotViews[i].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
		if (!visible) {
			hideLabels();
		}
	}

	public final void moveCardsBack(CardGroupData[] groupData) {
		int index = 0;
		// cardViews takes the groups' order, as in arrangeCards, so getCards returns these rows.
		cardViews.clear();
		// Each card moves to the chi position of its running index and leaves its slot. Position
		// -1 marks it free, and removing slot -1 from cardBySlot changes nothing.
		for (int i = 0; i < groupData.length; i++) {
			for (int j = 0; j < groupData[i].cards.length; j++) {
				CardView card = cardByKey.get(groupData[i].cards[j].toKey());
				cardViews.add(card);
				card.bringToFront();
				card.index2 = index;
				moveCardToChiSlot(card, card.index2, null);
				cardBySlot.remove(card.position);
				card.position = -1;
				index++;
			}
		}
		layoutLocked = true;
		hideLabels();
	}

	public final void dealCards(Card[] cs) {
		// index2 keeps counting from earlier adds unless 13 were reached. The lists are cleared,
		// but earlier views are not removed as children, and cardBySlot is kept.
		if (cardIndex >= 13) {
			cardIndex = 0;
		}
		cardViews.clear();
		cardByKey.clear();
		for (int i = 0; i < cs.length; i++) {
			CardView cardView = new CardView(getContext(), 0);
			cardView.index2 = cardIndex;
			cardView.setCard(cs[i]);
			LayoutParams lp1 = CardLayoutFactory.createLargeRelativeLayoutParams(getContext());
			// Card i goes to slotPoints[i], so cs may hold at most 13 cards.
			lp1.setMargins(slotPoints[i].x, slotPoints[i].y, 0, 0);
			cardView.setLayoutParams(lp1);
			addView(cardView);
			cardViews.add(cardView);
			cardByKey.put(cs[i].toKey(), cardView);
			cardIndex++;
			cardView.setOnTouchListener(touchListener);
		}
		layoutLocked = false;
	}

	public final void arrangeCards(Card[] cards, Observer listener) {
		cardViews.clear();
		layoutLocked = true;
		// The given order becomes both cardViews order and chi position. Only the last card's
		// animation carries the observer, so it fires once for the whole move.
		for (int i = 0, j = 0; i < cards.length; i++, j++) {
			CardView card = cardByKey.get(cards[i].toKey());
			cardViews.add(card);
			card.bringToFront();
			card.index2 = j;
			moveCardToChiSlot(card, card.index2, i == cards.length - 1 ? listener : null);
			cardBySlot.remove(card.position);
			card.position = -1;
		}
		hideLabels();
		hideDivider();
	}

	public final ArrayList<Card> getCards() {
		ArrayList<Card> cardList = new ArrayList<Card>();
		// With fewer than 13 slots filled, returns cardViews order. Once all 13 are filled it
		// returns slot order 0–12, so the rows come out top, middle, bottom.
		if (cardBySlot.size() < slotViews.length) {
			for (int i = 0; i < cardViews.size(); i++) {
				cardList.add(cardViews.get(i).getCard());
			}
		} else {
			for (int i = 0; i < slotViews.length; i++) {
				CardView card = cardBySlot.get(i);
				cardList.add(card.getCard());
			}
		}
		return cardList;
	}

	public final void returnCards(Card[] cards) {
		// Same move as arrangeCards but cardViews keeps its order. The listener gets false.
		for (int i = 0, j = 0; i < cards.length; i++, j++) {
			CardView card = cardByKey.get(cards[i].toKey());
			card.bringToFront();
			card.index2 = j;
			moveCardToChiSlot(card, card.index2, null);
			cardBySlot.remove(card.position);
			card.position = -1;
		}
		layoutLocked = true;
		hideLabels();
		if (listener != null) {
			listener.onArrangeChanged(false);
		}
	}

	public final int[] getCenterOnScreen() {
		int[] xy = new int[2];
		getLocationOnScreen(xy);
		// Screen point matching where addCard places new cards.
		return new int[] { xy[0] + slotPoints[seatIndex].x, xy[1] + slotPoints[seatIndex].y - cardYOffset };
	}

	public final void hideDivider() {
		// Does nothing while dividerView is null. Otherwise the view is detached before its
		// slide-down animation starts.
		if (dividerView != null) {
			removeView(dividerView);
			TranslateAnimation ta = new TranslateAnimation(0, 0, 0, dividerView.getMeasuredHeight());
			ta.setDuration(300);
			ta.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
			dividerView.startAnimation(ta);
		}
	}

	public final void layoutAllCards() {
		// Map order is unspecified, but each card goes to its own index2. Two cards with the same
		// index2 would leave only one in cardBySlot.
		for (CardView card : cardByKey.values()) {
			moveCardToSlot(card, card.index2);
			cardBySlot.put(card.index2, card);
			card.position = card.index2;
		}
		layoutLocked = false;
		updateHandLabels();
		if (listener != null) {
			listener.onArrangeChanged(true);
		}
	}

	public final void showAllCards() {
		for(int i=0;i<cardViews.size();i++){
			cardViews.get(i).resetAlpha();
		}
	}

	public final void clearAll() {
		// Removes only the views listed in cardViews, then resets every index, map and flag for a
		// new round.
		for (int i = 0; i < cardViews.size(); i++) {
			removeView(cardViews.get(i));
		}
		cardViews.clear();
		cardByKey.clear();
		cardBySlot.clear();
		cardIndex = 0;
		lastCard = null;
		layoutLocked = true;
		finished = false;
	}
}
