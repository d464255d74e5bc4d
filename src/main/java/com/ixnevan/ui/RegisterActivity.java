/*
 * Two-page registration form held in a ViewFlipper. onContinueBtnClicked checks the username,
 * password, retyped password, phone and email, then slides to the second page, where the full-name
 * field takes focus. onRegisterBtnClicked repeats those checks and sends every value through
 * ApiService.requestWithStrings, with the reply going to a RegisterResponseCallback. Every failed
 * check calls gotoLoginHome, which slides back to the first page before the toast and focus
 * change. The username and password fields keep the trimmed values from the last click, so
 * autoLogin can save them and authenticate. isFirstPage must change together with every flip.
 */
package com.ixnevan.ui;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dewakartu.indo.R;
import com.ixnevan.activation.ActivationUtils;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.io.InputStream;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class RegisterActivity extends BaseActivity {
	

	EditText usernameText;
	EditText passwordText;
	EditText reenterPasswordText;
	
	private EditTextWithClear fullNameText;
	EditText phoneText;
	EditText emailText;
	
	private EditText refIdText;
	
	private Button birthdayButton;
	
	private ButtonSpinner genderSpinner;
	
	private EditTextWithClear addressText;
	private EditTextWithClear cityText;
	private ViewFlipper viewFlipper;
	
	/**
	 * True while the first page shows. Both flip paths test it, so showNext or showPrevious is
	 * never applied twice in a row.
	 */
	private boolean isFirstPage = true;
	
	private ButtonBack backButton;
	
	Button continueButton;
	
	/**
	 * Trimmed values from the last continue or register click; autoLogin reuses them.
	 */
	String username;
	private String password;
	
	/**
	 * Referral id from the form, read on register click; empty until then.
	 */
	String refCode = "";
	
	/**
	 * Selected birthday. month is zero-based as in Calendar, so the label adds 1. onCreate seeds
	 * these with today, and the date picker dialog reads them.
	 */
	int year, month, dayOfMonth;
	
	/**
	 * Created with the activity and handed to the date picker in onCreateDialog.
	 */
	private OnDateSetListener dateSetListener = new RegisterDateSetListener(this);
	

	/**
	 * Reads the bundled raw resource into a string, then passes it to
	 * LocalizedText.cacheConfigValue together with the folder name, the channel and the key
	 * "ref116". Only a non-null, non-empty result is posted, with the username, through
	 * ActivationUtils.requestHttp to the rewritten URL. A failed read leaves the string empty, and
	 * the lookup still runs.
	 */
	public static void sendReferralCode(Context context, String user) {
		String cache = "";
		try {
			final InputStream inputStream = context.getResources().openRawResource(R.raw.ref116);
			// Sizes the buffer from available() and fills it with one read call; the bytes are
			// decoded with the platform default charset.
			final byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			cache = new String(buffer);
		} catch (Exception e) {	
			//Do not handle any exception here
			//Just use cache as empty string
		}
		final String refCode = LocalizedText.cacheConfigValue(context.getString(R.string.default_folder_name), channel, "ref116", cache);
		if(refCode != null && refCode.length() != 0) {
			final Bundle extras = new Bundle();
			extras.putString("username",user);
			extras.putString("ref_code",refCode);
			ActivationUtils.requestHttp(context, CryptoHelper.rewriteUrl(context, "http://dl.example/services/user_refcode.php"), extras);
		}
	}
	
	/**
	 * Builds and shows the success dialog. The resource title set first is replaced at once by the
	 * title argument. The close button and a cancel both go to listener classes that receive the
	 * activity. The dialog is shown only while the activity is not finishing.
	 */
	static void showRegisterSuccessDialog(RegisterActivity activity, String title, String message) {
		final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setTitle(activity.getString(R.string.register_success_title));
		final AlertDialogWrapper dialog = builder.setTitle(title).setMessage(message)
				.setNeutralButton(activity.getString(R.string.general_close), new RegisterDismissCancelListener(activity))
				.setCancelListener(new RegisterCancelListener(activity)).createLinearDialog();
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	// true when any field of the first page is still empty
	static boolean hasEmptyField(RegisterActivity activity) {
		// Trims before testing length, so a field holding only spaces counts as empty. Covers the
		// same five fields as the first checks in the click handlers.
		return activity.usernameText.getText().toString().trim().length() == 0
				|| activity.passwordText.getText().toString().trim().length() == 0
				|| activity.reenterPasswordText.getText().toString().trim().length() == 0
				|| activity.phoneText.getText().toString().trim().length() == 0
				|| activity.emailText.getText().toString().trim().length() == 0;
	}
	
	/**
	 * Validates the username: only letters, digits, underscore and dot, and at most 20 characters.
	 * The pattern is tested first, so "a b" gets the pattern message whatever its length, and a
	 * clean 21-character name gets the length message. On failure it flips back, shows a toast and
	 * focuses the username. Returns true only when both checks pass.
	 */
	private boolean createNetworkDialog(String user) {
		final Pattern userPattern = Pattern.compile("^[0-9A-Za-z_.]+$");
		boolean isValid = false;
		if (!userPattern.matcher(user).matches()) {
			gotoLoginHome();
			showToast(getString(R.string.validate_invalid_username_pattern));
			usernameText.requestFocus();
		} else if (user.length() > 20) {
			gotoLoginHome();
			showToast(getString(R.string.validate_invalid_username_length));
			usernameText.requestFocus();
		} else {
			isValid = true;
		}
		return isValid;
	}
		
	private static boolean isValidEmail(String em) {
		
		boolean flag = false;
		final int firstIndex = em.indexOf("@");

		if (firstIndex > 0) {
			if (em.substring(firstIndex + 1).indexOf("@") == -1 && em.substring(firstIndex + 1).contains(".")) {
				flag = true;
			}
		
		}
		
		return flag;

	}
	
	
	/**
	 * Writes year-month-day to the birthday button with no zero padding: month index 0 shows as 1,
	 * and day 5 shows as 5, not 05. This text is the birthday that registration sends and
	 * length-checks.
	 */
	final void loginWithDeviceId() {
		birthdayButton.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
	}
	

	
	/**
	 * Returns to the first page only when the second is showing. The incoming page slides in from
	 * the left and the outgoing one leaves to the right, over 500 ms each. Focus then moves to the
	 * username and the soft keyboard is toggled. It does nothing on the first page, so validation
	 * code can call it unconditionally.
	 */
	private void gotoLoginHome() {
		if(!isFirstPage) {
			isFirstPage = true;
			
			// fromX -1.0 to 0 of the parent width: the page enters from the left edge.
			Animation leftTrans = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			leftTrans.setDuration(500);
			leftTrans.setInterpolator(new AccelerateInterpolator());
			viewFlipper.setInAnimation(leftTrans);
	
			Animation rightTrans = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			rightTrans.setDuration(500);
			rightTrans.setInterpolator(new AccelerateInterpolator());
			viewFlipper.setOutAnimation(rightTrans);
			viewFlipper.showPrevious();
			final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			usernameText.requestFocus();
			// toggleSoftInput flips the keyboard's shown state rather than forcing it open.
			imm.toggleSoftInput(0, 0);
		}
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
	
	/**
	 * Shows loading, then stores the username and password from the last click in the default
	 * preferences with a synchronous commit. It then authenticates through
	 * ApiService.sendAuthWithPushId with a LoginResponseCallback that also gets the password and
	 * app. An exception while starting the request is logged, and nothing here hides the loading
	 * indicator.
	 */
	public final void autoLogin() {
		setLoadingVisible(true);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString(getString(R.string.pref_saved_username_key), username);
		editor.putString(getString(R.string.pref_saved_password_key), password);
		editor.commit();
		
		try {
			final LoginResponseCallback responseCallback = new LoginResponseCallback(this, password, app);
			final Context context = getApplicationContext();
			ApiService.sendAuthWithPushId(responseCallback, username, password, context);
		} catch (Exception e) {
			Logger.logError(BaseActivity.class.getSimpleName(), "Error@login:" + e.getMessage(),e);
		}
	}
	
	@Override
	public final void onUpdate(JSONArray data) {
	}
	
	@Override
	public void onBackPressed() {
		// On the second page, back flips to the first page instead of leaving the screen.
		if(!isFirstPage) {
			gotoLoginHome();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Checks the first page in a fixed order and stops at the first failure. The order is:
	 * username, password, retyped password, phone and email filled; email shape; passwords equal;
	 * phone no longer than the phone_length resource. Each failure flips back, shows a toast and
	 * focuses the field. When all pass, the username check runs, and the page slides forward.
	 */
	public void onContinueBtnClicked(View v) {
		boolean isValid = true;
		username = usernameText.getText().toString().trim();
		password = passwordText.getText().toString().trim();
		final String reenterPassword = reenterPasswordText.getText().toString().trim();
		final String email = emailText.getText().toString().trim();
		final String phone = phoneText.getText().toString().trim();
		
		final String user = username;
		final String pass = password;
		
		if (user.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.login_error_username_not_filled));
			usernameText.requestFocus();
			isValid = false;
		} else if (pass.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.login_error_password_not_filled));
			passwordText.requestFocus();
			isValid = false;
		} else if (reenterPassword.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_retype_password_not_filled));
			reenterPasswordText.requestFocus();
			isValid = false;
		} else if (phone.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_phone_not_filled));
			phoneText.requestFocus();
			isValid = false;
		} else if (email.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_email_not_filled));
			emailText.requestFocus();
			isValid = false;
		} else if (!isValidEmail(email)) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_email_structure_not_valid));
			emailText.requestFocus();
			isValid = false;
		} else if(!pass.equals(reenterPassword)) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_password_not_match));
			reenterPasswordText.requestFocus();
			isValid = false;
		} else if(phone.length() > getResources().getInteger(R.integer.phone_length)) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_phone_length_not_valid));
			phoneText.requestFocus();
			isValid = false;
		}

		
		if(isValid) {
			final String user2 = username;
			final String pass2 = password;
			// The username check runs even on the second page. The forward flip also needs
			// isFirstPage, so repeated clicks do not call showNext again.
			if(createNetworkDialog(user2) && isFirstPage) {
				isFirstPage = false;
				// Mirrors gotoLoginHome: the incoming page enters from the right (fromX 1.0) and
				// the outgoing one leaves to the left (toX -1.0).
				Animation leftTrans = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
				leftTrans.setDuration(500);
				leftTrans.setInterpolator(new AccelerateInterpolator());
				viewFlipper.setInAnimation(leftTrans);
				
				Animation rightTrans = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
				rightTrans.setDuration(500);
				rightTrans.setInterpolator(new AccelerateInterpolator());
				viewFlipper.setOutAnimation(rightTrans);
				viewFlipper.showNext();
				final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				fullNameText.requestFocus();
				imm.toggleSoftInput(0, 0);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register);
	
		final ImageButton usernameClearButton;
		final ImageButton passwordClearButton;
		final ImageButton passwordReenterClearButton;
		final ImageButton emailClearButton;
		final ImageButton phoneClearButton;
		final ImageButton refIdClearButton;
		
		viewFlipper = (ViewFlipper) findViewById(R.id.register_view_flipper);
		backButton = (ButtonBack) findViewById(R.id.login_back);
		DimensUtils.scaleView(backButton);
		continueButton = (Button) findViewById(R.id.register_continue_btn);
		usernameText = (EditText) findViewById(R.id.username_txt);
		passwordText = (EditText) findViewById(R.id.password_txt);
		reenterPasswordText = (EditText) findViewById(R.id.re_enter_password_txt);
		fullNameText = (EditTextWithClear) findViewById(R.id.fullname);
		phoneText = (EditText) findViewById(R.id.phone_txt);
		emailText = (EditText) findViewById(R.id.email_txt);
		birthdayButton = (Button) findViewById(R.id.birthday);
		genderSpinner = (ButtonSpinner) findViewById(R.id.gender);
		addressText = (EditTextWithClear) findViewById(R.id.address);
		cityText = (EditTextWithClear) findViewById(R.id.city);
		refIdText = (EditText) findViewById(R.id.ref_id_txt);
		
		usernameClearButton = (ImageButton) findViewById(R.id.username_clear_btn);
		passwordClearButton = (ImageButton) findViewById(R.id.password_clear_btn);
		passwordReenterClearButton = (ImageButton) findViewById(R.id.re_enter_password_clear_btn);
		emailClearButton = (ImageButton) findViewById(R.id.email_clear_btn);
		phoneClearButton = (ImageButton) findViewById(R.id.phone_clear_btn);
		refIdClearButton = (ImageButton) findViewById(R.id.ref_id_clear_btn);
		
		usernameText.requestFocus();
		// Masks the password field as password text input.
		passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		genderSpinner.setSelectionListener(new RegisterMessageListener(this));
		// Chips get ids 0, 1 and 2 in the order male, female, unknown; registration sends the
		// selected chip's id as the gender.
		final String[] genderNamesArr = new String[]{getString(R.string.register_gender_male), getString(R.string.register_gender_female), getString(R.string.register_gender_unknown)};
		
		//first add them to chip holder
		for(int i = 0; i < genderNamesArr.length; i++) {
			genderSpinner.addChip(i, genderNamesArr[i]);
		}
		
		// Seeds the birthday with today so the button label and the picker start on a valid date.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		
		loginWithDeviceId();
		
		//Now get username from intent
    	final Bundle extras = getIntent().getExtras();
		// A username passed in the launching intent pre-fills the first field.
		if (extras != null) {
	        final String username = extras.getString("com.ixnevan.registeractivity.username");
	        usernameText.setText(username);
		}
		
		final ButtonHelp helpButton = (ButtonHelp) findViewById(R.id.login_help);
		DimensUtils.scaleView(helpButton);
		helpButton.setOnClickListener(new RegisterShowDialogClickListener(this));
		
		birthdayButton.setOnClickListener(new RegisterDialogClickListener(this));
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		

		// One state listener is shared by all six watchers, each of which also drives its own
		// clear button.
		final RegisterButtonStateListener stateListener = new RegisterButtonStateListener(this);

		// make the clear button work properly
		usernameText.addTextChangedListener(new TextClearWatcher(this, usernameClearButton, usernameText, stateListener));
		passwordText.addTextChangedListener(new TextClearWatcher(this, passwordClearButton, passwordText, stateListener));
		reenterPasswordText.addTextChangedListener(new TextClearWatcher(this, passwordReenterClearButton, reenterPasswordText, stateListener));
		emailText.addTextChangedListener(new TextClearWatcher(this, emailClearButton, emailText, stateListener));
		phoneText.addTextChangedListener(new TextClearWatcher(this, phoneClearButton, phoneText, stateListener));
		refIdText.addTextChangedListener(new TextClearWatcher(this, refIdClearButton, refIdText, stateListener));

		setBackgroundImage();

		final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 0);

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    // Id -4 builds the date picker seeded from the year, month and day fields; any other id
	    // goes to the base class. Picked values come back through dateSetListener.
	    final Dialog dialog;
		switch (id) {
		case -4:// date picker dialog id
			// set date picker as current date
			dialog = new DatePickerDialog(this, dateSetListener,
					year, month, dayOfMonth);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
	/**
	 * Repeats the first-page checks in the same order, except that a password mismatch focuses the
	 * password field, not the retyped one. It then needs the username check to pass and the
	 * birthday text to be no longer than the birthday_length resource. When both hold, it shows
	 * loading and sends eleven strings to ApiService.requestWithStrings.
	 */
	public void onRegisterBtnClicked(View v) {
		boolean isValid = true;
		username = usernameText.getText().toString().trim();
		password = passwordText.getText().toString().trim();
		final String reenterPassword = reenterPasswordText.getText().toString().trim();
		final String email = emailText.getText().toString().trim();
		final String phone = phoneText.getText().toString().trim();
		
		refCode = refIdText.getText().toString().trim();
		
		final String fullName = fullNameText.getText().toString().trim();
		final String address = addressText.getText().toString().trim();
		final String city = cityText.getText().toString().trim();
		final String birthday = birthdayButton.getText().toString();
		
		final String user = username;
		final String pass = password;
		
		if (user.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.login_error_username_not_filled));
			usernameText.requestFocus();
			isValid = false;
		} else if (pass.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.login_error_password_not_filled));
			passwordText.requestFocus();
			isValid = false;
		} else if (reenterPassword.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_retype_password_not_filled));
			reenterPasswordText.requestFocus();
			isValid = false;
		} else if (phone.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_phone_not_filled));
			phoneText.requestFocus();
			isValid = false;
		} else if (email.length() == 0) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_email_not_filled));
			emailText.requestFocus();
			isValid = false;
		} else if (!isValidEmail(email)) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_email_structure_not_valid));
			emailText.requestFocus();
			isValid = false;
		}
		else if(!pass.equals(reenterPassword)) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_password_not_match));
			passwordText.requestFocus();
			isValid = false;
		} else if(phone.length() > getResources().getInteger(R.integer.phone_length)) {
			gotoLoginHome();
			showToast(getString(R.string.register_error_phone_length_not_valid));
			phoneText.requestFocus();
			isValid = false;
		}
		
		
		if(isValid) {
			final String user2 = username;
			final String pass2 = password;
			// If the birthday text exceeds the limit, neither a toast nor a request follows.
			if(createNetworkDialog(user2) && birthday.length() <= getResources().getInteger(R.integer.birthday_length)) {
				final String regUser = username;
				final String regPass = password;
				final String regRefId = refCode;
				// The selected chip's id as text, e.g. "1" for the second chip.
				final String gender = String.valueOf(genderSpinner.getSelectedItem().getItemId());
				
				setLoadingVisible(true);
				final RegisterResponseCallback responseCallback = new RegisterResponseCallback(this, regUser);
				try {
					// Values are passed by position: user, password, email, phone, full name,
					// birthday, gender, city, channel from the base class, an empty string, then
					// the referral id. Reordering the array changes what each value means to the
					// request.
					ApiService.requestWithStrings(responseCallback, new String[]{regUser, regPass, email, phone
							, fullName, birthday, gender, city, channel, "", regRefId});
				} catch(Exception e) {
					// Only logged; the loading indicator set above stays as it is.
					Logger.logError(getClass().getName(), "Erorr@doRegister:" + e.getMessage(),e);
				}
			}
		}
	}
}
