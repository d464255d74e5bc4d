package com.ixnevan.customviews.base;

/**
 * Removes the holder's parent view from that parent's controller container.
 */
final class ChatViewRemover implements Runnable{
	final ChatViewHolder owner;
	
	ChatViewRemover(ChatViewHolder owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.parent.controller.container.removeView(owner.parent.view);
	}
}
