/*
 * Sends the keycode typed in the confirm dialog for checking when OK is tapped. The same code goes
 * to ConfirmResponseCallback so that a success can report it. The listener also holds the dialog
 * and the error label for that callback to dismiss or update.
 */
package com.ixnevan.vip.customviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevan.net.request.ApiService;

final class ConfirmClickListener implements View.OnClickListener{
	final UdtConfirmDialogBuilder builder;
	final EditText input;
	final TransparentDialog dialog;
	final TextView errorView;

	ConfirmClickListener(UdtConfirmDialogBuilder udtConfirmDialogBuilder, EditText input, 
			TransparentDialog dialog, TextView errorView) {
		this.builder = udtConfirmDialogBuilder;
		this.input = input;
		this.dialog = dialog;
		this.errorView = errorView;
	}

	@Override
	public final void onClick(View v) {
		String code = this.input.getEditableText().toString();
		ApiService.sendStringArrayCode(
				new ConfirmResponseCallback(this, code), code);
	}
}
