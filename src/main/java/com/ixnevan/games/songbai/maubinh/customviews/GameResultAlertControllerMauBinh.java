/*
 * Shows Mau Binh result feedback as child views that fade in or out: an alert image placed
 * relative to a seat, a money label beside a seat, and a centered final-result text. showAlert
 * maps a result code to a drawable, computes a position from the seat's background location and
 * hands both to showAlertImage. showCenteredResult does its own placement and then uses the same
 * showAlertImage. Images are recorded in alertViews under a key built from drawable and position,
 * so an identical request is ignored. A position of exactly (0,0) is treated as "nothing to show"
 * by both alert paths.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.customviews.v2.CustomTextView;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatUtils;

public class GameResultAlertControllerMauBinh extends
		GameResultAlertController {

	public GameResultAlertControllerMauBinh(Context context) {
		super(context);
	}

	public GameResultAlertControllerMauBinh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameResultAlertControllerMauBinh(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only result codes -2, 1 and -1 map to drawables; any other code yields 0, which both alert
	 * methods treat as no alert.
	 */
	private static int getAlertImageRes(int result) {
		int res = 0;
		switch (result) {
		case -2:
			res = R.drawable.game_alert_sapham;
			break;
		case 1:
			res = R.drawable.game_alert_maubinh;
			break;
		case -1:
			res = R.drawable.game_alert_binhlung;
			break;
		}
		return res;
	}

	/**
	 * Centers the image across the scaled default width and puts its top at the seat background's
	 * y. For example, width 800 and image width 200 give x = 300. If the image would run past the
	 * bottom, it is bottom-aligned instead: with height 480, seat y 400 and image height 120, y =
	 * -40, then -40 + 400 = 360.
	 */
	@Override
	protected final int[] calculateAlertPosition(int resId, SeatGeneral player,
			WindowManager wm) {
		Drawable d = getResources().getDrawable(resId);
		int widthImg = d.getIntrinsicWidth();
		int heightImg = d.getIntrinsicHeight();
		int[] locations = new int[2];
		int widthScreen = DimensUtils.getScaledDimen(getContext(), R.dimen.default_width);
		int heightScreen = DimensUtils.getScaledDimen(getContext(), R.dimen.default_height);
		int x = (widthScreen - widthImg) / 2;

		locations[0] = x;

		int[] loc = player.getBackgroundLocation();
		locations[1] = loc[1];
		int y = heightScreen - loc[1] - heightImg;
		if (y < 0) {
			y = y + loc[1];
			locations[1] = y;
		}

		return locations;
	}

	/**
	 * Returns null for every result, so this controller supplies no text label.
	 */
	@Override
	public final String getLabelFor(int result) {
		return null;
	}

	@Override
	protected final void showAlertImage(int resImg, int x, int y) {
		String key = buildKey(resImg, x, y);
		// An alert with the same drawable and position is already on screen, so a repeat call does
		// not stack a second copy.
		if (alertViews.containsKey(key)) {
			return;
		}
		ImageView ivAlert = new ImageView(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(x, y, 0, 0);
		ivAlert.setLayoutParams(lp);
		// The bitmap is requested from BitmapLoader under the hex form of the resource id as its
		// key.
		ivAlert.setImageBitmap(BitmapLoader.getInstance().getOrDecodeResource(
				Integer.toHexString(resImg), resImg));
		// The view is added as GONE before the 300 ms fade-in starts; what happens on animation
		// events is left to ResultImageAnimListener.
		ivAlert.setVisibility(View.GONE);
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(300);
		fadeIn.setAnimationListener(new ResultImageAnimListener(this, ivAlert));
		AnimationSet fadeinSet = new AnimationSet(false);
		fadeinSet.addAnimation(fadeIn);
		addView(ivAlert);
		ivAlert.startAnimation(fadeinSet);
		// Recorded only after the view is added, so later calls with the same key take the early
		// return above.
		alertViews.put(key, ivAlert);
	}

	@Override
	public final void showAlert(int result, SeatGeneral player,
			WindowManager wm) {
		if (player == null) {
			return;
		}
		int resImg = getAlertImageRes(result);

		if (resImg == 0) {
			return;
		}

		int[] locations = calculateAlertPosition(resImg, player, wm);
		// A computed position of exactly (0,0) is skipped, the same rule showCenteredResult
		// applies.
		if (locations[0] == 0 && locations[1] == 0) {
			return;
		}
		showAlertImage(resImg, locations[0], locations[1]);
	}

	@Override
	public final void showBetMoney(long money, SeatGeneral playerSeat) {
		CustomTextView tvMoney = new CustomTextView(getContext());
		tvMoney.setBackgroundResource(R.drawable.bg_money_img2);
				
		int padding10 = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen10);
		
		tvMoney.setPadding(padding10 * 2, padding10, padding10 * 2, padding10);
		tvMoney.setDigitHeight(DimensUtils.scaleDp(getContext(), 18));
		// Zero and positive amounts get a "+" prefix here; negative amounts get no prefix added.
		tvMoney.setText((money < 0 ? "" : "+") + NumberFormatUtils.formatAbbreviated(money), money >= 0);
		
		int[] location = playerSeat.getBackgroundLocation();
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		int dimen60 = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen60);
		// Seat 3's label sits 38 dp left of the seat background and other seats' labels 35 dp; all
		// sit dimen60 below the background's top.
		if(playerSeat.seatIndex == 3){
			lp.setMargins(location[0] - DimensUtils.scaleDp(getContext(), 38),
					location[1] + dimen60, 0, 0);
		}else{
			lp.setMargins(location[0] - DimensUtils.scaleDp(getContext(), 35),
					location[1] + dimen60, 0, 0);
		}
		
		tvMoney.setLayoutParams(lp);

		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(getResources().getInteger(
				R.integer.MaubinhShowChiAnimDuration));
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(getResources().getInteger(
				R.integer.MaubinhShowChiAnimDuration));
		// The fade-out is offset so it ends exactly when MaubinhShowChiDuration has elapsed. For
		// example, a duration of 2000 and an animation time of 300 give a fade-in over 0–300 ms
		// and a fade-out over 1700–2000 ms.
		fadeOut.setStartOffset(getResources().getInteger(
				R.integer.MaubinhShowChiDuration)
				- getResources().getInteger(
						R.integer.MaubinhShowChiAnimDuration));
		AnimationSet fadeinOut = new AnimationSet(false);
		fadeinOut.addAnimation(fadeIn);
		fadeinOut.addAnimation(fadeOut);
		// The listener is attached to the fade-out, not the set, so it fires when the label has
		// faded away.
		fadeOut.setAnimationListener(new ResultTextAnimListener(this, tvMoney));
		addView(tvMoney);
		tvMoney.startAnimation(fadeinOut);
	}

	/**
	 * Centers the alert on the seat background's location, shifted left by half the gap between
	 * display width and scaled default width. For example, display 1280 and default 1200 give a
	 * shift of 40; a seat at (500,100) with a 200x100 image gives (360,50).
	 */
	public final void showCenteredResult(WindowManager wm, int result,
			SeatGeneral player) {
		if (player == null) {
			return;
		}
		int resImg = getAlertImageRes(result);

		if (resImg == 0) {
			return;
		}
		int widthScreen = DimensUtils.getScaledDimen(getContext(), R.dimen.default_width);
		widthScreen = wm.getDefaultDisplay().getWidth()
				- widthScreen;
		widthScreen = widthScreen >> 1;
		int[] locations = player.getBackgroundLocation();
		BitmapFactory.Options bp = new BitmapFactory.Options();
		// inJustDecodeBounds reads only outWidth and outHeight, without allocating a bitmap.
		bp.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resImg, bp);
		int widthImg = bp.outWidth;
		int heightImg = bp.outHeight;
		int x = locations[0] - widthScreen;
		int y = locations[1];
		int[] locationImg = new int[] { x - widthImg / 2, y - heightImg / 2 };
		// Clamps per seat: seat 0 only pins a negative top to 0. Seats 1 and 3 move a negative top
		// down to dimen10; seat 1 also pins the left edge at 0 and seat 3 keeps the right edge
		// inside the default width. Seat 2 is not clamped.
		if (player.seatIndex == 0) {
			if (locationImg[1] < 0) {
				locationImg[1] = 0;
			}
		} else if (player.seatIndex == 1) {
			if (locationImg[0] < 0) {
				locationImg[0] = 0;
			}
			if (locationImg[1] < 0) {
				locationImg[1] = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen10);
			}
		} else if (player.seatIndex == 3) {
			int maxWidth = DimensUtils.getScaledDimen(getContext(), R.dimen.default_width);
			if (locationImg[0] > maxWidth - widthImg) {
				locationImg[0] = maxWidth - widthImg;
			}
			if (locationImg[1] < 0) {
				locationImg[1] = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen10);
			}
		}
		if (locationImg[0] == 0 && locationImg[1] == 0) {
			return;
		}
		showAlertImage(resImg, locationImg[0], locationImg[1]);
	}

	public final void showFinalResult() {
		TextView tvFinal = new TextView(getContext());
		tvFinal.setBackgroundResource(R.drawable.bg_maubinh_money_earn_img);
		int padding20 = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen20);
		tvFinal.setPadding(padding20 * 2, padding20, padding20 * 2, padding20);
		tvFinal.setTypeface(MyApplication.boldFont);

		tvFinal.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));

		// The gradient runs from y 0 to the text size already set above, yellow at the top to red
		// at the bottom; CLAMP keeps the end colors beyond that span.
		LinearGradient textShader = new LinearGradient(0, 0, 0, tvFinal.getTextSize(),
				new int[] { 0xFFFFFF00, 0xFFE85252 }, new float[] { 0, 1 },
				Shader.TileMode.CLAMP);
		tvFinal.getPaint().setShader(textShader);
		tvFinal.setText(getResources().getString(
				R.string.maubinh_alert_result_final));
		tvFinal.setShadowLayer(2, 2, 2, 0xFF000000);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		tvFinal.setLayoutParams(lp);

		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(getResources().getInteger(
				R.integer.MaubinhShowChiAnimDuration));
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(getResources().getInteger(
				R.integer.MaubinhShowChiAnimDuration));
		// Same fade timing as showBetMoney, but measured against MaubinhShowChiFinalDuration.
		fadeOut.setStartOffset(getResources().getInteger(
				R.integer.MaubinhShowChiFinalDuration)
				- getResources().getInteger(
						R.integer.MaubinhShowChiAnimDuration));
		AnimationSet fadeinOut = new AnimationSet(false);
		fadeinOut.addAnimation(fadeIn);
		fadeinOut.addAnimation(fadeOut);
		fadeOut.setAnimationListener(new AlphaEndListener(this, tvFinal));

		// Scaling is applied before the view is added and animated.
		DimensUtils.scaleTextView(tvFinal);
		addView(tvFinal);
		tvFinal.startAnimation(fadeinOut);
	}

}
