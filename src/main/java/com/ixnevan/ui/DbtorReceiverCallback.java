/*
 * Network callback tied to a DbtorReceiver whose result, failure and timeout handlers are all
 * empty, so any reply it receives is ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class DbtorReceiverCallback implements TransportCallback {

	final DbtorReceiver receiver;
	
	DbtorReceiverCallback(DbtorReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public final void onResult(ObjectPacket packet) {

	}
	
	@Override
	public final void onFailure(String failMessage, int failCode) {
		
	}
	
	@Override
	public final void onTimeout(String failMessage, int failCode) {
		
	}
}
