/*
 * A Runnable that shows a dialog with one button per district of the chosen area. Tapping a button
 * stores that district's id on the activity and shows its list, through
 * LotteryMainDistrictButtonListener. The dialog is created before the buttons, so each listener
 * can get a reference to it for dismissing.
 */
package com.ixnevan.games.lottery;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class LotteryMainDistrictDialog implements Runnable {
	final LotteryMainActivity activity;
	final LotteryAreaData selection;
	
	LotteryMainDistrictDialog(final LotteryMainActivity activity, final LotteryAreaData selection) {
		this.activity = activity;
		this.selection = selection;
	}
	
	@Override
	public final void run() {
		final CustomDialogBuilder bdr = new CustomDialogBuilder(this.activity);
        bdr.setCloseListener(new CloseDialogListener());
        final LayoutInflater inflator = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        final View view = inflator.inflate(R.layout.dialog_district, null);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Every button shares this one
        // params object.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        final DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        // Unit 1 is dip, so this turns 5dp into pixels for the top and right margins. At a density
        // of 2, for example, that is 10px.
        final float density = TypedValue.applyDimension(1, 5.0f, metrics);
        params.setMargins(0, (int)density, (int)density, 0);
        // The custom view is set before createLinearDialog, so the buttons added to its content
        // layout afterwards show up in the dialog.
        bdr.setCustomView(view);
        final LinearLayout list = (LinearLayout)view.findViewById(R.id.dialogclosetop_content);
        final Dialog dialog = bdr.createLinearDialog();
        
        // The loop is driven by districtNames but also reads districtIds at the same index, so
        // districtIds must be at least as long as districtNames.
        for (int i = 0; i < this.selection.districtNames.length; ++i) {
            final Button btn = new Button(this.activity.getApplicationContext());
            btn.setSingleLine();
            final DisplayMetrics metrics2 = this.activity.getResources().getDisplayMetrics();
            // Each button gets a minimum width of 110dp in pixels, for example 220px at a density
            // of 2.
            final float width = TypedValue.applyDimension(1, 110.0f, metrics2);
            btn.setMinimumWidth((int)width);
            btn.setBackgroundResource(R.drawable.btn_green_v2);
            list.addView(btn, params);
            // -1 is 0xFFFFFFFF, which is opaque white.
            btn.setTextColor(-1);
            btn.setText(this.selection.districtNames[i]);
            final int districtId = this.selection.districtIds[i];
            btn.setOnClickListener(new LotteryMainDistrictButtonListener(this, districtId, dialog));
        }
        dialog.show();
	}
}
