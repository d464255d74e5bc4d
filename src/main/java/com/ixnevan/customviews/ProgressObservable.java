package com.ixnevan.customviews;

import java.util.Observable;

/**
 * The observers of a ProgressView's countdown (-1 = time nearly up, 0 = time up). Always changed,
 * so notifyObservers reaches them without setChanged.
 */
final class ProgressObservable extends Observable {
	final ProgressView progressView;

	ProgressObservable(ProgressView progressView) {
		this.progressView = progressView;
	}

	public final boolean hasChanged() {
		return true;
	}
}
