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
}
