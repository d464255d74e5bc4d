/*
 * Dispatches a pushed server packet on the UI thread by comparing its code with
 * CommandCodes.slot51 and slot47. Status 3 under slot51 goes to handleAvatarUpdateResult and
 * status 0 under slot47 to executeSendFeedbackResult; every other code or status is dropped, and
 * exceptions from either handler are only logged.
 */
package com.ixnevan.vip;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

final class ServerMessageRunnable implements Runnable {

	final VipBaseActivityOutGame activity;
	final ObjectPacket message;

	ServerMessageRunnable(VipBaseActivityOutGame activity,
			ObjectPacket message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			if (LocalizedText.arraysEqual(message.code, CommandCodes.slot51)) {
				switch (message.status) {
				case 3:
					activity.handleAvatarUpdateResult(message);
					break;
				}
			} else if(LocalizedText.arraysEqual(message.code,CommandCodes.slot47)){
				switch (message.status) {
				// transfer response
				case 0:
					VipBaseActivityOutGame.executeSendFeedbackResult(activity, message);
					break;
				}
			}
		} catch (Exception e) {
			Logger.logError("BaseActivity", "Error@processServerResponse:"
					+ e.getMessage(), e);
		}

	}

}
