/*
 * PIN confirmation screen with a pin field, a captcha field and a captcha image. submitPin checks
 * that both fields are filled and that the pin is all digits. It then shows the loading overlay
 * and sends the user id, pin and captcha through VipRequests.verifyPin. The forget-pin button is
 * wired to ComingSoonClickListener.
 */
package com.ixnevan.vip;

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

/**
 * Xac nhan truy cap pin VIP gom: pin, ma Captcha
 * 
 */
public class VipPinConfirmActivity extends BaseActivity
{
	EditTextWithClear pinInput, captchaInput;
	private Button confirmButton, forgetPinButton;

	Captcha captchaView;

	/**
	 * Validates the pin and captcha, then sends the confirm request.
	 */
	static void submitPin(VipPinConfirmActivity activity)
	{
		boolean valid = false;
		final String pin = activity.pinInput.getText().toString();
		final String captcha = activity.captchaInput.getText().toString();
		// The arrays pair by index and the loop stops at the first empty field. With both fields
		// empty, only validate_pin is shown.
		final String[] required = { pin, captcha };
		final int[] messages = { R.string.validate_pin, R.string.validate_captcha };

		int missing = -1;
		for (int i = 0; i < required.length; i++)
		{
			if (required[i].length() == 0)
			{
				missing = i;
				break;
			}
		}

		if (missing != -1)
		{
			activity.showMessage(activity.getString(messages[missing]), 0);
		}
		else if (!Pattern.compile("^[0-9]+$").matcher(pin).matches())
		{
			activity.showMessage(activity.getString(R.string.validate_invalid_pin), 0);
		}
		else
		{
			valid = true;
		}

		if (valid)
		{
			activity.setLoadingVisible(true);
			VipRequests.verifyPin(new PinConfirmResponseListener(activity), activity.app.getMarkId(), pin, captcha);
		}
	}

	@Override
	public final void onList(JSONArray list)
	{

	}

	@Override
	public final void onJsonResult(ObjectPacket p)
	{

	}

	@Override
	protected void onCreate(final Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
		setContentView(R.layout.vip_confirm_activity);

		app = (MyApplication) getApplication();
		pinInput = (EditTextWithClear) findViewById(R.id.vip_confirm_pin_txt);
		// The pin is masked numeric input, and the captcha accepts digits only.
		pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		captchaInput = (EditTextWithClear) findViewById(R.id.vip_confirm_captcha_txt);
		captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		captchaView = (Captcha) findViewById(R.id.vip_confirm_captcha_img);
		// setUser runs before loadCaptcha so the captcha is loaded for this user id.
		captchaView.setUser(app.getMarkId(), VipPinConfirmActivity.this);
		captchaView.loadCaptcha();
		confirmButton = (Button) findViewById(R.id.vip_confirm_btn);
		forgetPinButton = (Button) findViewById(R.id.vip_confirm_forget_pin_btn);

		findViewById(R.id.button_back).setOnClickListener(new PinConfirmBackListener(this));
		confirmButton.setOnClickListener(new PinConfirmClickListener(this));
		forgetPinButton.setOnClickListener(new ComingSoonClickListener(this));
	}
}
