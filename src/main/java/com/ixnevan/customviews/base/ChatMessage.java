/*
 * A chat bubble view. The seat-position constructor sets 14sp black text and picks one of twelve
 * bubble backgrounds. The XML constructors leave text style and background to the base view and
 * attributes.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AutoMarqueeTextView;

public class ChatMessage extends AutoMarqueeTextView {
	private int bubblePosition;

	public ChatMessage(int bubblePosition, Context context) {
		super(context);

		this.bubblePosition = bubblePosition;
		// The size is in scaled pixels, so it follows the user's font-scale setting.
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.setTextColor(0xff000000);

		// Codes 0 to 11 pick which side the bubble's tail is on and where along that side it sits.
		// Any other value leaves the background unchanged.
		switch (this.bubblePosition) {
		case 0:
			this.setBackgroundResource(R.drawable.chat_bottom_center);
			break;
		case 1:
			this.setBackgroundResource(R.drawable.chat_bottom_left);
			break;
		case 2:
			this.setBackgroundResource(R.drawable.chat_bottom_right);
			break;
		case 3:
			this.setBackgroundResource(R.drawable.chat_top_center);
			break;
		case 4:
			this.setBackgroundResource(R.drawable.chat_top_left);
			break;
		case 5:
			this.setBackgroundResource(R.drawable.chat_top_right);
			break;
		case 6:
			this.setBackgroundResource(R.drawable.chat_left_center);
			break;
		case 7:
			this.setBackgroundResource(R.drawable.chat_left_top);
			break;
		case 8:
			this.setBackgroundResource(R.drawable.chat_left_bottom);
			break;
		case 9:
			this.setBackgroundResource(R.drawable.chat_right_center);
			break;
		case 10:
			this.setBackgroundResource(R.drawable.chat_right_top);
			break;
		case 11:
			this.setBackgroundResource(R.drawable.chat_right_bottom);
			break;
		default:
			break;
		}
	}

	/**
	 * This is used for XML inflation. No background is applied here, because only the position
	 * constructor runs the switch.
	 */
	public ChatMessage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChatMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
