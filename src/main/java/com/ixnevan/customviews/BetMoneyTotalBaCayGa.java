/*
 * Bet total view with its own styling and a two-part label: a fixed prefix, then the abbreviated
 * amount in a highlight colour, plus a round count when one is set. It reuses the parent
 * constructors, which call the overridden initView and setTotal, so this class's styling replaces
 * the parent's and the shared chip bitmap is never touched. A zero total still hides the view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.dewakartu.indo.R;
import com.ixnevan.utils.NumberFormatUtils;

public class BetMoneyTotalBaCayGa extends BetMoneyTotal {

    /**
     * Number of rounds appended after the amount; at zero or below the round part is left out.
     */
    protected int roundCount = 0;

    public BetMoneyTotalBaCayGa(Context context) {
        super(context);

    }

    public BetMoneyTotalBaCayGa(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BetMoneyTotalBaCayGa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Khởi tạo view
     */
    @Override
    protected final void initView() {
        // Runs from the parent constructor, before this class's field initializers, so it must not
        // depend on instance fields. The icon comes straight from a drawable resource and the size
        // is a fixed 14 sp, with no DimensUtils.ratio scaling and no corner-radius change.
        Resources r = getResources();
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_group_chip, 0, 0, 0);
        setBackgroundResource(R.drawable.shape_tienga_total);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, r.getDimensionPixelOffset(R.dimen.dimen8), 0);
        setCompoundDrawablePadding(r.getDimensionPixelOffset(R.dimen.dimen5));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);

    }

    /**
     * Gán giá trị tiền cho View
     */
    @Override
    public final void setTotal(long total) {
        this.total = total;
        updateText();
    }

    /**
     * Cập nhật nội dung hiển thị của View
     */
    @Override
    protected final void updateText() {
        if (total == 0) {
            setVisibility(INVISIBLE);
        } else {

            // With roundCount 3 the coloured part reads the abbreviated amount, a slash, 3 and the
            // round word; with roundCount 0 only the amount appears.
            if (roundCount > 0) {
                String requestText = "Tiền gà: " + NumberFormatUtils.formatAbbreviated(total) + "/" +
                        String.valueOf(roundCount) + " vòng";

                // Html.fromHtml turns the font tag into a colour span, so only the part after the
                // prefix is highlighted.
                Spanned s = Html.fromHtml(String.format("Tiền gà: <font color='#FED700'> %s/%s vòng</font>",
                        NumberFormatUtils.formatAbbreviated(total),
                        String.valueOf(roundCount)));

                setText(s);
            } else {
                String requestText = "Tiền gà: " + NumberFormatUtils.formatAbbreviated(total);
                Spanned s = Html.fromHtml(String.format("Tiền gà: <font color='#FED700'> %s</font>", NumberFormatUtils.formatAbbreviated(total)));
                setText(s);

            }
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void getLocationOnScreen(int[] outLocation) {
        super.getLocationOnScreen(outLocation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        int[] pos = new int[2];
        getLocationOnScreen(pos);
    }
}
