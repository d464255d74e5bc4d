/*
 * Change-pin form with three masked pin fields plus a captcha image and input. submitChangePin
 * validates the input in a fixed order. When every check passes, it sends a POST with a JSON body
 * of user id, old pin, new pin and captcha to the change-pin endpoint, and
 * ChangePinResponseListener handles the reply.
 */
package com.ixnevan.vip;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.vip.b.VipRequests;
import com.ixnevan.vip.customviews.Captcha;
import com.ixnevan.net.callback.ObjectPacket;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipChangePinActivity extends BaseActivity {
	EditTextWithClear oldPinInput, newPinInput, confirmPinInput, captchaInput;
	private Button submitButton;

	Captcha captchaView;

	/**
	 * Validates the entered pins and captcha, then sends the change pin request.
	 */
	static void submitChangePin(VipChangePinActivity activity) {
		boolean valid = false;
		final String oldPin = activity.oldPinInput.getText().toString();
		final String newPin = activity.newPinInput.getText().toString();
		final String confirmPin = activity.confirmPinInput.getText().toString();
		final String captcha = activity.captchaInput.getText().toString();
		// required and messages pair by index, and the first empty field picks its message. A
		// filled old pin with an empty new pin gives missing = 1 and validate_new_pin. The
		// confirmation is not in this list, so an empty confirmation fails the match check
		// instead.
		final String[] required = { oldPin, newPin, captcha };
		final int[] messages = { R.string.validate_pin, R.string.validate_new_pin, R.string.validate_captcha };

		int missing = -1;
		for (int i = 0; i < required.length; i++) {
			if (required[i].length() == 0) {
				missing = i;
				break;
			}
		}

		// Only the first failing check shows a message, in this order: new pin shorter than 4
		// (e.g. "123"), then a mismatch with the confirmation, then non-digits. "12a4" matching
		// its confirmation passes the first two and fails the digit check.
		if (missing != -1) {
			activity.showMessage(activity.getString(messages[missing]), 0);
		} else if (newPin.length() < 4) {
			activity.showMessage(activity.getString(R.string.validate_invalid_pin_length), 0);
		} else if (!newPin.equals(confirmPin)) {
			activity.showMessage(activity.getString(R.string.validate_pin_not_match), 0);
		} else if (!Pattern.compile("^[0-9]+$").matcher(newPin).matches()) {
			activity.showMessage(activity.getString(R.string.validate_invalid_pin), 0);
		} else {
			valid = true;
		}

		if (valid) {
			// The same user id is given to the captcha view in onCreate.
			final String userId = activity.app.getMarkId();
			final ChangePinResponseListener listener = new ChangePinResponseListener(activity);
			try {
				JSONObject params = new JSONObject();
				params.put("userid", userId);
				params.put("old_pin", oldPin);
				params.put("new_pin", newPin);
				params.put("captcha", captcha);
				// If building the body throws, the stack trace is printed and no request is sent,
				// with nothing shown to the user.
				VipRequests.sendPathRequest("http://203.0.113.10:8324/acc/change_pin", params, "POST", listener);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onList(JSONArray list) {

	}

	@Override
	public final void onJsonResult(ObjectPacket p) {

	}

	@Override
	protected void onCreate(final Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.vip_pin_change);

		app = (MyApplication) getApplication();

		oldPinInput = (EditTextWithClear) findViewById(R.id.vip_change_old_pin_txt);
		newPinInput = (EditTextWithClear) findViewById(R.id.vip_change_new_pin_txt);
		confirmPinInput = (EditTextWithClear) findViewById(R.id.vip_change_re_enter_new_pin_txt);

		// Numeric password inputs are used from Honeycomb on. Older versions get masked text
		// input, where letters can be typed; the digit check in submitChangePin rejects them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			oldPinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			newPinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			confirmPinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		} else {
			oldPinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		captchaInput = (EditTextWithClear) findViewById(R.id.vip_change_captcha_txt);
		captchaView = (Captcha) findViewById(R.id.vip_confirm_captcha_img);
		// setUser runs before loadCaptcha so the captcha is loaded for this user id.
		captchaView.setUser(app.getMarkId(), VipChangePinActivity.this);
		captchaView.loadCaptcha();
		submitButton = (Button) findViewById(R.id.vip_change_btn);

		findViewById(R.id.button_back).setOnClickListener(new ChangePinBackListener(this));
		submitButton.setOnClickListener(new ChangePinSubmitClickListener(this));
	}

}
