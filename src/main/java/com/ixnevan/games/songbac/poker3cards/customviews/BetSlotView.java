/*
 * A bet slot that shows a label from its android:text attribute until a bet with a positive first
 * amount arrives, then swaps that label for two abbreviated amounts and a chip icon. The slot
 * holds one ChipBetData record: setBet creates it on first use and updates it afterwards, and
 * resetBet replaces it with a zero-amount record under the same name. getBetAmount and
 * getWinAmount read the record's minBet and maxBet, and both return 0 before any bet has been set.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.NumberFormatUtils;

public class BetSlotView extends RelativeLayout {
    /**
     * The bet.
     */
    ChipBetData betRecord;
    /**
     * Label holding the android:text value; it is shown whenever no amounts are displayed.
     */
    TextView typeBetView;
    /**
     * Shows the abbreviated minBet of the record.
     */
    TextView totalBetView;
    /**
     * Shows the abbreviated maxBet of the record.
     */
    TextView betView;
    ImageView chipIcon;

    /**
     * Instantiates a new bet view.
     *
     * @param context the context
     */
    public BetSlotView(final Context context) {
        // Only the two- and three-argument constructors call initView, so only they inflate the
        // layout and bind the child views.
        super(context);
    }

    public BetSlotView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BetSlotView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(final Context context, final AttributeSet attrs) {
        // Inflates the slot layout with this view as its parent, so the findViewById calls below
        // find its children.
        View.inflate(getContext(), R.layout.view_poker_3cards_bet_slot, this);
        // Reads only android:text from the XML attributes; getText(0) is the value at index 0 of
        // this one-element array.
        final int[] textAttrs = {android.R.attr.text};
        final Resources res = context.getResources();
        final TypedArray a = res.obtainAttributes(attrs, textAttrs);
        final String typeBetText = (String) a.getText(0);
        // The TypedArray must be recycled once the value has been copied out.
        a.recycle();

        chipIcon = (ImageView) this.findViewById(R.id.chip_icon);
        typeBetView = (TextView) this.findViewById(R.id.type_bet);
        typeBetView.setText(typeBetText);
        totalBetView = (TextView) this.findViewById(R.id.txt_total_bet);
        totalBetView.setTypeface(MyApplication.boldFont);
        betView = (TextView) this.findViewById(R.id.txt_bet);
        betView.setTypeface(MyApplication.boldFont);
    }

    /**
     * Gets the bet.
     *
     * @return the bet
     */
    public long getBetAmount() {
        // Returns 0 until setBet has created a record.
        return betRecord == null ? 0 : betRecord.minBet;
    }

    /**
     * Sets the bet.
     *
     * @param type   the bet type
     * @param minBet the bet
     * @param maxBet the second amount, kept unchanged when -1
     */
    public void setBet(final String type, final long minBet, final long maxBet) {
        // The type is used only when the record is created, so later calls keep the first name;
        // for example, setBet("1-B",100,2000) followed by setBet("1-B",500,-1) leaves minBet 500
        // and maxBet 2000.
        if (betRecord == null) {
            betRecord = new ChipBetData(type, 1f, minBet, maxBet);
        }
        betRecord.minBet = minBet;
        if (maxBet != -1) {
            betRecord.maxBet = maxBet;
        }
        // When minBet is 0 or less, the visibility of the views is left unchanged rather than
        // hidden.
        if (betRecord.minBet > 0) {
            typeBetView.setVisibility(GONE);
            totalBetView.setVisibility(VISIBLE);
            totalBetView.setText(NumberFormatUtils.formatAbbreviated(betRecord.minBet));
            betView.setVisibility(VISIBLE);
            betView.setText(NumberFormatUtils.formatAbbreviated(betRecord.maxBet));
            chipIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Gets the win amount.
     *
     * @return the win amount
     */
    public long getWinAmount() {
        // Returns the record's maxBet, or 0 when no record exists.
        return betRecord == null ? 0 : betRecord.maxBet;
    }

    public ChipBetData getBetRecord() {
        return betRecord;
    }

    /**
     * Reset bet.
     */
    public void resetBet() {
        // Requires a record created by an earlier setBet; it keeps the name and zeroes both
        // amounts in a new object, so references handed out earlier keep their old values.
        betRecord = new ChipBetData(betRecord.name, 1.0f, 0, 0);
        chipIcon.setVisibility(INVISIBLE);
        totalBetView.setVisibility(GONE);
        betView.setVisibility(GONE);
        typeBetView.setVisibility(VISIBLE);
    }

    /**
     * Makes the same view changes as resetBet but keeps the record, so the amounts can still be
     * read afterwards.
     */
    public void hideBetViews() {
        chipIcon.setVisibility(INVISIBLE);
        totalBetView.setVisibility(GONE);
        betView.setVisibility(GONE);
        typeBetView.setVisibility(VISIBLE);
    }

    public ImageView getChipIcon() {
        return chipIcon;
    }
}
