/*
 * Turns timed alert events into game actions. onTimedEvent switches on the event id and either
 * sends a server request with a matching callback, posts view changes to the activity's uiHandler,
 * or cycles through the activity's pending pairs and groups. The other callback methods do
 * nothing, and onDataReceived reports that no data was handled. The boolean result tells the
 * caller whether the event was handled; breaking out of the switch counts as handled.
 */
package com.ixnevan.games.songbai;

import android.util.Pair;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.TypedListRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

final class RemiSeatEventListener
	implements AlertStateCallback
{
	/**
	 * Parent activity reference
	 */
	final RemiStandardActivity activity;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity reference
	 */
	RemiSeatEventListener(final RemiStandardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStatus(int status) {}

	@Override
	public final boolean onDataReceived(HashMap<String, Object> data)
	{
		return false;
	}

	@Override
	public final boolean onTimedEvent(int id, long startTime)
	{
		// An id without a case returns false; a case that returns false also leaves the event
		// unhandled, as when the user has no seat.
		switch(id)
		{
			case 7:
			{
				try
				{
					//Send request
					final TransportCallback listener = new ForwardMessageListener(this);
					GameRequest.sendFlag(listener,true);
					return true;
				}
				catch (final JSONException ex)
				{
					break;
				}				
			}
			case 8:
			{
				try
				{
					//Send request
					final TransportCallback listener = new RemiPlayListener(this);
					// The reply goes through RemiPlayListener to loginCallback.
					GameRequest.sendFlag(listener,false);
					return true;
				}
				catch (final JSONException ex)
				{
					break;
				}				
			}
			case 9:
			{
				//Check if all seats are ready
				if (!this.activity.allSeatsReady())
				{
					// While some seat is not ready, only the controls change, to state 13;
					// setupLayout runs once allSeatsReady is true.
					this.activity.uiHandler.post(new RemiShowTurnTask(this));
					return true;
				}
				
				//Build game
				this.activity.setupLayout();
				return true;
			}
			case 10:
			{
				// The EnableHandTask post happens before the request is built, so it runs even if
				// sending fails.
				this.activity.uiHandler.post(new EnableHandTask(this));
				
				//Send request
				try
				{
					final TransportCallback listener = new TurnPollListener(this);
					TypedListRequest.sendEmpty(listener, 1);
					return true;
				}
				catch (final JSONException ex)
				{
					break;
				}
			}
			case 11:
            {
				//Hide center indicator
				this.activity.uiHandler.post(new RemiHideTask(this));
				
            	try
            	{
            		boolean needCheck = false;
            		
            		//Check if seat exists
            		final PlayerSeat seat = 
            			(PlayerSeat) this.activity.seats.get(
            				this.activity.app.getUserProfile().message);
                    // Without the user's seat nothing is sent and false is returned, but the
                    // center indicator is still hidden because that post comes first.
                    if(seat != null)
                    {
                    	//Send request
                    	final ArrayList<Card> handCards = 
                    		this.activity.cardController.getHandCards();
                    	final TransportCallback listener = new RemiDiscardListener(this);
	                	TypedListRequest.sendPairList(listener, handCards);
	                	
	                	needCheck = true;
                    }
                    
                    return needCheck;
            	}
            	catch (Exception ex) {break;}
            }
            case 12:
            {
            	try
            	{
            		//Check if seat exists
            		final PlayerSeat seat = 
            			(PlayerSeat) this.activity.seats.get(
            				this.activity.app.getUserProfile().message);
	            	if(seat != null)
	            	{
	            		boolean needCheck = false;
	            		
	            		//Get cards
	            		final ArrayList<Card> handCards = seat.getCards();
	            		// Exactly one selected card is required: none shows a not-selected
	            		// message, more than one shows a too-many message, and both cases
	            		// re-enable the seat button and return false.
	            		if (handCards == null || handCards.size() == 0)
	            		{
	            			this.activity.showMessage(
	            				this.activity.getString(R.string.game_phom_havent_select_card_yet), 
	            				-1);
		            		
	            			//Re-enable button
		            		this.activity.uiHandler.post(new EnableSeatButtonTask(this));
	            		}
	            		else if (handCards.size() > 1)
	            		{
	            			this.activity.showMessage(
	            				this.activity.getString(R.string.game_phom_too_many_card), 
	            				1);
		            		
	            			//Re-enable button
		            		this.activity.uiHandler.post(new EnableSeatButtonDelayedTask(this));
	            		}
	            		else
	            		{
	            			//Remove server check timer
	            			this.activity.serverCheckTimer.cancel();
	        				
	        				//Send request
	                    	final TransportCallback listener = new DrawListener(this);
		                	// The server check timer is cancelled only on this path, so a rejected
		                	// selection leaves it running.
		                	TypedListRequest.sendPair(listener, handCards.get(0));
		                	needCheck = true;
	            		}
	            		return needCheck;
	            	}
	            	return false;
            	}
            	catch (Exception ex) {break;}
            }
            // Cancels the server check timer, then sends the user's selected cards through the
            // activity's serverListener rather than a dedicated callback.
            case 13:
            {
            	//Remove server check timer
            	this.activity.serverCheckTimer.cancel();
            	
            	{
            		//Send selected cards
            		final ArrayList<Card> handCards = 
            			((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).getCards();
            		TypedListRequest.sendPairListCode6(this.activity.serverListener, handCards);
            		return true;
            	}
            }
            // Hides the center card, then sends request code 7; RemiMeldListener starts the game
            // from the reply. A JSONException is only logged.
            case 14:
			{
				//Hide center card
				this.activity.uiHandler.post(new RemiHideCardsTask(this));
				
				try
				{
					//Send request
	            	final TransportCallback listener = new RemiMeldListener(this);
	            	TypedListRequest.sendEmpty(listener, 7);
				}
				catch (JSONException ex)
				{
					Logger.logError("RemiActivity", "Error:" + ex.getMessage(), ex);
				}
            	
				break;
			}
            // Request code 8, answered by RemiKickListener.
            case 15:
            {
            	try
            	{
            		//Send request
	            	final TransportCallback listener = new RemiKickListener(this);
	            	TypedListRequest.sendEmpty(listener, 8);
            	}
            	catch (JSONException ex)
				{
					Logger.logError("RemiActivity", "Error:" + ex.getMessage(), ex);
				}
				break;
            }
            // pendingPairIndex advances and wraps: with three pairs it goes 0, 1, 2, 0. Because
            // the wrap value is 0, pendingPairs must hold at least one entry before this event.
            case 16:
            {
				//Display pending cards
            	this.activity.pendingPairIndex = this.activity.pendingPairIndex < this.activity.pendingPairs.size() - 1 ? 
            							  this.activity.pendingPairIndex + 1 : 0;
        		
				final Pair<Card[], Card[]> pair = 
					(Pair<Card[], Card[]>) this.activity.pendingPairs.get(this.activity.pendingPairIndex);
            	
				final PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
				// The first set replaces the user's hand and the second replaces the center cards,
				// matching how RemiCheckCardListener built each pair.
				playerSeat.setCards(pair.first);
				
				this.activity.cardController.setCards(pair.second);
				
				return true;
            }
            case 17:
            {
            	if (!this.activity.pendingGroups.isEmpty())
            	{
            		// This uses the same wrap as case 16, over pendingGroups; each group is a Card
            		// array shown in the user's hand, followed by control state 11.
            		this.activity.pendingGroupIndex = this.activity.pendingGroupIndex < this.activity.pendingGroups.size() - 1 ? 
            								  this.activity.pendingGroupIndex + 1 : 0;
					
            		((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message))
						.setCards((Card[]) this.activity.pendingGroups.get(this.activity.pendingGroupIndex));
					
					this.activity.actionControls.applyState(11);
					return true;
            	}
            	else
            	{
    				//Send request
            		try
            		{
            			// With no pending groups, request code 4 is sent to ResultListener and the
            			// switch breaks, so true is returned either way.
            			final ResultListener listener = new ResultListener(this);
            			TypedListRequest.sendEmpty(listener, 4);
            		}
            		catch (JSONException ex)
            		{
            			ex.printStackTrace();
            		}
            	}
            	break;
            }
            default:
            	return false;
		}
		// Every break ends here, so a request that failed to build still reports the event as
		// handled.
		return true;
	}
}
