/*
 * Overlay layout that draws game-result effects from a seat's screen coordinates: alert images,
 * floating bet amounts, and result or point texts. Each effect is a view added with margins and
 * then animated. Text views are removed by listeners that post a remover to the shared handler, so
 * removal happens after the animation callback returns. Alert images are tracked in alertViews
 * under a resource-and-position key, which stops the same alert from being added twice until
 * clearAlerts fades them and empties the table. Subclasses decide which alert to show and how a
 * result is labelled.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.DimensUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class GameResultAlertController extends RelativeLayout {
	/**
	 * Alert images currently on screen, keyed by buildKey; each constructor creates it, and
	 * clearAlerts empties it.
	 */
	protected Hashtable<String, ImageView> alertViews;
	/**
	 * Handler the fade listeners use to post view removals; the no-argument constructor binds it
	 * to the constructing thread's looper.
	 */
	public Handler handler = new Handler();

	public GameResultAlertController(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		alertViews = new Hashtable<String, ImageView>();
	}

	public GameResultAlertController(Context context, AttributeSet attrs) {
		super(context, attrs);

		alertViews = new Hashtable<String, ImageView>();
	}

	public GameResultAlertController(Context context) {
		super(context);

		alertViews = new Hashtable<String, ImageView>();
	}

	public abstract void showAlert(int result, SeatGeneral seat,
			WindowManager wm);

	/**
	 * Centres the alert horizontally and aligns its top with the player's y, moving it up if it
	 * would cross the bottom edge. Example: a screen 800 high, an alert 100 high and a player y of
	 * 750 give a diff of -50, so y becomes 700.
	 */
	protected int[] calculateAlertPosition(int result, SeatGeneral seat,
			WindowManager wm) {
		int width = DimensUtils.getScaledDimen(getContext(),
				R.dimen.alert_size);
		int height = DimensUtils.getScaledDimen(getContext(),
				R.dimen.alert_size);
		int[] loc = new int[2];
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		loc[0] = (screenWidth - width) / 2;
		int[] pLoc = seat.getPlayerLocation();
		loc[1] = pLoc[1];
		int diff = screenHeight - pLoc[1] - height;
		if (diff < 0)
			loc[1] = loc[1] + diff;
		return loc;
	}

	/**
	 * Starts a 300 ms fade-out on each tracked image with an ImageFadeOutListener for that view,
	 * then clears the map at once, so an alert with the same key can be shown again immediately.
	 */
	public final void clearAlerts() {
		Enumeration<ImageView> eArrays = alertViews.elements();
		ImageView v;
		while (eArrays.hasMoreElements()) {
			v = eArrays.nextElement();
			AlphaAnimation a = new AlphaAnimation(1.0f, 0f);
			a.setDuration(300);
			a.setAnimationListener(new ImageFadeOutListener(this, v));
			v.startAnimation(a);
		}
		alertViews.clear();
	}

	/**
	 * Adds an alert image at (x, y) only if no image with the same resource and position is
	 * tracked. The view starts GONE and fades in over 300 ms with an ImageFadeInListener.
	 */
	protected void showAlertImage(int resource, int x, int y) {
		String key = buildKey(resource, x, y);
		if (!alertViews.containsKey(key)) {
			ImageView image = new ImageView(getContext());
			LayoutParams params = new LayoutParams(
					DimensUtils.getScaledDimen(getContext(),
							R.dimen.alert_size),
					DimensUtils.getScaledDimen(getContext(),
							R.dimen.alert_size));
			params.setMargins(x, y, 0, 0);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setLayoutParams(params);
			image.setImageResource(resource);
			image.setVisibility(View.GONE);
			AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
			a.setDuration(300);
			a.setAnimationListener(new ImageFadeInListener(this, image));
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(a);
			addView(image);
			image.startAnimation(set);
			alertViews.put(key, image);
		}
	}

	/**
	 * Shows the bet amount at the seat's cash location. It fades in over 200 ms, holds, and then
	 * fades out over 500 ms starting at 3000 ms.
	 */
	public void showBetMoney(long bet, SeatGeneral seat) {
		BetMoney betView = new BetMoney(getContext());
		betView.setAmount(bet);
		int[] loc = seat.getCashLocation();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(loc[0], loc[1], 0, 0);
		betView.setLayoutParams(params);
		AlphaAnimation a1 = new AlphaAnimation(0.0f, 1.0f);
		a1.setDuration(200);
		AlphaAnimation a2 = new AlphaAnimation(1.0f, 0.0f);
		a2.setDuration(500);
		a2.setStartOffset(3000);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(a1);
		set.addAnimation(a2);
		// The listener is attached to the fade-out alone, so it reacts about 3.5 s after the
		// start. Its seat, bet and view are the fields BetMoneyUpdateTask reads to credit cash and
		// remove this view.
		a2.setAnimationListener(new BetMoneyAnimationListener(this, seat, bet,
				betView));

		addView(betView);
		betView.startAnimation(set);
	}
	
	/**
	 * Show result of score
	 */
	public final void showResultText(String text, SeatGeneral seat) {
		TextView v = new TextView(getContext());
		int[] loc = seat.getBackgroundLocation();
		RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// By default the text sits slightly above the seat background; seat index 0 instead places
		// it below that point by a ratio-scaled offset.
		vParams.setMargins(loc[0],loc[1]-getResources().getDimensionPixelOffset(R.dimen.dimen5), 0, 0);
		if(seat.getSeatIndex()==0){
			vParams.setMargins(loc[0],(int)(loc[1]+(DimensUtils.ratio*getResources().getDimensionPixelOffset(R.dimen.dimen8))), 0, 0);
		}
		v.setTextSize(DimensUtils.ratio*getResources().getDimensionPixelOffset(R.dimen.dimen12));
		v.setTypeface(MyApplication.boldFont);
		// Vertical gradient spanning one text-size height; CLAMP keeps the end colour beyond that
		// height.
		LinearGradient shader = new LinearGradient(0, 0, 0, v.getTextSize(), new int[]{
				0xFFFFD3DD,
				0xFFFF6004,
		}, new float[]{0,1}, Shader.TileMode.CLAMP);
		v.getPaint().setShader(shader);
		v.setText(text +" "+ getResources().getString(R.string.gamecontrol_empatsatu_diem));
		v.setLayoutParams(vParams);
		// The text fades from full to 0.2 alpha while growing from 0.8 to 1.2 around its centre,
		// both over 2400 ms. The set's listener then removes the view through
		// ResultTextFadeRemover.
		AlphaAnimation a1 = new AlphaAnimation(1.0f, 0.2f);
		a1.setDuration(2400);
		a1.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
		ScaleAnimation a2 = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.50f, ScaleAnimation.RELATIVE_TO_SELF, 0.50f);
		a2.setDuration(2400);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(a1);
		set.addAnimation(a2);
		set.setAnimationListener(new ResultTextFadeListener(this, v));
		addView(v);
		v.startAnimation(set);
	}
	
	public final void showPointText(String text, SeatGeneral seat){
		int[] loc = seat.getBackgroundLocation();
		TextView pointText = new TextView(getContext());
		pointText.setSingleLine();
		pointText.setBackgroundResource(R.drawable.bg_remi_alert_point);
		pointText.setTextSize(
				getResources().getDimensionPixelOffset(R.dimen.dimen10));
		pointText.setTypeface(MyApplication.boldFont);
		pointText.setTextColor(Color.BLACK);
		pointText.setShadowLayer(1, 0.5f, 1, Color.WHITE);
		int m = getResources().getDimensionPixelOffset(R.dimen.dimen5);
		// Horizontal padding is twice the vertical, since m<<1 doubles m; an m of 5 px gives 10 px
		// left and right.
		pointText.setPadding(
				m<<1,
				m,
				m<<1,
				m);
		pointText.setText(text+" "+ getResources().getString(R.string.gamecontrol_empatsatu_diem));
		pointText.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams pointTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointTextParams.setMargins(loc[0], loc[1]-getResources().getDimensionPixelOffset(R.dimen.dimen5), 0, 0);
		// Seat 3 right-aligns the text: its left margin is the scaled default width minus the
		// measured text width. For example, a width of 1280 and a text width of 200 give a margin
		// of 1080.
		if (seat.getSeatIndex()==3) {
			pointText.measure(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pointTextParams.leftMargin = 
					(DimensUtils.getScaledDimen(getContext(), R.dimen.default_width)
					-pointText.getMeasuredWidth());
		}
		pointText.setLayoutParams(pointTextParams);
		// The alpha change ends at 1200 ms, but the scale runs for 4800 ms. A set ends with its
		// longest child, so PointTextFadeListener removes the text after about 4.8 s.
		AlphaAnimation a1 = new AlphaAnimation(0.6f, 1f);
		a1.setDuration(1200);
		a1.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
		ScaleAnimation a2 = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.50f, ScaleAnimation.RELATIVE_TO_SELF, 0.50f);
		a2.setDuration(4800);
		AnimationSet pointSet = new AnimationSet(false);
		pointSet.addAnimation(a1);
		pointSet.addAnimation(a2);
		pointSet.setAnimationListener(new PointTextFadeListener(this, pointText));
		addView(pointText);
		pointText.startAnimation(pointSet);
	}

	/**
	 * Key for alertViews; for example, resource 7 at (10, 20) gives "7-10-20".
	 */
	public static String buildKey(int resource, int x, int y) {
		return resource + "-" + x + "-" + y;
	}
	
	/**
	 * Subclasses map a result code to its display text.
	 */
	public abstract String getLabelFor(int result);
}
