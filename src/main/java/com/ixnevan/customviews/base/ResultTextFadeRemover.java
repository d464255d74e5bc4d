/*
 * Runnable that removes the listener's TextView from its GameResultAlertController when run.
 */
package com.ixnevan.customviews.base;

final class ResultTextFadeRemover implements Runnable{
	final ResultTextFadeListener listener;
	ResultTextFadeRemover(ResultTextFadeListener listener){
		this.listener = listener;
	}
	@Override
	public final void run() {
		listener.controller.removeView(listener.view);
	}
}
