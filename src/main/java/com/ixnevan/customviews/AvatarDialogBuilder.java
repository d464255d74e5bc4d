/*
 * Builds a ClosetopLinearDialog whose content is a vertical stack: an optional message, then a run
 * of green or black full-width buttons, then an optional footer. Buttons and their listeners are
 * kept in two parallel lists that every add method appends to together, so index i of one matches
 * index i of the other. build() walks that index, attaching to each button a MainResultData
 * holding the builder, the index and the dialog, and adds the buttons in the order they were
 * added.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.LocalizedText;

import java.util.ArrayList;

public final class AvatarDialogBuilder {

	private Context context;
	/**
	 * Parallel to listeners: entry i is the view for listener i.
	 */
	private ArrayList<View> buttons;
	private boolean cancelable;
	private String message;
	/**
	 * Set to LinearLayout.VERTICAL here and applied to the content container in build().
	 */
	private int orientation;
	ArrayList<DialogInterface.OnClickListener> listeners;
	private String footerText;

	public AvatarDialogBuilder(Context paramContext) {
		orientation = LinearLayout.VERTICAL;
		cancelable = true;
		context = paramContext;
		listeners = new ArrayList();
		buttons = new ArrayList();
	}

	public final AvatarDialogBuilder setNonCancelable() {
		this.cancelable = false;
		return this;
	}

	public final AvatarDialogBuilder addGreenButton(int id,
			DialogInterface.OnClickListener paramOnClickListener) {
		// Resolves the string resource id and delegates to the String overload.
		return addGreenButton(context.getString(id), paramOnClickListener);
	}

	public final AvatarDialogBuilder addNoThanksButton(
			DialogInterface.OnClickListener paramOnClickListener) {
		// Uses the localized no-thanks label in the black button style.
		return addBlackButton(
				context.getString(R.string.dialog_rateapp_nothanks),
				paramOnClickListener);
	}

	public final AvatarDialogBuilder setFooterText(String paramString) {
		this.footerText = paramString;
		return this;
	}

	/**
	 * Adds the listener and the button in the same call so the two lists stay the same length.
	 * Each button gets full width, wrapped height and 5-pixel margins on every side.
	 */
	public final AvatarDialogBuilder addGreenButton(String paramString,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.listeners.add(paramOnClickListener);
		ButtonGreen localButtonGreen = new ButtonGreen(this.context);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		localLayoutParams.setMargins(5, 5, 5, 5);
		localButtonGreen.setLayoutParams(localLayoutParams);
		localButtonGreen.setText(paramString);
		this.buttons.add(localButtonGreen);
		return this;
	}

	public final ClosetopLinearDialog build() {
		LayoutInflater localLayoutInflater = (LayoutInflater) this.context
				.getSystemService("layout_inflater");
		ClosetopLinearDialog localClosetopDialog = new ClosetopLinearDialog(
				this.context);
		View localView = localLayoutInflater.inflate(
				R.layout.dialog_linear_layout_closetop, null);

		ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(
				-1, -2);

		// The frame is added at full width and wrapped height. Its close button is then hidden (8
		// is View.GONE).
		localClosetopDialog.addContentView(localView, localLayoutParams);
		((Button) localView.findViewById(R.id.dialogclosetop_close))
				.setVisibility(8);

		LinearLayout.LayoutParams vl = null;
		// Null and empty messages both skip the text view. Otherwise the message view is added
		// first, with a bottom margin of dimen10 and a minimum width of dimen260.
		if (((this.message != null) && (!this.message.equals("")))) {
			TextView tempMsg = new TextView(this.context);
			vl = new LinearLayout.LayoutParams(-1, -2);
			vl.setMargins(0, 0, 0, this.context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen10));
			tempMsg.setLayoutParams(vl);
			tempMsg.setMinWidth(this.context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen260));
			tempMsg.setText(this.message);
			((LinearLayout) localView.findViewById(R.id.dialogclosetop_content))
					.addView(tempMsg);
		}
		((LinearLayout) localView.findViewById(R.id.dialogclosetop_content))
				.setOrientation(this.orientation);
		((LinearLayout) localView.findViewById(R.id.dialogclosetop_content))
				.setBackgroundResource(R.drawable.dialogclosetop_bg);

		((LinearLayout) localView.findViewById(R.id.dialogclosetop_content))
				.setPadding(20, 20, 20, 20);

		// The loop is bounded by listeners.size(), which equals buttons.size() because both lists
		// grow together. Buttons appear in insertion order below the message.
		final int counter = this.listeners.size();
		for (int i = 0; i < counter; i++) {
			View tempMsg = (View) this.buttons.get(i);
			tempMsg.setOnClickListener(new MainResultData(this, i,
					localClosetopDialog));
			((LinearLayout) localView.findViewById(R.id.dialogclosetop_content))
					.addView(tempMsg);
		}

		// The footer goes last, after all buttons. Like the message, it is skipped when null or
		// empty.
		if (((this.footerText != null) && (!this.footerText.equals("")))) {
			TextView tempMsg = new TextView(this.context);
			tempMsg.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			tempMsg.setMinWidth(this.context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen150));
			tempMsg.setText(this.footerText);
			((LinearLayout) localView.findViewById(R.id.dialogclosetop_content))
					.addView(tempMsg);
		}
		// Stays true unless setNonCancelable() was called.
		localClosetopDialog.setCancelable(this.cancelable);
		localClosetopDialog.setContentView(localView);
		return localClosetopDialog;
	}

	public final AvatarDialogBuilder addBlackButton(String paramString,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.listeners.add(paramOnClickListener);
		ButtonBlack localButtonBlack = new ButtonBlack(this.context);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		localLayoutParams.setMargins(5, 5, 5, 5);
		localButtonBlack.setLayoutParams(localLayoutParams);
		localButtonBlack.setText(paramString);
		this.buttons.add(localButtonBlack);
		return this;
	}

	/**
	 * Unlike the other setters this returns nothing, so it cannot be chained. The rate-app text is
	 * passed through LocalizedText.replaceAppName before being stored as the message.
	 */
	public final void setRateAppMessage() {
		message = LocalizedText.replaceAppName(context,
				context.getString(R.string.dialog_rateapp_message));
	}
}
