/*
 * Compound header view for the lottery results screen, made of a title, a date button and a
 * district spinner inflated from one layout. Each constructor runs inflateLayout, bindViews and
 * setListeners in that order, because binding needs the inflated children and the click listener
 * needs the bound button. A click on the date button opens a picker through
 * DatePickerClickListener. The picker reports back to onDateSet, which stores the date, relabels
 * the button and notifies the date callback if one is registered. showResults stores the title and
 * posts a LotteryResultUpdater, which later rewrites the button text, the heading and the district
 * chips from the response list.
 */
package com.ixnevan.games.lottery.customviews;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.games.lottery.LotteryMainResponse;
import com.ixnevan.games.lottery.LotteryMainTickCallback;

import java.util.ArrayList;
import java.util.Calendar;

public class LotteryMainResultHeader extends RelativeLayout implements DatePickerDialog.OnDateSetListener {
    /**
     * Epoch milliseconds of the chosen date. It starts at construction time, and the picker reads
     * it as its initial value.
     */
    public long selectedDate = System.currentTimeMillis();
    TextView titleText;
    Button dateButton;
    String title = "";
    ButtonSpinner districtSpinner;
    private LotteryMainTickCallback dateListener;

    public LotteryMainResultHeader(final Context context) {
        super(context);
        inflateLayout();
        bindViews();
        setListeners();
    }

    public LotteryMainResultHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
        setListeners();
    }

    public LotteryMainResultHeader(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
        bindViews();
        setListeners();
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.lottery_main_header, this);
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.lottery_main_header_txt);
        dateButton = (Button) findViewById(R.id.lottery_main_spinner_date_btn);
        districtSpinner = (ButtonSpinner) findViewById(R.id.lottery_main_spinner_district_btn);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so 1 is added; day 5 with month index 2 shows as 5/3/
        // followed by the year.
        dateButton.setText(day + "/" + (month + 1) + "/" + year);
    }

    private void setListeners() {
        dateButton.setOnClickListener(new DatePickerClickListener(this));
    }

    public final void setSpinnerCallback(SpinnerListener listener) {
        districtSpinner.setSelectionListener(listener);
    }

    public final void setDateListener(LotteryMainTickCallback lotteryMainTickCallback) {
        dateListener = lotteryMainTickCallback;
    }

    public final void showResults(String title, int id_giai, ArrayList<LotteryMainResponse> list) {
        this.title = title;
        // The updater runs later on the UI thread and reads header.title when it runs, so the
        // title must be assigned before the post.
        post(new LotteryResultUpdater(this, list, id_giai));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only year, month and day are set, so the hour, minute and second keep the current time
        // from getInstance and selectedDate is not midnight.
        c.set(year, month, dayOfMonth);
        selectedDate = c.getTimeInMillis();
        dateButton.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        // The callback is optional: without setDateListener, picking a date only changes the
        // button label.
        if (dateListener != null) dateListener.onValueChanged(selectedDate);
    }
}
