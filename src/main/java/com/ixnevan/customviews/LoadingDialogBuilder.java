/*
 * Builds a LoadingDialog that shows an indeterminate progress layout, with an optional message,
 * inside the close-top frame with its close button hidden. Settings are stored by chained setters
 * and read once in build().
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class LoadingDialogBuilder {

	private Context context;
	/**
	 * True by default. setNonCancelable() turns off back-press and outside-touch cancelling
	 * through Dialog.setCancelable.
	 */
	private boolean cancelable;
	private DialogInterface.OnCancelListener cancelListener;
	private String message;

	public LoadingDialogBuilder(Context paramContext) {
		cancelable = true;
		context = paramContext;

	}

	public final LoadingDialogBuilder setNonCancelable() {
		this.cancelable = false;
		return this;
	}

	public final LoadingDialogBuilder setMessage(String paramString) {
		this.message = paramString;
		return this;
	}

	public final LoadingDialog build() {
		LayoutInflater localLayoutInflater = (LayoutInflater) this.context
				.getSystemService("layout_inflater");
		LoadingDialog localCustomDialog = new LoadingDialog(this.context);
		// The close-top frame is added at full width and wrapped height. Its close button is then
		// hidden with 8 (View.GONE).
		View localView1 = localLayoutInflater.inflate(
				R.layout.dialog_closetop, null);
		ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(
				-1, -2);
		localCustomDialog.addContentView(localView1, localLayoutParams);

		((Button) localView1.findViewById(R.id.dialogclosetop_close))
				.setVisibility(8);
		LinearLayout localView2 = (LinearLayout) ((LayoutInflater) this.context
				.getSystemService("layout_inflater")).inflate(
				R.layout.dialog_progress_infinite, null);
		TextView localTextView = (TextView) localView2
				.findViewById(R.id.dialogprogress_message);

		// A null message removes the text view (8 is GONE). Any non-null string, even an empty
		// one, is shown (0 is VISIBLE).
		if (this.message == null) {
			localTextView.setVisibility(8);
		} else {
			localTextView.setText(this.message);
			localTextView.setVisibility(0);
		}
		((RelativeLayout) localView1.findViewById(R.id.dialogclosetop_content))
				.addView(localView2,
						new RelativeLayout.LayoutParams(-2, -2));
		localCustomDialog.setContentView(localView1);
		localCustomDialog.setCancelable(this.cancelable);
		// When there is a listener or the dialog is cancelable, the stored listener, possibly
		// null, is set as the cancel handler.
		if ((this.cancelListener != null) || (this.cancelable)) {
			localCustomDialog.setOnCancelListener(this.cancelListener);
		}
		return localCustomDialog;
	}
}
