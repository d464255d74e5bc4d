/*
 * Callback contract for alert status codes, timed events carrying remaining time, and received
 * data maps.
 */
package com.ixnevan.customviews.base;

import java.util.HashMap;

public interface AlertStateCallback {
	public void onStatus(int summary);

	public boolean onTimedEvent(int type, long timeLeft);

	public boolean onDataReceived(HashMap<String, Object> data);
}
