/*
 * Positions chat bubbles and emotion icons next to a seat. Both start from the seat's center
 * location, then shift by an amount set per seat index. For chat bubbles, the seat index also
 * picks the integer bubble type passed to ChatMessage.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.ChatEmotionView;
import com.ixnevan.utils.DimensUtils;

public class GameChatControllerTienlen extends GameChatController {

    public GameChatControllerTienlen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ChatMessage createChatMessage(SeatGeneral seat) {
        ChatMessage message = null;

        RelativeLayout.LayoutParams offsets = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        int[] centerOffsets = seat.getCenterLocation();
        int centerX = centerOffsets[0];
        int centerY = centerOffsets[1];

        // seatIndex must be 0 to 3, or message stays null and setMaxWidth throws. Example: seat 3
        // centered at (500, 300), with dimen70 and dimen50 scaled to 70 and 50, gets margins (450,
        // 230).
        switch (seat.seatIndex) {
            case 0:
                message = new ChatMessage(8, getContext());
                centerX += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
                break;
            case 1:
                message = new ChatMessage(1, getContext());
                centerY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen70);
                break;
            case 2:
                message = new ChatMessage(1, getContext());
                centerY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
                centerX += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen30);
                break;
            case 3:
                message = new ChatMessage(2, getContext());
                centerY -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen70);
                centerX -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen50);
                break;
        }

        offsets.setMargins(centerX, centerY, 0, 0);

        // Capped at the dimen102 width, so longer text wraps instead of widening the bubble.
        message.setMaxWidth(DimensUtils.getScaledDimen(getContext(), R.dimen.dimen102));
        message.setLayoutParams(offsets);
        return message;
    }

    @Override
    protected final ChatEmotionView createEmotionView(SeatGeneral seat) {

        int[] xy = seat.getCenterLocation();
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size), DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size));

        // Shifting by half the icon size centers the icon on the seat's center. A 60px icon at
        // center (200, 100) starts from (170, 70) before the per-seat nudge.
        xy[0] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
        xy[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;

        ChatEmotionView lView = new ChatEmotionView(getContext());

        // Only seats 0 and 2 get a vertical nudge: seat 0 moves down by dimen20, seat 2 up by
        // dimen34.
        switch (seat.seatIndex) {
            case 0:
                xy[1] += DimensUtils.getScaledDimen(getContext(), R.dimen.dimen20);
                break;
            case 2:
                xy[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.dimen34);
                break;
        }

        lParams.setMargins(xy[0], xy[1], 0, 0);

        lView.setLayoutParams(lParams);

        return lView;
    }
}
