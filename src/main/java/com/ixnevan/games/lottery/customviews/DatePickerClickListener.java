/*
 * Opens a date picker when the header's date button is clicked. The picker starts at the header's
 * selectedDate, or at the current time when that field is 0, and the header itself receives the
 * chosen date through onDateSet.
 */
package com.ixnevan.games.lottery.customviews;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {
    final LotteryMainResultHeader header;

    DatePickerClickListener(final LotteryMainResultHeader lotteryMainResultHeader) {
        super();
        header = lotteryMainResultHeader;
    }

    @Override
    public final void onClick(final View v) {
        Calendar calendar = Calendar.getInstance();
        if (header.selectedDate != 0) calendar.setTimeInMillis(header.selectedDate);
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so the value is
        // passed on unchanged.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(header.getContext(), header, year, month, day);
        datePickerDialog.show();
    }
}
