/*
 * Validates the password form and hands a valid request to ChangePasswordCallback. The callback
 * receives the new password so it can store it once the server accepts. The loading view is shown
 * before sending. It is hidden by the callback, or right here if building the request fails.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.widget.Button;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.request.ApiService;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Password change (opened by PreferencesActivity for request 4): old password, new password
 * twice; a successful reply returns RESULT_OK.
 */
public class ChangePasswordActivity extends BaseActivityOutGame {
	EditTextWithClear oldPasswordText;
	EditTextWithClear newPasswordText;
	EditTextWithClear confirmPasswordText;

	@Override
	public void onList(JSONArray array) {
	}

	@Override
	protected final void initViews() {
	}

	/** Checks the fields like the register form, then sends old and new password. */
	final void submit() {
		// Values are trimmed first. So "abc " and "abc" match as new and confirm, and a field of
		// only spaces counts as empty.
		String oldPassword = oldPasswordText.getText().toString().trim();
		String newPassword = newPasswordText.getText().toString().trim();
		String confirm = confirmPasswordText.getText().toString().trim();
		// An empty confirm field is not checked here; it is caught by the match check below.
		if (oldPassword.length() == 0 || newPassword.length() == 0) {
			showToast(getString(R.string.login_error_password_not_filled));
		} else if (!newPassword.equals(confirm)) {
			showToast(getString(R.string.register_error_password_not_match));
		} else {
			setLoadingVisible(true);
			try {
				ApiService.sendTwoStrings(oldPassword, newPassword, new ChangePasswordCallback(this, newPassword));
			} catch (JSONException e) {
				// The request was never sent, so no callback will come to hide the loading view.
				setLoadingVisible(false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.change_password);
		oldPasswordText = (EditTextWithClear) findViewById(R.id.change_password_old);
		newPasswordText = (EditTextWithClear) findViewById(R.id.change_password_new);
		confirmPasswordText = (EditTextWithClear) findViewById(R.id.change_password_confirm);
		oldPasswordText.setInputType(0x00000081);
		newPasswordText.setInputType(0x00000081);
		confirmPasswordText.setInputType(0x00000081);
		Button submitButton = (Button) findViewById(R.id.change_password_submit);
		submitButton.setOnClickListener(new ChangePasswordSubmitClickListener(this));
	}
}
