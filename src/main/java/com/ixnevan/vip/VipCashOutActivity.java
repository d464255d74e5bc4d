/*
 * Cash-out screen where the user picks a card type, a denomination and a gold amount from three
 * spinners, then submits a purchase. onCreate shows the loading overlay and requests VIP data.
 * parseCards rebuilds cardsByType and cardList from the "cards" object and posts the "note" text
 * to the UI thread. fillCardTypes fills the type spinner and the value spinners for the first
 * type, and autoLogin sends the three selected titles as a purchase request.
 */
package com.ixnevan.vip;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.vip.b.VipRequests;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCashOutActivity extends BaseActivity
{

	private Button confirmButton;
	ButtonSpinner cardTypeSpinner, denominationSpinner, goldSpinner;
	TextView infoText;

	/**
	 * Maps a card name to its values for createNetworkDialog. cardList keeps the same cards in
	 * spinner index order, and parseCards rebuilds both together.
	 */
	private Hashtable<String, CardType> cardsByType = new Hashtable<String, CardType>();

	ArrayList<CardType> cardList = new ArrayList<CardType>();

	/**
	 * Fills the card type spinner and loads the values of the first card type.
	 */
	static void fillCardTypes(VipCashOutActivity activity)
	{
		activity.cardTypeSpinner.reset();

		for (int i = 0; i < activity.cardList.size(); i++)
		{
			final CardType card = activity.cardList.get(i);
			activity.cardTypeSpinner.addChip(i, card.name);

			// Only the first type's values are loaded here, so the denomination and gold spinners
			// have content before the user picks a type.
			if (i == 0)
			{
				activity.createNetworkDialog(card.name);
			}
		}
	}

	final void createNetworkDialog(String title)
	{
		// The title must be a key that parseCards stored. An unknown title gives null, and the
		// loop below then throws.
		CardType cardType = cardsByType.get(title);

		denominationSpinner.reset();
		goldSpinner.reset();

		// Both arrays are walked with the denomination index, so golds must be at least as long.
		// For example, two denominations give chips 0 and 1 in each spinner, each gold at its
		// denomination's position.
		for (int i = 0; i < cardType.denominations.length; i++)
		{
			denominationSpinner.addChip(i, "" + cardType.denominations[i]);
			goldSpinner.addChip(i, "" + cardType.golds[i]);
		}
	}

	@Override
	public final void onList(JSONArray list)
	{

	}

	protected final void parseCards(JSONObject data) throws JSONException
	{
		final String note = data.getString("note");
		final JSONObject cards = data.getJSONObject("cards");

		Iterator<String> keys = cards.keys();

		// Both collections are cleared before the rebuild so they stay in step. JSON object keys
		// are unique, so each name is stored once.
		cardsByType.clear();
		cardList.clear();

		String key = null;

		while (keys.hasNext())
		{
			key = keys.next();
			final CardType card = new CardType(VipCashOutActivity.this, key, cards.getJSONArray(key));
			cardsByType.put(key, card);
			cardList.add(card);
		}

		// runOnUiThread makes sure the note text is set on the UI thread.
		runOnUiThread(new CashOutNoteRunnable(VipCashOutActivity.this, note));
	}

	@Override
	public final void onJsonResult(ObjectPacket p)
	{

	}

	protected final void autoLogin()
	{
		// The displayed chip titles are sent as-is, so the denomination and gold go out as the
		// text shown in the spinners.
		final String cardType = cardTypeSpinner.getSelectedItem().getTitle();
		final String denomination = denominationSpinner.getSelectedItem().getTitle();
		final String gold = goldSpinner.getSelectedItem().getTitle();

		setLoadingVisible(true);

		VipRequests.purchaseCard(new CashOutSubmitResponseListener(this), cardType, denomination, gold);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cashout_activity);

		confirmButton = (Button) findViewById(R.id.vip_cash_out_confirm_btn);
		cardTypeSpinner = (ButtonSpinner) this.findViewById(R.id.vip_cashout_loaithe);
		denominationSpinner = (ButtonSpinner) this.findViewById(R.id.vip_cashout_menhgia);
		goldSpinner = (ButtonSpinner) this.findViewById(R.id.vip_cashout_gold);
		infoText = (TextView) this.findViewById(R.id.vip_cash_out_info_txt);

		findViewById(R.id.button_back).setOnClickListener(new CashOutBackListener(this));
		confirmButton.setOnClickListener(new CashOutConfirmClickListener(this));
		cardTypeSpinner.setSelectionListener(new CashOutBankSelectListener(this));
		denominationSpinner.setSelectionListener(new CashOutAmountSelectListener(this));
		goldSpinner.setSelectionListener(new CashOutChannelSelectListener(this));

		// The overlay is shown before the VIP data request is sent.
		setLoadingVisible(true);

		VipRequests.fetchVipStatus(new CashOutInfoResponseListener(this));

	}
}
