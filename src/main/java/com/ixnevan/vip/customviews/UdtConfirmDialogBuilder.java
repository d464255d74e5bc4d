/*
 * Builds the keycode confirmation dialog. It inflates the layout, adds it at full size to a
 * TransparentDialog and wires the close, exit and confirm buttons. Confirm sends the typed code
 * through ConfirmClickListener, which reports success to userInfo. Each call to build makes a
 * fresh dialog and fresh listeners.
 */
package com.ixnevan.vip.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class UdtConfirmDialogBuilder
{
	private Context context;
	/**
	 * May be null; ConfirmResponseCallback checks for null before calling it.
	 */
	ConfirmCallback userInfo;

	public UdtConfirmDialogBuilder(Context context, ConfirmCallback userInfo)
	{
		this.context = context;
		this.userInfo = userInfo;
	}

	public final TransparentDialog build()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final TransparentDialog builder = new TransparentDialog(context);
		View byeDialog = inflater.inflate(R.layout.dialog_udt_confirm, null);
		builder.addContentView(byeDialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Button btnExit = (Button) byeDialog.findViewById(R.id.dialog_exit_btn);
		Button btnOK = (Button) byeDialog.findViewById(R.id.dialog_confirm_btn);
		final TextView errorAlert = (TextView) byeDialog.findViewById(R.id.error_keycode);

		Button btnClose = (Button) byeDialog.findViewById(R.id.dialogclosetop_close);
		btnClose.setOnClickListener(new DialogCloseClickListener(this, builder));
		btnExit.setOnClickListener(new DialogExitClickListener(this, builder));

		final EditText input = (EditText) byeDialog.findViewById(R.id.udt_confirm_txt);
		btnOK.setOnClickListener(new ConfirmClickListener(this, input, builder, errorAlert));

		// With cancelable set to false, the back key does not dismiss the dialog.
		builder.setCancelable(false);

		return builder;
	}
}
