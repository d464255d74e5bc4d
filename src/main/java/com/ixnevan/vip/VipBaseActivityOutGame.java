/*
 * Base screen for VIP pages shown outside a game. onCreate inflates a shared frame with back,
 * help, cash panel, menu button and a ViewStub for content, then builds a four-item slide menu;
 * subclasses fill the stub, and autoLogin puts the home layout into it. Server packets are passed
 * to the UI thread through uiHandler. A result from the transfer screen (request 10000) triggers a
 * balance refresh, and an OK result from request 9003 can log the user out. The language receiver
 * is created in the constructor, registered in onCreate and unregistered in onDestroy, so those
 * calls must stay paired.
 */
package com.ixnevan.vip;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.popup.BackMenu;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.Logger;
import com.ixnevan.vip.customviews.VipUserCashPanel;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class VipBaseActivityOutGame extends BaseActivity
{

	protected RelativeLayout rootLayout;
	protected ButtonBack backButton;
	protected ButtonHelp helpButton;
	protected LinearLayout controlsLayout;
	protected TextView usernameTitle;
	protected VipUserCashPanel cashPanel;
	protected ImageButton menuButton;
	protected ViewStub contentStub;

	/**
	 * Back closes this panel only while it is attached to rootLayout and visible.
	 */
	ProfilePanelNew profilePanel;
	BackMenu gameMenu;
	private String[] menuTitles;
	protected BroadcastReceiver languageReceiver;

	/**
	 * Menu ids pair by index with menuTitles. The loop in onCreate runs over menuIds.length, so
	 * both arrays must keep the same length.
	 */
	int[] menuIds;

	public VipBaseActivityOutGame()
	{
		// Created at construction so the receiver object already exists when onCreate registers
		// it.
		languageReceiver = new LanguageReceiver(this);
	}

	/**
	 * Closes the feedback dialog on success and shows the server's message for either result.
	 */
	static void executeSendFeedbackResult(VipBaseActivityOutGame game, ObjectPacket p)
	{
		try
		{
			JSONArray result;
			// An "ok" array means success and an "error" array carries the failure text. A packet
			// with neither key returns without showing anything.
			if (p.has("ok"))
			{
				result = p.getJsonArray("ok");
				// The null check covers a repeated success packet or one that arrives after the
				// dialog has closed. Clearing the field makes later calls skip the dismiss.
				if (game.feedbackDialog != null)
				{
					game.feedbackDialog.dismiss();
					game.feedbackDialog = null;
				}
			}
			else
			{
				if (!p.has("error"))
				{
					return;
				}
				result = p.getJsonArray("error");
			}

			// The message is the first element of whichever array matched. An empty array throws
			// here, and the failure is only logged below.
			final String message = result.getString(0);
			// Posted through uiHandler so the message is shown on the UI thread whichever thread
			// delivered the packet.
			game.uiHandler.post(new FeedbackMessageRunnable(game, message));
		}
		catch (Exception e)
		{
			Logger.logError("BaseActivity", "Error@executeSendFeedbackResult:" + e.getMessage(), e);
		}
	}

	/**
	 * Stores the new amount in the application first, then redraws the cash panel from the
	 * application's profile.
	 */
	public final void updateCash(long currentCash)
	{
		app.setUserCash(currentCash);
		cashPanel.setUserInfo(app.getUserProfile());
	}

	@Override
	public void onJsonResult(ObjectPacket p) throws JSONException
	{
		// Every packet is handed to ServerMessageRunnable on the UI thread. Subclasses that
		// override this call super to keep that handling.
		uiHandler.post(new ServerMessageRunnable(this, p));
	}

	protected final void handleAvatarUpdateResult(final ObjectPacket p)
	{
		try
		{
			// Code 0 posts the avatar update to the UI thread, and any other code shows the
			// server's "msg" text. A missing "code" or "msg" throws and is only logged.
			final int code = p.getInt("code");

			switch (code)
			{
				case 0:
				{
					uiHandler.post(new UpdateAvatarRunnable(this, p));
				}
					break;
				default:
				{
					showMessage(p.getString("msg"), -1);
				}
					break;
			}

		}
		catch (Exception e)
		{
			Logger.logError("BaseActivity", "Error@executeUpdateAvatarResult:" + e.getMessage(), e);
		}
	}

	protected final void autoLogin()
	{
		// The layout must be set before inflate. A ViewStub inflates only once and then leaves the
		// hierarchy, so this must run once per activity.
		contentStub.setLayoutResource(R.layout.base_home);
		contentStub.inflate();
	}

	protected final void loginWithDeviceId()
	{
		// The help dialog is shown only while the activity is not finishing, because a finishing
		// window cannot host a new dialog.
		if (!isFinishing())
		{
			showHelpDialog().show();
		}
	}

	protected final void gotoLoginHome()
	{
		Intent i = new Intent(this.getApplicationContext(), VipTransferType.class);
		// Request code 10000 ties this launch to the matching branch in onActivityResult.
		startActivityForResult(i, 10000);
	}

	protected abstract void loadContent();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 10000:
			{
				if (resultCode == RESULT_OK && data != null)
				{
					// The extra defaults to true, so an OK result without the flag still refreshes
					// the balance. Only an explicit false skips it.
					if (data.getBooleanExtra("com.ixnevan.buychipselectmethod.result_ok", true))
					{
						InfoRequest.sendNoParams(new BalanceResponseListener(this));
					}
				}
			}
				break;
			// An OK result logs out only when the logout extra is true. The extra defaults to
			// false, and other result codes do nothing.
			case 9003:
			{
				switch (resultCode)
				{
					case RESULT_OK:
					{
						final boolean logout = data.getBooleanExtra("com.ixnevan.preferences.logout", false);
						if (logout)
						{
							logout();
						}

					}
						break;
					default:
					{

					}
						break;
				}
			}
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		boolean handled = false;

		// Back first closes a visible, attached profile panel. Only when nothing was closed does
		// the default back handling run.
		if (!handled && profilePanel != null && rootLayout.indexOfChild(profilePanel) != -1 && profilePanel.getVisibility() == View.VISIBLE)
		{
			profilePanel.dismiss();
			handled = true;
		}

		if (!handled)
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_vip_out_game_activity);

		menuIds = new int[] { 0, 1, 2, 3 };
		menuTitles = new String[]
		{
		getString(R.string.vip_account_txt),
		getString(R.string.vip_change_pin_txt),
		getString(R.string.vip_tranfer_out_txt),
		getString(R.string.vip_transaction_log_txt)
		};

		gameMenu = new BackMenu(getApplicationContext());
		gameMenu.enableAnimation();

		for (int i = 0; i < menuIds.length; i++)
		{
			// The third argument is the menu's item count before this add, so items get 0, 1, 2, 3
			// in order. Each item uses the dimen150 pixel offset.
			final SpinnerValueItem ms = new SpinnerValueItem(i, menuTitles[i], gameMenu.getItemCount());
			gameMenu.addItem(ms, getResources().getDimensionPixelOffset(R.dimen.dimen150));
		}

		// app must be set before usernameTitle reads the token value from it below.
		app = (MyApplication) getApplication();
		backButton = (ButtonBack) findViewById(R.id.button_back);
		helpButton = (ButtonHelp) findViewById(R.id.button_help);
		usernameTitle = (TextView) findViewById(R.id.profilepanel_username_title);
		cashPanel = (VipUserCashPanel) findViewById(R.id.cashinfo);
		menuButton = (ImageButton) findViewById(R.id.menuBtn);
		contentStub = (ViewStub) findViewById(R.id.content);
		controlsLayout = (LinearLayout) findViewById(R.id.controls);

		usernameTitle.setText(app.getTokenValue());

		backButton.setOnClickListener(new BackButtonListener(this));
		helpButton.setOnClickListener(new HelpClickListener(this));
		cashPanel.setOnClickListener(new CashPanelClickListener(this));
		menuButton.setOnClickListener(new ShowMenuClickListener(this));
		gameMenu.setItemListener(new MenuItemSelectListener(this));

		// The receiver hears only broadcasts carrying exactly this action string.
		registerReceiver(languageReceiver, new IntentFilter("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(languageReceiver);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		try
		{
			// The profile may not be loaded yet, and then the panel keeps its current content. Any
			// exception from the panel is logged so onStart still completes.
			if (app.getUserProfile() != null)
			{
				cashPanel.setUserInfo(app.getUserProfile());
			}
		}
		catch (Exception e)
		{
			Logger.logError(getClass().getName(), "Error@onStart:" + e.getMessage(), e);
		}
	}
}
