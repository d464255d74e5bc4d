/*
 * Builds an OutGameAlertDialog from the shared default dialog layout, configured through chained
 * setters that each store a value and return the builder. build() reads the stored title, message,
 * button texts and listeners once, so setters called afterwards do not affect a dialog already
 * built. Each of the three buttons is shown only when its text is set, and gets a click handler
 * only when its listener is also set.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class AlertDialogBuilder {

	/**
	 * Defaults to true in the constructor and is applied to the dialog at the end of build().
	 */
	private boolean cancelable;
	private Context context;
	private String title;
	private String messageText;
	/**
	 * These listeners are package-private, unlike the text fields. build() wraps one in its click
	 * handler, passing this builder and the dialog, only when the matching text is also set.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener neutralListener;
	private String positiveText;
	private String negativeText;
	private String neutralText;
	private View customView;

	public AlertDialogBuilder(Context paramContext) {
		cancelable = true;
		context = paramContext;
	}

	/**
	 * Loads the policy-acceptance string resource as the dialog message, casting the CharSequence
	 * from getText to String.
	 */
	public final AlertDialogBuilder setAcceptPolicyMessage() {
		messageText = ((String) this.context
				.getText(R.string.vip_register_accept_policy_first));
		return this;
	}

	/**
	 * Fills the positive slot with the localized close label, so build() shows that button and
	 * attaches the given listener to it.
	 */
	public final AlertDialogBuilder setCloseButton(
			DialogInterface.OnClickListener paramOnClickListener) {
		positiveText = ((String) this.context.getText(R.string.general_close));
		positiveListener = paramOnClickListener;
		return this;
	}

	public final OutGameAlertDialog build() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService("layout_inflater");
		OutGameAlertDialog dialog = new OutGameAlertDialog(this.context);

		// The view is inflated without a parent. The -1/-2 params then give it full width and
		// wrapped height inside the dialog.
		final View localView = inflater.inflate(R.layout.dialog_default, null);
		dialog.addContentView(localView, new ViewGroup.LayoutParams(-1, -2));

		((TextView) localView.findViewById(R.id.dialog_default_title))
				.setText(title);
		
		// A null text hides the button entirely (GONE), so it takes no space. Non-null text with a
		// null listener gives a visible button with no handler of its own.
		if (positiveText != null) {
			((Button) localView.findViewById(R.id.dialog_default_positivebutton)).setText(positiveText);
			if (positiveListener != null) {
				((Button) localView
						.findViewById(R.id.dialog_default_positivebutton))
						.setOnClickListener(new PositiveClickListener(this, dialog));
			}
		} else {
			localView.findViewById(R.id.dialog_default_positivebutton)
			.setVisibility(View.GONE);
		}
		
		if (negativeText != null) {
			((Button) localView.findViewById(R.id.dialog_default_negativebutton)).setText(negativeText);
			if (negativeListener != null) {
				((Button) localView
						.findViewById(R.id.dialog_default_negativebutton))
						.setOnClickListener(new NegativeClickListener(this, dialog));
			}
		} else {
			localView.findViewById(R.id.dialog_default_negativebutton)
			.setVisibility(View.GONE);
		}
		
		if (neutralText != null) {
			((Button) localView.findViewById(R.id.dialog_default_neutralbutton)).setText(neutralText);
			if (neutralListener != null) {
				((Button) localView
						.findViewById(R.id.dialog_default_neutralbutton))
						.setOnClickListener(new NeutralClickListener(this, dialog));
			}
		} else {
			localView.findViewById(R.id.dialog_default_neutralbutton)
			.setVisibility(View.GONE);
		}
		
		// With no title, both the title view and its divider are hidden.
		if (title == null) {
			localView.findViewById(R.id.dialog_default_title).setVisibility(
					View.GONE);
			localView.findViewById(R.id.dialog_default_divider).setVisibility(
					View.GONE);
		} else
			((TextView) localView.findViewById(R.id.dialog_default_title))
					.setText(title);
		
		// A null message leaves whatever text the layout's message view already holds.
		if (messageText != null) {
			TextView messageView = (TextView) localView
					.findViewById(R.id.dialog_default_message);
			messageView.setText(messageText);
		}

		dialog.setContentView(localView);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
