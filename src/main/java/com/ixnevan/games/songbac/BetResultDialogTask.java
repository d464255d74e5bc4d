/*
 * Builds and shows a bet-results dialog whose list is backed by BetResultAdapter, and shows an
 * empty marker when there are no results. The dialog closes through its close button or when
 * DialogAutoDismissTimer ends eight seconds later.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

final class BetResultDialogTask implements Runnable {
    final SongBacActivity activity;
    final ArrayList results;

    BetResultDialogTask(SongBacActivity activity, ArrayList list) {
        this.activity = activity;
        this.results = list;
    }

    @Override
    public final void run() {
        CustomDialogBuilder cdb = new CustomDialogBuilder(
                activity);
        View view = View.inflate(activity.getApplicationContext(),
                R.layout.dialog_game_songbac_bet_result, null);
        // Scales the inflated layout before its child views are looked up and filled.
        DimensUtils.scaleRelativeView(view);
        ListView listView = (ListView) view.findViewById(R.id.lst_board);
        View closeButton = view.findViewById(R.id.btn_close);
        listView.setAdapter(new BetResultAdapter(
                activity.getApplicationContext(), results));
        cdb.setCustomView(view);
        // The list stays in place even with no results; the empty view is only made visible.
        if (results.isEmpty()) {
            view.findViewById(R.id.empty).setVisibility(View.VISIBLE);
        }
        Dialog d = cdb.createLinearDialog();
        d.show();
        // The close listener and the timer are both attached after show, and both only call
        // dismiss on this same dialog.
        closeButton.setOnClickListener(new DismissDialogListener(this,
                d));
        DialogAutoDismissTimer timer = new DialogAutoDismissTimer(this,
                d);
        timer.start();
    }
}
