/*
 * Promotion screen that reuses the VIP about layout with its own title, button text and HTML
 * introduction. onCreate ends by running PromotionTextRunnable through loginWithDeviceId.
 * autoLogin shows the loading overlay and sends an authentication request, using the profile's
 * message field as the user name and the saved password.
 */
package com.ixnevan.vip;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.ui.BaseActivity;

import org.json.JSONArray;

public class VipPromotionActivity extends BaseActivity
{
	protected ButtonBack backButton;
	private Button registerButton;
	private TextView titleText, introText;
	SharedPreferences preferences;

	final void loginWithDeviceId()
	{
		// Called on the UI thread, runOnUiThread runs the runnable at once; from another thread it
		// is queued.
		runOnUiThread(new PromotionTextRunnable(this));
	}

	@Override
	public final void onList(JSONArray list)
	{
	}

	@Override
	public final void onJsonResult(ObjectPacket p)
	{
	}

	public final void autoLogin()
	{
		try
		{
			// A null profile throws here, before the overlay is shown. The stack trace is printed
			// and no request is sent.
			final String userName = app.getUserProfile().message;
			final String password = app.getSavedPassword();

			setLoadingVisible(true);
			ApiService.sendAuthWithPushId(new PromotionResponseListener(this, userName), userName, password, getApplicationContext());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_about_activity);

		backButton = (ButtonBack) findViewById(R.id.button_back);
		registerButton = (Button) findViewById(R.id.vip_about_register_btn);
		registerButton.setText(R.string.vip_udt_btn);
		titleText = (TextView) findViewById(R.id.vip_about_title);
		titleText.setText(R.string.vip_udt_title);
		introText = (TextView) findViewById(R.id.vip_about_introduction);
		introText.setText(Html.fromHtml(getString(R.string.vip_udt_introduction)));

		backButton.setOnClickListener(new PromotionBackListener(this));
		registerButton.setOnClickListener(new PromotionRegisterListener(this));

		// onCreate runs on the UI thread, so loginWithDeviceId executes the runnable immediately.
		// preferences must therefore be assigned before that call.
		preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		loginWithDeviceId();
	}
}
