/*
 * An ImageView that keeps the last chosen Animation in a field and ties it to visibility: setting
 * VISIBLE starts it, and any other visibility clears it. setProgressAnimation and
 * setAlertAnimation only choose which animation is kept. The XML constructor picks the spin by
 * default, while the code constructor sets only the image.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dewakartu.indo.R;

/**
 * A silver chip used as the loading indicator: it spins while shown. setAlertAnimation turns it
 * into a blinking chip instead (the winner mark over a seat). Hiding the view stops the
 * animation; showing it again restarts it.
 */
public class ProgressBarChipSilver extends ImageView {

	private Animation animation;

	public ProgressBarChipSilver(Context context) {
		super(context);
		setImageResource(R.drawable.chipsilvertiny);
	}

	public ProgressBarChipSilver(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A src given in XML is kept, and the silver chip is used only as a fallback.
		if (getDrawable() == null) {
			setImageResource(R.drawable.chipsilvertiny);
		}
		setProgressAnimation();
	}

	public void setProgressAnimation() {
		RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// A 1000ms linear turn repeated without end is one full turn per second about the view
		// centre.
		rotate.setDuration(1000);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatCount(Animation.INFINITE);
		play(rotate);
	}

	public void setAlertAnimation() {
		AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
		// Going 1 to 0.2 in 300ms and reversing makes one full blink every 600ms.
		blink.setDuration(300);
		blink.setRepeatMode(Animation.REVERSE);
		blink.setRepeatCount(Animation.INFINITE);
		play(blink);
	}

	private void play(Animation anim) {
		// The animation is stored even while hidden, so a later setVisibility(VISIBLE) starts it.
		animation = anim;
		if (getVisibility() == View.VISIBLE) {
			startAnimation(anim);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility != View.VISIBLE) {
			// The animation is cleared before the view hides, so a hidden chip does not keep
			// animating.
			clearAnimation();
		}
		super.setVisibility(visibility);
		// Showing restarts the stored animation from its beginning each time VISIBLE is set.
		if (visibility == View.VISIBLE && animation != null) {
			startAnimation(animation);
		}
	}
}
