/*
 * Maps the Remi result codes 1 to 4 to their alert labels and images, and shows the image near a
 * seat. getLabelFor and showAlert use the same codes. showAlert asks the base class for a position
 * and draws the image there.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;

public class GameResultAlertControllerRemi extends GameResultAlertController {

    public GameResultAlertControllerRemi(Context context) {
        super(context);
    }

    public GameResultAlertControllerRemi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameResultAlertControllerRemi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final String getLabelFor(int value) {
        // Codes outside 1 to 4 have no label and return null.
        switch (value) {
            case 1:
                return getContext().getString(R.string.game_alert_nhat);
            case 2:
                return getContext().getString(R.string.game_alert_nhi);
            case 3:
                return getContext().getString(R.string.game_alert_ba);
            case 4:
                return getContext().getString(R.string.game_alert_bet);
            default:
                return null;
        }
    }

    @Override
    public final void showAlert(int resultId, SeatGeneral seat, WindowManager wm) {
        if (seat != null) {
            int value = 0;
            // Any other result code leaves value at 0, and nothing is shown.
            switch (resultId) {
                case 1:
                    value = R.drawable.game_alert_nhat;
                    break;
                case 2:
                    value = R.drawable.game_alert_nhi;
                    break;
                case 3:
                    value = R.drawable.game_alert_ba;
                    break;
                case 4:
                    value = R.drawable.game_alert_bet;
                    break;
            }

            if (value != 0) {
                int[] location = calculateAlertPosition(value, seat, wm);
                // A position of exactly 0,0 is treated as no position, and the image is skipped.
                if (location[0] != 0 || location[1] != 0) {
                    showAlertImage(value, location[0], location[1]);
                }
            }
        }
    }
}
