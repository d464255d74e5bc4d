/*
 * Seat view for sic bo that builds its own RelativeLayout parameters from scaled dimensions and
 * hides the gift view. setSeatIndex rebuilds the seat in order: it stores the index and refreshes
 * the name when the view and player info exist. It then recomputes the parameters in onClear, runs
 * initLayout, scales when the ratio is above 1, applies the parameters and wires the avatar click.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.utils.DimensUtils;

public class SicboSeat extends SongBacSeat {
    public SicboSeat(final Context context) {
        super(context);
    }
    
    public SicboSeat(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public SicboSeat(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
    
    @Override
    protected final void onClear() {
        this.layoutParams = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(this.getContext(), com.dewakartu.indo.R.dimen.player_sicbo_seat_hasgift_width), DimensUtils.getScaledDimen(this.getContext(), com.dewakartu.indo.R.dimen.player_sicbo_seat_height));
        // Rules 9 and 10 are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP, with -1 meaning true. Every
        // seat then also gets rule 14, CENTER_HORIZONTAL, plus top alignment.
        if (this.seatIndex != 0) {
            this.layoutParams.addRule(9, -1);
            this.layoutParams.addRule(10, -1);
        }
        this.layoutResId = com.dewakartu.indo.R.layout.game_song_bac_seat;
        this.layoutParams.addRule(14, -1);
        this.layoutParams.addRule(10, -1);
        final int scaledDimen = DimensUtils.getScaledDimen(this.getContext(), com.dewakartu.indo.R.dimen.seat_sicbo_0_margin_top);
        // Centre the seat horizontally within the default width
        final int n = (DimensUtils.getScaledDimen(this.getContext(), com.dewakartu.indo.R.dimen.default_width2) - DimensUtils.getScaledDimen(this.getContext(), com.dewakartu.indo.R.dimen.player_sicbo_seat_hasgift_width)) / 2;
        this.layoutParams.setMargins(n, scaledDimen, 0, 0);
    }
    
    @Override
    protected final void findViews() {
        super.findViews();
        this.giftView.setVisibility(View.GONE);
    }
    
    @Override
    public final void setSeatIndex(final int seatIndex) {
        this.seatIndex = seatIndex;
        if (this.nameView != null && this.playerInfo != null) {
            this.refreshName();
        }
        this.onClear();
        this.initLayout();
        // Only ratios above 1 scale the whole view; the parameters already come from scaled
        // dimensions.
        if (DimensUtils.ratio > 1.0f) {
            DimensUtils.scaleView((View)this);
        }
        this.setLayoutParams(this.layoutParams);
        // The avatar click is wired here only when avatarClickCallback is already set.
        if (this.avatarClickCallback != null) {
            this.avatarView.setOnClickListener((View.OnClickListener)new SeatClickListener(this));
        }
    }
}
