/*
 * Turns a numeric result type into a label string, or into an alert image placed beside the
 * sending seat.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;

public class GameResultAlertControllerCangKuLan extends
		GameResultAlertController {
	 public GameResultAlertControllerCangKuLan(Context context) {
	        super(context);        
	    }

	    public GameResultAlertControllerCangKuLan(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    public GameResultAlertControllerCangKuLan(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }
	    
	/**
	 * Types 1, 6 and 7 share the nhat label, and types -4, -3 and 4 share the bet label. Any type
	 * without a case, such as 0, gives null.
	 */
	@Override
	public final String getLabelFor(int type) {
		switch (type) {
		case 3:
			return this.getContext().getString(R.string.game_alert_ba);
		case 2:
			return this.getContext().getString(R.string.game_alert_nhi);
		case 1:	
		case 7:
		case 6:
			return this.getContext().getString(R.string.game_alert_nhat);
		case -1:
			return this.getContext().getString(R.string.game_alert_thuacong);
		case 5:
			return this.getContext().getString(R.string.game_alert_toitrang);
		case -4:
		case -3:			
		case 4:
			return this.getContext().getString(R.string.game_alert_bet);
		}
		return null;
	}

	/**
	 * The image table differs from the label table: -3 shows the denlang image although its label
	 * is bet. Types 6, 7 and -4 have no image, so showAlert returns without drawing anything. A
	 * computed position of exactly (0, 0) counts as no position, and nothing is shown.
	 */
	@Override
	public final void showAlert(int type, SeatGeneral sender, WindowManager wm) {
		if (sender == null) {
			return;
		}
		int imageResource = 0;
		switch (type) {
		case 3:
			imageResource = R.drawable.game_alert_ba;
			break;
		case 1:
			imageResource = R.drawable.game_alert_nhat;
			break;
		case -1:
			imageResource = R.drawable.game_alert_thuacong;
			break;
		case 5:
			imageResource = R.drawable.game_alert_toitrang;
			break;
		case -3:
			imageResource = R.drawable.game_alert_denlang;
			break;
		case 4:
			imageResource = R.drawable.game_alert_bet;
			break;
		case 2:
			imageResource = R.drawable.game_alert_nhi;
			break;
		}
		
		if (imageResource == 0) {
			return;
		}

		int[] position = this.calculateAlertPosition(imageResource, sender, wm);
		
		if (position [0] != 0 || position[1] != 0) {
			this.showAlertImage(imageResource, position[0], position[1]);
		}		
	}	
}
