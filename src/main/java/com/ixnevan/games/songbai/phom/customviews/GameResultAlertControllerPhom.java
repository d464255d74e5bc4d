/*
 * Turns numeric game result codes into alert label strings, and shows an alert image next to a
 * seat for the codes that have one.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;

public class GameResultAlertControllerPhom extends GameResultAlertController {

	public GameResultAlertControllerPhom(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public GameResultAlertControllerPhom(Context context) {
		super(context);
	}

	public GameResultAlertControllerPhom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final String getLabelFor(int result) {
		// Codes 1 to 4 and -1 to -3 each map to a string resource, and any other code returns
		// null.
		switch (result) {
		case 1:
			return getContext().getString(R.string.game_alert_nhat);
		case 4:
			return getContext().getString(R.string.game_alert_ukhan);
		case 2:
			return getContext().getString(R.string.game_alert_u);
		case 3:
			return getContext().getString(R.string.game_alert_uden);
		case -1:
			return getContext().getString(R.string.game_alert_thua);
		case -3:
			return getContext().getString(R.string.game_alert_denu);
		case -2:
			return getContext().getString(R.string.game_alert_chay);
		default:
			return null;
		}
	}

	@Override
	public final void showAlert(int result, SeatGeneral seat, WindowManager window) {
		if (seat == null)
			return;
		// Only codes 1 and -1 have an image; -3 and every other code leave drawable at 0, and
		// nothing is shown.
		int drawable = 0;
		switch (result) {
		case 1:
			drawable = R.drawable.game_alert_nhat;
			break;
		case -1:
			drawable = R.drawable.game_alert_thua;
			break;
		case -3:
		default:
			drawable = 0;
		}
		if (drawable != 0) {
			int[] position =  calculateAlertPosition(drawable,
					seat, window);
			// A computed position of (0, 0) is treated as no position, and the alert is skipped.
			if (position[0] == 0 && position[1] == 0)
				return;
			showAlertImage(drawable, position[0], position[1]);
		}
	}
}
