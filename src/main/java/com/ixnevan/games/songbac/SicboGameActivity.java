/*
 * Drives the dice-game table screen: it binds and rescales views, seats players, reacts to server
 * replies and pushes, and plays the cup-shake, cup-open and disk-return animations. Most pushes
 * arrive through onAsyncMessage and are handed to uiHandler as small runnables. The end-of-round
 * push instead runs onEndRound, which walks a fixed list of steps and blocks its calling thread on
 * pauseLock between them. The end of the cup-open rotation and the no-animation branch of
 * animateCupClose notify pauseLock, so a waiting step can move on before its timeout. Shared
 * fields such as isPlaying, isActive, destroyed, mainSeat and mainPlayerName decide control states
 * and whether animations run.
 */
package com.ixnevan.games.songbac;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.data.GameEntry;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.SicBoTableData;
import com.ixnevan.games.songbac.sicbo.customviews.BetLayout;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameResultAlertControllerSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.HistoryLabel;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.BetRequest;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SicboGameActivity extends SongBacActivity {
	private static final String TAG = "SicboGameActivity";

	ImageView cupView;
	TextView userMoneyView;
	ImageView[] diceViews;
	ImageButton showOutPlayerButton;
	HistoryLabel historyLabel;

	/**
	 * Built once, on the first animated shake, and reused afterwards, so its random vertical
	 * offset is picked only once per activity.
	 */
	AnimationSet cupShakeAnimation;
	/**
	 * Shares the same TranslateAnimation instance as cupShakeAnimation, so the disk and the cup
	 * move by the same vertical offset.
	 */
	AnimationSet diskShakeAnimation;
	/**
	 * Disk-return animation, built on first use in animateCupClose with the screen positions
	 * measured at that moment.
	 */
	private AnimationSet diskAnimation;

	private RelativeLayout smallDiceLayout;
	RelativeLayout diskLayout;

	BetLayout betLayout;

	/**
	 * Shake range in dp; animateDices converts it to pixels before drawing the random offset.
	 */
	final int shakeRange = 8;
	final int hiddenVisibility = View.INVISIBLE;
	private final int minShakeOffset = 5;
	/**
	 * Disk-lift animation, built on first use in animateOpenCup; its geometry is measured once,
	 * when it is built.
	 */
	AnimationSet liftAnimation;

	/**
	 * Set in onDestroy; once true, onEndRound skips all of its waits.
	 */
	boolean destroyed = false;
	/**
	 * Indexed by die value minus one, so values 1 to 6 map to entries 0 to 5.
	 */
	final int[] diceFaceIds = { R.drawable.src_poker3cards_dice_1,
			R.drawable.src_poker3cards_dice_2,
			R.drawable.src_poker3cards_dice_3,
			R.drawable.src_poker3cards_dice_4,
			R.drawable.src_poker3cards_dice_5,
			R.drawable.src_poker3cards_dice_6 };
	Random random = new Random(System.currentTimeMillis());

	@Override
	protected final int getLayoutId() {
		return R.layout.game_sicbo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These statics are set before super.onCreate runs; onDestroy and exitToHome later reset
		// ratio to -1 and compute it again.
		DimensUtils.gameId = "SICBO";
		DimensUtils.calculateRatioScreen(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setLoadingVisible(false);
		// The animated branches of animateDices, animateOpenCup and animateCupClose run only while
		// this flag is true.
		isActive = true;
	}

	/** Slides the notification panel out of the screen when it is shown. */
	void hideNotification() {
		// Only acts when noticeState is 1. The panel slides up by its own height over 500
		// ms.
		if (networkNotifyView != null && noticeState == 1) {
			networkNotifyView.clearAnimation();
			RelativeLayout root = (RelativeLayout) findViewById(R.id.activity_root);
			TranslateAnimation slideUp = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			slideUp.setDuration(500);
			slideUp.setAnimationListener(new RemoveViewOnAnimationListener(this, root));
			networkNotifyView.startAnimation(slideUp);
		}
	}

	/** Shakes the cup and the disk, or opens the cup at once when animations are off. */
	void animateDices(JSONArray dices) {
		// animate is a copy of isActive, so the test below reduces to isActive being true.
		boolean animate = isActive;
		DiceResultAnimationListener shakeEndListener = new DiceResultAnimationListener(this, dices);
		Logger.logDebug(TAG, "animForDices: " + animate);
		if (animate && isActive) {
			if (cupShakeAnimation == null) {
				int range = DimensUtils.dpToPx(getApplicationContext(), shakeRange);
				int minOffset = DimensUtils.dpToPx(getApplicationContext(), minShakeOffset);
				cupShakeAnimation = new AnimationSet(true);
				cupShakeAnimation.setInterpolator(getApplicationContext(),
						R.anim.cycle_interpolator);
				RotateAnimation cupRotate = new RotateAnimation(-12.0f, 12.0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				cupRotate.setDuration(150);
				// Plays 21 times at 150 ms each, about 3.15 s; the translate below plays 16 times
				// at 200 ms, about 3.2 s.
				cupRotate.setRepeatCount(20);
				cupShakeAnimation.addAnimation(cupRotate);

				// random vertical offset, kept at least minOffset away from zero
				int offset = random.nextInt(range << 1) - range;
				// Example: at a density where range is 16 px and minOffset is 10 px, nextInt(32) -
				// 16 gives -16..15; a draw of 3 is raised to 10 and -4 becomes -10, while 12 stays
				// as it is.
				if (Math.abs(offset) < minOffset) {
					if (offset < 0) {
						offset = -minOffset;
					} else {
						offset = minOffset;
					}
				}
				TranslateAnimation shakeTranslate = new TranslateAnimation(0.0f, 0.0f, 0.0f, offset);
				shakeTranslate.setDuration(200);
				shakeTranslate.setRepeatCount(15);
				cupShakeAnimation.addAnimation(shakeTranslate);

				RotateAnimation diskRotate = new RotateAnimation(-9.5f, 9.5f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				diskRotate.setDuration(136);
				diskRotate.setRepeatCount(20);
				diskShakeAnimation = new AnimationSet(true);
				diskShakeAnimation.setInterpolator(getApplicationContext(),
						R.anim.cycle_interpolator);
				diskShakeAnimation.addAnimation(diskRotate);
				diskShakeAnimation.addAnimation(shakeTranslate);
			}
			// The listener is set again on each call because the set is reused, and each call
			// carries new dice values.
			cupShakeAnimation.setAnimationListener(shakeEndListener);
			cupView.startAnimation(cupShakeAnimation);
			// Dice stay hidden while the cup shakes; the end of the cup-open rotation shows them
			// again.
			for (ImageView dice : diceViews) {
				dice.setVisibility(hiddenVisibility);
			}
			diskLayout.startAnimation(diskShakeAnimation);
			SoundManager.getInstance(getApplicationContext()).startVibration();
		} else {
			SoundManager.getInstance(getApplicationContext()).cancelVibration();
			// Each value is read as an int; an entry that fails to parse is printed and stays 0.
			int[] values = new int[dices.length()];
			for (int i = 0; i < values.length; i++) {
				try {
					values[i] = dices.getInt(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// isActive is false on this branch, so animateOpenCup only cancels vibration and skips
			// its animation branch.
			animateOpenCup(isActive, values, new ShowCardsAnimationListener(this));
		}
	}

	public final void animateOpenCup(boolean serverPush, int[] cardsListIds,
			Animation.AnimationListener animFinishCallback) {
		Logger.logDebug(TAG, "animOpenCup: " + serverPush);

		SoundManager.getInstance(
				getApplicationContext()).cancelVibration();
		// Needs at least three values, each from 1 to 6, because each one indexes diceFaceIds
		// after subtracting one.
		if (serverPush && isActive) {
			if (liftAnimation == null) {

				// The disk grows from 1 to 2.5 times its size about its centre over one second.
				ScaleAnimation liftScaleAnim = new ScaleAnimation(1.0f, 2.5f,
						1.0f, 2.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				liftScaleAnim.setDuration(1000);

				int[] srcPoint = new int[2];
				diskLayout.getLocationOnScreen(srcPoint);
				int[] destPoint = {
						findViewById(R.id.activity_root).getWidth() / 2
								- diskLayout.getWidth() / 2,
						findViewById(R.id.activity_root).getHeight() / 2
								- diskLayout.getHeight() / 2 };
				// Example: with a 1280×720 root and a 200×200 disk whose top-left sits at screen
				// (100, 400), destPoint is (540, 260) and the disk moves by (440, -140).
				TranslateAnimation liftTranslate = new TranslateAnimation(0, (destPoint[0] - srcPoint[0]), 0, (destPoint[1] - srcPoint[1]));
				liftTranslate.setDuration(1000);

				liftAnimation = new AnimationSet(false);
				liftAnimation.addAnimation(liftScaleAnim);
				liftAnimation.addAnimation(liftTranslate);
				// The lift starts 400 ms after it is launched, and fillAfter keeps the disk
				// enlarged and centred until animateCupClose starts another animation on it.
				liftAnimation.setStartOffset(400);
				liftAnimation.setFillAfter(true);
			}

			// A value of 4, for example, loads diceFaceIds[3], the fourth face.
			diceViews[0].setImageResource(diceFaceIds[cardsListIds[0] - 1]);
			diceViews[1].setImageResource(diceFaceIds[cardsListIds[1] - 1]);
			diceViews[2].setImageResource(diceFaceIds[cardsListIds[2] - 1]);

			// The caller's callback therefore fires when the lift ends, not when the cup rotation
			// ends.
			liftAnimation.setAnimationListener(animFinishCallback);

						// The cup swings from 0 to -80 degrees about a pivot on its left edge, 80%
						// of the way down, over one second.
						RotateAnimation ranim = new RotateAnimation(0, -80, RotateAnimation.RELATIVE_TO_SELF,
								0f, RotateAnimation.RELATIVE_TO_SELF,
								0.8f);
						ranim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// Dice are revealed and the cup hidden only after the cup has
								// swung open; only then does the lift start.
								diceViews[0].setVisibility(View.VISIBLE);
								diceViews[1].setVisibility(View.VISIBLE);
								diceViews[2].setVisibility(View.VISIBLE);
								cupView.setVisibility(View.INVISIBLE);
								diskLayout.startAnimation(liftAnimation);

								// Wakes one thread waiting on pauseLock, such as an onEndRound
								// wait, so it need not sit out its full timeout.
								synchronized (pauseLock) {
									pauseLock.notify();
								}
							}
						});
						ranim.setDuration(1000);
						// Clearing first stops any shake that is still running on the cup before
						// the rotation starts.
						cupView.clearAnimation();
						cupView.startAnimation(ranim);
		}
	}

	/** Sets the dealer avatar and reports whether the seat is the dealer's. **/
	@Override
	protected final boolean isDealerSeat(final SongBacSeat seat) {
		// The avatar is set on every seat passed in; the returned flag, which addSeat uses for
		// server visibility, is true only for seat index 0 whose player message is that exact
		// string.
		seat.setServerImage(R.drawable.avatar_xocdia_nhacai);
		return seat.getSeatIndex() == 0
				&& seat.playerInfo.message
						.equals("cai_xocdia");
	}

	@Override
	protected final String getResultName(JSONArray resultObj)
			throws JSONException {
		// The result name is the third element of the result array.
		return resultObj.getString(2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		((GameActionControlsSicbo) actionControls).showTable();
		((GameResultAlertControllerSicbo) resultAlertController).release();
		((GameChipControllerSicbo) chipController).recycle();

		betLayout.release();

		destroyed = true;
		// The ratio is reset to -1 and then computed again with calculateRatio, not with the
		// screen variant that onCreate uses.
		DimensUtils.ratio = -1;
		DimensUtils.calculateRatio(this);
	}

	@Override
	public final void onUpdate(JSONArray value) throws JSONException {
		super.onUpdate(value);

		// A betting refresh is posted on every update; a round start is posted only while playing,
		// when element 2 names this user and this user is also the main player.
		uiHandler.post(new RefreshBettingRunnable(this));
		if (isPlaying && value.getString(2).equals(
				app.getUserProfile().message)
				&& app.getUserProfile().message
						.equals(mainPlayerName)) {
			uiHandler.post(new StartRoundRunnable(this));
		}
	}

	@Override
	protected final SeatGeneral addSeat(String playerId, long cash, int pos,
			String msg, String shopJson, boolean state) {

		SeatGeneral seat = SeatGeneral.createSeat(gameId, getApplicationContext());
		seat.setAvatarClickCallback(chatListener);
		seat.setGiftClickListener(new SeatClickListener(this, seat));
		seat.setSeatIndex(pos);
		// stateFlag holds the seat position.
		seat.stateFlag = pos;

		seat.setActive(true);
		// Only a seat at position 0 replaces mainSeat and mainPlayerName; seats at other positions
		// leave both unchanged.
		mainSeat = (SongBacSeat) (pos == 0 ? seat : mainSeat);
		mainPlayerName = pos == 0 ? playerId : mainPlayerName;

		// The boolean marks whether the seat belongs to the logged-in user.
		seat.setPlayer(new TimedMessage(playerId, cash, msg),
				playerId.equals(app.getUserProfile().message));
		((SongBacSeat)seat).setServerVisible(this.isDealerSeat((SongBacSeat)seat));
		seat.addObserver(seatObserver);

		ShopItem item;
		// If the gift JSON fails to parse, the error is dropped and the seat is left without a
		// gift.
		try {
			item = new ShopItem(new JSONObject(shopJson));
			seat.setGift(item, getWindowManager());
		} catch (JSONException e1) {
		}
		seat.addObserver(seatObserver);

		seats.put(playerId, seat);
		// Any seat already held at this position is removed from the holder before the new one is
		// registered.
		seatHolderView.removeSeat(pos);
		// When seatManager refuses the seat, onGameResult is called with whether the user
		// currently has an entry in seats.
		if (!seatManager.addSeat(seat)) {
			Logger.logTagged(TAG,"check player in players: " + app.getUserProfile().message + ", "+ seats.containsKey(app.getUserProfile().message));
			this.onGameResult(gameId, tableId,
					seats.containsKey(app.getUserProfile().message));
		}
		Logger.logTagged(TAG,"add seat " + playerId);

		((GameActionControlsSicbo) actionControls)
				.setDealerEnabled("cai_sicbo"
						.equals(mainPlayerName));
		tableInfo
				.setVisibility("cai_sicbo"
						.equals(mainPlayerName) ? View.VISIBLE
						: View.INVISIBLE);

		seat.setVisibility(!"cai_sicbo"
				.equals(mainPlayerName) ? View.VISIBLE
				: View.INVISIBLE);

		return seat;
	}

	/**
	 * Inner class, so historyLabel and resultAlertController are read from the enclosing activity,
	 * while showPlayerDialog is called through the stored game reference.
	 */
	final class ActionClickListener2 implements View.OnClickListener {
		private final SicboGameActivity game;

		ActionClickListener2(final SicboGameActivity game) {
			this.game = game;
		}

		@Override
		public void onClick(final View v) {

			game.showPlayerDialog();
			// The label is hidden only when it is laid out with a non-zero height.
			if (historyLabel.getHeight() > 0) {
				historyLabel.hide();
			}
			((GameResultAlertControllerSicbo) resultAlertController).scheduleHide();
		}

	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		View v = findViewById(R.id.help);

		// Example: ratioWidth 1.5, ratioHeight 1.2 and ratio 1.2 give a scale of 1.5 / 1.2 = 1.25
		// for the help view.
		float px = Math.max(DimensUtils.ratioWidth, DimensUtils.ratioHeight);
		px /= DimensUtils.ratio;
		DimensUtils.scaleViewBy(v, px);

		Resources r = getResources();
		// Table info gets a fixed 86×20 dp box, placed 228 dp from the left and 40 dp from the
		// top.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						86, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						20, r.getDisplayMetrics()));
		lp.setMargins(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						228, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						40, r.getDisplayMetrics()), 0, 0);
		tableInfo.setLayoutParams(lp);
		tableInfo.setTextSize(
				TypedValue.COMPLEX_UNIT_SP,
				12);

		// The timer and its progress views each get a fixed 34 dp square; the timer sits 317 dp
		// from the left and 22 dp from the top.
		lp = new RelativeLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()));
		lp.setMargins((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 317, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						22, r.getDisplayMetrics()), 0, 0);
		timerView.setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()));
		timerView.findViewById(R.id.prog_root).setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()));
		timerView.findViewById(R.id.prog).setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						34, r.getDisplayMetrics()));
		TextView progTxt = (TextView) timerView.findViewById(R.id.prog_text);
		progTxt.setLayoutParams(lp);
		progTxt.setTextSize(
				TypedValue.COMPLEX_UNIT_SP,
				15);

		smallDiceLayout = (RelativeLayout) findViewById(R.id.small_dice);
		diskLayout = (RelativeLayout) findViewById(R.id.disk);
		cupView = (ImageView) findViewById(R.id.cup);

		DimensUtils.scaleView(smallDiceLayout);

		// The order dice0, dice1, dice2 matches the order of the values in animateOpenCup.
		diceViews = new ImageView[3];
		diceViews[0] = (ImageView) diskLayout.findViewById(R.id.dice0);
		diceViews[1] = (ImageView) diskLayout.findViewById(R.id.dice1);
		diceViews[2] = (ImageView) diskLayout.findViewById(R.id.dice2);

		userMoneyView = (TextView) findViewById(R.id.user_money);
		DimensUtils.scaleView((View) userMoneyView);
		DimensUtils.scaleView(findViewById(R.id.ic_user_money));
		showOutPlayerButton = (ImageButton) findViewById(R.id.show_out_player);

        betLayout = (BetLayout) findViewById(R.id.betll);

		historyLabel = (HistoryLabel) findViewById(R.id.historypanel);
		DimensUtils.scaleView(historyLabel);

		((GameActionControlsSicbo) actionControls).hideTable();
	}

	@Override
	protected final void bindListeners() {
		super.bindListeners();
		actionControls.setListener(new GameMessageHandler(this));
		((GameActionControlsSicbo) actionControls)
				.setActionListener(new SicboTableListener(this));
		showOutPlayerButton.setOnClickListener(new ActionClickListener2(this));
		backButton.setOnClickListener(new MenuClickListener(this));
		((GameActionControlsSicbo) actionControls)
				.setHistoryClickListener(new ClearClickListener(this));
		historyLabel.setListener(new SicboHistoryRequester(this));
	}

	@Override
	public final void onJsonResult(final ObjectPacket packet)
			throws JSONException {
		// Only packets whose data matches slot34 and whose flag is 1 are handled; all others are
		// ignored.
		if (LocalizedText.arraysEqual(packet.data,
				CommandCodes.slot34)) {
			switch (packet.flag) {
			case 1:
				handleRoundBetResponse(packet);
				break;
			default:
				break;
			}
		}
	}

	/*
	 * * round bet function
	 */
	final void handleBetUpdate(final ObjectPacket packet)
			throws JSONException {
		// In the "ok" array, element 0 is the total and element 1 is the list of bets, applied to
		// the current user.
		JSONArray args = packet.getJsonArray("ok");
		applyBets(app.getUserProfile().message, args.getLong(0),
				args.getJSONArray(1));
	}

	private void applyBets(String playerId, long total, JSONArray bets)
			throws JSONException {
		// Chips move toward the user's money view for the current user, toward the seat for other
		// seated players, and toward the show-out button for everyone else.
		View target = playerId.equals(app.getUserProfile().message) ? userMoneyView
				: seats.containsKey(playerId) ? (SongBacSeat) seats.get(playerId)
						: showOutPlayerButton;
		ChipBetData[] chipBets = new ChipBetData[bets.length()];
		for (int i = 0; i < bets.length(); i++) {
			JSONArray bet = bets.getJSONArray(i);
			// Each bet entry gives its name at index 0 and its amount at index 2; index 1 is not
			// read, and the -1 values fill the unused fields.
			chipBets[i] = new ChipBetData(bet.getString(0), -1.0f,
					bet.getLong(2), -1L);
		}
		uiHandler.post(new ApplyBetsTask(this, playerId, chipBets, target, total));
	}

	final void handlePlaceBetResponse(final ObjectPacket packet)
			throws JSONException {
		// The UI task is posted before element 6 is read, so it is already queued even if that
		// read throws.
		uiHandler.post(new PlaceBetResponseTask(this, packet));
		JSONArray array = packet.getJsonArray("ok");
		String msg = array.getString(6);
		if (msg != null && msg.length() > 0) {
			showNetworkNotice(msg);
		}
	}

	final void handleRoundBetResponse(final ObjectPacket packet)
			throws JSONException {
		uiHandler.post(new RoundBetResponseTask(this, packet));
		JSONArray array = packet.getJsonArray("ok");
		String msg = array.getString(6);
		if (msg != null && msg.length() > 0) {
			SicboGameActivity.this.showNetworkNotice(msg);
		}
	}

	/*
	 * * Push server
	 */
	@Override
	public final void onAsyncMessage(ArrayPacket packet) throws JSONException {
		// The server-check timer is cancelled on entry and started again at the end; flag 5
		// returns early, so after a round-end push the timer stays cancelled.
		if (serverCheckTimer != null) {
			serverCheckTimer.cancel();
		}

		switch (packet.flag) {
		case 0:
			uiHandler.post(new SicboStateUpdater(this, packet));
			SoundManager.getInstance(
					this.getApplicationContext()).playSound(13);
			// For a state push the notice text is at index 3; for a bet push it is at index 1.
			String msg = packet.getString(3);
			if (msg != null && msg.length() > 0) {
				showNetworkNotice(msg);
			}
			break;

		case 1:
			// bet
			uiHandler.post(new OtherPlayerBetTask(this, packet));
			msg = packet.getString(1);
			if (msg != null && msg.length() > 0) {
				showNetworkNotice(msg);
			}
			break;
		case 3:
			// Seat-update payload: name, an array, an int level and an image string, in that
			// order.
			JSONArray args = packet.array;
			String name = args.getString(0);
			JSONArray arr = args.getJSONArray(1);
			int level = args.getInt(2);
			String image = args.getString(3);
			uiHandler.post(new SeatsUpdateTask(this, name, arr, level, image));
			break;
		case 4:
			Logger.logTagged(TAG, "update seat " + packet.toString());
			uiHandler.post(new TableStateTask(this, packet));
			break;
		case 5:
			// round result
			onEndRound(packet);
			return;
		case 9:
			// others bet
			applyBets(packet.getString(0), packet.getLong(1),
					packet.getJsonArray(2));
			break;
		default:
			break;
		}

		if (serverCheckTimer != null) {
			serverCheckTimer.start();
		}
		Logger.logDebug(TAG,"Server push action game");
	}

	protected final void animateCupClose(boolean serverPush) {
		Logger.logDebug(TAG, "animOpenCup: " + serverPush);

		SoundManager
				.getInstance(getApplicationContext())
				.cancelVibration();

		if (serverPush && isActive) {
			if (diskAnimation == null) {

				// This reverses the lift: the disk shrinks from 2.5 to 1 about its top-left corner
				// while moving back to its layout position.
				ScaleAnimation liftScaleAnim = new ScaleAnimation(2.5f, 1.0f,
						2.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
				liftScaleAnim.setDuration(1000);

				int[] srcPoint = new int[2];
				diskLayout.getLocationOnScreen(srcPoint);
				// Example: with a 1280-wide root and a 200-wide disk, x is 640 - 100 × 2.5 = 390;
				// for a disk at screen x 100 the move starts at 290 and ends at 0.
				int[] destPoint = {
						(int) (findViewById(R.id.activity_root).getWidth() / 2 - (diskLayout
								.getWidth() / 2 * 2.5f)),
						(int) (findViewById(R.id.activity_root).getHeight() / 2 - (float) 2.5 *
								(diskLayout.getHeight() / 2)) };
				TranslateAnimation liftTranslate = new TranslateAnimation(
						destPoint[0] - srcPoint[0], 0, destPoint[1]
								- srcPoint[1], 0);
				liftTranslate.setDuration(1000);

				diskAnimation = new AnimationSet(false);
				diskAnimation.addAnimation(liftScaleAnim);
				diskAnimation.addAnimation(liftTranslate);
				diskAnimation.setStartOffset(400);
				diskAnimation.setAnimationListener(new FlipAnimationListener(this));
			}
			// Starting this replaces the filled lift animation still held on the disk.
			diskLayout.startAnimation(diskAnimation);
		} else {
			// Without animation the cup closes at once and pauseLock is notified right away, so a
			// waiting step is released immediately.
			for (ImageView dice : diceViews) {
				dice.setVisibility(hiddenVisibility);
			}

			cupView.setVisibility(View.VISIBLE);
			synchronized (pauseLock) {
				pauseLock.notify();
			}
		}

	}

	/*
	 * handle end round
	 */

	private void onEndRound(ArrayPacket packet) throws JSONException {
		// isPlaying drops first, so control refreshes during the round-end sequence see the table
		// as not playing.
		isPlaying = false;
		Logger.logTagged(TAG, "XOC5PushEndRound ");
		historyLabel.hide();
		// Only sends anything when this user is the main player.
		requestRoundStart();
		uiHandler.post(new ResetIfNotPausedTask(this));

		// Each wait below ends early on a notify of pauseLock; when the activity is inactive or
		// destroyed, all waits are skipped and the steps post back to back.
		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError(TAG, "Error:" + e.getMessage(), e);
				}
			}
		}

		// Packet layout: element 1 holds chat history, 2 the list of seat ids, 3 the result and 4
		// the chips.
		JSONArray chatJson = packet.getJsonArray(1);
		runOnUiThread(new ChatHistoryTask(this, chatJson));
		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					// Waits up to 2000 + 4700 = 6700 ms; with no notify the whole sequence can
					// take 1000 + 6700 + 1500 + 10000 + 2000 + 2000 + 20000 + 2000 + 1000 = 46200
					// ms.
					pauseLock.wait(2000 + (5 * 900 + 200));
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		ArrayList<String> betSeats = new ArrayList<String>();
		JSONArray messageJson = packet.getJsonArray(2);
		for (int i = 0; i < messageJson.length(); i++) {
			String resId = messageJson.getString(i);
			betSeats.add(resId);
			runOnUiThread(new ChatMessageTask(this, resId));
		}

		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1200 + 300);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		JSONArray result = packet.getJsonArray(3);
		uiHandler.post(new ChipsTask(this, betSeats));
		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(10000);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		// A second, separate wait, so a single notify ends only one of these two back-to-back
		// waits.
		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(2 * 1000);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		uiHandler
				.post(new BetKeysRunnable(this, betSeats));

		// This 2000 ms pause is skipped when no seat ids were sent.
		if (isActive && !betSeats.isEmpty() && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(6000 / 3);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new BetResultRunnable(this, betSeats, result));

		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(20000);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(2000);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		JSONArray chips = packet.getJsonArray(4);

		uiHandler.post(new SeatUpdateRunnable(this, chips));

		if (isActive && !destroyed) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1 * 1000);
				} catch (InterruptedException e) {
					Logger.logError(
							getClass().getName(),
							"Erorr@serverPushFinishRound:"
									+ e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new SeatResetRunnable(this, chips));
	}

	/** Shows each cell's bet total (minBet of the controls' bet data) under its cell. */
	final void updateBetViews() {
		GameActionControlsSicbo controls = (GameActionControlsSicbo) actionControls;
		for (ChipBetData bet : controls.getPlayerBets().values()) {
			betLayout.setBet(bet.name, bet.minBet, controls.getCell(bet.name));
		}
	}

	final void refreshControls() {
		try {
			boolean isSeated = seats.containsKey(app
					.getUserProfile().message);
			// If the user has no seat, seats.get returns null, so isdealer is true only when
			// mainSeat is also null.
			boolean isdealer = mainSeat == seats.get(
					app.getUserProfile().message);
			Logger.logTagged(TAG, "setControlState isdealer " + isdealer
					+ " gameIsStarted " + isPlaying);
			// State codes: 6 or 1 between rounds and 2 or 0 during a round, for the dealer and for
			// other players respectively.
			if (!isPlaying) {
				((GameActionControlsSicbo) actionControls)
						.applyState(isdealer ? 6 : 1);
			} else {
				((GameActionControlsSicbo) actionControls)
						.applyState(isdealer ? 2 : 0);
				if (!isdealer) {
					// Seated users bet from their seat's cash; unseated users bet from the
					// profile's time field.
					long money = isSeated ? seats.get(
							app.getUserProfile().message)
							.getCashValue() : app.getUserProfile().time;
					actionControls.updateInputButtons(true, money,
							actionControls.getPlayerBetSum(),
							actionControls.getOtherBetSum());

				}
			}
		} catch (GameException e) {
			Logger.logError(TAG, e.getMessage(), e);
		}

		((GameActionControlsSicbo) actionControls)
				.setDealerEnabled("cai_sicbo"
						.equals(mainPlayerName));
	}

	@Override
	protected final boolean isPlayingAtTable() {
		return false;
	}

	@Override
	protected final void exitToHome() {
		DimensUtils.ratio = -1;
		DimensUtils.calculateRatio(this);
		super.exitToHome();
	}

	final void hideAlertMessage() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(400);
		anim.setInterpolator(getApplicationContext(),
				android.R.anim.decelerate_interpolator);
		alertMessageView.setVisibility(View.GONE);
	}

	private void requestRoundStart() {
		// Only the user holding the main seat sends command 6, with the table id as its only
		// argument; a JSON failure is printed and nothing is sent.
		if (mainPlayerName != null
				&& app.getUserProfile().message
						.equals(mainPlayerName)) {
			try {
				BetRequest
						.sendGameCommand(new NoOpSocketListener(this), gameId,
								6,
								new Object[] { tableId });
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void applyRecord(final GameRecord dataObj) {
		final SicBoTableData data = (SicBoTableData) dataObj;
		Logger.logTagged(TAG, "init table");
		actionControls.applyState(1);
		clearTable();
		// Seats are cleared first, as Baccarat and Poker 3 cards do: a seat already at an index
		// counts as a reconnect, which rejoins and applies the record again.
		clearSeats();
		((GameChipControllerSicbo) chipController).inflateChipLayout();
		this.isPlaying = data.active;
		actionControls.setCurrentBet(data.bet);
		((GameActionControlsSicbo) actionControls).setTableBets(data.bets);
		// init table players
		for (int i = 0; i < data.items.length; i++) {
			// Null entries are skipped; a negative index keeps a player off the table, but their
			// money is still applied when they are the user.
			if (dataObj.items[i] == null) {
				continue;
			}
			GameEntry player = dataObj.items[i];

			if (player.index >= 0) {
				SongBacSeat newSeat = (SongBacSeat) addSeat(player.key, player.amount,
						player.index, player.label, player.metadata,
						player.enabled);
				mainSeat = newSeat.getSeatIndex() == 0 ? newSeat : mainSeat;
				mainPlayerName = newSeat.getSeatIndex() == 0 ? newSeat
						.getPlayerInfo().message : mainPlayerName;
			}

			if (player.key.equals(app.getUserProfile().message)) {
				app.getUserProfile().time = player.amount;
				userMoneyView.setText(NumberFormatUtils
						.formatAbbreviated(app.getUserProfile().time));
			}
		}

		if (data.scores != null) {
			actionControls.setBetLevels(data.scores, data.bet);
		}

		// Table bets are applied 500 ms later, after the seats and chip layout set up above.
		uiHandler.postDelayed(new InitTableBetsTask(this, data), 500);

		// The timer starts only for a running round with a positive level; users other than the
		// main player also get a delayed alert thread.
		if (isPlaying && data.level > 0) {
			showTimer(data.level);
			if (!mainPlayerName
					.equals(app.getUserProfile().message)) {
				new DelayedAlertThread(this).start();
			}
		}

		if (tableInfo != null) {
			tableInfo.setText(GameNames.getGameName(gameId,
					getApplicationContext())
					+ ": " + NumberFormatUtils.formatCompact(data.bet));
		}

	}

	@Override
	protected final boolean hasPendingBet() {
		// True only while a round is running and the user has a positive bet sum.
		return isPlaying && actionControls.getPlayerBetSum() > 0;
	}

	@Override
	protected final void prepareGame() {
		super.prepareGame();
		// The round-start request goes out after the base preparation, and the UI task is posted
		// afterwards.
		requestRoundStart();
		uiHandler.post(new SicboRoundStartTask(this));
	}
}
