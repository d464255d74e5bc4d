/*
 * Places chat bubbles and emotion icons next to a seat's center point, with a bubble style and
 * pixel offsets chosen for each of the four seat indexes, 0 to 3.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.ChatEmotionView;
import com.ixnevan.utils.DimensUtils;

public class GameChatControllerPhom extends GameChatController {

	public GameChatControllerPhom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ChatMessage createChatMessage(
			SeatGeneral seat) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The seat's center is the base point that each case below shifts.
		int[] startLocs = seat.getCenterLocation();
		int positionX = startLocs[0];
		int positionY = startLocs[1];
		
		ChatMessage chatMessage = null;
		// Each seat index picks a bubble type and moves the base point, for example seat 1 at
		// center (400, 300) with dimen50 scaled to 50 gives margins (400, 250).
		switch (seat.seatIndex) {
		case 0:
			chatMessage = new ChatMessage(8, getContext());
			positionX += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
			break;
		case 1:
			chatMessage = new ChatMessage(1, getContext());
			positionY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen50);
			break;
		case 2:
			chatMessage = new ChatMessage(1, getContext());
			positionY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
			positionX += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
			break;
		case 3:
			chatMessage = new ChatMessage(2, getContext());
			positionY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen70);
			positionX -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen50);
			break;
		}
		// Left and top margins place the bubble's top-left corner inside the parent
		// RelativeLayout.
		layoutParams.setMargins(positionX, positionY, 0, 0);
		// The width cap makes long messages wrap.
		chatMessage.setMaxWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen102));
		chatMessage.setLayoutParams(layoutParams);
		return chatMessage;
	}

	@Override
	protected final ChatEmotionView createEmotionView(SeatGeneral seat){
		int[] startLocs = seat.getCenterLocation();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size), DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size));
		// Subtracting half the icon size centers it on the seat, for example size 60 at center
		// (400, 300) gives (370, 270).
		startLocs[0] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
		startLocs[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
		
		ChatEmotionView chatMessage = new ChatEmotionView(getContext());
		
		// Seats 0 and 2 are moved down and up respectively, and every other seat stays centered.
		switch (seat.seatIndex) {
		case 0:
			startLocs[1] += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen20);
			break;
		case 2:
			startLocs[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen34);
			break;
		default:
			break;
		}
		layoutParams.setMargins(startLocs[0], startLocs[1], 0, 0);
		chatMessage.setLayoutParams(layoutParams);
		return chatMessage;
	}
}
