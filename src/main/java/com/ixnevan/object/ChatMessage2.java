/*
 * A plain record whose fields all start at Java defaults: 0 for type and status, and null for
 * sender and text.
 */
package com.ixnevan.object;

import java.io.Serializable;

/**
 * One row of the chat history, passed between screens as a Serializable extra. type 0 is a
 * player's message, 1 a console line.
 */
public class ChatMessage2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String sender;
	public String text;
	public int status;

	public ChatMessage2() {
	}
}
