/*
 * Builds and shows the result dialog for BaiVietActivity: a list of rows fed to GameResultAdapter,
 * sized for up to four rows, with a close button and a 28-second AutoDismissTimer. The dialog is
 * stored on the activity so DismissDialogRunnable can close it later.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

final class ShowResultDialogRunnable implements Runnable {
   final BaiVietActivity activity;
   final ArrayList results;

   ShowResultDialogRunnable(BaiVietActivity activity, ArrayList results) {
      this.activity = activity;
      this.results = results;
   }

   @Override
   public final void run() {
      CustomDialogBuilder builder = new CustomDialogBuilder(this.activity);
      View content = View.inflate(this.activity.getApplicationContext(), R.layout.dialog_game_baiviet_result, (ViewGroup)null);
      ListView boardList = (ListView)content.findViewById(R.id.lst_board);
      View closeButton = content.findViewById(R.id.btn_close);
      // The adapter copies the results list, so later changes to it do not reach the shown rows.
      boardList.setAdapter(new GameResultAdapter(this.activity.getApplicationContext(), this.results));
      DimensUtils.scaleView((View)content.findViewById(R.id.dialogclosetop_content));
      ViewGroup.LayoutParams layoutParams = boardList.getLayoutParams();
      // show at most four rows
      int visibleRows = this.results.size() < 4?this.results.size():4;
      // Each visible row gets 40 dp before scaling. For example, 2 results give 80 dp, and 7
      // results are capped at 160 dp, with the rest scrolling.
      layoutParams.height = DimensUtils.scaleDp(this.activity.getApplicationContext(), visibleRows * 40);
      builder.setCustomView(content);
      Dialog dialog = builder.createLinearDialog();
      // Showing a dialog on a finishing activity can fail with a window token error. The dialog,
      // close listener and timer are therefore set up only while the activity is not finishing.
      if(!this.activity.isFinishing()) {
         dialog.show();
         ((BaiVietActivity)this.activity).dialog = dialog;
         closeButton.setOnClickListener(new DismissOnClickListener(this, dialog));
         (new AutoDismissTimer(this, dialog)).start();
      }
   }
}
