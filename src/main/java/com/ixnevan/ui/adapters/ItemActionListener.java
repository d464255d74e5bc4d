/*
 * Callback for picking a TextInfoRecord, and for picking or removing a TimedMessage.
 */
package com.ixnevan.ui.adapters;

import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.object.TimedMessage;

public interface ItemActionListener {
	public void onItemSelected(TextInfoRecord item);
	public void onObjectSelected(TimedMessage timedMessage);	

	public void onObjectRemoved(TimedMessage timedMessage);
}
