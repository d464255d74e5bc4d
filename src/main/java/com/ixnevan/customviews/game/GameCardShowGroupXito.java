/*
 * A GameCardShowGroup that adds only a public tag string; its layout and behaviour come from the
 * base class.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;

public class GameCardShowGroupXito extends GameCardShowGroup {
	public final String tag = "GameCardShowGroupXito";
	
	public GameCardShowGroupXito(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
