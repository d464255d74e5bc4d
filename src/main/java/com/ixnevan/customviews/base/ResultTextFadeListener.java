/*
 * Animation listener for a result text: on animation end, it posts a ResultTextFadeRemover to the
 * controller's handler, so the TextView is removed on a later handler pass rather than inside the
 * callback.
 */
package com.ixnevan.customviews.base;

import android.view.animation.Animation;
import android.widget.TextView;

final class ResultTextFadeListener implements Animation.AnimationListener{
	final GameResultAlertController controller;
	final TextView view;
	ResultTextFadeListener(GameResultAlertController controller, TextView view){
		this.controller = controller;
		this.view = view;
	}
	@Override
	public final void onAnimationEnd(Animation a) {
		controller.handler.post(new ResultTextFadeRemover(this));
	}
	@Override
	public final void onAnimationRepeat(Animation a) {}
	@Override
	public final void onAnimationStart(Animation a) {}
}
