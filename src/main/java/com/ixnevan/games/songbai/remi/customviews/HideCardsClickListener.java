/*
 * Handles taps the same way as the clear control. With a listener set, it calls onAction and makes
 * the center indicator invisible (4); without one, nothing happens.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.View;

final class HideCardsClickListener implements View.OnClickListener {
    final GameCardControllerRemi controller;

    HideCardsClickListener(GameCardControllerRemi controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        if (this.controller.listener != null) {
            this.controller.listener.onAction();
            this.controller.centerIndicator.setVisibility(4);
        }
    }
}
