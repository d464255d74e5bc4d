/*
 * Three-button seat filter (all, 5, 9) that behaves like a radio group. All three buttons share
 * one SeatFilterClickListener, and selectSeat stores the value and restyles the buttons so the
 * matching one looks selected. getSeat and setSeat expose the value as a plain int.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

public class LobbyFilterSeatView extends RelativeLayout {
    /**
     * -1 means all seats; 5 and 9 match the other two buttons.
     */
    int selectedSeat = -1;
    Button allButton;
    Button fiveButton;
    Button nineButton;
    /**
     * Created by a field initialiser, so it already exists when the constructor's initViews
     * attaches it.
     */
    View.OnClickListener clickListener = new SeatFilterClickListener(this);

    public LobbyFilterSeatView(Context context) {
        super(context);
        initViews(context);
    }

    public LobbyFilterSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LobbyFilterSeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_lobby_filter_seat_item, this);
        allButton = (Button) findViewById(R.id.seat_all);
        allButton.setPadding(1, 1, 1, 1);
        fiveButton = (Button) findViewById(R.id.seat_5);
        fiveButton.setPadding(1, 1, 1, 1);
        nineButton = (Button) findViewById(R.id.seat_9);
        nineButton.setPadding(1, 1, 1, 1);

        allButton.setOnClickListener(clickListener);
        fiveButton.setOnClickListener(clickListener);
        nineButton.setOnClickListener(clickListener);

        // Applies the default -1, so the all button starts selected.
        selectSeat(selectedSeat);
    }

    private static void styleButton(Button button, boolean on) {
        button.setSelected(on);
        button.setTextColor(on ? Color.WHITE : 0xff333333);
    }

    final void selectSeat(int seat) {
        selectedSeat = seat;
        styleButton(allButton, false);
        styleButton(fiveButton, false);
        styleButton(nineButton, false);
        // Any other value is still stored but leaves every button unselected; for example,
        // setSeat(6) makes getSeat return 6 with no button lit.
        if (seat == -1) {
            styleButton(allButton, true);
        } else if (seat == 5) {
            styleButton(fiveButton, true);
        } else if (seat == 9) {
            styleButton(nineButton, true);
        }
    }

    public final int getSeat() {
        return selectedSeat;
    }

    public final void setSeat(int seat) {
        selectSeat(seat);
    }
}
