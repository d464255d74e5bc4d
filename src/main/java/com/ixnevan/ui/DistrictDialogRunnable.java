/*
 * Builds and shows, on the UI thread, a dialog listing one green button per district of a lottery
 * area. The custom layout is inflated first, and each button is added to its content container
 * with one shared LayoutParams. Every button gets a DistrictButtonClickListener that holds its
 * district id and the dialog itself, so the dialog is created before the loop. The close control
 * only dismisses the dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.games.lottery.LotteryAreaData;

final class DistrictDialogRunnable implements Runnable {
	final LocationDenyActivity activity;
	final LotteryAreaData result;

	DistrictDialogRunnable(final LocationDenyActivity activity, LotteryAreaData result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setCloseListener(new DialogDismissListener2(this));

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflatedView = inflater.inflate(R.layout.dialog_district, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int bMarginDips = 5;
		// Converts 5 dp to pixels for the top and right margins; at display density 2 this gives
		// 10 px.
		int bMarginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bMarginDips, activity.getResources().getDisplayMetrics());
		params.setMargins(0, bMarginPixels, bMarginPixels, 0);

		builder.setCustomView(inflatedView);
		final LinearLayout contentLayout = (LinearLayout) inflatedView.findViewById(R.id.dialogclosetop_content);
		final Dialog dialog = builder.createLinearDialog();

		// one button per district
		for (int i = 0; i < result.districtNames.length; i++) {
			final Button btn = new Button(activity.getApplicationContext());
			btn.setSingleLine();
			// The minimum width is 110 dp, which is 220 px at density 2.
			btn.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, activity.getResources().getDisplayMetrics()));
			btn.setBackgroundResource(R.drawable.btn_green_v2);
			contentLayout.addView(btn, params);
			btn.setTextColor(Color.WHITE);
			btn.setText(result.districtNames[i]);
			final int ind = result.districtIds[i];
			btn.setOnClickListener(new DistrictButtonClickListener(this, ind, dialog));
		}
		dialog.show();
	}
}
