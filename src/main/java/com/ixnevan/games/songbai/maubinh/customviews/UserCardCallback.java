package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Holds a MauBinhUserCard for the arrange request sent by registerCallback. The result, failure
 * and timeout methods all have empty bodies, so no response changes any state.
 */
final class UserCardCallback implements TransportCallback {
	final MauBinhUserCard This;
	UserCardCallback(MauBinhUserCard This) {
		this.This = This;
	}
	@Override
	public final void onResult(ObjectPacket packet) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void onTimeout(String message, int code) {
	}

}
