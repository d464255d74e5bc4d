/*
 * Places chat bubbles and emotion icons for the Lieng table relative to each seat's centre
 * location. createEmotionView centres a square icon on the seat, while createChatMessage picks a
 * bubble style by seat index and offsets the bubble up and to the left of the seat centre.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.ChatEmotionView;
import com.ixnevan.utils.DimensUtils;

public class GameChatControllerLieng extends GameChatController {

	public GameChatControllerLieng(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
    protected final ChatEmotionView createEmotionView(SeatGeneral seat)
    {
        int[] centers = seat.getCenterLocation();
		RelativeLayout.LayoutParams emotionParam = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size), DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size));
		// Subtracting half the icon size from each coordinate centres the icon on the seat; e.g. a
		// centre of (300, 200) with a 40 px icon gives margins of (280, 180).
		centers[0] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
		centers[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
		
		// Seats 0 and 8 move down a further dimen16; other seats keep the centred spot.
		switch (seat.seatIndex) {
		case 0:
			centers[1] +=  DimensUtils.getScaledDimen(getContext(), R.dimen.dimen16);
			break;
		case 8:
			centers[1] +=  DimensUtils.getScaledDimen(getContext(), R.dimen.dimen16);
  			break;
		default:
			break;
		}
        
        
        ChatEmotionView emotionView = new ChatEmotionView(getContext());
        emotionParam.setMargins(centers[0], centers[1],0,0);
        emotionView.setLayoutParams(emotionParam);

        return emotionView;
    }

    @Override
    protected final ChatMessage createChatMessage(SeatGeneral seat)
    {
		ChatMessage msg = null;
		RelativeLayout.LayoutParams msgParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int[] centers = seat.getCenterLocation();
		msgParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// Seats 1 to 4 get bubble style 1, and seats 0 and 5 to 8 get style 2; seat 4 is also
		// aligned to the parent's left. An index outside 0 to 8 leaves msg null, and
		// setLayoutParams below then throws a NullPointerException.
		switch (seat.seatIndex) {
		case 1:
			msg = new ChatMessage(1, getContext());
			break;
		case 2:
			msg = new ChatMessage(1, getContext());
			break;
		case 3:
			msg = new ChatMessage(1, getContext());
			break;
		case 0:
			msg = new ChatMessage(2, getContext());
			DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
			break;
		case 4:
			msg = new ChatMessage(1, getContext());
			msgParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			DimensUtils.getScaledDimen(getContext(), R.dimen.dimen34);
			break;
		case 5:
			msg = new ChatMessage(2, getContext());
			break;
		case 6:
			msg = new ChatMessage(2, getContext());
			break;
		case 7:
			msg = new ChatMessage(2, getContext());
			break;
		case 8:
			msg = new ChatMessage(2, getContext());
			break;
		default:
			break;
		}

		// The left margin sits dimen22 left of the seat centre. The top margin is dimen34 above
		// the centre, or dimen28 above it when DimensUtils.gameId equals SICBO.
		int marginLeft = centers[0] - DimensUtils.getScaledDimen(getContext(), R.dimen.dimen22);
		int marginTop = centers[1] - DimensUtils.getScaledDimen(getContext(), R.dimen.dimen34);
		msgParam.setMargins(
				marginLeft
				, DimensUtils.gameId.equals(
						"SICBO") ? centers[1]
						- DimensUtils.getScaledDimen(getContext(), R.dimen.dimen28)
						: marginTop
				, 0, 0);
		msg.setLayoutParams(msgParam);
		// Long messages wrap at a width of dimen102.
		msg.setMaxWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen102));
		return msg;
    
    }
    
}
