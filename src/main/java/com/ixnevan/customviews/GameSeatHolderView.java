/*
 * Places seat buttons on a game table inside the inner RelativeLayout from
 * game_seatholder_wrapper. addSeat builds an ImageButton for a seat position and picks the image
 * from the seat state. It then sets margins and alignment from the current gameType and stores the
 * button in seats, keyed by position. setGameType and setCompactLayout only change the layout of
 * seats added after the call. The remove and enable methods work through the seats map, so buttons
 * are found by position.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

public class GameSeatHolderView extends RelativeLayout {

	/**
	 * Seat buttons are added to and removed from this container, not to the outer layout.
	 */
	protected RelativeLayout seatContainer; 
	/**
	 * Compared by equals in addSeat; a type not named there gets no alignment rules and zero
	 * margins.
	 */
	protected String gameType = "TIENLEN_NAM"; //default
	/**
	 * A second addSeat at the same position replaces the map entry, while the earlier button stays
	 * in the container.
	 */
	protected Hashtable<Integer, ImageView> seats = new Hashtable<Integer, ImageView>();
	/**
	 * Only read for DOMINO99 seat 3.
	 */
	private boolean compactLayout = false;
	
	/**
	 * Four positions: 0 and 2 are aligned left, one to the top and one to the bottom, with
	 * dimen212 as left margin. 1 is aligned top-left and 3 top-right, both with dimen105 from the
	 * top and dimen12 from the side. Any other position gets no rules and zero margins.
	 */
	private RelativeLayout.LayoutParams layoutSongBacSeat(int pos, RelativeLayout.LayoutParams layoutParams) {
		int rightMargin = 0;
		int topMargin = 0;
		int leftMargin = 0;
		int bottomMargin = 0;
		
		switch (pos) {
		case 0: //top left
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen10);
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen212);
			break;
		case 1:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen105);
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen12);
			break;
		case 2:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			bottomMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen50);
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen212);
			break;
		case 3:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen105);
			rightMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen12);
			break;
			
		}
		// Sets all four margins, so unused sides are 0.
		layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		return layoutParams;
	}
	
	/**
	 * Nine positions, all measured from the top-left corner. Seats 3, 4 and 5 share the dimen192
	 * top margin; 1 and 2 share the dimen34 left margin; 6 and 7 share dimen388. A position
	 * outside 0–8 stays at the corner with zero margins.
	 */
	private RelativeLayout.LayoutParams layoutPokerParams(final int pos, RelativeLayout.LayoutParams layoutParams) {
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		int leftMargin = 0;
		int topMargin = 0;
		switch(pos) {
		case 0:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen136);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen5);
			break;
		case 1:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen34);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen49);
			break;
		case 2:
			leftMargin =  DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen34);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen155);
			break;
		case 3:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen92);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen192);
			break;
		case 4:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen209);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen192);
			break;
		case 5:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen326);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen192);
			break;
		case 6:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen388);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen155);
			break;
		case 7:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen388);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen49);
			break;
		case 8:
			leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen282);
			topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen5);
			break;
		
			
		}
		layoutParams.setMargins(leftMargin, topMargin, 0, 0);
		return layoutParams;
	}
	
	public GameSeatHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}

	public GameSeatHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	/**
	 * This constructor also runs initView, so seatContainer is set before any seat call.
	 */
	public GameSeatHolderView(Context context) {
		super(context);
		this.initView();
	}
	
	/**
	 * Every constructor calls this, so seatContainer is set before any seat method runs.
	 */
	private void initView () {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_seatholder_wrapper, this);	
		this.seatContainer = (RelativeLayout)this.findViewById(R.id.RelativeLayout1);
	}
	
	/**
	 * Each stored button is detached from the container first, then the map is emptied, so the two
	 * stay in step.
	 */
	public final void removeAllSeats () {
		Enumeration<ImageView> iterator = this.seats.elements();
		while(iterator.hasMoreElements()) {
			ImageView seat = iterator.nextElement();
			this.seatContainer.removeView(seat);
		}
		this.seats.clear();
	}
	
	/**
	 * pos is autoboxed to an Integer key; the button is removed from both the container and the
	 * map.
	 */
	public final void removeSeat (int pos) {
		ImageView seat = this.seats.get(pos);
		this.seatContainer.removeView(seat);
		this.seats.remove(pos);
	}
	
	/**
	 * State 0 shows the sit-here image and 1 the invite image. Any other state leaves only the
	 * seatholder background. Size comes from player_background_width and player_background_height.
	 */
	public void addSeat (final int seatPos, final int seatState, View.OnClickListener listener) {
		Logger.logTagged("showSeatHolderAt", "Choose seat");
		ImageButton seatButton = (ImageButton)new ImageButton(this.getContext());
		seatButton.setBackgroundResource(R.drawable.seatholder_background);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelOffset(R.dimen.player_background_width), this.getResources().getDimensionPixelOffset(R.dimen.player_background_height));
		switch (seatState) {
		
			case 0: // empty seat
				seatButton.setImageResource(R.drawable.game_avatar_sithere);
			break;
			
			case 1: // invite
				seatButton.setImageResource(R.drawable.game_invite2);
			break;
		}
		
		// The returned value is not assigned, but layoutPokerParams changes the same object, so
		// LIENG ends up with the same layout as POKER.
		if (this.gameType.equals("LIENG")) this.layoutPokerParams(seatPos, layoutParams);
		else if (this.gameType.equals("DOMINO99")) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			int topMargin=0;
			int leftMargin = 0;
			switch (seatPos) {
			case 0:
				leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen166);
				topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen12);
				break;
			case 1:
				leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen70);
				topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen30);
				break;
			case 2:
				leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen20);
				topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen130);
				break;
			case 3:
				if (this.compactLayout) {
					leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen140);
					topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen209);
				} else {
					// Together with the later subtraction, this gives non-compact seat 3 a final
					// left margin of exactly dimen209: (dimen209 + dimen16) − dimen16. In compact
					// mode the result is dimen140 − dimen16.
					leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen209) + DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen16); //fix differently in this very seat
					topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen209);
				}
				
				break;
			case 4:
				leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen434);
				topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen130);
				break;
			case 5:
				leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen382);
				topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen30);
				break;
			case 6:
				topMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen12);
				leftMargin = DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen280);
				break;
			}
			// A position outside 0–6 keeps left margin 0, so it ends at −dimen16.
			layoutParams.setMargins(leftMargin-DimensUtils.getScaledDimen(this.getContext(), R.dimen.dimen16), topMargin, 0, 0);
		} else if (this.gameType.equals("POKER")) {
			layoutParams = this.layoutPokerParams(seatPos, layoutParams);
		}
		else if (this.gameType.equals("PHOM") || this.gameType.equals("EMPATSATU")|| this.gameType.equals("EMPATSATUOPEN")) {
			layoutParams = this.layoutSongBacSeat(seatPos, layoutParams);
			
		} else if (this.gameType.equals("TIENLEN_NAM")
				|| this.gameType.equals("CANGKULAN")
				|| this.gameType.equals("CANGKULAN_DL")) {
			layoutParams = this.layoutSongBacSeat(seatPos, layoutParams);
			
		} else if (this.gameType.equals("MAUBINH")){
				layoutParams = this.layoutSongBacSeat(seatPos, layoutParams);
		}
		
		seatButton.setLayoutParams(layoutParams);
		seatButton.setOnClickListener(listener);
		
		DimensUtils.scaleRelativeView(seatButton);
		
		// The map is updated before the button is added, so removeSeat and setSeatsEnabled can
		// find it right away.
		this.seats.put(seatPos, seatButton);
		
		this.seatContainer.addView(seatButton);
		
		
	}

	/**
	 * Buttons already placed keep their layout; only later addSeat calls use the new type.
	 */
	public void setGameType (String gameType) {
		this.gameType = gameType;
	}
	
	/**
	 * Disabled seats are shown at half opacity: 128 of 255 on the integer setAlpha before API 11,
	 * 0.5f on View.setAlpha from API 11.
	 */
	public final void setSeatsEnabled (boolean state) {
		Enumeration<ImageView> iterator = this.seats.elements();
		while(iterator.hasMoreElements()) {
			ImageView seat = iterator.nextElement();
			seat.setEnabled(state);
			if (Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB) seat.setAlpha(state?255:128);
			else seat.setAlpha(state?1:0.5f);
		}
	}
	
	/**
	 * Must be set before the DOMINO99 seat 3 button is added to have any effect.
	 */
	public final void setCompactLayout (boolean state) {
		this.compactLayout  = state;
	}
}
