/*
 * Shows a small popup beside a touched sic bo cell with the player's amount, the total on that
 * cell and a preview copy of the cell. showToast inflates the popup once, cancels any pending
 * hide, fills in the amounts, swaps in a preview for the cell's type and places the popup relative
 * to the touch point. scheduleHide then posts hideRunnable to run 600 ms later. Previews are built
 * once per type and kept in cellCache, and lastCellType lets repeated touches on the same label
 * skip the rebuild. release drops the cache and the content area.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.customviews.GameResultAlertControllerSongBac;
import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.ixnevan.games.songbac.sicbo.view.SicboCell1Toast;
import com.ixnevan.games.songbac.sicbo.view.SicboCell2Toast;
import com.ixnevan.games.songbac.sicbo.view.SicboCell2WithText;
import com.ixnevan.games.songbac.sicbo.view.SicboCell3Toast;
import com.ixnevan.games.songbac.sicbo.view.SicboCellTaiXiu;
import com.ixnevan.games.songbac.sicbo.view.SicboCellWithText;
import com.ixnevan.games.songbac.sicbo.view.SicboSixDiceToast;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatUtils;

public class GameResultAlertControllerSicbo extends GameResultAlertControllerSongBac
{
    private TextView userBetText;
    private RelativeLayout contentLayout;
    public final String TAG;
    /**
     * Popup root, null until the first showToast, when userBetText, totalBetText and contentLayout
     * are looked up from it.
     */
    LinearLayout toastLayout;
    private TextView totalBetText;
    /**
     * A Handler created with no arguments posts to the thread that built this view; every
     * constructor creates it together with hideRunnable.
     */
    Handler handler2;
    Runnable hideRunnable;
    /**
     * Label of the cell shown last; because it starts empty, the first non-empty label always
     * builds a preview.
     */
    private String lastCellType;
    /**
     * One preview per cell type, by slot: 0 TRIPLEX, 1 pairs, 2 specific triples, 3 BIG or small,
     * 4 other labels starting with T, 5 single-character labels, 6 everything else.
     */
    private Cell[] cellCache;
    
    public GameResultAlertControllerSicbo(final Context context) {
        super(context);
        this.TAG = "GameResultAlertControllerSicbo";
        this.handler2 = new Handler();
        this.hideRunnable = new HideResultRunnable(this);
        this.lastCellType = "";
        this.cellCache = new Cell[7];
    }
    
    public GameResultAlertControllerSicbo(final Context context, final AttributeSet set) {
        super(context, set);
        this.TAG = "GameResultAlertControllerSicbo";
        this.handler2 = new Handler();
        this.hideRunnable = new HideResultRunnable(this);
        this.lastCellType = "";
        this.cellCache = new Cell[7];
    }
    
    
    
    public GameResultAlertControllerSicbo(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.TAG = "GameResultAlertControllerSicbo";
        this.handler2 = new Handler();
        this.hideRunnable = new HideResultRunnable(this);
        this.lastCellType = "";
        this.cellCache = new Cell[7];
    }
    
    /**
     * n and n2 are the touch point, used only to compute the popup's margins in this layout, and
     * cell must not be null. Without bet data both amounts read 0. Otherwise maxBet goes to the
     * total and minBet to the user's amount.
     */
    public final void showToast(final float n, final float n2, final Cell cell, final ChipBetData chipBetData) {
        if (this.toastLayout == null) {
            this.toastLayout = (LinearLayout)LayoutInflater.from(this.getContext()).inflate(com.dewakartu.indo.R.layout.sicbo_cell_toast, null);
            this.userBetText = (TextView)this.toastLayout.findViewById(com.dewakartu.indo.R.id.sicbo_userbet_money);
            this.totalBetText = (TextView)this.toastLayout.findViewById(com.dewakartu.indo.R.id.sicbo_totalbet_money);
            this.contentLayout = (RelativeLayout)this.toastLayout.findViewById(com.dewakartu.indo.R.id.contentToast);
            this.addView((View)this.toastLayout);
            DimensUtils.scaleView((View)this.userBetText);
            DimensUtils.scaleView((View)this.totalBetText);
        }
        // Cancelling here stops a hide posted by an earlier scheduleHide from closing the popup
        // now being shown.
        this.handler2.removeCallbacks(this.hideRunnable);
        String text = "0";
        String formatCompact = "0";
        if (chipBetData != null) {
            text = "" + NumberFormatUtils.formatCompact(chipBetData.maxBet);
            formatCompact = NumberFormatUtils.formatCompact(chipBetData.minBet);
        }
        this.totalBetText.setText((CharSequence)text);
        this.userBetText.setText((CharSequence)formatCompact);
        // Labels are matched exactly except BIG and small, which ignore case. An empty label
        // equals the initial lastCellType, so it skips the rebuild and contentLayout keeps what it
        // had.
        final String label = cell.getLabel();
        final int index = cell.getIndex();
        // Start time for the duration logged at the end.
        final long currentTimeMillis = System.currentTimeMillis();
        // Rebuild the preview cell only when the cell type changes; one cached view per type
        if (!this.lastCellType.equals(label)) {
            this.lastCellType = label;
            final Resources resources = this.getResources();
            Cell cellWithText;
            // Each branch either builds its view once, passing the index to the constructor, or
            // reuses the cached one by updating its index and state. A new view gets a fixed dp
            // size, which is then scaled.
            if (label.equals("TRIPLEX")) {
                if ((cellWithText = this.cellCache[0]) == null) {
                    cellWithText = new SicboSixDiceToast(this.getContext(), index);
                    // At density 1.5, 48x83 dp becomes 72x124 px before DimensUtils scaling.
                    cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83.0f, resources.getDisplayMetrics())));
                    DimensUtils.scaleView((View)cellWithText);
                    this.cellCache[0] = cellWithText;
                }
                else {
                    cellWithText.setIndex(index);
                    cellWithText.setState(index, false);
                }
            }
            else if (label.equals("1-1") || label.equals("2-2") || label.equals("3-3") || label.equals("4-4") || label.equals("5-5") || label.equals("6-6")) {
                if ((cellWithText = this.cellCache[1]) == null) {
                    cellWithText = new SicboCell2Toast(this.getContext(), index);
                    cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58.0f, resources.getDisplayMetrics())));
                    // Pair and later previews are scaled by 1.5 times DimensUtils.ratio instead of
                    // through scaleView.
                    DimensUtils.scaleViewBy2((View)cellWithText, DimensUtils.ratio * 1.5f);
                    this.cellCache[1] = cellWithText;
                }
                else {
                    cellWithText.setIndex(index);
                    cellWithText.setState(index, false);
                }
            }
            else if (label.equals("1-1-1") || label.equals("2-2-2") || label.equals("3-3-3") || label.equals("4-4-4") || label.equals("5-5-5") || label.equals("6-6-6")) {
                if ((cellWithText = this.cellCache[2]) == null) {
                    cellWithText = new SicboCell3Toast(this.getContext(), index);
                    cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26.0f, resources.getDisplayMetrics())));
                    DimensUtils.scaleViewBy2((View)cellWithText, DimensUtils.ratio * 1.5f);
                    this.cellCache[2] = cellWithText;
                }
                else {
                    cellWithText.setIndex(index);
                    cellWithText.setState(index, false);
                }
            }
            else if (label.equalsIgnoreCase("BIG") || label.equalsIgnoreCase("small")) {
                if ((cellWithText = this.cellCache[3]) == null) {
                    cellWithText = new SicboCellTaiXiu(this.getContext(), index, false);
                    cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75.0f, resources.getDisplayMetrics())));
                    DimensUtils.scaleView((View)cellWithText);
                    this.cellCache[3] = cellWithText;
                }
                else {
                    cellWithText.setIndex(index);
                    cellWithText.setState(index, false);
                }
            }
            else if (label.subSequence(0, 1).equals("T")) {
                if ((cellWithText = this.cellCache[4]) == null) {
                    cellWithText = new SicboCellWithText(this.getContext(), index, false);
                    cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42.0f, resources.getDisplayMetrics())));
                    DimensUtils.scaleViewBy2((View)cellWithText, DimensUtils.ratio * 1.5f);
                    this.cellCache[4] = cellWithText;
                }
                else {
                    cellWithText.setIndex(index);
                    cellWithText.setState(index, false);
                }
            }
            else if (label.length() == 1) {
                if ((cellWithText = this.cellCache[5]) == null) {
                    cellWithText = new SicboCell1Toast(this.getContext(), index);
                    cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44.0f, resources.getDisplayMetrics())));
                    DimensUtils.scaleViewBy2((View)cellWithText, DimensUtils.ratio * 1.5f);
                    this.cellCache[5] = cellWithText;
                }
                else {
                    cellWithText.setIndex(index);
                    cellWithText.setState(index, false);
                }
            }
            else if ((cellWithText = this.cellCache[6]) == null) {
                cellWithText = new SicboCell2WithText(this.getContext(), index, false);
                cellWithText.setLayoutParams(new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58.0f, resources.getDisplayMetrics())));
                DimensUtils.scaleViewBy2((View)cellWithText, DimensUtils.ratio * 1.5f);
                this.cellCache[6] = cellWithText;
            }
            else {
                cellWithText.setIndex(index);
                cellWithText.setState(index, false);
            }
            // The cell's rate passes through a temporary ChipBetData's rate field and is cut to an
            // int for the preview.
            final ChipBetData rateData = new ChipBetData();
            rateData.rate = cell.getRate();
            cellWithText.setRate((int)rateData.rate);
            // Only one preview is attached at a time; it replaces whatever the previous type left.
            this.contentLayout.removeAllViews();
            this.contentLayout.addView((View)cellWithText);
        }
        // getWidth and getHeight report the last layout pass. On the very first show they are 0,
        // so only the 95 px gaps move the popup.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.toastLayout.getLayoutParams();
        // Default: above the touch point; left-column cells show it to the right, right-column cells to the left
        float n3 = n - this.toastLayout.getWidth() / 2;
        float n4 = n2 - 95 - this.toastLayout.getHeight();
        // Example with touch (500, 400) and a 200x120 popup: the default gives left 400 and top
        // 185. small gives left 595 and top 340. big gives left 205 and top 340.
        if (label.equals("TRIPLEX") || label.equals("1-1") || label.equals("2-2") || label.equals("3-3") || label.equals("1-1-1") || label.equals("2-2-2") || label.equals("3-3-3") || label.equalsIgnoreCase("small")) {
            n3 = n + 95;
            n4 = n2 - this.toastLayout.getHeight() / 2;
        }
        else if (label.equals("4-4") || label.equals("5-5") || label.equals("6-6") || label.equals("4-4-4") || label.equals("5-5-5") || label.equals("6-6-6") || label.equalsIgnoreCase("big")) {
            n3 = n - this.toastLayout.getWidth() - 95;
            n4 = n2 - this.toastLayout.getHeight() / 2;
        }
        layoutParams.setMargins((int)n3, (int)n4, 0, 0);
        this.toastLayout.setLayoutParams(layoutParams);
        this.toastLayout.setVisibility(View.VISIBLE);
        // Logs the call's duration in ms through the analytics library's verbose log.
        com.google.analytics.tracking.android.Log.v("showToast process " + (System.currentTimeMillis() - currentTimeMillis));
    }
    
    /**
     * Does nothing while the popup is absent or not visible. Otherwise any earlier pending hide is
     * replaced, so the 600 ms delay counts from the last call.
     */
    public final void scheduleHide() {
        if (this.toastLayout != null && this.toastLayout.getVisibility() == View.VISIBLE) {
            this.handler2.removeCallbacks(this.hideRunnable);
            this.handler2.postDelayed(this.hideRunnable, 600L);
        }
    }
    
    /**
     * Drops the preview cache, so showToast must not build a preview afterwards because the array
     * is gone. Any exception while removing contentLayout is ignored, and contentLayout then stays
     * set.
     */
    public final void release() {
        this.cellCache = null;
        if (this.contentLayout != null) {
            try {
                this.removeView((View)this.contentLayout);
                this.contentLayout = null;
            }
            catch (Exception ex) {}
        }
    }
    
}
