/*
 * Unchecked exception for game operations that cannot complete, with constructors for no detail, a
 * message, or a message with its cause.
 */
package com.ixnevan.utils;

/**
 * Raised by the game views and controllers when a card, seat or layout operation cannot be
 * carried out. Unchecked: the tree catches it around calls that no longer declare it.
 */
public class GameException extends RuntimeException {
	/**
	 * A fixed serial version keeps serialised instances compatible.
	 */
	private static final long serialVersionUID = 1L;

	public GameException() {
		super();
	}

	public GameException(String message) {
		super(message);
	}

	public GameException(String message, Throwable cause) {
		super(message, cause);
	}
}
