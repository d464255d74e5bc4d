/*
 * Shows a level number using two digit images from an inflated layout. The tens image is hidden
 * when level/10 is 0, and the ones image shows level%10.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

public final class GameLevelAlert extends RelativeLayout {
	private ImageView tensDigit;
	private ImageView onesDigit;
	public GameLevelAlert(Context context, int level) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_level_alert, this);
		tensDigit = (ImageView)findViewById(R.id.game_level_no0);
		onesDigit = (ImageView)findViewById(R.id.game_level_no1);
		// For example, level 7 hides the tens image and shows 7, while level 23 shows 2 and then
		// 3. A level of 100 or more gives a tens value above 9.
		if (level/10==0){
		
			tensDigit.setVisibility(View.GONE);
		}else{
			setDigitImage(tensDigit, level/10);
		}
		
		setDigitImage(onesDigit, level%10);
	}
	
	private static void setDigitImage(ImageView imageView, int digit){
		// Starts as the 0 image, so any digit outside 0 to 9, including a negative remainder,
		// shows 0.
		int resid = R.drawable.game_level_0;
		switch (digit){
		case 0:
			resid = R.drawable.game_level_0;
			break;
		case 1:
			resid = R.drawable.game_level_1;
			break;
		case 2:
			resid = R.drawable.game_level_2;
			break;
		case 3:
			resid = R.drawable.game_level_3;
			break;
		case 4:
			resid = R.drawable.game_level_4;
			break;
		case 5:
			resid = R.drawable.game_level_5;
			break;
		case 6:
			resid = R.drawable.game_level_6;
			break;
		case 7:
			resid = R.drawable.game_level_7;
			break;
		case 8:
			resid = R.drawable.game_level_8;
			break;
		case 9:
			resid = R.drawable.game_level_9;
			break;
			
		}

		// The digit is set as the background, not as the image source.
		imageView.setBackgroundResource(resid);

	}
}
