/*
 * The single callback a betting table calls once an animation step is over.
 */
package com.ixnevan.games.songbai;

/**
 * What a betting table runs once one of its animations is over (the last dealt card, a winner's
 * chips), with the data of that step.
 */
interface BaiToListener {
	void handle(Object data);
}
