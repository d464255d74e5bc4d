/*
 * Places chat bubbles and emotion icons beside the four MauBinh seats. Both factories start from
 * the seat's on-screen centre and shift by scaled, seat-specific offsets. Chat bubbles also get a
 * per-seat ChatMessage style code and a width cap of dimen102.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.ChatEmotionView;
import com.ixnevan.utils.DimensUtils;

public class GameChatControllerMauBinh extends GameChatController {

	public GameChatControllerMauBinh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ChatMessage createChatMessage(SeatGeneral seat) {
		// For a seatIndex outside 0 to 3, message stays null and setMaxWidth below throws a
		// NullPointerException.
		ChatMessage message = null;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int[] loc = seat.getCenterLocation();
        int leftMargin = loc[0];
        int topMargin = loc[1];
        
        // Seat 0 moves right by dimen30 with style 8. Seat 1 moves up by dimen50 with style 1.
        // Seat 2 moves up and right by dimen30 with style 1. Seat 3 moves up by dimen70 and left
        // by dimen50 with style 2.
        switch (seat.seatIndex) {
		case 0:
        	leftMargin += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
        	message = new ChatMessage(8, getContext());
			break;
		case 1:
			topMargin -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen50);
        	message = new ChatMessage(1, getContext());
			break;
			
		case 2:
			topMargin -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
        	leftMargin += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
        	message = new ChatMessage(1, getContext());
			break;
			
		case 3:
			topMargin -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen70);
        	leftMargin -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen50);
        	message = new ChatMessage(2, getContext());
			break;
		}
        lp.setMargins(leftMargin, topMargin, 0, 0);
        message.setMaxWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen102));
        message.setLayoutParams(lp);
        
        return message;
	}

	@Override
	protected final ChatEmotionView createEmotionView(SeatGeneral seat) {
        int[] loc = seat.getCenterLocation();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size), 
        		DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size));
        // Subtracting half the icon size centres the square icon on the seat's centre point.
        loc[0] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
        loc[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
        ChatEmotionView emotion = new ChatEmotionView(getContext());
        // Only seat 0, moved down by dimen20, and seat 2, moved up by dimen34, get extra shifts.
        // Every other seat keeps the icon centred.
        switch (seat.seatIndex) {
		case 0:
			loc[1] += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen20);
			break;
			
		case 2:
			loc[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen34);
			break;
		}
        lp.setMargins(loc[0], loc[1], 0, 0);
        emotion.setLayoutParams(lp);
		return emotion;
	}

}
