/*
 * Registration screen: onCreate binds the form, sets input types, loads a captcha for the
 * application's mark id and attaches click listeners. autoLogin checks in a fixed order: policy
 * accepted, required fields present, email format, PIN length, PIN digits, matching confirmation.
 * It shows only the first failure. When all pass it shows the loading indicator and submits
 * through VipRequests with a RegisterResponseListener.
 */
package com.ixnevan.vip;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AlertDialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.vip.b.VipRequests;
import com.ixnevan.vip.customviews.Captcha;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * @class activity to handle register
 */
public class VipRegisterActivity extends BaseActivity{
	/**
	 * Package-visible so RegisterResponseListener can reload the captcha after a timeout.
	 */
	Captcha captcha;
	private Button confirmButton;
	private CheckBox policyCheckBox;
	private TextView policyText;
	private EditTextWithClear  phoneInput;
	private EditTextWithClear  emailInput;
	private EditTextWithClear  pinInput;
	private EditTextWithClear  pinConfirmInput;
	/**
	 * Package-visible; ClearCaptchaRunnable clears it after a registration timeout.
	 */
	EditTextWithClear  captchaInput;
	
	@Override
	public final void onList(JSONArray array) {

	}
	@Override
	public final void onJsonResult(ObjectPacket packet) {
		
	}
	/**
	 * Register process
	 */
	final protected void autoLogin(){
		// With the policy box unticked nothing is validated; an accept-policy alert with a close
		// button appears instead.
		if(policyCheckBox.isChecked()){
			String phoneNumber=phoneInput.getText().toString();
			String email=emailInput.getText().toString();
			String pin=pinInput.getText().toString();
			String pinConfirm=pinConfirmInput.getText().toString();
			String captchaValue=captchaInput.getText().toString();
			
			String[] params={phoneNumber,email,pin,captchaValue};
			// Each message id pairs with the field at the same index in params, so both arrays
			// must change together; pinConfirm is not in them, so an empty confirmation fails only
			// at the equality test. With the phone filled and the email empty, validate_email is
			// shown and the loop stops.
			int[] messages={R.string.validate_phone_no,R.string.validate_email,R.string.validate_pin,R.string.validate_captcha};
			boolean canSubmit=true;
			for (int i = 0; i < params.length; i++) {
				if(params[i].length()==0){
					showMessage(getString(messages[i]),0);
					canSubmit=false;
					break;
				}
			}
			if(canSubmit){
				// validate email
				Pattern pattern;
				Matcher matcher;
				
				final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
							+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
				pattern = Pattern.compile(EMAIL_PATTERN);
				matcher = pattern.matcher(email);
				
				if(!matcher.matches()){
					canSubmit=false;
					showMessage(getString(R.string.validate_invalid_email),0);
				}else if(pin.length()<4){
					// pin must 4 chars at least
					canSubmit=false;
					showMessage(getString(R.string.validate_invalid_pin_length),0);
				}else {
					// pin must be a numeric value
					pattern = Pattern.compile("^[0-9]+$");
					// Length alone would accept 12ab, so the digits-only check follows; 1234
					// passes both checks, while 123 fails on length first.
					matcher = pattern.matcher(pin);
					if(!matcher.matches()){
						canSubmit=false;
						showMessage(getString(R.string.validate_invalid_pin),0);
					}else {
						// two pin must be matched
						if(!pin.equals(pinConfirm)){
							canSubmit=false;
							showMessage(getString(R.string.validate_pin_not_match),0);
						}
					}
				}
			}
			// validate passed and submit to server
			if(canSubmit){
				// RegisterResponseListener hides this when a reply or timeout arrives.
				setLoadingVisible(true);
				// The application's mark id goes with the form values; the captcha was loaded for
				// that same id in onCreate.
				VipRequests.submitUserDetails(new RegisterResponseListener(this), app.getMarkId(), phoneNumber, email, pin, captchaValue);
				
			}
		}else{
			AlertDialogBuilder builder=new AlertDialogBuilder(this);
			builder.setAcceptPolicyMessage();
			builder.setCloseButton(new CloseDialogListener(this));
			builder.build().show();
		}
		
	}
	/**
	 * Flips the policy checkbox, whose state autoLogin checks before any field.
	 */
	final void togglePolicy() {
		policyCheckBox.setChecked(!policyCheckBox.isChecked());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_register_activity);
		// app must be set before the captcha and autoLogin read its mark id.
		app = (MyApplication)getApplication();
		
		captcha=(Captcha) findViewById(R.id.dialog_vip_register_captcha_img);
		captcha.setUser(app.getMarkId(), this);
		captcha.loadCaptcha();
		
		phoneInput=(EditTextWithClear) findViewById(R.id.dialog_vip_register_phoneno_txt);
		emailInput=(EditTextWithClear) findViewById(R.id.dialog_vip_register_email_txt);
		pinInput=(EditTextWithClear) findViewById(R.id.dialog_vip_register_pin_txt);
		
		pinConfirmInput=(EditTextWithClear) findViewById(R.id.dialog_vip_register_pin_confirm_txt);
		// API level 11 and later get a masked numeric keypad; older levels fall back to masked
		// text, because the numeric password variation does not exist there.
		if(Build.VERSION.SDK_INT>=11){
			// hide
			pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			pinConfirmInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}else{
			// hide
			pinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pinConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
		captchaInput=(EditTextWithClear) findViewById(R.id.dialog_vip_register_captcha_txt);
		captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
		
		TextView description=(TextView) findViewById(R.id.vip_register_info_txt);
		description.setText(Html.fromHtml(getString(R.string.vip_register_info_txt)));
		
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		
		confirmButton=(Button) findViewById(R.id.vip_register_confirm_btn);
		
		policyCheckBox=(CheckBox) findViewById(R.id.accept_policy);
		policyText=(TextView) findViewById(R.id.policy);
		// The EULA label is wrapped in underline markup so it shows underlined; clicks on it go to
		// PolicyClickListener.
		policyText.setText(Html.fromHtml("<u><font><color=\"\">"	+ getString(R.string.vip_eula)	+ "</color></font></u>"));
		
		findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		findViewById(R.id.vip_have_acc_btn).setOnClickListener(new HaveAccountClickListener(this));
		policyText.setOnClickListener(new PolicyClickListener(this));
	}
	
	
}
