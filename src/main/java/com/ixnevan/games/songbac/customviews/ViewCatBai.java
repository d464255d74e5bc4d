/*
 * Card-cut view: inflates a layout with a card holder and an accept button, and passes touches on
 * the holder to a SliderTouchListener. Cut marks are derived from the card background's left edge
 * and width. getCutPosition maps them to a value scaled by 416 and clamped to the range set
 * through setMinCut and setMaxCut.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

public class ViewCatBai extends RelativeLayout {

    ImageView cutCard;
    ImageView holderBack;
    ImageView holderFront;

    RelativeLayout cutHolder;

    public Button acceptCutButton;

    int cutState = 0, cutFlag = 0;
    /**
     * Pixel positions within the parent: computeCutPositions sets cutLeft and cutThird to the
     * one-fifth mark of the card background and cutRight to the four-fifths mark.
     */
    int cutLeft;
    int cutThird;
    int cutRight;

    int minCut;
    int maxCut;

    private OnTouchListener touchListener = new SliderTouchListener(this);

    public ViewCatBai(Context context) {
        super(context);

        inflateLayout();
        bindViews();
    }

    public ViewCatBai(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
        bindViews();
    }

    private void inflateLayout() {
        final String infService = Context.LAYOUT_INFLATER_SERVICE;
        final LayoutInflater li;

        li = (LayoutInflater) getContext().getSystemService(infService);
        li.inflate(R.layout.view_longho_cat_bai, this);
    }

    private void bindViews() {
        cutCard = (ImageView) findViewById(R.id.cut_card);
        holderBack = (ImageView) findViewById(R.id.holder_back);
        holderFront = (ImageView) findViewById(R.id.holder_front);

        cutHolder = (RelativeLayout) findViewById(R.id.holder);
        cutHolder.setOnTouchListener(touchListener);

        acceptCutButton = (Button) findViewById(R.id.accept_cut_off);
    }

    /**
     * Needs a finished layout, since getLeft and getWidth are 0 before it; with left 100 and width
     * 500 it gives cutLeft and cutThird 200 and cutRight 500.
     */
    public final void computeCutPositions() {
        cutLeft = findViewById(R.id.holder_card_background).getLeft()
                + findViewById(R.id.holder_card_background).getWidth() / 5;
        cutThird = findViewById(R.id.holder_card_background).getLeft()
                + findViewById(R.id.holder_card_background).getWidth() / 5;
        cutRight = findViewById(R.id.holder_card_background).getLeft()
                + findViewById(R.id.holder_card_background).getWidth() * 4
                / 5;
    }

    public final void setMinCut(int min) {
        this.minCut = min;
    }

    public final void setMaxCut(int max) {
        this.maxCut = max;
    }

    public final int getCutPosition() {
        // Any mark still at 0 counts as not yet computed, which triggers a recompute from the
        // current layout.
        if (cutRight == 0 ||
                cutThird == 0 ||
                cutLeft == 0) {
            computeCutPositions();
        }

        // Linear map of cutLeft between cutThird and cutRight onto 0..416: cutThird 200, cutRight
        // 500 and cutLeft 350 give 150 * 416 / 300 = 208 after integer division. cutRight must
        // differ from cutThird, or the division throws ArithmeticException.
        int cutPosition = (cutLeft - cutThird) * 416
                / (cutRight - cutThird);
        Logger.logTagged("", String.valueOf(cutPosition));

        // The minimum is applied first and the maximum second, so if minCut exceeds maxCut the
        // result is maxCut.
        if (cutPosition < minCut) {
            cutPosition = minCut;
        }
        if (cutPosition > maxCut) {
            cutPosition = maxCut;
        }

        return cutPosition;
    }
}
