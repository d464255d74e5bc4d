/*
 * A tap handler that starts the chip-purchase card-provider screen from the game activity and
 * expects a result under request code 10000.
 */
package com.ixnevan.games;

import android.content.Intent;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;

final class BuyChipClickListener2 implements View.OnClickListener {
    private final GameActivity activity;

    BuyChipClickListener2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), BuyChipSelectCardProviderActivity.class), 10000);
        // This runs right after the start call, so the push-from-bottom and fade-out pair replaces
        // the default transition.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }
}
