/*
 * Checks each edit of the bet amount field against the user profile's time value and, when the
 * amount fits, shows the expected winnings formatted with dots. Android calls beforeTextChanged
 * before afterTextChanged, so previousText holds the text from just before the edit and can be put
 * back when a new amount is too large.
 */
package com.ixnevan.games.football2014;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dewakartu.indo.R;

final class BetAmountWatcher implements TextWatcher {

	final MatchBetActivity activity;
	private String previousText;
	
	BetAmountWatcher(final MatchBetActivity betActivity){
		
		activity = betActivity;
		previousText = "";
	}
	
	/**
	 * Text that does not parse as a long, such as an empty field, throws and is only logged, so
	 * the winnings view keeps its last value.
	 */
	@Override
	public final void afterTextChanged(final Editable text) {

		int digits = 0;
		final String amountText = text.toString();
		try{
			final long money = Long.parseLong(amountText);
			if(money > activity.app.getUserProfile().time){
				
				// Only a growing text is rolled back, so deleting digits from an over-limit amount
				// is never undone here.
				if(amountText.length() > previousText.length()){
					activity.moneyInput.setText(previousText);
					activity.moneyInput.setSelection(previousText.length() - 1);
				}
				activity.showToast(activity.getString(R.string.football_alert_bet_money_more_than_max));
			}
			else{

				final TextView view = activity.earnView;
				// Worked example: money 1500 with rate "1.5" gives 2250, which the loop below
				// turns into "2.250".
				final String earn = "" + (long) (money * Double.parseDouble(activity.slotBet.rate));
				final StringBuffer buffer = new StringBuffer();
				// put a dot between every group of three digits
				for(int p = earn.length() - 1; p >= 0; p --){
					digits ++;
					buffer.insert(0, earn.charAt(p));
					// The p > 0 test keeps a dot off the front: "123456" becomes "123.456", not
					// ".123.456".
					if(digits % 3 == 0 && p > 0){
						buffer.insert(0, '.');
					}
				}
				view.setText(buffer.toString());
			}
		}
		catch(Exception ex){
			
			ex.printStackTrace();
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence input, final int start, final int length, final int indexEnd) {

		previousText = input.toString();
	}

	@Override
	public final void onTextChanged(final CharSequence input, final int start, final int before, final int length) {
		
	}
}
