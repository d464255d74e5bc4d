/*
 * On a click, reports a timeout to the controller's listener and hides the centerIndicator.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class GameCardControllerClickListener implements View.OnClickListener {
    final GameCardControllerCangKuLan controller;


    GameCardControllerClickListener(GameCardControllerCangKuLan controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click does nothing and the indicator keeps its visibility.
        if(this.controller.listener != null) {
            this.controller.listener.onTimeout();
            // 4 is View.INVISIBLE, so the indicator keeps its layout space.
            this.controller.centerIndicator.setVisibility(4);
        }
    }
}
