/*
 * VIP home screen built on the out-of-game base. onCreate inflates the home layout into the
 * content stub and requests the game list when the server is connected and no list is held yet.
 * The list is stored from the "ok" reply to the matching command and passed to LobbyListRunnable
 * on the UI thread. addGameItem registers each entry with GameNames and adds its view to
 * gameListLayout. joinGame shows the loading overlay and sends the user-info request for the
 * chosen game, and the held list and loaded flag go into the saved instance state.
 */
package com.ixnevan.vip;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.customviews.HomeGalleryItemView;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.games.GameNames;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;
import com.ixnevan.vip.callbacks.GameSelectResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

public class VipHomeActivity extends VipBaseActivityOutGame
{
	LinearLayout gameListLayout;
	private JSONArray gameListJson;
	/**
	 * Set only in showGameList. onBackPressed reads it together with gameListJson.
	 */
	private boolean gameListLoaded = false;
	ProgressBarChipSilver progressBar;
	TextView messageText;

	static void joinGame(VipHomeActivity activity, ActivityEntry game)
	{
		activity.setLoadingVisible(true);
		try
		{
			// The game's label is sent. If building the request throws, the overlay is hidden
			// again so the screen is not left blocked.
			GameRequest.sendUserInfo(new GameSelectResponseListener(activity, game), game.getLabel());
		}
		catch (JSONException e)
		{
			activity.setLoadingVisible(false);
		}
	}

	/**
	 * Adds a game entry to the list; without a listener the default click handler is used.
	 */
	static void addGameItem(VipHomeActivity activity, Class gameClass, String title, String subtitle, int iconRes,
			UserSelectListener listener)
	{
		final ActivityEntry game = new ActivityEntry(gameClass, title, subtitle, iconRes);
		final HomeGalleryItemView itemView = new HomeGalleryItemView(activity.getApplicationContext());
		activity.getApplicationContext();
		itemView.setItem(game);

		// A null listener falls back to the shared GameItemClickListener.
		if (listener != null)
		{
			itemView.setClickListener(listener);
		}
		else
		{
			itemView.setClickListener(new GameItemClickListener(activity));
		}

		// Each entry is registered with GameNames before its view is added to the list.
		GameNames.getInstance().addTable(game);
		activity.gameListLayout.addView(itemView);
	}

	private void showGameList(JSONArray zoneArray)
	{
		// The flag and the array are stored before posting, so onBackPressed and
		// onSaveInstanceState see the list even before the runnable runs.
		gameListLoaded = true;
		gameListJson = zoneArray;
		uiHandler.post(new LobbyListRunnable(VipHomeActivity.this, zoneArray));
	}

	private void showLoadingState()
	{
		try
		{
			// This runs from onCreate and again from attachServerListener. The null check stops
			// further requests once a reply has been stored.
			if (ServerTransport.getInstance().isConnected() && gameListJson == null)
			{
				ApiService.sendSingleArrayString(loginCallback, "HOME");
				progressBar.setVisibility(View.VISIBLE);
				messageText.setVisibility(View.VISIBLE);
				messageText.setText(getString(R.string.gamelist_loading));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.logError(getClass().getName(), "Error@initVariables:" + e.getMessage(), e);
		}
	}

	@Override
	public final void attachServerListener()
	{
		super.attachServerListener();
		showLoadingState();
	}

	@Override
	public final void onList(JSONArray list)
	{
	}

	@Override
	public final void onJsonResult(ObjectPacket p) throws JSONException
	{
		super.onJsonResult(p);

		// Only packets whose code equals CommandCodes.slot7 carry the list, after super has
		// already posted the packet. The list is the first element of "ok": for ok = [[a, b]] the
		// inner [a, b] is shown.
		if (LocalizedText.arraysEqual(p.code, CommandCodes.slot7))
		{
			final JSONArray array = p.getJsonArray("ok");
			showGameList(array.getJSONArray(0));
		}
	}

	@Override
	protected final void loadContent()
	{
	}

	@Override
	public void onBackPressed()
	{
		// A held list that is not flagged as loaded is shown again. Otherwise the base handling
		// runs, which first closes a visible profile panel.
		if (!gameListLoaded && gameListJson != null)
		{
			showGameList(gameListJson);
		}
		else
		{
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs right after super.onCreate so views from the home layout exist when they are looked
		// up below.
		autoLogin();

		gameListLayout = (LinearLayout) findViewById(R.id.gamelist_list);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		messageText = (TextView) findViewById(R.id.message);

		findViewById(R.id.base_forum_btn).setVisibility(View.GONE);

		final Bitmap logo = ThemeBitmapCache.getInstance().getThemeBackground();
		ImageView promo = (ImageView) findViewById(R.id.gamelist_promo);
		// The layout may not contain the promo image, so the bitmap is set only when the view is
		// found.
		if (promo != null)
		{
			promo.setImageBitmap(logo);
		}

		showLoadingState();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (gameListJson != null)
		{
			// The list is saved as a JSON string only when one is held; the loaded flag is always
			// saved.
			outState.putString("com.ixnevan.vip.VipGameListActivity.GameList", gameListJson.toString());
		}

		outState.putBoolean("com.ixnevan.vip.VipGameListActivity.Status", gameListLoaded);
	}
}
