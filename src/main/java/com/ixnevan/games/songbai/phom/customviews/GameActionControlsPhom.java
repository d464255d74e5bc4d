/*
 * A panel of game action buttons. initViews looks up the eight ButtonProgress views from the
 * layout, and bindEvents gives each one a click listener that holds this panel. applyState hides
 * and re-enables all of them, then shows only the set that belongs to an integer state code. The
 * view lookups must run before applyState, bindEvents or layoutButtons, because those use the
 * fields directly. layoutButtons can later reposition the open, discard and eat buttons.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;

public class GameActionControlsPhom extends GameActionControls {
    protected ButtonProgress startButton,
            readyButton,
            notReadyButton,
            eatButton,
            continueButton,
            surrenderButton,
            openButton
                    ;
    /**
     * This is the only public button field; the other buttons are reachable only through
     * subclasses or the two getters.
     */
    public ButtonProgress discardButton;

    /**
     * This lets a subclass inflate a different layout. That layout must still contain every id
     * that initViews looks up.
     */
    public GameActionControlsPhom(int layout, Context context, AttributeSet attr) {
        super(layout,context, attr);
    }

    public GameActionControlsPhom(Context context, AttributeSet attr) {
        // This uses the panel's default layout resource.
        super(R.layout.game_controls_phom,context, attr);
    }

    @Override
    protected void initViews() {
        startButton = (ButtonProgress) findViewById(R.id.batdau);
        readyButton = (ButtonProgress) findViewById(R.id.sansang);
        notReadyButton = (ButtonProgress) findViewById(R.id.bosansang);
        eatButton = (ButtonProgress) findViewById(R.id.an);
        discardButton = (ButtonProgress) findViewById(R.id.danh);
        surrenderButton = (ButtonProgress) findViewById(R.id.habai);
        openButton = (ButtonProgress) findViewById(R.id.tuxepbai);
        continueButton = (ButtonProgress) findViewById(R.id.tieptuc);
    }

    @Override
    public void applyState(int actionPanelState) {
        // While the continue button is visible, states 7, 10, 11 and 12 are ignored completely, so
        // continue stays on screen. Any other state, including an unknown one, clears it.
        if (continueButton.getVisibility() == View.VISIBLE
                && ( actionPanelState == 7
                || actionPanelState == 10
                || actionPanelState == 12
                || actionPanelState == 11) ) {
            return;
        }
        // Everything is hidden first, so each state shows exactly its listed buttons. An unlisted
        // state leaves the panel empty.
        readyButton.setVisibility(View.GONE);
        notReadyButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        eatButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        surrenderButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);

        // Re-enabling every button undoes any disabling done elsewhere before the new state is
        // shown.
        readyButton.setEnabled(true);
        notReadyButton.setEnabled(true);
        startButton.setEnabled(true);
        eatButton.setEnabled(true);
        discardButton.setEnabled(true);
        surrenderButton.setEnabled(true);
        openButton.setEnabled(true);
        continueButton.setEnabled(true);

        // For example, state 10 shows eat and open, and state 20 shows the same pair plus
        // surrender. States 11 and 21 both show discard and open.
        switch (actionPanelState) {
            case 8:
                notReadyButton.setVisibility(View.VISIBLE);
                break;
            case 9:
                readyButton.setVisibility(View.VISIBLE);
                break;
            case 13:
                startButton.setVisibility(View.VISIBLE);
                break;
            case 7:
                openButton.setVisibility(View.VISIBLE);
                break;
            case 10:
                eatButton.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.VISIBLE);
                break;
            case 11:
                discardButton.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.VISIBLE);
                break;
            case 15:
                continueButton.setVisibility(View.VISIBLE);
                break;
            case 12:
                surrenderButton.setVisibility(View.VISIBLE);
                break;
            case 20:
                surrenderButton.setVisibility(View.VISIBLE);
                eatButton.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.VISIBLE);
                break;
            case 21:
                discardButton.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindEvents() {
        // Each button gets its own listener instance, and each listener is constructed with this
        // panel.
        readyButton.setOnClickListener(new Action7ClickListener(this));
        notReadyButton.setOnClickListener(new Action8ClickListener(this));
        startButton.setOnClickListener(new Action9ClickListener(this));
        eatButton.setOnClickListener(new EatClickListener(this));
        discardButton.setOnClickListener(new DiscardClickListener(this));
        surrenderButton.setOnClickListener(new SurrenderClickListener(this));
        continueButton.setOnClickListener(new ContinueActionClickListener(this));
        openButton.setOnClickListener(new OpenClickListener(this));

    }

    public final void layoutButtons(){
        // All three repositioned buttons share a fixed size of dimen80 by dimen31 pixels. The open
        // button is pinned to the bottom-left corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.dimen80),getResources().getDimensionPixelOffset(R.dimen.dimen31));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        openButton.setLayoutParams(params);

        // Discard and eat each get their own params object with the same bottom-right rules, so
        // they overlap. applyState never shows both at once: eat appears only in states 10 and 20,
        // and discard only in 11 and 21.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.dimen80),getResources().getDimensionPixelOffset(R.dimen.dimen31));
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.dimen80),getResources().getDimensionPixelOffset(R.dimen.dimen31));
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        discardButton.setLayoutParams(params1);
        eatButton.setLayoutParams(params2);
    }

    /**
     * This exposes the open button so that other code can reach it.
     */
    public final ButtonProgress getOpenButton() {
        return openButton;
    }

    /**
     * This exposes the eat button in the same way.
     */
    public final ButtonProgress getEatButton() {
        return eatButton;
    }
}
