/*
 * Fills the seat-list dialog with seats built from TimedMessage entries; SeatListCallback posts it
 * to the UI handler. With no entries it shows the empty view. Otherwise it appends the count to
 * the title and places each seat in a three-column grid inside the container. Selecting a seat
 * goes through SeatSelectListener.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.object.TimedMessage;

final class SeatCreationTask implements Runnable {
    final SeatListCallback outer;
    final TimedMessage[] seatInfos;
    final int seatWidth;
    final int seatHeight;
    final int marginLeft;
    final int gapX;
    /**
     * Holds the vertical gap, which serves both as the top margin and as the spacing between rows.
     */
    final int marginTop;

    SeatCreationTask(SeatListCallback listener, TimedMessage[] messages, int width, int height, int left,
                     int horizontalGap, int verticalGap) {
        this.outer = listener;
        this.seatInfos = messages;
        this.seatWidth = width;
        this.seatHeight = height;
        this.marginLeft = left;
        this.gapX = horizontalGap;
        this.marginTop = verticalGap;
    }

    @Override
    public final void run() {
        // The view named listView is hidden whether or not any seats arrived.
        outer.listView.setVisibility(View.GONE);
        if (seatInfos.length == 0) {
            outer.emptyView.setVisibility(View.VISIBLE);
        } else {
            // Each run appends the count to the current title text, so a title T becomes "T (5)"
            // for five seats.
            outer.titleView.setText(outer.titleView.getText().toString() + " (" + seatInfos.length + ")");
            for (int i = 0; i < seatInfos.length; i++) {
                SongBacSeat seat = (SongBacSeat) outer.activity.addSeat(seatInfos[i].message,
                        seatInfos[i].time, seatInfos[i].extra,
                        new SeatSelectListener(this));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        seatWidth, seatHeight);
                // The column is i % 3 and the row is i / 3; for example, i = 4 with width 100,
                // height 80, left 12, gapX 18 and gap 9 gives x = 12 + 118 = 130 and y = 9 + 89 =
                // 98.
                int posX = marginLeft + i % 3 * (seatWidth + gapX);
                int posY = marginTop + i / 3 * (seatHeight + marginTop);
                lp.setMargins(posX, posY, 0, 0);
                seat.setLayoutParams(lp);
                outer.container.addView(seat);
            }
        }
    }

}
