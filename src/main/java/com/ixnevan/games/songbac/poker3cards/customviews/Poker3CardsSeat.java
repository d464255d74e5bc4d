/*
 * Seat view for this three-card table that sizes and positions itself by seatIndex. onClear builds
 * fresh layout params with per-seat margins. findViews shrinks the gift icon and, for seats below
 * 5, moves it to the right edge. setServerVisible turns the seat into an enlarged, horizontally
 * centred server seat.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.utils.DimensUtils;

public class Poker3CardsSeat extends SongBacSeat {
    /**
     * @param context Environment
     */
    public Poker3CardsSeat(Context context) {
        super(context);
    }

    /**
     * @param context Environment
     * @param attrs   The preferred XML attributes
     */
    public Poker3CardsSeat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Poker3CardsSeat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setServerVisible(boolean visible) {
        // Only true changes anything; passing false leaves the seat as it is.
        if (visible) {
            backgroundLayout.setVisibility(View.INVISIBLE);
            giftView.setVisibility(View.GONE);
            serverImage.setVisibility(View.VISIBLE);
            // Resize
            DimensUtils.scaleViewBy(this, 1.28f);
            // Shifts the top margin by half the size change. For a height of 100, 100 - 128 = -28
            // and -28 >> 1 = -14, so the top margin drops by 14.
            int sizeDiff = layoutParams.height - (int) (layoutParams.height * 1.28f);
            sizeDiff = sizeDiff >> 1;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + sizeDiff, layoutParams.rightMargin, layoutParams.bottomMargin);

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected final void findViews() {
        super.findViews();
        // The gift icon becomes an 18 dp square, converted to pixels for this display.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
        int sizeDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f,
                getResources().getDisplayMetrics());
        layoutParams.width = layoutParams.height = sizeDP;
        // Seats 0 to 4 pin the icon to the right edge, moving its former left margin to the right
        // side and clearing left and bottom; seat 5 keeps the inherited placement.
        if (seatIndex < 5) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.leftMargin, 0);
        }
        giftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected final void onClear() {
        // Each clear builds a new params object from dimens, so rules added to an earlier object,
        // such as CENTER_HORIZONTAL, are not on it.
        layoutParams = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimen(getContext(), R.dimen.player_song_bai_seat_hasgift_width),
                DimensUtils.getScaledDimen(getContext(), R.dimen.player_song_bai_seat_height));
        // Seat 0 gets no parent-left or parent-top rules; every other seat is anchored to the
        // top-left so that its margins place it.
        if (seatIndex != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                    RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                    RelativeLayout.TRUE);
        }
        layoutResId = R.layout.game_song_bac_seat;
        int left = 0, top = 0;
        // Sets the margins for each seat from dimens. Seat 0 reuses seat 3's left margin; seats 1
        // and 5 share a top margin, as do seats 2 and 4. Any other index leaves both margins at 0.
        switch (seatIndex) {
            case 0:
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_3_marginleft);
                top = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_0_margintop);
                break;
            case 1:
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_1_marginleft);
                top = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_15_margintop);
                break;
            case 2:
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_2_marginleft);
                top = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_24_margintop);
                break;
            case 3:
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_3_marginleft);
                top = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_3_margintop);
                break;
            case 4:
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_4_marginleft);
                top = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_24_margintop);
                break;
            case 5:
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_5_marginleft);
                top = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.pk3_player_15_margintop);
                break;
        }
        layoutParams.setMargins(left, top, 0, 0);
    }
}
