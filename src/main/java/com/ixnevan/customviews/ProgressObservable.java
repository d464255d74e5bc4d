/*
 * An Observable that always marks itself changed before notifying. The no-argument notifyObservers
 * also comes through here with null, and observers run at once on the calling thread.
 */
package com.ixnevan.customviews;

import java.util.Observable;

/**
 * The observers of a ProgressView's countdown (-1 = time nearly up, 0 = time up). Every notify
 * reaches them: java.util.Observable only delivers after setChanged, so it is set here first.
 */
final class ProgressObservable extends Observable {
	final ProgressView progressView;

	ProgressObservable(ProgressView progressView) {
		this.progressView = progressView;
	}

	@Override
	public final void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}
}
