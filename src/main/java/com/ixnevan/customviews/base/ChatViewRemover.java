package com.ixnevan.customviews.base;

/**
 * Removes the faded chat view from its controller container.
 */
final class ChatViewRemover implements Runnable{
	final ChatFadeListener owner;
	
	ChatViewRemover(ChatFadeListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.controller.chatWrapper.removeView(owner.view);
	}
}
