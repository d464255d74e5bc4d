package com.ixnevan.utils;

/**
 * Checked exception raised by the game views and controllers when a card, seat or layout
 * operation cannot be carried out.
 */
public class GameException extends Exception {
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
