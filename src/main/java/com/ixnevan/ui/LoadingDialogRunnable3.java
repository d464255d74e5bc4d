/*
 * UI-thread task that shows or hides the activity's loading dialog. Any error dialog is dismissed
 * first. The non-cancelable loading dialog is built on first use and stored in the activity, so
 * later calls reuse that same instance.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.LoadingDialogBuilder;

final class LoadingDialogRunnable3 implements Runnable {
	final LocationDenyActivity	activity;
	final boolean shouldShow;

	LoadingDialogRunnable3(final LocationDenyActivity activity, final boolean shouldShow) {
		this.activity = activity;
		this.shouldShow = shouldShow;
	}

	@Override
	public final void run() {
		if (activity.errorDialog != null) activity.errorDialog.dismiss();
		if (activity.loadingDialog == null) {
			final LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(activity);
			loadingDialogBuilder.setMessage(activity.getString(R.string.general_loading)).setNonCancelable();
			
			activity.loadingDialog = loadingDialogBuilder.build();
		}
		
		if (shouldShow) activity.loadingDialog.show();
		else activity.loadingDialog.dismiss();
	}
}
