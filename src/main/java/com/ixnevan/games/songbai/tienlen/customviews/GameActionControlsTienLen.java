/*
 * Shows the action buttons for a table, with visibility driven by an integer game state. initViews
 * fills the eight button fields from the inflated layout, so it has to run before bindEvents or
 * applyState, which both dereference those fields. applyState hides and re-enables every button,
 * then shows only the set for the given state. Two getters return the surrender and continue
 * buttons as plain Views for code outside this row.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;

public class GameActionControlsTienLen extends GameActionControls {
    protected ButtonProgress readyButton;
    protected ButtonProgress cancelReadyButton;
    protected ButtonProgress startButton;
    protected ButtonProgress playButton;
    protected ButtonProgress continueButton;
    protected ButtonProgress surrenderButton;
    protected ButtonProgress passButton;
    protected ButtonProgress quickSelectButton;
    public String statusText = "";

    /**
     * The protected constructors take a layout resource, so a subclass can inflate its own layout
     * and still reuse the same button handling, as long as that layout has the same view ids.
     */
    protected GameActionControlsTienLen(int layoutResID, Context context, AttributeSet attrs) {
        super(layoutResID, context, attrs);
    }

    protected GameActionControlsTienLen(int layoutResID, Context context, AttributeSet attrs, int defStyleAttr) {
        super(layoutResID, context, attrs, defStyleAttr);
    }

    /**
     * The public constructors, used when the view is inflated from XML, always use
     * game_controls_tienlen.
     */
    public GameActionControlsTienLen(Context context, AttributeSet attrs) {
        this(R.layout.game_controls_tienlen, context, attrs);
    }

    public GameActionControlsTienLen(Context context, AttributeSet attrs, int defStyleAttr) {
        this(R.layout.game_controls_tienlen, context, attrs, defStyleAttr);
    }

    @Override
    protected final void initViews() {
        // Each lookup must find a ButtonProgress in the inflated layout. If an id is missing, the
        // field stays null and the first applyState or bindEvents call throws a
        // NullPointerException.
        this.readyButton = ((ButtonProgress) findViewById(R.id.sansang));
        this.cancelReadyButton = ((ButtonProgress) findViewById(R.id.bosansang));
        this.startButton = ((ButtonProgress) findViewById(R.id.batdau));
        this.playButton = ((ButtonProgress) findViewById(R.id.danh));
        this.continueButton = ((ButtonProgress) findViewById(R.id.tieptuc));
        this.surrenderButton = ((ButtonProgress) findViewById(R.id.tuxepbai));
        this.passButton = ((ButtonProgress) findViewById(R.id.boluot));
        this.quickSelectButton = ((ButtonProgress) findViewById(R.id.chonnhanh));
    }

    @Override
    public final void applyState(int gameState) {
        // keep the continue button while it is shown and state 4 arrives
        if ((this.continueButton.getVisibility() == View.VISIBLE) && (gameState == 4)) {
            // Returning here leaves everything untouched, not just the continue button. After
            // state 6, a state 4 leaves the screen as state 6 set it. Any other state, including a
            // second 6, goes on to reset the row.
            return;
        }

        // Hiding every button first means each case below only has to list what it shows. Buttons
        // from the previous state never stay on screen.
        this.readyButton.setVisibility(View.GONE);
        this.cancelReadyButton.setVisibility(View.GONE);
        this.startButton.setVisibility(View.GONE);
        this.playButton.setVisibility(View.GONE);
        this.continueButton.setVisibility(View.GONE);
        this.surrenderButton.setVisibility(View.GONE);
        this.passButton.setVisibility(View.GONE);
        this.quickSelectButton.setVisibility(View.GONE);

        // Enabled is restored for every button on each state change, so a button disabled during
        // an earlier state is usable again when a case below shows it.
        this.readyButton.setEnabled(true);
        this.cancelReadyButton.setEnabled(true);
        this.startButton.setEnabled(true);
        this.playButton.setEnabled(true);
        this.continueButton.setEnabled(true);
        this.surrenderButton.setEnabled(true);
        this.passButton.setEnabled(true);
        this.quickSelectButton.setEnabled(true);
        switch (gameState) {
            case 0:
                this.cancelReadyButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                this.readyButton.setVisibility(View.VISIBLE);
                break;

            case 2:
                this.startButton.setVisibility(View.VISIBLE);
                break;

            // States 3 and 4 show the same five buttons. Only state 3 clears the loading indicator
            // on play, pass and quick-select. In state 4 any loading flag set earlier is left as
            // it is.
            case 3:
                this.playButton.setVisibility(View.VISIBLE);
                this.passButton.setVisibility(View.VISIBLE);
                this.quickSelectButton.setVisibility(View.VISIBLE);

                this.playButton.setLoading(false);
                this.passButton.setLoading(false);
                this.quickSelectButton.setLoading(false);

                this.surrenderButton.setVisibility(View.VISIBLE);
                break;

            case 4:
                this.playButton.setVisibility(View.VISIBLE);
                this.passButton.setVisibility(View.VISIBLE);
                this.quickSelectButton.setVisibility(View.VISIBLE);

                this.surrenderButton.setVisibility(View.VISIBLE);
                break;

            case 6:
                this.continueButton.setVisibility(View.VISIBLE);
                break;

            // Any value other than 0 to 4 and 6, such as 5, leaves all eight buttons hidden and
            // enabled.
            default:
                break;
        }
    }

    @Override
    protected final void bindEvents() {
        // Each button gets its own listener class, built with this control. The classes are
        // numbered in the same order as the fields are bound in initViews.
        this.readyButton.setOnClickListener(new ActionButton0Listener(this));
        this.cancelReadyButton.setOnClickListener(new ActionButton1Listener(this));
        this.startButton.setOnClickListener(new ActionButton2Listener(this));
        this.playButton.setOnClickListener(new ActionButton3Listener(this));
        this.continueButton.setOnClickListener(new ActionButton4Listener(this));
        this.surrenderButton.setOnClickListener(new ActionButton5Listener(this));
        this.passButton.setOnClickListener(new ActionButton6Listener(this));
        this.quickSelectButton.setOnClickListener(new ActionButton7Listener(this));
    }

    /**
     * Returns the field filled by initViews, so it is null if called before initViews has run.
     */
    public final View getSurrenderButton() {
        return this.surrenderButton;
    }

    public final View getContinueButton() {
        return this.continueButton;
    }
}
