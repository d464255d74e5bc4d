/*
 * Fade listener for a chat view: when the animation ends, it posts a ChatViewRemover to the
 * controller's handler, so the view leaves chatWrapper on a later handler pass rather than inside
 * the animation callback.
 */
package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

final class ChatFadeListener implements Animation.AnimationListener {
	final GameChatController controller;
	final View view;
	ChatFadeListener(GameChatController controller, View view){
		this.controller = controller;
		this.view = view;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		controller.handler.post(new ChatViewRemover(this));
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
