/*
 * Shows round-result effects as views added to this layout: short-lived money labels placed
 * against an anchor view, and per-user win icons that spin and grow. Each money label is built,
 * positioned from the anchor's screen location, faded in and out with an AnimationSet, and handed
 * to a listener at the end of its fade-out. Win icons follow a fixed order: showWinIcon creates
 * the view and animation for a user once, playWinIcon starts them, and hideWinIcons fades and
 * hides every icon. Both maps keep their entries for reuse across calls.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.customviews.v2.CustomTextView;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.HashMap;

public class GameResultAlertControllerSongBac extends GameResultAlertController {

    /**
     * One icon view and one animation per user id, created once by showWinIcon and reused
     * afterwards.
     */
    private HashMap<String, ImageView> winIconViews = new HashMap<String, ImageView>();
    private HashMap<String, Animation> winIconAnimations = new HashMap<String, Animation>();
    /**
     * Shared fade-out for hideWinIcons, built on first use.
     */
    private AlphaAnimation fadeAnimation;

    public GameResultAlertControllerSongBac(Context context) {
        super(context);
    }

    public GameResultAlertControllerSongBac(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GameResultAlertControllerSongBac(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No effect type has a label in this controller; every call returns null.
     */
    @Override
    public final String getLabelFor(int effType) {
        return null;
    }

    public final void showMoneyTextAt(final long money, View anchor) {
        final CustomTextView moneyText = new CustomTextView(getContext());
        moneyText.setBackgroundResource(R.drawable.bg_money_img2);
        int paddingMedium = DimensUtils.getScaledDimen(getContext(),  R.dimen.dimen10);
        // Horizontal padding is twice the vertical padding.
        moneyText.setPadding(paddingMedium << 1, paddingMedium, paddingMedium << 1, paddingMedium);
        moneyText.setDigitHeight(DimensUtils.scaleDp(getContext(), 18));
        // Non-negative amounts get a leading +, and negative ones get no added prefix; the second
        // argument tells the view whether the amount is non-negative.
        moneyText.setText(
                (money < 0 ? "" : "+")
                        + NumberFormatUtils.formatAbbreviated(money), money >= 0);

        // The box is 64 by 32 dp, centered horizontally over the anchor and raised 24 dp above its
        // top, and the screen location is used directly as margins in this layout. Example: an
        // anchor at x 100 that is 200 px wide, with a 64 px box, gives a left margin of 168.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtils.scaleDp(getContext(), 64), DimensUtils.scaleDp(getContext(), 32));
        location[0] += (anchor.getWidth() - DimensUtils.scaleDp(getContext(), 64)) / 2;
        location[1] += -DimensUtils
                .scaleDp(getContext(), 24);

        params.setMargins(location[0], location[1], 0, 0);
        moneyText.setLayoutParams(params);

        AlphaAnimation ainIn = new AlphaAnimation(0.0f, 1.0f);
        ainIn.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));

        AlphaAnimation ainOut = new AlphaAnimation(1.0f, 0.0f);
        ainOut.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        // The fade-out starts so that it ends at half of MaubinhShowChiDuration. Example: a show
        // duration of 2000 and a fade of 300 give a fade-in from 0 to 300 ms and a fade-out from
        // 700 to 1000 ms.
        ainOut.setStartOffset(getResources()
                .getInteger(R.integer.MaubinhShowChiDuration) / 2
                - getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        // false lets each fade keep its own interpolator while the set plays both on the one view.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(ainIn);
        animationSet.addAnimation(ainOut);
        ainOut.setAnimationListener(new ResultTextEndListener(this, moneyText));
        addView(moneyText);

        moneyText.startAnimation(animationSet);

    }


    @Override
    public final void showAlert(final int chipLevel, final SeatGeneral anchor, final WindowManager windowManager) {

    }

    @Override
    public final void showBetMoney(long betMoney, SeatGeneral anchor) {
        final CustomTextView moneyText = new CustomTextView(getContext());
        moneyText.setBackgroundResource(R.drawable.bg_money_img2);
        int paddingMedium = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen10);
        moneyText.setPadding(paddingMedium << 1, paddingMedium, paddingMedium << 1, paddingMedium);
        moneyText.setDigitHeight(DimensUtils.scaleDp(getContext(), 18));
        moneyText.setText(
                (betMoney < 0 ? "" : "+")
                        + NumberFormatUtils.formatAbbreviated(betMoney),
                betMoney >= 0);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtils.scaleDp(getContext(), 70), DimensUtils.scaleDp(getContext(), 32));
        // Same label as showMoneyTextAt, but 70 dp wide and placed below the anchor: the top sits
        // at the anchor's bottom minus 12 dp, because only the 24 dp value is halved. Example at 1
        // px per dp: an anchor with top 300 and height 100 gives 388, and seat index 0 adds 20
        // more for 408.
        location[0] += (anchor.getWidth() - DimensUtils.scaleDp(getContext(), 70)) / 2;
        location[1] += anchor.getHeight() - DimensUtils.scaleDp(getContext(), 24) / 2;
        if (anchor.getSeatIndex() == 0) {
            location[1] += DimensUtils.scaleDp(getContext(), 20);
        }
        params.setMargins(location[0], location[1], 0, 0);
        moneyText.setLayoutParams(params);

        AlphaAnimation ainIn = new AlphaAnimation(0.0f, 1.0f);
        ainIn.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));

        AlphaAnimation ainOut = new AlphaAnimation(1.0f, 0.0f);
        ainOut.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        ainOut.setStartOffset(getResources()
                .getInteger(R.integer.MaubinhShowChiDuration) / 2
                - getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(ainIn);
        animationSet.addAnimation(ainOut);
        // This label ends through ResultTextRemoveListener, not the listener that showMoneyTextAt
        // uses.
        ainOut.setAnimationListener(new ResultTextRemoveListener(this, moneyText));

        addView(moneyText);
        moneyText.startAnimation(animationSet);
    }


    public final void showWinIcon(Rect anchor, String userId, int cardSize) {
        // The animation is built only for a new user id: a linear 360° spin every 4000 ms with a
        // very large repeat count, together with a 1000 ms grow from zero to full size, both
        // around the icon's center.
        if (!winIconAnimations.containsKey(userId)) {
            AnimationSet animSet = new AnimationSet(true);
            // Add rotation animation
            RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setInterpolator(getContext(), android.R.anim.linear_interpolator);
            rotateAnim.setRepeatCount(Integer.MAX_VALUE);
            rotateAnim.setRepeatMode(-1);
            rotateAnim.setDuration(4000);
            // Add zoom in
            ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(1000);
            scaleAnim.setInterpolator(getContext(), android.R.anim.linear_interpolator);

            animSet.addAnimation(rotateAnim);
            animSet.addAnimation(scaleAnim);
            animSet.setInterpolator(getContext(), android.R.anim.linear_interpolator);
            winIconAnimations.put(userId, animSet);
        }

        // An existing icon is kept as it is, so later calls for the same user ignore the new
        // anchor and cardSize.
        if (winIconViews.get(userId) == null) {
            ImageView iconView = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    cardSize, cardSize);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            iconView.setImageResource(R.drawable.src_betholder_win_alert);
            // Centers a cardSize square in anchor. Example: left 50, width 120 and cardSize 80
            // give a left margin of 70.
            layoutParams.setMargins(anchor.left + (anchor.width() - cardSize) / 2,
                    anchor.top + (anchor.height() - cardSize) / 2, 0, 0);
            iconView.setLayoutParams(layoutParams);
            addView(iconView);
            // Added hidden; playWinIcon makes it visible.
            iconView.setVisibility(View.INVISIBLE);
            winIconViews.put(userId, iconView);
        }
    }

    public final void playWinIcon(String userId) {
        ImageView winIcon = winIconViews.get(userId);
        // Does nothing unless showWinIcon ran for this user. Each call replaces the shared
        // animation's listener with one bound to this icon.
        if (winIcon != null) {
            Animation animation = winIconAnimations.get(userId);
            if (animation != null) {
                animation.setAnimationListener(new ImageHideAnimationListener(this, winIcon));
                winIcon.startAnimation(animation);
            }
            winIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void hideWinIcons() {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setDuration(1000);
        }
        // Any running spin is cleared first, and only icons that were showing get the fade. Each
        // view is marked INVISIBLE at once; a ViewGroup still draws a child that has an animation
        // attached, so the fade stays visible until it ends.
        for (String lang : winIconViews.keySet()) {
            ImageView icon = winIconViews.get(lang);
            if (icon != null) {
                icon.clearAnimation();
                if (icon.getVisibility() == View.VISIBLE) {
                    icon.startAnimation(fadeAnimation);
                }
                icon.setVisibility(View.INVISIBLE);
            }
        }

    }
}
