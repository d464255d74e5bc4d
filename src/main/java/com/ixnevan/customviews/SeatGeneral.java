/*
 * A table seat view that inflates a layout chosen through layoutResId, finds its avatar, name,
 * cash, gift, dealer, win-alert and progress views, and shows one player held in a TimedMessage.
 * That message's message, time and extra fields supply the name, the cash and the avatar image
 * URL. Callers set layoutResId and call initLayout, which inflates, finds views, re-attaches
 * stored click listeners and then calls the onLayoutReady hook. setPlayer has to come after that,
 * since refreshPlayer writes into the found views. Screen-position helpers report where the cash,
 * gift, background and player areas are, the seat draws its own chat bubbles and win alert, and
 * createSeat picks the concrete seat class for a game type string.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.games.songbac.poker3cards.customviews.Poker3CardsSeat;
import com.ixnevan.games.songbac.sicbo.customviews.SicboSeat;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.poker.customviews.PokerSeat;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.Observable;
import java.util.Observer;

public class SeatGeneral extends RelativeLayout
{
	public AlphaAnimation fadeInAnimation, fadeOutAnimation;
	
	Object lock = new Object();
	protected RelativeLayout backgroundLayout;	
	public ImageView avatarView;	
	protected TextView nameView;
	protected TextView cashView;
	protected ImageView dealerView;
	
	// whether this seat is the dealer
	protected boolean isDealer = false;
	public int stateFlag = 0;
	
	// index of the seat in the room
	public int seatIndex = 0;
	
	// whether the seat is active
	public boolean active = true;
	
	// player shown in this seat
	public TimedMessage playerInfo;
	
	// layout holding the player info
	protected RelativeLayout playerLayout;
	
	protected RelativeLayout.LayoutParams layoutParams;
	
	// gift image of the player
	protected ImageView giftView;
	
	// hinh chua thong bao thang ca cuoc
	public ImageView winAlertView;
		
	// ham chua nhung message show tren dau user
	public ChatMessage chatMessage;
	/**
	 * Created when the seat is constructed, so it posts to the Looper of the constructing thread,
	 * and that thread must have one.
	 */
	public Handler handler = new Handler();
	
	/**
	 * Replaced on every findViews; it is null when the inflated layout has no progressview.
	 */
	protected ProgressView progressView;
	
	// layout resource
	protected int layoutResId = 0;
	
	// we gonna supply a callback function which perforfomed when avatar being touched
	public ChatListener avatarClickCallback;
	
	/**
	 * Set by setPlayer after the player is refreshed; read through isWinner.
	 */
	protected boolean winner = false;
	public boolean locked = false;
	
	/**
	 * Holds the last non-null item passed to setGift.
	 */
	public ShopItem shopItem;
	
	/**
	 * These listeners are kept so bindClickListeners can re-attach them after each re-inflation;
	 * avatarClickListener is applied only when it is non-null.
	 */
	protected View.OnClickListener giftClickListener;
	protected View.OnClickListener avatarClickListener;
	protected View.OnClickListener backgroundClickListener;

	//ham khoi tao
	public SeatGeneral(Context context)
	{
		super(context);
	}

	public SeatGeneral(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SeatGeneral(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Both offset getters return {0, 0} here and ignore their input; they are not final, so
	 * subclasses can override them.
	 */
	public int[] getDefaultOffset()
	{
		return new int[] { 0, 0 };
	}

	/**
	 * The location getters measure the view's top-left corner at call time, so their results are
	 * meaningful only once the seat is laid out on screen.
	 */
	public int[] getCashLocation()
	{
		int[] result = new int[2];
		this.cashView.getLocationOnScreen(result);
		return result;
	}

	public int[] getSeatOffset(int index)
	{
		return new int[] { 0, 0 };
	}

	public final int[] getPlayerLocation()
	{
		int[] result = new int[2];
		this.playerLayout.getLocationOnScreen(result);
		return result;
	}

	public int[] getBackgroundLocation()
	{
		int[] result = new int[2];
		this.backgroundLayout.getLocationOnScreen(result);
		return result;
	}

	/**
	 * Centre of the background on screen is its top-left plus half its size. For example, top-left
	 * (100, 200) with size 80×60 gives (140, 230); integer division drops the half pixel of odd
	 * sizes.
	 */
	public final int[] getCenterLocation()
	{
		int[] result = getBackgroundLocation();
		result[0] = result[0] + this.backgroundLayout.getWidth() / 2;
		result[1] = result[1] + this.backgroundLayout.getHeight() / 2;
		return result;
	}

	/**
	 * Uses the same top-left-plus-half-size arithmetic for the gift image.
	 */
	public final int[] getGiftCenterLocation()
	{
		int[] result = new int[2];
		this.giftView.getLocationOnScreen(result);

		int imageWidth = this.giftView.getWidth();
		int imageHeight = this.giftView.getHeight();

		result[0] = (result[0] + imageWidth / 2);
		result[1] = (result[1] + imageHeight / 2);
		return result;
	}

	public boolean isActive()
	{
		return this.active;
	}

	// active seats are drawn opaque, inactive ones faded
	public final void setActive(boolean active)
	{
		this.active = active;
		// The flag alone drives isActive and isSeated; the visual change goes through applyState,
		// with 1 for inactive and 0 for active.
		if (!active) {
			applyState(1);
		}
		else {
			applyState(0);
		}
	}
	
	public final boolean isWinner()
	{
		return winner;
	}
	
	// ahm de set trang thai trang thai hien tai cho nguoi choi
	public void applyState(int state)
	{
		// State 0 restores full alpha (255). State 1 dims the avatar to 75/255 and the player
		// background to 128/255. State 2 hides avatar, name, cash and gift and dims the
		// background. Other values do nothing. State 0 only resets alpha, so views hidden by state
		// 2 stay hidden until refreshPlayer shows the avatar again.
		switch (state)
		{
			case 0:
				avatarView.setAlpha(0xff);
				// playerLayout must have a background drawable, since its alpha is set directly.
				playerLayout.getBackground().setAlpha(0xff);
				break;
			case 1:
				avatarView.setAlpha(75);
				playerLayout.getBackground().setAlpha(0x80);
				break;
			case 2:
				avatarView.setVisibility(View.GONE);
				nameView.setVisibility(View.GONE);
				cashView.setVisibility(View.GONE);
				giftView.setVisibility(View.GONE);
				playerLayout.getBackground().setAlpha(0x80);
				break;
			default:
				break;
		}
	}
	
	// ham set tien cho nguoi choi 
	public final void setCash(long cash)
	{
		// Cash is kept in playerInfo.time, which getCashValue reads back, so a player must already
		// be set.
		playerInfo.time = cash;
		cashView.setText(NumberFormatUtils.formatDollars(cash));
	}
	
	// set click listener for the gift image
	public final void setGiftClickListener(View.OnClickListener listener)
	{
		// The listener is stored as well as attached so bindClickListeners can re-apply it after
		// initLayout re-inflates; before the gift view exists it is only stored.
		this.giftClickListener = listener;
		if (this.giftView != null) {
			this.giftView.setOnClickListener(this.giftClickListener);
		}
	}
	
	// set Callback function for event avatar clicked
	public final void setAvatarClickCallback(ChatListener listener) {
		// When the avatar exists the listener is attached at once and not stored, so a later
		// initLayout will not re-attach it. Otherwise findViews attaches the stored one.
		if(avatarView != null) {
			avatarView.setOnClickListener(new SeatClickListener(this, listener));
		}
		else {
			this.avatarClickCallback = listener; // store for later use, we have not initilize yet
		}
	}
	
	// ham lay gift image
	public final void setGift(ShopItem shopItem, WindowManager wm)
	{
		// A null item changes nothing, leaving the previous gift image and shopItem in place.
		if (shopItem != null)
		{
			this.shopItem = shopItem;
			String url = shopItem.getUrlForDensity(wm);
			// A missing or empty URL for the screen density falls back to the bundled gift
			// drawable without fetching anything.
			if ((url == null) || (url.equals("")))
			{
				this.giftView.setImageResource(R.drawable.gamegift);
				return;
			}
			// load the gift image, falling back to the default gift image
			Bitmap bt = BitmapLoader.getInstance().fetch(new GiftImageCallback(this), url);
			// fetch is given a GiftImageCallback holding this seat; a non-null return is shown at
			// once, and a null return shows the bundled gift drawable.
			if (bt != null) {
				this.giftView.setImageBitmap(bt);
			}
			else {
				this.giftView.setImageResource(R.drawable.gamegift);
			}
		}
	}
	// set dealer cho mat ban
	public void setDealer(boolean isDealer)
	{
		this.isDealer = isDealer;
		if (isDealer) {
			dealerView.setVisibility(View.VISIBLE);
		}
		else {
			dealerView.setVisibility(View.GONE);
		}
	}

	public final boolean isDealer()
	{
		return this.isDealer;
	}
	
	// set the player of this seat and refresh it
	public void setPlayer(TimedMessage playerInfo, boolean winner)
	{
		// playerInfo is assigned first because refreshPlayer reads it for the avatar, name and
		// cash; winner is stored only after the refresh.
		this.playerInfo = playerInfo;
		refreshPlayer();
		this.winner = winner;
	}

	/**
	 * The observer methods and the onTimeChanged, onClear, onRelease, onReset and onUpdate hooks
	 * do nothing in this class.
	 */
	public void addObserver(Observer o) {
	}

	public void removeObserver(Observer o) {
	}

	/**
	 * Returns a top-left margin, relative to this seat, that centres a box of the given size over
	 * the player background and puts the box's bottom 2dp below the background's bottom. Example:
	 * player at local (10, 40), background 120×100 px, box 102×28 px gives x = 10 + 60 − 51 = 19
	 * and y = 40 + 100 − 28 = 112, then 116 after adding 2dp at density 2.
	 */
	protected int[] getPlayerOffset(int width, int height)
	{
		int[] playerLocation = getPlayerLocation();
		int[] myLocation = new int[2];
		getLocationOnScreen(myLocation);
		// Subtracting the seat's own screen position turns the player's screen coordinates into
		// coordinates local to this seat.
		playerLocation[0] -= myLocation[0];
		playerLocation[1] -= myLocation[1];
		int[] result = new int[2];
		result[0] = (playerLocation[0] + this.getResources().getDimensionPixelOffset(R.dimen.player_background_width) / 2 - width / 2);
		// x is raised to 0 only when the player layout sits at the seat's left
		// edge.
		if ((result[0] < 0) && (playerLocation[0] == 0)) {
			result[0] = 0;
		}
		result[1] = (playerLocation[1] + this.getResources().getDimensionPixelOffset(R.dimen.player_background_height) - height);
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this adds 2dp in pixels, truncated by the int
		// cast.
		result[1] = ((int)(result[1] + TypedValue.applyDimension(1, 2.0F, getResources().getDisplayMetrics())));
		return result;
	}
	
	public void onTimeChanged(int time) {
	}

	public void setSeatIndex(int seatIndex)
	{
		this.seatIndex = seatIndex;
		// Only the stored index always changes; the name text is re-applied only when both the
		// name view and a player exist, so this can run before layout or seating.
		if ((nameView != null) && (playerInfo != null)) {
			refreshName();
		}
	}

	/**
	 * Matching is exact and case-sensitive. Unknown types get a plain SeatGeneral, and a null
	 * gameType throws NullPointerException. LONGHO, XOCDIA, BACCARAT and BAUCUA all share
	 * SongBacSeat.
	 */
	public static SeatGeneral createSeat(String gameType, Context context)
	{
		if (gameType.equals("LIENG")) {
			return new LiengSeat(context);
		} else if (gameType.equals("POKER")) {
			return new PokerSeat(context);
		} else if (gameType.equals("LONGHO") || gameType.equals("XOCDIA") 
				|| gameType.equals("BACCARAT") || gameType.equals("BAUCUA")) {
			return new SongBacSeat(context);
		} else if (gameType.equals("MAUBINH3")) {
			return new Poker3CardsSeat(context);
		} else if (gameType.equals("SICBO")) {
			return new SicboSeat(context);
		}

		return new SeatGeneral(context);
	}
	
	public void showWinAlert(boolean showChatMessage) {
		// The name is replaced by the localized winner label in every case. Only with
		// showChatMessage is the win image shown, faded from 1 to 0 over ActivityChangingDuration
		// after a WinAlertDurationInMillis delay, with a WinAlertListener given this seat.
		this.nameView.setText(LocalizedText.getLocalizedString(getContext(), R.string.text_winner));
		if (showChatMessage) {
			this.winAlertView.setVisibility(VISIBLE);
			AlphaAnimation winAlertAnimation = new AlphaAnimation(1.0f, 0.0f);
			winAlertAnimation.setDuration(getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
			winAlertAnimation.setStartOffset(getContext().getResources().getInteger(R.integer.WinAlertDurationInMillis));
			winAlertAnimation.setAnimationListener(new WinAlertListener(this));
			this.winAlertView.startAnimation(winAlertAnimation);
		}
	}

	public final ProgressView getProgressView()
	{
		return this.progressView;
	}
	
	protected void onClear() {}
	
	public void onRelease() {}

	public final int getSeatIndex()
	{
		return this.seatIndex;
	}

	/**
	 * Reads back the cash that setCash stored in playerInfo.time, so a player must have been set.
	 */
	public final long getCashValue()
	{
		return this.playerInfo.time;
	}

	public final TimedMessage getPlayerInfo()
	{
		return this.playerInfo;
	}

	/**
	 * Returns the same active flag as isActive.
	 */
	public final boolean isSeated()
	{
		return this.active;
	}

	public void onReset()
	{
	}

	public void onUpdate()
	{
	}

	// show a chat bubble above the player, sliding in and fading out
	public final void showChatBubble(String message)
	{
		// Null or empty messages show nothing.
		if ((message == null) || (message.equals(""))) return;
		
		TextView messageView = createChatBubble(message);
		Resources res = getResources();
				
		// Entry set: the bubble rises from twice dimen34 below its resting spot while fading in,
		// over 500 ms.
		AnimationSet askAnimation = new AnimationSet(true);		
		TranslateAnimation askTranslateAnimation = new TranslateAnimation(0, 0, res.getDimensionPixelOffset(R.dimen.dimen34) * 2, 0);
		AlphaAnimation askAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		askAnimation.addAnimation(askTranslateAnimation);
		askAnimation.addAnimation(askAlphaAnimation);
		askAnimation.setDuration(500);				
		
		Resources res2 = getResources();
		// Exit set: it starts 2500 ms in, slides down the same distance and fades out over 500 ms;
		// its ChatBubbleListener is given the bubble view.
		AnimationSet answerAnimation = new AnimationSet(true);
		TranslateAnimation answerTranslateAnimation = new TranslateAnimation(0, 0, 0, res2.getDimensionPixelOffset(R.dimen.dimen34) * 2);
		AlphaAnimation answerAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		answerAnimation.addAnimation(answerTranslateAnimation);
		answerAnimation.addAnimation(answerAlphaAnimation);
		answerAnimation.setDuration(500);
		answerAnimation.setStartOffset(2500);
		answerAnimation.setAnimationListener(new ChatBubbleListener(this, messageView));
				
		// The bubble is added to this seat, placed by the margins that createChatBubble set.
		addView(messageView);
		messageView.startAnimation(askAnimation);
		messageView.startAnimation(answerAnimation);			
	}
	
	public final void refreshName() {
		// While hidePlayerInfo is set, every seat shows the same masked name instead of
		// playerInfo.message.
		String name = AppConfig.hidePlayerInfo ? "*****" : playerInfo.message;
		
		nameView.setText(name);
		nameView.setTextColor(Color.WHITE);
	}
	
	/**
	 * Builds a dimen102 × dimen28 text view whose margins from getPlayerOffset centre it on the
	 * player area, with its bottom 2dp under the player background. The text is yellow, bold
	 * sans-serif at 12sp, centred, on semi-transparent black.
	 */
	protected TextView createChatBubble(String message) {
		TextView messageView = new TextView(getContext());
		
		int width = getResources().getDimensionPixelOffset(R.dimen.dimen102);
		int height = getResources().getDimensionPixelOffset(R.dimen.dimen28);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		int[] offset = getPlayerOffset(width, height);
		layoutParams.setMargins(offset[0], offset[1], 0, 0);
		messageView.setLayoutParams(layoutParams);
		messageView.setText(message);
		
		messageView.setTextColor(Color.YELLOW);
		messageView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		messageView.setGravity(Gravity.CENTER);
		messageView.setBackgroundColor(Color.parseColor("#CC000000"));
		
		return messageView;
		
	}
	
	/**
	 * Looks up views in the freshly inflated layout. Avatar, name, cash, gift, background, player
	 * and win_alert are used without null checks, so the layout must contain them; dealer and
	 * progressview may be missing.
	 */
	protected void findViews() {
		this.avatarView = ((ImageView)findViewById(R.id.avatar));
		this.nameView = ((TextView)findViewById(R.id.name));
		this.cashView = ((TextView)findViewById(R.id.cash));
		this.giftView = ((ImageView)findViewById(R.id.gift));
		this.giftView.setScaleType(ImageView.ScaleType.CENTER_CROP);	
		this.backgroundLayout = ((RelativeLayout)findViewById(R.id.background));
		this.playerLayout = ((RelativeLayout)findViewById(R.id.player));
		this.winAlertView = ((ImageView)findViewById(R.id.win_alert));
		// The win image stays hidden until showWinAlert shows it.
		this.winAlertView.setVisibility(GONE);
		this.dealerView = ((ImageView)findViewById(R.id.dealer));

		if (this.dealerView != null) {
			this.dealerView.setVisibility(GONE);
		}
		// Attaches a callback that setAvatarClickCallback stored before the avatar view existed.
		if (this.avatarClickCallback != null) {
			this.avatarView.setOnClickListener(new SeatClickListener(this, this.avatarClickCallback));
		}
		// keep the observable of the previous progress view
		Observable observable = null;

		if (this.progressView != null) {
			observable = this.progressView.progressObservable;
		}

		this.progressView = ((ProgressView)findViewById(R.id.progressview));

		// initLayout removes all views, so the new ProgressView is given the previous one's
		// progressObservable; with no previous view it is set to null.
		if (this.progressView != null) {
			this.progressView.progressObservable = observable;
		}

		// Masked mode shows the stock avatar in place of any player picture.
		if (AppConfig.hidePlayerInfo) {
			this.avatarView.setImageResource(R.drawable.avatar2014_male);
		}
	}
	
	// called after the layout has been inflated
	public void onLayoutReady() {		
	}
	
	protected void bindClickListeners() {
		// The gift and background listeners are set even when they are null.
		this.giftView.setOnClickListener(this.giftClickListener);
		// This runs after findViews, so a set avatarClickListener replaces the listener attached
		// there for a stored callback.
		if (this.avatarClickListener != null) {
			this.avatarView.setOnClickListener(this.avatarClickListener);
		}
		this.backgroundLayout.setOnClickListener(this.backgroundClickListener);
	}
	
	protected void initLayout() {
		// init layout
		removeAllViews();
		// Order matters: views are inflated from layoutResId, then found, then given listeners,
		// and onLayoutReady runs last so subclasses see a fully bound layout. Calling this again
		// replaces every child, including any chat bubble.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutResId, this);

		findViews();
		bindClickListeners();
		onLayoutReady();
	}
	
	/**
	 * Show / refresh player information and avatar.
	 */
	protected void refreshPlayer() {
		// Makes the avatar visible again, which undoes state 2 for the avatar only.
		this.avatarView.setVisibility(VISIBLE);

		if (!AppConfig.hidePlayerInfo) {
			// playerInfo.extra is fetched as the avatar image URL; a null fetch result leaves the
			// current avatar image in place.
			if (this.playerInfo.extra != null && this.playerInfo.extra.length() > 0) {
				Bitmap bitmap = BitmapLoader.getInstance().fetch(
						new AvatarImageCallback(this),
						this.playerInfo.extra);
				if (bitmap != null) {
					this.avatarView.setImageBitmap(bitmap);
				}
			}
		}
		refreshName();
		// Passing playerInfo.time back through setCash rewrites the same value and updates the
		// cash text.
		setCash(this.playerInfo.time);
	}
}
