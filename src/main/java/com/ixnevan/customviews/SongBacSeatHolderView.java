/*
 * Places tappable seat placeholders, one ImageButton per seat position, into the seats map and
 * seatContainer that this class does not declare itself. addSeat chooses the button image from the
 * seat state and the placement from gameType. LONGHO, BACCARAT, XOCDIA and BAUCUA share the
 * nine-slot table in layoutSongBacSeat, MAUBINH3 uses its own six-slot table, and SICBO gets no
 * placeholder. gameType must be non-null when addSeat runs, since it is compared there.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

public class SongBacSeatHolderView extends GameSeatHolderView {

	public SongBacSeatHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SongBacSeatHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SongBacSeatHolderView(Context context) {
		super(context);
	}

	/**
	 * Position 0 is centred horizontally at the top. Every other position is pinned to the
	 * parent's top-left corner and placed by left and top margins, and each left margin gets an
	 * extra 8dp spacing. Several positions share resources: 0, 1, 2, 7 and 8 use one top margin,
	 * 3/6 and 4/5 pair on top margins, and 3/4 and 5/6 pair on left margins. Positions outside 0–8
	 * keep zero margins and sit at the top-left corner.
	 */
	private RelativeLayout.LayoutParams layoutSongBacSeat(int pos, RelativeLayout.LayoutParams paramsView) {
		if (pos != 0) {
			paramsView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			paramsView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}

		int marginSpace = DimensUtils.dpToPx(getContext(), 8);
		int topMargin = 0;
		int leftMargin = 0;
		switch (pos) {
		case 0: {
			paramsView.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			paramsView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

			leftMargin = 0;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_01287_margin_top);

			break;
		}
		case 1: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_1_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;
		}
		case 2: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_2_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;
		}
		case 3: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_34_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_36_margin_top);
			break;
		}
		case 4:{
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_34_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_45_margin_top);
			break;
		}
		case 5: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_56_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_45_margin_top);
			break;
		}
		case 6: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_56_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_36_margin_top);
			break;
		}
		case 7: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_7_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;
		}
		case 8: {
			leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_8_margin_left) + marginSpace;
			topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;
		}
		}

		paramsView.setMargins(leftMargin, topMargin, 0, 0);

		return paramsView;
	}

	/**
	 * A SICBO table gets no button. Otherwise a button sized by the scaled seat dimensions is
	 * built; state 0 shows the sit-here image, state 1 the invite image, and any other state
	 * leaves only the background.
	 */
	@Override
	public final void addSeat(int pos, int state, View.OnClickListener callback) {
		if (!this.gameType.equals("SICBO")) {
			ImageButton imgBtn = new ImageButton(getContext());
			imgBtn.setBackgroundResource(R.drawable.seatholder_background);

			RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(
					DimensUtils.getScaledDimen(getContext(), R.dimen.player_song_bai_seat_width),
					DimensUtils.getScaledDimen(getContext(), R.dimen.player_song_bai_seat_height));

			switch (state) {
			case 0: {
				imgBtn.setImageResource(R.drawable.game_avatar_sithere);
				break;
			}
			case 1: {
				imgBtn.setImageResource(R.drawable.game_invite2);
				break;
			}
			}

			// Types not listed here keep the default params, so their button sits at the
			// container's top-left with no margins.
			if (this.gameType.equals("LONGHO") || this.gameType.equals("BACCARAT")) {
				paramsView = layoutSongBacSeat(pos, paramsView);
			} else if (this.gameType.equals("XOCDIA")) {
				paramsView = layoutSongBacSeat(pos, paramsView);
			} else if (this.gameType.equals("MAUBINH3")) {
				// MAUBINH3 repeats the same pattern inline for six positions: 1 and 5 share a top
				// margin, 2 and 4 share another, and positions above 5 get zero margins.
				if (pos != 0) {
					paramsView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					paramsView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				}
				int marginSpace = DimensUtils.dpToPx(getContext(), 8);
				int topMargin = 0;
				int leftMargin = 0;
				
				switch (pos) {
				case 0: {
					paramsView.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					paramsView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

					leftMargin = 0;
					topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_0_margintop);
				
					break;
				}
				case 1: {
					leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_1_marginleft) + marginSpace;
					topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_15_margintop);
				
					break;
				}
				case 2: {
					leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_2_marginleft) + marginSpace;
					topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_24_margintop);
			
					break;
				}
				case 3: {
					leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_3_marginleft) + marginSpace;
					topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_3_margintop);
								
					break;
				}
				case 4: {
					leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_4_marginleft) + marginSpace;
					topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_24_margintop);
						
					break;
				}
				case 5: {
					leftMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_5_marginleft) + marginSpace;
					topMargin = DimensUtils.getScaledDimen(getContext(), R.dimen.pk3_player_15_margintop);
						
					break;
				}
				}
				
				paramsView.setMargins(leftMargin, topMargin, 0, 0);																							
			} else if (this.gameType.equals("BAUCUA")) {
				paramsView = layoutSongBacSeat(pos, paramsView);
			}
			
			imgBtn.setLayoutParams(paramsView);
			// The caller's listener handles taps, and the button is recorded in seats under pos
			// before it is added to seatContainer.
			imgBtn.setOnClickListener(callback);

			this.seats.put(pos, imgBtn);

			seatContainer.addView(imgBtn);
		}
	}

	/**
	 * The parent class applies the game type first, and only then is this holder passed to
	 * DimensUtils.scaleView.
	 */
	@Override
	public final void setGameType(String gameType) {
		super.setGameType(gameType);
		DimensUtils.scaleView(this);
	}
}
