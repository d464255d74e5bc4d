/*
 * Observable that treats every notifyObservers call as a change, so a download result always
 * reaches its observers without the caller calling setChanged first.
 */
package com.ixnevan.utils.notification;

import java.util.Observable;

final class ChangeAlwaysObservable extends Observable {
	
	final ImageDownloadTask task;
	
	ChangeAlwaysObservable(ImageDownloadTask task) {
		super();
		this.task = task;
	}
	
	@Override
	public final boolean hasChanged() {
		return true;
	}

	/**
	 * The JDK's notifyObservers reads the changed flag itself, not hasChanged(), so it is set here.
	 */
	@Override
	public final void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}
}
