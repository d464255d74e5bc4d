/*
 * Shows the VIP introduction screen. It inflates the about layout and renders the introduction
 * string as HTML, with auto-detected links shown in green. The back, register and have-account
 * buttons go to listener objects that each receive this activity. The server callbacks are left
 * empty, so packets and lists that arrive while this screen is shown are ignored.
 */
package com.ixnevan.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.ui.BaseActivity;

import org.json.JSONArray;

public class VipAboutActivity extends BaseActivity
{
	protected ButtonBack backButton;

	private Button registerButton;

	@Override
	public final void onList(JSONArray list)
	{
	}

	@Override
	public final void onJsonResult(ObjectPacket p)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_about_activity);

		backButton = (ButtonBack) findViewById(R.id.button_back);
		registerButton = (Button) findViewById(R.id.vip_about_register_btn);

		final TextView intro = (TextView) findViewById(R.id.vip_about_introduction);
		// Linkify.ALL turns web, email, phone and map patterns into links. The mask is applied
		// when text is assigned, so it is set before setText.
		intro.setAutoLinkMask(Linkify.ALL);
		intro.setLinkTextColor(Color.GREEN);
		intro.setText(Html.fromHtml(getString(R.string.vip_introduction)));

		// Each listener gets this activity so it can act on the screen that owns the button.
		backButton.setOnClickListener(new BreadToastClickListener(this));
		registerButton.setOnClickListener(new ButtonCallback(this));
		findViewById(R.id.vip_have_acc_btn).setOnClickListener(new CheckHybridClickListener(this));
	}
}
