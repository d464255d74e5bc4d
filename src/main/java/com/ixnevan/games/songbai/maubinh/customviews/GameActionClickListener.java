/*
 * When clicked, disables the controls' ready button and sends the controls' listener a timed event
 * with both arguments zero.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class GameActionClickListener implements android.view.View.OnClickListener {
	
	final GameActionControlsMauBinh This;
	
	GameActionClickListener(GameActionControlsMauBinh This)
	{
		this.This = This;
	}

	@Override
	public final void onClick(View v) {
		This.readyButton.setEnabled(false);
		This.listener.onTimedEvent(0, 0l);
	}
}
