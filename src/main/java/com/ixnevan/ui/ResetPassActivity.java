/*
 * Forgot-password screen. onCreate binds the username and email fields, the submit button, and the
 * back and help buttons to listener classes that receive this activity. The static validateInput
 * and showErrorDialog helpers let those listeners require at least one of the two fields and show
 * every error together in one dialog. The JSON callbacks inherited from the base class are left
 * empty.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class ResetPassActivity extends BaseActivity {

	EditTextWithClear usernameText;
	EditTextWithClear emailText;
	
	ButtonProgress getPassButton;
	
	private ButtonBack backButton;
	
	private ButtonHelp helpButton;
	
	// at least one of username and email has to be filled
	static ArrayList<String> validateInput(ResetPassActivity activity, String username, String email) {
		final ArrayList<String> errors = new ArrayList<>();
		if (username.length() == 0 && email.length() == 0) {
			errors.add(activity.getString(R.string.resetpassword_error_info_not_filled));
		}
		return errors;
	}
	
	static void showErrorDialog(ResetPassActivity activity, ArrayList<String> errors) {
		// Joins the messages with newlines and none after the last, so two errors read
		// "first\nsecond". An empty list still shows a dialog, with an empty message.
		final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		final StringBuilder message = new StringBuilder();
		final int size = errors.size();
		for (int i = 0; i < size; i++) {
			message.append(errors.get(i));
			if (i < size - 1) {
				message.append("\n");
			}
		}
		builder.setMessage(message.toString());
		builder.setNeutralButton(activity.getString(R.string.general_close), new ResetPassDismissListener(activity));
		builder.createLinearDialog().show();
	}
	
	@Override
	public final void onList(JSONArray data) {
	}
	
	@Override
	public final void onJsonResult(ObjectPacket data) {
	}
	
	@Override
	public final void onNotice(ObjectPacket data) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_forgetpassword);
		getPassButton = (ButtonProgress) findViewById(R.id.login_get_pass);
		usernameText = (EditTextWithClear) findViewById(R.id.forgetpassword_user);
		emailText = (EditTextWithClear) findViewById(R.id.forgetpassword_email);
		backButton = (ButtonBack) findViewById(R.id.back);
		helpButton = (ButtonHelp) findViewById(R.id.help);
		
		DimensUtils.scaleView((View) (TextView) findViewById(R.id.forgetpassword_title));
		
		DimensUtils.scaleView(backButton);
		DimensUtils.scaleView(helpButton);
		
		// Enables the submit button before attaching its listener.
		getPassButton.setEnabled(true);
		getPassButton.setOnClickListener(new ResetPassSubmitClickListener(this));
		helpButton.setOnClickListener(new ResetPassDialogClickListener(this));
		backButton.setOnClickListener(new ResetPassBackClickListener(this));
		setBackgroundImage();
	}
}
