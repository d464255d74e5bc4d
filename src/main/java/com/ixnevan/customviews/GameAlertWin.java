/*
 * Inflates the songbai_win_display layout and attaches two animations when the view is built from
 * XML. The background image rotates using the rotating_infinite resource. The winner image fades
 * in, and a WinAnimationListener receives its events.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

public class GameAlertWin extends RelativeLayout{

	ImageView winnerView;
	private ImageView backgroundView;
	
	/**
	 * This is the only constructor, so the view can only be built through an AttributeSet, such as
	 * layout inflation.
	 */
	public GameAlertWin(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.songbai_win_display, this);
		this.backgroundView = (ImageView)this.findViewById(R.id.game_alert_background);
		this.winnerView  = (ImageView)this.findViewById(R.id.game_alert_winner);
		
		//initiate animation, the background will rotate while the winner is fade in
		
		Animation rotateAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.rotating_infinite); // The animation resource file
		// Overrides whatever duration the resource sets: one cycle takes 10,000 ms.
		rotateAnimation.setDuration(10000);
		
		
		// Goes from fully transparent to opaque over 500 ms.
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
		fadeInAnimation.setDuration(500);
		fadeInAnimation.setAnimationListener(new WinAnimationListener(this));
		
		// setAnimation only attaches the animations; with no start time set, they begin on the
		// views' next draw.
		this.backgroundView.setAnimation(rotateAnimation); //set the animation
		this.winnerView.setAnimation(fadeInAnimation);
	}
	
}
