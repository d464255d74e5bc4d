/*
 * Serializable holder for chat rows. The no-argument form starts with an empty list; the other
 * constructor keeps the list reference it is given, even null.
 */
package com.ixnevan.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chat rows of a table, passed to the chat screen as one Serializable extra.
 */
public class ChatHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<ChatMessage2> messages = new ArrayList<ChatMessage2>();

	public ChatHistory() {
	}

	public ChatHistory(ArrayList<ChatMessage2> messages) {
		this.messages = messages;
	}
}
