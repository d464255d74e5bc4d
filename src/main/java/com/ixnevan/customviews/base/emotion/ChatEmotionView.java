/*
 * An ImageView that scales its image to fit the view while keeping its aspect ratio, and starts
 * the image when it is frame-animated.
 */
package com.ixnevan.customviews.base.emotion;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An emotion shown over a seat in place of a chat bubble. An animated emotion drawable is played.
 */
public class ChatEmotionView extends ImageView {

	public ChatEmotionView(Context context) {
		super(context);
		// FIT_CENTER with adjusted view bounds keeps the aspect ratio and lets the view size
		// follow the image.
		setScaleType(ScaleType.FIT_CENTER);
		setAdjustViewBounds(true);
	}

	/**
	 * @param resId the emotion's drawable resource
	 */
	public final void setEmotion(int resId) {
		setImageResource(resId);
		Drawable drawable = getDrawable();
		// Only an AnimationDrawable is started; any other drawable is shown as it is.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}
}
