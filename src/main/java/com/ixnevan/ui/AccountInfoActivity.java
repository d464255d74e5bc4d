/*
 * Account details screen. onCreate inflates the layout, finds the views, wires the save button and
 * starts load. AccountInfoResponseHandler then fills the fields and views, and save sends the
 * trimmed phone and e-mail through ApiService.saveAccountInfo with AccountInfoCallback.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.request.ApiService;

import org.json.JSONArray;

/**
 * The account's details (name, type, phone, e-mail, address, balance) loaded from the server.
 */
public class AccountInfoActivity extends BaseActivityOutGame {
	/**
	 * The detail fields start empty, so showDetails shows blank text if it runs before the server
	 * reply fills them.
	 */
	String name = "";
	String accountType = "";
	String phone = "";
	String email = "";
	String address = "";
	TextView titleView;
	TextView messageView;
	TextView balanceView;
	private EditText phoneText;
	private EditText emailText;

	final void setLoading(boolean loading) {
		setLoadingVisible(loading);
	}

	/**
	 * Empty: this screen gets its data through AccountInfoResponseHandler, not through onList.
	 */
	@Override
	public void onList(JSONArray array) {
	}

	@Override
	protected final void initViews() {
	}

	/** Loads the details; AccountInfoResponseHandler fills the views. */
	final void load() {
		setLoading(true);
		ApiService.fetchString(new AccountInfoResponseHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls below, which would return null
		// without it.
		inflateContent(R.layout.account_info);
		titleView = (TextView) findViewById(R.id.account_info_title);
		messageView = (TextView) findViewById(R.id.account_info_message);
		balanceView = (TextView) findViewById(R.id.account_info_balance);
		phoneText = (EditText) findViewById(R.id.account_info_phone);
		emailText = (EditText) findViewById(R.id.account_info_email);
		findViewById(R.id.account_info_save).setOnClickListener(new AccountInfoSaveClickListener(this));
		load();
	}

	/** Sends the edited phone and e-mail; AccountInfoCallback shows the server's answer. */
	final void save() {
		// save overwrites phone and email with the trimmed input, so from then on these fields
		// hold what was sent, not what was loaded.
		phone = phoneText.getText().toString().trim();
		email = emailText.getText().toString().trim();
		setLoading(true);
		ApiService.saveAccountInfo(new AccountInfoCallback(this), phone, email);
	}

	/** Shows the loaded phone and e-mail after RefreshInfoRunnable filled the other views. */
	final void showDetails() {
		phoneText.setText(phone);
		emailText.setText(email);
	}
}
