/*
 * Seat view for one of four player positions: it extends BaiVietSeat with a face-up hand, an
 * ArrayCard found as row0, and a group showing a count of hidden cards. The seat index picks, in
 * onClear, the layout resource and where the seat sits in its parent. setSeatIndex then runs
 * initLayout, which anchors the background by that resource, and makes the hand horizontal for
 * seats 0 and 2 or vertical for 1 and 3. Timer and state callbacks start or stop the progress view
 * and the blinking of the hidden-card group and set the inherited locked field. Card counts change
 * under the seat's own lock.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.games.songbai.tienlen.customviews.GameCardHideGroup;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.Observer;

public class CangKuLanSeat extends BaiVietSeat {
    /**
     * Shows a count of cards without faces; kept in step with cardCount by every count method.
     */
    protected GameCardHideGroup hideGroup;
    protected int cardCount = 0;
    /**
     * Set by onStateChanged and returned by isActive.
     */
    boolean enabledFlag = false;
    /**
     * Found by id row0 in findViews and null before that.
     */
    protected ArrayCard cardRow;

    public CangKuLanSeat(Context paramContext) {
        super(paramContext);
    }

    /**
     * Errors while loading attributes or laying out are logged instead of thrown, so inflation of
     * the parent continues.
     */
    public CangKuLanSeat(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        try {
            loadAttributes(paramAttributeSet, 0);
            initLayout();
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    public CangKuLanSeat(Context paramContext, AttributeSet paramAttributeSet,
                         int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        try {
            loadAttributes(paramAttributeSet, paramInt);
            initLayout();
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    /**
     * Reads the layout resource from the first styled attribute, defaulting to the seat 0 layout;
     * it must run before initLayout, whose switch reads layoutResId.
     */
    private void loadAttributes(AttributeSet attributeSet, int style) {
        TypedArray a = 	getContext().obtainStyledAttributes(attributeSet, AttrIds.attrsSeven,
                style, 0);
        this.layoutResId = a.getResourceId(0, R.layout.game_cangkulan_seat_0);
        a.recycle();
    }

    @Override
    public final boolean isActive() {
        return this.enabledFlag;
    }

    /**
     * Increments both the count and the hidden-card group under the seat lock, the same lock
     * setCardCount and reset take.
     */
    public void onCardAdded(Card paramCard) {
        synchronized (this) {
            this.cardCount += 1;
            this.hideGroup.incrementCount();
        }
        return;
    }

    @Override
    public final void addObserver(Observer paramObserver) {
        this.progressView.addObserver(paramObserver);
    }

    /**
     * paramBoolean1 marks the seat active and shows the name, masked when AppConfig.hideNames is
     * set. Only seats 0 and 2 are repositioned here: seat 2 by both flags, seat 0 anchored at the
     * top with the group to the right of the background.
     */
    @Override
    public final void onStateChanged(boolean paramBoolean1,
                                     boolean paramBoolean2) {
        this.enabledFlag = paramBoolean1;
        if (paramBoolean1 == true) {
            if (AppConfig.hideNames)
                this.nameView.setText("*****");
            else
                this.nameView.setText(playerInfo.message);
        }

        // Stays null for seats 1 and 3, which skips the margin update at the end.
        RelativeLayout.LayoutParams localLayoutParams = null;
        int left = 0;
        int bottom = 0;
        int top = 0;
        if ((this.seatIndex == 2) || (this.seatIndex == 0)) {
            localLayoutParams = (LayoutParams) this.backgroundLayout
                    .getLayoutParams();
        }

        if (this.seatIndex == 2) {
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            // Active with paramBoolean2 uses the dimen12 left margin and hides the hidden-card
            // group; active without it places the group beside the background at the dimen156
            // margin and shows it.
            if (paramBoolean1) {
                if (paramBoolean2) {
                    left = DimensUtils.getScaledDimen(getContext(),
                            R.dimen.dimen12);
                    bottom = DimensUtils.getScaledDimen(getContext(),
                            R.dimen.dimen50);
                    this.hideGroup.setVisibility(View.INVISIBLE);
                } else {
                    left = DimensUtils.getScaledDimen(getContext(),
                            R.dimen.dimen212);
                    bottom = DimensUtils.getScaledDimen(getContext(),
                            R.dimen.dimen50);
                    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    rllp.addRule(RelativeLayout.ALIGN_TOP, R.id.background);
                    rllp.setMargins(
                            DimensUtils.getScaledDimen(getContext(),
                                    R.dimen.dimen156), 0, 0, 0);
                    this.hideGroup.setLayoutParams(rllp);
                    this.hideGroup.setVisibility(View.VISIBLE);
                }
            } else {
                left = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.dimen212);
                bottom = DimensUtils.getScaledDimen(getContext(),
                        R.dimen.dimen50);
            }
        } else if (this.seatIndex == 0) {
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            top = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
            left = DimensUtils.getScaledDimen(getContext(), R.dimen.dimen212);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.ALIGN_TOP, R.id.background);
            rllp.addRule(RelativeLayout.RIGHT_OF, R.id.background);
            rllp.setMargins(0, 0,
                    this.getResources().getDimensionPixelOffset(R.dimen.dimen10),
                    0);
            this.hideGroup.setLayoutParams(rllp);
        }

        if (localLayoutParams != null) {
            localLayoutParams.setMargins(left, top, 0, bottom);
            this.backgroundLayout.setLayoutParams(localLayoutParams);
        }
        return;
    }

    /**
     * Passes straight to the hand under the seat lock; paramInt becomes the hand's layoutMode,
     * where 2 centres a short hand.
     */
    public final void setCards(Card[] paramArrayOfCard, int paramInt) {
        synchronized (this) {
            this.cardRow.setCards(paramArrayOfCard, paramInt);
        }
        return;
    }

    /**
     * Order matters: onClear picks layoutResId and layoutParams for the new index, initLayout
     * positions by that resource, and the params are applied before the hand's align mode is set
     * and DimensUtils.scaleView runs.
     */
    @Override
    public final void setSeatIndex(int paramInt) {
        super.setSeatIndex(paramInt);
        onClear();
        initLayout();
        setLayoutParams(this.layoutParams);
        if ((this.seatIndex == 0) || (this.seatIndex == 2))
            this.cardRow.setAlignMode(0);
        else if ((this.seatIndex == 1) || (this.seatIndex == 3))
            this.cardRow.setAlignMode(1);
        DimensUtils.scaleView(this);
    }

    @Override
    public final void removeObserver(Observer paramObserver) {
        this.progressView.removeObserver(paramObserver);
    }

    @Override
    public final boolean isReady() {
        // Reports the inherited selected flag, not enabledFlag.
        return this.selected;
    }

    /**
     * Clears the count, the hidden-card group and the face-up hand together under the seat lock.
     */
    @Override
    public void reset() {
        synchronized (this) {
            this.cardCount = 0;
            this.hideGroup.reset();
            this.cardRow.clearAll();
        }
        return;
    }

    @Override
    public final void onTimeChanged(int paramInt) {
        // Starts counting from paramInt, locks the seat and stops the blink that onReset started.
        this.progressView.startCounting(paramInt);
        this.locked = true;
        hideGroup.clearAnimation();
    }

    /**
     * Same masking as onStateChanged, but wrapped in white font markup through Html.fromHtml.
     */
    public final void showName() {
        if (AppConfig.hideNames)
            nameView.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
        else
            nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" +
                    playerInfo.message + "</font>"));
    }

    public final void relocate(int paramInt) {
        setSeatIndex(paramInt);
    }

    public int[] getHandLocations() {
        return this.hideGroup.getCardLocation();
    }

    /**
     * Sets rather than adds, and pushes the same value to the hidden-card group.
     */
    public final void setCardCount(int paramInt) {
        synchronized (this) {
            this.cardCount =  paramInt;
            this.hideGroup.setCount(paramInt);
        }
        return;
    }

    /**
     * Anchors the background by layout resource: seats 0 and 2 share a left margin and differ in
     * top versus bottom anchoring, seats 1 and 3 mirror each other left and right. An unmatched
     * resource adds no rules and zero margins. Margins here use getDimensionPixelOffset rather
     * than DimensUtils.getScaledDimen, while progress thickness and padding use the scaled form.
     */
    @Override
    protected final void initLayout() {
        super.initLayout();
        RelativeLayout.LayoutParams localLayoutParams;
        int bottom = 0;
        int right = 0;
        int top = 0;
        int left = 0;
        localLayoutParams = (RelativeLayout.LayoutParams) this.backgroundLayout
                .getLayoutParams();

        switch (this.layoutResId) {
            case R.layout.game_cangkulan_seat_0:
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

                top = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
                left = this.getResources().getDimensionPixelOffset(R.dimen.dimen212);
                break;
            case R.layout.game_cangkulan_seat_1:
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                top = this.getResources().getDimensionPixelOffset(R.dimen.dimen105);
                left = this.getResources().getDimensionPixelOffset(R.dimen.dimen12);
                break;
            case R.layout.game_cangkulan_seat_2:
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                bottom = this.getResources().getDimensionPixelOffset(R.dimen.dimen50);
                left = this.getResources().getDimensionPixelOffset(R.dimen.dimen212);
                break;
            case R.layout.game_cangkulan_seat_3:
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                top = this.getResources().getDimensionPixelOffset(R.dimen.dimen105);
                right = this.getResources().getDimensionPixelOffset(R.dimen.dimen12);
                break;
        }

        localLayoutParams.setMargins(left, top, right, bottom);
        this.backgroundLayout.setLayoutParams(localLayoutParams);

        RelativeLayout.LayoutParams rllp = (android.widget.RelativeLayout.LayoutParams) hideGroup.countText
                .getLayoutParams();
        // The hidden group's count text is given a fixed dimen16 square.
        rllp.width = getResources().getDimensionPixelOffset(R.dimen.dimen16);
        rllp.height = getResources().getDimensionPixelOffset(R.dimen.dimen16);

        getProgressView().thickness =  DimensUtils.getScaledDimen(
                getContext(), R.dimen.dimen3);
        getProgressView().padding = DimensUtils.getScaledDimen(
                getContext(), R.dimen.dimen6);
    }

    @Override
    protected void findViews() {
        super.findViews();
        this.hideGroup = ((GameCardHideGroup) findViewById(R.id.cardhidegroup));
        this.cardRow = ((ArrayCard) findViewById(R.id.row0));
        // Player details are refreshed only when a player is already attached.
        if (this.playerInfo != null)
            super.refreshPlayer();

        synchronized (this) {
            // When cardCount is positive the first pass sets it to zero, which ends the loop, so
            // the count is reset once.
            for (int i = 0; i < cardCount; i++) {
                setCardCount(0);
            }
        }
        this.dealerView.setImageResource(R.drawable.star);
    }

    @Override
    public final void onReset() {
        super.onReset();
        // The two animations are built once and reused: fadeInAnimation takes opacity from 1.0 to
        // 0.3 with BlinkOutListener, fadeOutAnimation back to 1.0 with BlinkInListener.
        if (this.fadeInAnimation == null) {
            this.fadeInAnimation = new AlphaAnimation(1.0F, 0.3F);
            this.fadeInAnimation.setDuration(300);
            this.fadeInAnimation.setAnimationListener(new BlinkOutListener(this));
            this.fadeOutAnimation = new AlphaAnimation(0.3F, 1.0F);
            this.fadeOutAnimation.setDuration(300);
            this.fadeOutAnimation.setAnimationListener(new BlinkInListener(this));
        }

        // Unlocks the seat and starts the hidden-card group's blink.
        this.locked = false;
        hideGroup.startAnimation(this.fadeInAnimation);
    }

    @Override
    protected final void onClear() {
        // Fresh params each time, so rules from the previous seat index don't carry over; an index
        // outside 0..3 gets bare wrap-content params and keeps the previous layout resource.
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (this.seatIndex) {
            case 0:
                this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                this.layoutResId = R.layout.game_cangkulan_seat_0;
                break;
            case 1:
                this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                this.layoutResId = R.layout.game_cangkulan_seat_1;
                break;
            case 2:
                this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                this.layoutResId = R.layout.game_cangkulan_seat_2;
                break;
            case 3:
                this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                this.layoutResId = R.layout.game_cangkulan_seat_3;
                break;
        }
    }

    @Override
    public final void onRelease() {
        // Like onUpdate it locks the seat and stops the blink, but hides the progress view instead
        // of restarting it.
        this.progressView.hide();
        this.locked = true;
        hideGroup.clearAnimation();
    }

    @Override
    public final void onUpdate() {
        this.progressView.restart();
        this.locked = true;
        hideGroup.clearAnimation();
    }

    @Override
    public final int[] getCashLocation() {
        int[] arrayOfInt = new int[2];
        // Screen position is read fresh on each call, then shifted by the dimen5 and dimen70
        // offsets.
        this.backgroundLayout.getLocationOnScreen(arrayOfInt);
        arrayOfInt[0] = (arrayOfInt[0] + this.getResources()
                .getDimensionPixelOffset(R.dimen.dimen5));
        arrayOfInt[1] = (arrayOfInt[1] + this.getResources()
                .getDimensionPixelOffset(R.dimen.dimen70));
        return arrayOfInt;
    }

    @Override
    public final int[] getDefaultOffset() {
        // Same point as getHandLocations, taken from the hidden-card group.
        return this.hideGroup.getCardLocation();
    }
}
