/*
 * Maps integer result codes to a label string and to an alert image shown at a player's seat. The
 * two mappings cover different codes, so some codes have a label but no image, or an image but no
 * label of their own.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;

public class GameResultAlertControllerTienlen
        extends GameResultAlertController {

    public GameResultAlertControllerTienlen(Context context) {
        super(context);
    }

    public GameResultAlertControllerTienlen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GameResultAlertControllerTienlen(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public final String getLabelFor(int alertType) {
        // Codes without a case, such as 0 or -2, return null.
        String label = null;
        switch (alertType) {

            case -4:
            case -3:
            case 4:
                label = getContext().getString(R.string.game_alert_bet);
                break;

            case -1:
                label = getContext().getString(R.string.game_alert_thuacong);
                break;

            case 5:
                label = getContext().getString(R.string.game_alert_toitrang);
                break;

            // Codes 1, 6 and 7 share one label.
            case 1:
            case 6:
            case 7:
                label = getContext().getString(R.string.game_alert_nhat);
                break;

            case 2:
                label = getContext().getString(R.string.game_alert_nhi);
                break;

            case 3:
                label = getContext().getString(R.string.game_alert_ba);
                break;
        }
        return label;
    }

    @Override
    public final void showAlert(int resultType, SeatGeneral player, WindowManager windowManager) {

        int imageResId = 0;
        if (player == null) {
            return;
        }

        // Codes 6, 7 and -4 have labels but no image here, so showAlert shows nothing for them.
        // Code -3 has its own image, although its label is shared with 4 and -4.
        switch (resultType) {
            case 5:
                imageResId = R.drawable.game_alert_toitrang;
                break;

            case 1:
                imageResId = R.drawable.game_alert_nhat;
                break;

            case 2:
                imageResId = R.drawable.game_alert_nhi;
                break;

            case 3:
                imageResId = R.drawable.game_alert_ba;
                break;

            case 4:
                imageResId = R.drawable.game_alert_bet;
                break;

            case -1:
                imageResId = R.drawable.game_alert_thuacong;
                break;

            case -3:
                imageResId = R.drawable.game_alert_denlang;
        }

        // A null player or any unmatched code returns before a position is computed.
        if (imageResId == 0) {
            return;
        }


        int[] position = calculateAlertPosition(imageResId, player, windowManager);
        // A position of (0, 0) is treated as no position, and the alert is skipped.
        if ((position[0] == 0) && (position[1] == 0)) {

            return;
        }
        showAlertImage(imageResId, position[0], position[1]);
    }
}
