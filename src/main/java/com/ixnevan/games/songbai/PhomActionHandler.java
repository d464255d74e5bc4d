/*
 * Dispatches timed alert events for the Phom table by mode number. Most handled modes send one
 * request whose reply listener holds this handler and reaches the activity through owner,
 * sometimes after posting a UI runnable first. Mode 9 sends nothing and either posts a runnable or
 * lays out the table. Unknown modes return false.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.request.DealRequest;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

final class PhomActionHandler implements AlertStateCallback
{
	final PhomActivity activity;
	
	PhomActionHandler(PhomActivity activity)
	{
		this.activity = activity;
	}

	public void onStatus(int value)
	{	}

	public boolean onDataReceived(HashMap<String, Object> data)
	{
		return false;
	}
	
	/**
	 * Returns whether the mode was handled. result starts true and is cleared only by the default
	 * branch or by the seat and card-count checks in modes 11 and 12.
	 */
	public boolean onTimedEvent(int mode, long timerId)
	{
		boolean result = true;
		
		switch(mode)
		{
		case 7:
		{
            try {
                // Modes 7 and 8 send the same flag request, with true here and false in mode 8,
                // but with different reply listeners.
                GameRequest.sendFlag(new PhomDiscardListener(this), true);
            } catch (JSONException ex) {
                
            }
			break;
		}
		
		case 8:
		{
            try {
                GameRequest.sendFlag(new PhomSendCardListener(this), false);
            } catch (JSONException ex) {
                
            }
			break;
		}
		
		case 9:
		{
			// While any seat is not ready, a runnable posted to the UI thread sets state 13;
			// otherwise setupLayout runs on the calling thread.
			if(activity.allSeatsReady() == false)
			{
				activity.uiHandler.post(new PhomRefreshRunnable(this));
			}
			else
			{
				activity.setupLayout();
			}
			break;
		}
		case 10:
		{
			// The card controller is disabled on the UI thread before action 1 is sent; the error
			// path of the reply listener may re-enable it.
			activity.uiHandler.post(new PhomLoadingHideRunnable(this));
			try {
				DealRequest.sendPhomAction(new PhomAnswerListener(this), 1);
			} catch (JSONException ex) {
			}
			break;
		}
		case 11:
		{
			activity.uiHandler.post(new PhomHideControlsRunnable(this));
			try {
				PlayerSeat playerSeat = (PlayerSeat)activity.seats.get(activity.app.getUserProfile().message);
                if (playerSeat == null) {
                    result = false;
                } else {
                    ArrayList<Card> playerCards = playerSeat.getCards();
                    // Copies the seat's cards into an array; an empty list sends an empty array.
                    // If an exception occurs after the seat is found, result stays true.
                    Card[] cards = new Card[playerCards.size()];
                    for (int i = 0; i < cards.length; ++i) {
                        cards[i] = (Card) playerCards.get(i);
                    }
                    DealRequest.sendPhomCards(new PhomPlayListener(this), cards);
                }
				break;
			} catch (Exception ex) {
				
			}
			break;
		}
		case 12:
		{
			try
			{
				PlayerSeat playerSeat = (PlayerSeat)activity.seats.get(activity.app.getUserProfile().message);
				if (playerSeat == null)
				{
					result = false;
				}
				else
				{
					ArrayList<Card> playerCards = playerSeat.getCards();

					// Exactly one card may be sent. With 0 cards, a message with code -1 is shown;
					// with 3, a different message with code 1 is shown. In both cases the discard
					// button is re-enabled and false is returned.
					if (playerCards == null || playerCards.size() == 0) {
						activity.showMessage(activity.getString(R.string.game_phom_havent_select_card_yet), -1);
						activity.uiHandler.post(new PhomEnableFooterRunnable(this));
						result = false;
					} else if (playerCards.size() > 1) {
						activity.showMessage(activity.getString(R.string.game_phom_too_many_card), 1);
						activity.uiHandler.post(new PhomEnableFooterErrorRunnable(this));
						result = false;
					} else {
						// The check timer is stopped before sending and restarted by
						// PhomTakeCardListener once the reply arrives.
						activity.serverCheckTimer.cancel();
						DealRequest.sendPhomCard(new PhomTakeCardListener(this), playerCards.get(0));
					}
				}
			}
			catch (Exception ex) { ex.printStackTrace(); }
			break;
		}
		case 13:
		{
            // Mode 13 sends action 3 through the activity's own serverListener instead of a
            // dedicated listener.
            activity.serverCheckTimer.cancel();
            try {
                DealRequest.sendPhomAction(activity.serverListener, 3);
            } catch (JSONException ex) {
                
            }
			break;
		}
		case 14:
		{
			// Mode 14 hides the center indicator and sends action 7; its reply starts a new round
			// through handleNewRound.
			activity.uiHandler.post(new PhomShowPanelRunnable(this));
            try {
                DealRequest.sendPhomAction(new PhomStartListener(this), 7);
            } catch (JSONException ex) {
                Logger.logError("PhomActivity", "Error:" + ex.getMessage(), ex);
            }
			break;
		}
		case 15:
		{
            try {
                // Mode 15 sends action 4; its reply goes to handleOpenCards.
                DealRequest.sendPhomAction(new PhomSubmitListener(this), 4);
            } catch (JSONException ex) {
                Logger.logError("PhomActivity", "Error:" + ex.getMessage(), ex);
            }
			break;
		}
		
		default: 
			result = false;
		}
		
		return result;
	}
}
