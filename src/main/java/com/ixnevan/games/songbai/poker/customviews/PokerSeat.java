/*
 * Poker seat built on the Lieng seat. It styles chat bubbles as scaled, centered yellow text on a
 * translucent black box, placed at the player's offset. On clear, seat index 4 gets its own bottom
 * margin and layout resource.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

public class PokerSeat extends LiengSeat {
	public PokerSeat(Context context) {
		super(context);
	}

	public PokerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final TextView createChatBubble(String label) {
		TextView bubble = new TextView(getContext());
		// Width and height are scaled before getPlayerOffset sees them, and its two results become
		// the bubble's left and top margins.
		int width = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen102);
		int height = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen28);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		int[] margin = getPlayerOffset(width, height);
		layoutParams.setMargins(margin[0], margin[1], 0, 0);
		bubble.setLayoutParams(layoutParams);
		bubble.setText(label);
		bubble.setTextColor(Color.YELLOW);
		bubble.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		// The text size also follows DimensUtils.ratio, so 12 sp at ratio 1.5 becomes 18 sp.
		bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * DimensUtils.ratio);
		bubble.setGravity(Gravity.CENTER);
		// An alpha of 0xCC makes the black background about 80% opaque.
		bubble.setBackgroundColor(Color.parseColor("#CC000000"));
		return bubble;
	}

	@Override
	protected final void onClear() {
		super.onClear();
		Logger.logDebug("PokerSeat", "Table Pos: " + this.seatIndex);
		// Only index 4 is overridden; other indices keep whatever layoutParams and layoutResId
		// already hold after super.onClear.
		switch (this.seatIndex) {
			case 4:
				this.layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen40));
				this.layoutResId = R.layout.game_poker_seat_4;
				break;
		}
	}
}
