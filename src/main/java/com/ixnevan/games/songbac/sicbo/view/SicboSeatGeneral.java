/*
 * Seat view for the sicbo table built on the song bac seat. When cleared, it rebuilds layout
 * parameters that center the seat horizontally at the top of its parent, taking the width, height
 * and top margin from scaled dimension resources, and it points the seat at the shared song bac
 * seat layout.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.utils.DimensUtils;

public class SicboSeatGeneral extends SongBacSeat {

	public SicboSeatGeneral(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SicboSeatGeneral(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void onClear() {
		layoutParams =
				new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.player_song_bai_seat_hasgift_width),
					DimensUtils.getScaledDimen(getContext(), R.dimen.player_song_bai_seat_height));

		// The layout parameters and the layout resource are stored in inherited fields rather than
		// applied here.
		layoutResId = R.layout.game_song_bac_seat;
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		int margin = DimensUtils.getScaledDimen(getContext(), R.dimen.seat_song_bac_01287_margin_top);
		// Only the top margin is set, and the left, right and bottom margins are zero.
		layoutParams.setMargins(0, margin, 0, 0);
	}
}
