/*
 * Runs a Remi card table screen. Server pushes and JSON replies arrive through onBinary,
 * onJsonResult, onUpdate2 and the other callbacks. Each parses card arrays, updates shared fields
 * such as combinations, the pending pair and group lists and lastCard, then posts task objects to
 * uiHandler to change the views. Between posts the calling thread often waits on pauseLock with a
 * timeout, which spaces out the posted animations in order. renderTable rebuilds the whole table
 * from an ExtendedRoom snapshot, and serverCheckTimer is cancelled while a push is handled and
 * restarted after most of them.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.game.CardResources;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.ExtendedRoom;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.data.ItemDetail;
import com.ixnevan.games.data.RemiTableData;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.GameChipControllerPhom;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.GameActionControlsRemi;
import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.games.songbai.remi.customviews.RemiSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.TypedListRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class RemiStandardActivity extends BaiVietActivity {
	/**
	 * Current room snapshot; handleGameMessage replaces it only when the new record carries
	 * tableData, keeping the old title and subtitle.
	 */
	protected ExtendedRoom tableData;
	protected GameChipControllerPhom chipController;
	protected GameActionControlsRemi actionControls;
	protected GameCardControllerRemi cardController;
	/**
	 * Last card from a case 0 push whose seat exists; prepareGame sets it back to null.
	 */
	protected Card lastCard;
	/**
	 * Holds one vertical column of small cards per meld, added by addMeld and shifted by
	 * layoutPile.
	 */
	LinearLayout phomPanel;
	/**
	 * Panel width, padding, small card width and spacing are scaled once in bindViews and are the
	 * only inputs to the overflow maths in layoutPile.
	 */
	private int panelWidth;
	private int panelPadding;
	private int cardSmallWidth;
	int cardSpacing;
	/**
	 * Screen position of phomPanel, read lazily by getNextMeldLocation and cached while its x is
	 * non-zero.
	 */
	int[] panelLocation;
	/**
	 * A case 0 push whose user id equals this string does not trigger the card check request for
	 * the next player.
	 */
	private final String firstPileCardId = "remi_first_pile_card";
	/**
	 * Own player's data from the snapshot, or null when the snapshot has none; onTurnStarted and
	 * waitForTurn read and reset its cardCount.
	 */
	protected RemiTableData pendingAction = null;
	/**
	 * Card groups shown by showCombinationsDialog; each hand load replaces the whole list.
	 */
	final ArrayList<Card[]> combinations = new ArrayList<Card[]>();
	/**
	 * Each pending list is cleared together with its index set back to 0; onTurnStarted only reads
	 * the first pair.
	 */
	ArrayList<Pair<Card[], Card[]>> pendingPairs = new ArrayList<Pair<Card[], Card[]>>();
	int pendingPairIndex = 0;
	ArrayList<Card[]> pendingGroups = new ArrayList<Card[]>();
	int pendingGroupIndex = 0;
	
	/**
	 * Clears the centre indicator, pile cards, meld panel, result alerts and both pending lists
	 * with their indexes, but leaves combinations as it is.
	 */
	static void resetMeldPanel(RemiStandardActivity activity) {
		activity.cardController.setCenterIndicatorVisible(false);
		activity.cardController.clearCards();
		activity.phomPanel.removeAllViews();
		activity.phomPanel.setVisibility(View.INVISIBLE);
		activity.resultAlertController.clearAlerts();
		activity.pendingPairs.clear();
		activity.pendingPairIndex = 0;
		activity.pendingGroups.clear();
		activity.pendingGroupIndex = 0;
	}
	
	/**
	 * Returns screen coordinates one margin inside the panel, shifted right by one card plus
	 * margin for each existing column, capped at two. Example: card 60, margin 5, panel at (100,
	 * 400) with four columns gives count 2, x = 100 + 5 + 130 = 235, y = 405.
	 */
	static int[] getNextMeldLocation(RemiStandardActivity activity) {
		if (activity.panelLocation == null) {
			activity.panelLocation = new int[2];
			activity.phomPanel.getLocationOnScreen(activity.panelLocation);
		}
		int cardWidth = activity.getResources().getDimensionPixelOffset(R.dimen.cardmed_width);
		int margin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen5);
		int count = Math.min(2, activity.phomPanel.getChildCount());
		int[] location = new int[2];
		// The new array starts at zero, so these additions act as plain assignments.
		location[0] += (cardWidth + margin) * count + (activity.panelLocation[0] + margin);
		location[1] += margin + activity.panelLocation[1];
		// the panel was not laid out yet, so read its position again next time
		if (activity.panelLocation[0] == 0) {
			activity.panelLocation = null;
		}
		return location;
	}
	
	/**
	 * Rebuilds the table from a snapshot: resets controls, seats, melds, pile and pending lists,
	 * then recreates the own seat and the other seats, marks the master and restores either the
	 * running round or the pre-round buttons.
	 */
	private void renderTable(ExtendedRoom tableData) {
		hideProgress();
		clearSeats();
		// Puts the controls in state -1 before anything is rebuilt; later branches choose the
		// final state.
		actionControls.applyState(-1);
		// Cleared first so a snapshot without own data leaves pendingAction null and takes the
		// final else branch below.
		this.pendingAction = null;
		this.isPlaying = tableData.active;
		this.cardController.setCenterCardVisible(isPlaying);
		resultAlertController.clearAlerts();
		combinations.clear();
		phomPanel.removeAllViews();
		phomPanel.setVisibility(View.INVISIBLE);
		cardController.updateCount(0);
		cardController.reloadCards(new Card[] {});
		pendingGroups.clear();
		pendingGroupIndex = 0;
		pendingPairs.clear();
		pendingPairIndex = 0;
		
		if(tableData.tableData != null) {
			pendingAction = (RemiTableData) tableData.tableData;
			// The own seat is the master only when the user id equals extraJson, which holds the
			// master id.
			pendingAction.enabled = app.getUserProfile().message.equals(tableData.extraJson);
		    // The last argument is true when no round is running or the own status2 is 1.
		    PhomSeat seat = (PhomSeat) createSeat(app.getUserProfile().message, 0, pendingAction.balance, pendingAction.status, pendingAction.name, pendingAction.rawJson, !isPlaying || (isPlaying && pendingAction.status2 == 1));
		    seat.setSelectedState(pendingAction.enabled);
		    
		    if(pendingAction.enabled) {
				lockButton.setVisibility(View.VISIBLE);
			}
		    // A failure while adding cards is only printed, so the seat still gets its reveal
		    // state.
		    try {
				seat.addCards(pendingAction.cards, -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    if(!isPlaying) {
		    	seat.setRevealed(pendingAction.status2 == 1);
		    }
		}
		
		// Null entries in items are skipped, so only filled slots get seats.
		for (int i = 0; i < tableData.items.length; i++) {
			if(tableData.items[i] == null) {
				continue;
			}
			ItemDetail item = (ItemDetail) tableData.items[i];
			createSeat(item.key, 0, item.amount, item.index, item.label, item.metadata, !isPlaying || (isPlaying && item.slot == 1));
			// The seat is looked up by key after createSeat so it can be cast to PhomSeat.
			PhomSeat seat = (PhomSeat) seats.get(item.key);
			// Between rounds slot 1 reveals the seat; during a round only the hidden card count is
			// shown.
			if(!isPlaying) {
				seat.setRevealed(item.slot == 1);
			} else {
				seat.setHiddenCount(item.quantity);
			}
		}
		if(tableData.extraJson != null && tableData.extraJson.length() > 0) {
			PhomSeat seat = (PhomSeat) seats.get(tableData.extraJson);
			// When no seat matches the master id, debug builds stop with an exception and release
			// builds mark nobody.
			if(seat != null) {
				seat.setSelectedState(true);
			} else {
				if(AppConfig.debugMode)
					throw new RuntimeException("table has not master: masterid= " + tableData.extraJson);
			}
		}
			
		// Melds are restored without animation, then the same groups are copied into combinations
		// for the dialog.
		if(isPlaying) {
			for (int i = 0; i < tableData.extras.size(); i++) {
				addMeld(tableData.extras.get(i), false);
			}
			combinations.addAll(tableData.extras);
			if(tableData.history != null) {
				cardController.reloadCards(tableData.history);
			}
			// The snapshot position is used as the pile count.
			cardController.updateCount(tableData.position);
			
			// The turn is restored only when a next player id is present; level is passed as the
			// turn start value.
			if(tableData.name != null && tableData.name.length() > 0) {
				setNextPlayerId(tableData.name);
				startNextPlayer(tableData.level);
			}
				
		} else if(this.pendingAction != null) {
			// Between rounds the own status2 and card count choose the buttons, with master status
			// passed as the extra flag.
			updateActionButtons(pendingAction.status2, pendingAction.cardCount, app.getUserProfile().message.equals(tableData.extraJson));
		} else {
			actionControls.applyState(14);
		}
		refreshSeats();
		if (tableInfo != null) {
			tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": " +
					NumberFormatUtils.formatCompact(tableData.bet));
		}
		if (seatOrderButton != null)
			seatOrderButton.setVisibility(tableData.tableData != null ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Builds one vertical column of large cards per group in combinations, each card overlapping
	 * the one above by a negative top margin, and shows them in a dialog with a close button and a
	 * timer.
	 */
	static void showCombinationsDialog(RemiStandardActivity activity) {
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		View view = View.inflate(activity.getApplicationContext(), R.layout.dialog_game_remi_combinations, null);
		DimensUtils.scaleView(view);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.scroll_combinations);
		View closeButton = view.findViewById(R.id.btn_close);
		int columnHeight = activity.getResources().getDimensionPixelOffset(R.dimen.dimen209);
		int rowSpacing = activity.getResources().getDimensionPixelOffset(R.dimen.CardShowLargeRowSpacing);
		int cardHeight = activity.getResources().getDimensionPixelOffset(R.dimen.cardlarge_height);
		for (int i = 0; i < activity.combinations.size(); i++) {
			Card[] group = activity.combinations.get(i);
			LinearLayout column = new LinearLayout(activity.getApplicationContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(activity.cardSpacing * 2, 0, 0, 0);
			column.setLayoutParams(params);
			column.setOrientation(LinearLayout.VERTICAL);
			int j = 0;
			int spacing;
			// Worked example with columnHeight 209, cardHeight 100, rowSpacing 30: a 7-card group
			// gives (209 - 100 + 60) / 4 = 42, capped to 30; a 13-card group gives 169 / 10 = 16
			// with integer division. The length > 3 test keeps the divisor above zero.
			if (group.length > 3) {
				// long groups squeeze the cards after the third one into the column height
				spacing = Math.min((columnHeight - cardHeight + rowSpacing * 2) / (group.length - 3), rowSpacing);
				// The first three cards keep the full row spacing; j carries on from 3 in the loop
				// below.
				for (; j < 3; j++) {
					CardView card = new CardView(activity.getApplicationContext());
					LinearLayout.LayoutParams cardParams = CardResources.createLargeLinearLayoutParams(activity.getApplicationContext());
					if (j != 0) {
						// rowSpacing minus cardHeight is negative, so only rowSpacing pixels of
						// the card above stay visible.
						cardParams.setMargins(0, rowSpacing - cardHeight, 0, 0);
					}
					card.applyLayoutParams(cardParams);
					card.setCard(group[j]);
					column.addView(card);
				}
			} else {
				spacing = rowSpacing;
			}
			// Adds the remaining cards with the squeezed spacing, or the whole group with the
			// normal spacing when it has three cards or fewer.
			for (; j < group.length; j++) {
				CardView card = new CardView(activity.getApplicationContext());
				LinearLayout.LayoutParams cardParams = CardResources.createLargeLinearLayoutParams(activity.getApplicationContext());
				if (j != 0) {
					cardParams.setMargins(0, spacing - cardHeight, 0, 0);
				}
				card.applyLayoutParams(cardParams);
				card.setCard(group[j]);
				column.addView(card);
			}
			container.addView(column);
		}
		builder.setCustomView(view);
		Dialog dialog = builder.createLinearDialog();
		dialog.show();
		// The close listener and RemiDialogTimer both get the dialog after it is shown.
		closeButton.setOnClickListener(new DismissDialogListener(activity, dialog));
		new RemiDialogTimer(activity, dialog).start();
	}
	
	/**
	 * Replaces pendingGroups with groups parsed from the array; a JSONException part way leaves
	 * the groups parsed so far in the list, and ShowMeldTask is posted only when at least one
	 * group was read.
	 */
	static void loadPendingGroups(RemiStandardActivity activity, JSONArray groupsArray) throws JSONException {
		activity.pendingGroups.clear();
		activity.pendingGroupIndex = 0;
		for (int i = 0; i < groupsArray.length(); i++) {
			Card[] group = Card.fromJsonArray(groupsArray.getJSONArray(i));
			activity.pendingGroups.add(group);
		}
		if (!activity.pendingGroups.isEmpty()) {
			activity.uiHandler.post(new ShowMeldTask(activity));
		}
	}
	
	/**
	 * Posts one DealCardsTask3 per meld and then PlayPhaseTask, so the handler runs the play phase
	 * after every deal. combinations is replaced at once, before the posted tasks run.
	 */
	private void loadHands(final JSONArray cardArray, JSONArray arrangementArray) throws JSONException {
		PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		pendingGroups.clear();
		pendingGroupIndex = 0;
		for(int i = 0; i < cardArray.length(); i++) {
			Card[] meld = Card.fromJsonArray(cardArray.getJSONArray(i));
			uiHandler.post(new DealCardsTask3(this, meld, seat));
		}
		uiHandler.post(new PlayPhaseTask(this));
		
		combinations.clear();
		for(int i = 0; i < arrangementArray.length(); i++) {
			JSONArray groupArray = arrangementArray.getJSONArray(i);
			combinations.add(Card.fromJsonArray(groupArray));
		}
	}
	
	/**
	 * Draws only meld[0] to meld[2] as an overlapping column, so the meld needs at least three
	 * cards; later cards are not shown.
	 */
	void addMeld(Card[] meld, boolean refresh) {
		LinearLayout ll = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The first column gets no left margin; later ones are spaced by cardSpacing.
		params.setMargins(phomPanel.getChildCount() == 0 ? 0 : cardSpacing, 0, 0, 0);
		ll.setLayoutParams(params);
		ll.setOrientation(LinearLayout.VERTICAL);
		CardView card = new CardView(getApplicationContext());
		card.applyLayoutParams(CardResources.createSmallLinearLayoutParams(getApplicationContext()));
		card.setCard(meld[0]);	
		DimensUtils.scaleView(card);
		 
		ll.addView(card);
		card = new CardView(getApplicationContext());
		params = CardResources.createSmallLinearLayoutParams(getApplicationContext());
		// A negative top margin of medium row spacing minus medium card height stacks the card
		// over the previous one.
		params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing) - getResources().getDimensionPixelOffset(R.dimen.cardmed_height), 0, 0);
		card.applyLayoutParams(params);
		card.setCard(meld[1]);
		DimensUtils.scaleView(card);
		 
		ll.addView(card);
		card = new CardView(getApplicationContext());
		params = CardResources.createSmallLinearLayoutParams(getApplicationContext());
		params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing) - getResources().getDimensionPixelOffset(R.dimen.cardmed_height), 0, 0);
		card.applyLayoutParams(params);
		card.setCard(meld[2]);
		DimensUtils.scaleView(card);
		 
		ll.addView(card);
		phomPanel.addView(ll);
		// Runs after the column is added, so the overflow check counts the new column.
		this.layoutPile(refresh);
		
		if(phomPanel.getVisibility() != View.VISIBLE)
			phomPanel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * When the columns are wider than the panel's inner width, shifts the whole row left through a
	 * negative left margin on the first column. Example: panel 105, padding 5 gives 95 inner;
	 * small width 30, spacing 5, four columns give 4 * 35 - 5 = 135, so the first margin becomes
	 * -40. A row that fits is left unchanged.
	 */
	private void layoutPile(boolean animate) {
		int numberOfCards = phomPanel.getChildCount();
		int panelWidth = this.panelWidth - this.panelPadding * 2;
		int pileWidth = (cardSmallWidth + cardSpacing) * numberOfCards - cardSpacing;
		
		if (pileWidth > panelWidth) {
			int negativeMarginWidth = panelWidth - pileWidth;
			if(animate) {
				int oldLeftMargin = ((LinearLayout.LayoutParams) phomPanel.getChildAt(0).getLayoutParams()).leftMargin;
				((LinearLayout.LayoutParams) phomPanel.getChildAt(0).getLayoutParams()).setMargins(
						negativeMarginWidth, 0, 0, 0);
				// Each column starts offset by -distance, which cancels the margin change, then
				// slides over 500 ms to its new place; with an old margin of -5 and a new one of
				// -40, they start 35 pixels right of their new position.
				int distance = negativeMarginWidth - oldLeftMargin;
				
				for (int i = 0; i < numberOfCards; i++) {
					TranslateAnimation an  = new TranslateAnimation(-distance, 0, 0, 0);
					an.setDuration(500);
					an.setInterpolator(getApplicationContext(), android.R.anim.decelerate_interpolator);
					phomPanel.getChildAt(i).startAnimation(an);
				}
			} else {
				// Without animation all margins are set again: the negative one on the first
				// column and cardSpacing on the others.
				for (int i = 0; i < numberOfCards; i++) 
					((LinearLayout.LayoutParams) phomPanel.getChildAt(i).getLayoutParams())
								.setMargins(i == 0 ? negativeMarginWidth : cardSpacing, 0, 0, 0);
			}
		}
	}
	
	/**
	 * Packet index 0 is the user id. For the own user, a seat refresh task is posted and loadHands
	 * deals the melds. For another user, each meld in index 1 is posted with the count from index
	 * 3. In both cases combinations is replaced from index 2.
	 */
	private void loadSeatCards(ArrayPacket packet) throws JSONException {
		String userId = packet.getString(0);
		PhomSeat seat = (PhomSeat) seats.get(userId);
		if(userId.equals(app.getUserProfile().message)) {
			uiHandler.post(new RemiSeatRefreshTask(this));
			JSONArray cardArray = packet.getJsonArray(1);
			JSONArray arrangementArray = packet.getJsonArray(2);
			int timeout = packet.getInt(3);
			long cardsUpdateId = packet.getInt(4);
			loadHands(cardArray, arrangementArray);
		} else {
			JSONArray cardArray = packet.getJsonArray(1);
			JSONArray arrangementArray = packet.getJsonArray(2);
			int count = packet.getInt(3);
			for(int i = 0; i < cardArray.length(); i++) {
				Card[] meld = Card.fromJsonArray(cardArray.getJSONArray(i));
				uiHandler.post(new RemiAnimateTask(this, meld, seat, count));
			}
			combinations.clear();
			for(int i = 0; i < arrangementArray.length(); i++) {
				JSONArray groupArray = arrangementArray.getJSONArray(i);
				combinations.add(Card.fromJsonArray(groupArray));
			}
		}
	}
	
	@Override
	public final void onAsyncMessage(ArrayPacket packet) {
		
	}
	
	/**
	 * Calls the base preparation, clears lastCard and posts the next turn task.
	 */
	@Override
	protected final void prepareGame() {
		super.prepareGame();
		lastCard = null;
		uiHandler.post(new RemiNextTurnTask(this));
	}
	
	/**
	 * Maps turn and card count to a control state. Turn 1 in play gives 10 with the centre
	 * indicator for zero cards, or 11 for one card; other counts leave the controls unchanged.
	 * Turn 1 between rounds gives 8. Turn 0 gives -1 in play, otherwise 13 for the extra flag or
	 * 9. Any other turn value changes nothing.
	 */
	@SuppressWarnings("unused")
	public final void updateActionButtons(int turn, int cardCount, boolean extra) {
		if(turn == 1) {
			if (isPlaying) {
				if (cardCount == 0) {
					actionControls.applyState(10);
					cardController.setCenterIndicatorVisible(true);
				} else if (cardCount == 1) {
					actionControls.applyState(11);
				}
			} else {
				actionControls.applyState(8);
			}
		} else if(turn == 0) {
			if (isPlaying) {
				actionControls.applyState(-1);
			} else {
				if(extra)
					actionControls.applyState(13);
				else
					actionControls.applyState(9);
			}
		}
	}

	@Override
	protected final void initActionControls(GameActionControls actionControls) {
		this.actionControls = (GameActionControlsRemi) actionControls;
	}
	
	/**
	 * Only ExtendedRoom records are rendered; other records are ignored.
	 */
	@Override
	public final void applyRecord(GameRecord tableData) {
		if (tableData instanceof ExtendedRoom)
			renderTable((ExtendedRoom) tableData);
	}
	
	@Override
	public final void onList(JSONArray dataArray) {

	}
	
	/**
	 * Handles server pushes by command id. Each wait holds the calling thread for up to the given
	 * milliseconds after a post, so the posted animations can run before the next post.
	 */
	@Override
	public final void onBinary(byte[] data, int cmdId, ArrayPacket dataArray) {
		Logger.logDebug("RemiActivity", "push: " + new String(data) + ", " + cmdId);
		// The server check timer is stopped while the push is handled and started again at the
		// end, except after case 5.
		this.serverCheckTimer.cancel();
		switch (cmdId) {
		// Card played: index 0 player, 1 played card, 2 card count, 3 card list, 4 next player id.
		case 0:
			try {
				String userId = dataArray.getString(0);
				Card lastCard = new Card(dataArray.getJsonArray(1));
				int cardCount = dataArray.getInt(2);
				Card[] cardList = Card.fromJsonArray(dataArray.getJsonArray(3));
				String nextId = dataArray.getString(4);
				
				setNextPlayerId(nextId);
				
				// When the own player played, the seat is reset and both pending lists are
				// emptied.
				if(userId.equals(app.getUserProfile().message)) {
					uiHandler.post(new RemiSeatResetTask(this));
					pendingPairs.clear();
					pendingPairIndex = 0;
					pendingGroups.clear();
					pendingGroupIndex = 0;
				}
				PhomSeat seat = (PhomSeat) seats.get(userId);
				if(seat != null) {
					this.lastCard = lastCard;
					
					// When the own player moves next, the pending pairs are cleared and a card
					// check request is sent, with a wait of up to 500 ms for its reply.
					if(nextId.equals(app.getUserProfile().message) && !userId.equals(firstPileCardId)) {
						pendingPairs.clear();
						pendingPairIndex = 0;
						TypedListRequest.sendEmpty(new RemiCheckCardListener2(this), 2);
						synchronized (pauseLock) {
			                try {
			                    pauseLock.wait(500);
			                }
			                catch (final InterruptedException e) {
			                }
			            }
					}
					
					uiHandler.post(new RemiPlayTask(this, seat, cardCount, lastCard, cardList, userId));
					// The longer wait happens only while the screen is active, so an inactive
					// screen runs the refresh right after the play task.
					if (isActive)
						synchronized (pauseLock) {
			                try {
			                    pauseLock.wait(5000);
			                }
			                catch (final InterruptedException e) {
			                	e.printStackTrace();
			                }
			            }
					uiHandler.post(new RemiRefreshTask2(this));
				}
			} catch (JSONException e) {}
			break;
		case 1:	
			uiHandler.post(new RemiDrawCardTask(this, dataArray));
			break;
		// Index 0 player, 1 cards moved to that seat, 2 new pile cards, 3 card count; the move and
		// the deal are each followed by a wait of up to 1 s.
		case 3:
			try {
				String userId = dataArray.getString(0);
				JSONArray nextTurnArray = dataArray.getJsonArray(1);
				JSONArray cardListArray = dataArray.getJsonArray(2);
				int cardCount = dataArray.getInt(3);
				
				PhomSeat seat = (PhomSeat) seats.get(userId);
				Card[] cardList = Card.fromJsonArray(nextTurnArray);
				uiHandler.post(new RemiMoveTask(this, cardList, seat, cardCount));
				if (isActive)
					synchronized (pauseLock) {
		                try {
		                    pauseLock.wait(1000);
		                }
		                catch (final InterruptedException e) {
		                }
		            }
				Card[] pileCards = Card.fromJsonArray(cardListArray);
				uiHandler.post(new RemiDealCardsTask(this, pileCards));
				if (isActive)
					synchronized (pauseLock) {
		                try {
		                    pauseLock.wait(1000);
		                }
		                catch (final InterruptedException e) {
		                }
		            }
			} catch (JSONException e) {}
			break;
		case 5:
			// Round end: playing stops, the round update is posted, and settlement follows after a
			// wait of up to 1 s.
			hideProgress();
			this.isPlaying = false;
			
			uiHandler.post(new RemiRoundUpdateTask(this, dataArray));
			
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (final InterruptedException e) {
					Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
				}
			}
			
			uiHandler.post(new RemiSettleTask(this, dataArray));
			// the refresh timer is not restarted once the round is over
			return;
		case 6:
			try {
				loadSeatCards(dataArray);
			} catch (JSONException e) {
				Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
			}
			break;
		case 10:
			try {
				showPlayerList(dataArray);
			} catch (JSONException e) {
				Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
			}
			break;
		// dialogState changes only when the pushed id equals the table title.
		case 12:
			try {
				String userId = dataArray.getString(0);
				if(tableData.title.equals(userId)) {
					this.dialogState = dataArray.getInt(1);
				}
			} catch (JSONException e) {
				Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
			}
			break;
		default:
			break;
		}
		serverCheckTimer.start();
	}

	/**
	 * Copies the cards into a Vector and sends the first one toward the own seat, with a callback
	 * that gets the whole queue; an empty array makes firstElement throw.
	 */
	@Override
	protected final void setupCards(Card[] cardlist) {
		Vector<Card> vcards = new Vector<Card>();
		for(int i = 0; i < cardlist.length; i++) 
			vcards.add(cardlist[i]);

		PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		RemiCardQueueCallback callback = new RemiCardQueueCallback(this, seat, vcards);
		
		cardController.sendShowCardToDefault(vcards.firstElement(), seats.get(app.getUserProfile().message), callback, true, isActive);
	}
	
	/**
	 * Chooses the handler by comparing the packet's command bytes with two command codes, then by
	 * flag. Flag 6 of the first code reloads the own hand after resetting drag and restarts the
	 * timer. Flag 3 of the second shows a result, and flag 4 starts a new round.
	 */
	@SuppressWarnings("unused")
	@Override
	public final void onJsonResult(ObjectPacket jsonPayload) throws JSONException {
		if(LocalizedText.arraysEqual(jsonPayload.data, CommandCodes.slot39)) {
			switch (jsonPayload.flag) {
				case 6:
					JSONArray resultArray = jsonPayload.getJsonArray("ok");
					String userId = app.getUserProfile().message;
					uiHandler.post(new ResetDragTask(this));
					JSONArray cardArray = resultArray.getJSONArray(0);
					JSONArray arrangementArray = resultArray.getJSONArray(1);
					int timeout = resultArray.getInt(2);
					int countdown = resultArray.getInt(3);
					loadHands(cardArray, arrangementArray);
					serverCheckTimer.start();
					break;
			}
		} else if(LocalizedText.arraysEqual(jsonPayload.data, CommandCodes.slot13)) {
				switch (jsonPayload.flag) {
					case 3:
						uiHandler.post(new RemiResultTask2(this, jsonPayload));
						break;
					case 4:
						uiHandler.post(new RemiStandardRefreshTask(this));
						// Round start payload: index 0 first player, 2 seat rows, 3 turn duration,
						// 5 host cards.
						JSONArray resultArray = jsonPayload.getJsonArray("ok");
						syncSeats(resultArray.getJSONArray(2));
						prepareGame();
						
						uiHandler.post(new RemiCardsTask2(this, resultArray));
						if (isActive)
							synchronized (pauseLock) {
				                try {
				                    pauseLock.wait(5000);
				                }
				                catch (final InterruptedException e) {
				                }
				            }

						JSONArray seatArray = resultArray.getJSONArray(2);
						for (int i = 0; i < seatArray.length(); i++) {
							JSONArray s = seatArray.getJSONArray(i);
							String id = s.getString(0);
							SeatGeneral seat = seats.get(id);
							// Other seated players get their turn index from column 4 of their
							// seat row; the own seat is skipped.
							if (!id.equals(app.getUserProfile().message) && seat.isSeated()) {
								final int idx = s.getInt(4);
								uiHandler.post(new PhomSeatSetTask(this, seat, idx));
							}
						}
						
						final JSONArray hostCardsArray = resultArray.getJSONArray(5);
						for(int i = 0; i < hostCardsArray.length(); i++) {
							Card card = new Card(hostCardsArray.getJSONArray(i));
							uiHandler.post(new RemiCardDisplayTask(this, card));
						}
						
						setNextPlayerId(resultArray.getString(0));
						final int duration = resultArray.getInt(3);
						uiHandler.post(new RemiRefreshAfterTask(this, duration));
						// The start task is posted only when the own player moves first.
						if(app.getUserProfile().message.equals(resultArray.getString(0)))
							uiHandler.post(new RemiStartTask2(this));
						break;
			}
		}
	}
	
	/**
	 * Builds a record from the payload; when it lacks tableData, the current snapshot is rendered
	 * again unchanged.
	 */
	@Override
	protected final void handleGameMessage(ObjectPacket jsonPayload) throws JSONException {
		GameRecord temp = GameTableDataFactory.createTableData(jsonPayload.getJsonArray("ok"), true, gameId);
		if (temp.tableData != null) {
			temp.title = tableData.title;
			temp.subtitle = tableData.subtitle;
			tableData = (ExtendedRoom) temp;
		}
		renderTable(tableData);
	}
	
	/**
	 * Stores the record and sets the table up but does not render it; renderTable runs through
	 * applyRecord or handleGameMessage.
	 */
	@Override
	protected final void restoreRecord(GameRecord result) {
		tableData = (ExtendedRoom) result;
		initTable(tableData.title, tableData.seat, tableData.subtitle);
	}

	/**
	 * The own seat is always a PlayerSeat at index 2 with send card and action listeners; every
	 * other seat is a RemiSeat at its given index.
	 */
	@Override
	protected final BaiVietSeat createSeatView(String id, int at) {
		PhomSeat phomSeat;
		if(id.equals(app.getUserProfile().message)) {
			phomSeat = new PlayerSeat(getApplicationContext());
			phomSeat.setSeatIndex(2);
			((PlayerSeat) phomSeat).setSendCardListener(new RemiPhomListener(this));
			((PlayerSeat) phomSeat).setActionControls(actionControls);
		} else {
			phomSeat = new RemiSeat(getApplicationContext()); 
			phomSeat.setSeatIndex(at);
		}
		return phomSeat;
	}
	
	/**
	 * cardCount chooses state 10 with the centre indicator when it is zero, otherwise 11. The
	 * first pending pair, if any, fills the own hand and the pile and enables the quick button.
	 * cardCount is then set to 0 for the next turn.
	 */
	@Override
	public final void onTurnStarted(SeatGeneral seat) {
		this.serverCheckTimer.cancel();
		Logger.logDebug("RemiActivity", "useraction: " + pendingAction.cardCount);
		actionControls.applyState(pendingAction.cardCount == 0 ? 10 : 11);
		
		if(pendingAction.cardCount == 0) {
			cardController.setCenterIndicatorVisible(true);
		}
		if (!pendingPairs.isEmpty()) {
			Pair<Card[], Card[]> pair = pendingPairs.get(0);
			((PlayerSeat) seats.get(app.getUserProfile().message)).setCards(pair.first);
			cardController.setCards(pair.second);
			actionControls.getQuickButton().setEnabled(true);
		}
		pendingAction.cardCount = 0;
	}
	
	/**
	 * After the base state handling, the controls go to state -1.
	 */
	@Override
	protected final void onGameState(JSONArray result) {
		super.onGameState(result);
		actionControls.applyState(-1);
	}
	
	@Override
	public final void onList2(JSONArray dataArray) throws JSONException {
		super.onList2(dataArray);
		
		// Index 4 of the list holds the joining user id.
		String userId = dataArray.getString(4);
		uiHandler.post(new SeatJoinTask(this, userId));
	}
	
	/**
	 * Resets dragging on the own seat only when the user has a seat.
	 */
	protected final void gotoLoginHome() {
		if(seats.containsKey(app.getUserProfile().message))
			((PlayerSeat) seats.get(app.getUserProfile().message)).resetDrag();
	}
	
	/**
	 * Round update payload: index 0 info flag, 1 next player, 3 player rows, 4 turn duration, 6
	 * new cards. With flag 1 the own cards are read first, with a wait of up to 20 s while active.
	 */
	@Override
	public final void onUpdate2(JSONArray dataArray) throws JSONException {
		uiHandler.post(new ResetTableTask2(this));
		syncSeats(dataArray.getJSONArray(3));
		int info = dataArray.getInt(0);
		prepareGame();
		if(info == 1) {
			final JSONArray array = dataArray;
			uiHandler.post(new ReadPlayerCardsTask(this, array));
			if (isActive)
				synchronized (pauseLock) {
					try {
						pauseLock.wait(20000);
					}
					catch (InterruptedException e) {
					}
				}
		}

		JSONArray playerArray = dataArray.getJSONArray(3);
		for (int i = 0; i < playerArray.length(); i++) {
			JSONArray s = playerArray.getJSONArray(i);
			String id = s.getString(0);
			SeatGeneral seat = seats.get(id);
			if (!id.equals(app.getUserProfile().message) && seat.isSeated()) {
				int seatIndex = s.getInt(4);
				uiHandler.post(new ApplySeatTurnTask(this, seat, seatIndex));
			}
		}
		
		final JSONArray newCards = dataArray.getJSONArray(6);
		for(int i = 0; i < newCards.length(); i++) {
			Card card = new Card(newCards.getJSONArray(i));
			uiHandler.post(new PlaceSingleCardTask(this, card));
		}
		
		setNextPlayerId(dataArray.getString(1));
		uiHandler.post(new RefreshTableTask2(this));
		int duration = dataArray.getInt(4);
		uiHandler.post(new HighlightSeatTask(this, duration));
		if(app.getUserProfile().message.equals(dataArray.getString(1)))
			uiHandler.post(new StartRoundTask(this));
	}
	
	/**
	 * Marks the round as not running and posts the sort task with the start data.
	 */
	protected final void onStartGame(JSONArray dataArray) {
		isPlaying = false;
		
		uiHandler.post(new RemiSortTask(this, dataArray));
	}
	
	/**
	 * Finds the card controller and meld panel, reads the scaled sizes used by layoutPile, wires
	 * listeners and scales the main views; onCreate calls it before renderTable, which needs these
	 * views.
	 */
	@Override
	protected final void bindViews() {
		super.bindViews();
		seatHolderView.setGameType("PHOM");
		
		cardController = (GameCardControllerRemi) findViewById(R.id.gamesendcard);
		cardController.attachToWindow(getWindowManager());
		
		phomPanel = (LinearLayout) findViewById(R.id.phom_panel);
		phomPanel.setVisibility(View.INVISIBLE);
		DimensUtils.scaleView(phomPanel);
		
		this.panelWidth = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen105);
		this.panelPadding = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen5);
		this.cardSmallWidth = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.cardsmall_width);
		this.cardSpacing = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen5);
		phomPanel.setOnClickListener(new RemiClickListener2(this));
		
		chipController = (GameChipControllerPhom) findViewById(R.id.gamechipcontroller);
		actionControls.setListener(new RemiSeatEventListener(this));
		cardController.setListener(new PhomTimeoutHandler(this));
		
		DimensUtils.scaleView(seatOrderButton);
		DimensUtils.scaleView(actionControls);
		DimensUtils.scaleView((View) tableInfo);
		DimensUtils.scaleView((ImageView)findViewById(R.id.table_img));
		DimensUtils.scaleView(seatHolderView);
		DimensUtils.scaleView(cardController);
		DimensUtils.scaleView(seatManager.container);
	}
	
	@SuppressWarnings("unused")
	protected final void onOpenCards(JSONArray dataArray) {
		uiHandler.post(new ApplyPlayerSeatsTask(this, dataArray));
	}
	
	/**
	 * Index 0 is the drawn card and 1 the new count; the draw task gets up to 4 s while active.
	 */
	protected final void onCardDrawn(JSONArray dataArray) throws JSONException {
		Card card = new Card(dataArray.getJSONArray(0));
		int count = dataArray.getInt(1);
		uiHandler.post(new RemiStandardDrawCardTask(this, count, card));
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("unused")	
	protected final void onCardPlayed(JSONArray dataArray) throws JSONException {
		uiHandler.post(new RefreshSeatDisplayTask(this));
		
		pendingPairs.clear();
		pendingPairIndex = 0;
		pendingGroups.clear();
		pendingGroupIndex = 0;
		
		setNextPlayerId(dataArray.getString(2));
		
		Card lastCard = new Card(dataArray.getJSONArray(0));
		Card[] playerCards = Card.fromJsonArray(dataArray.getJSONArray(1));
		
		uiHandler.post(new ShowCardsTask3(this, lastCard, playerCards));
		synchronized (pauseLock) {
            try {
            	int totalDuration = getResources().getInteger(R.integer.phom_thoi_gian_danh_bai) + 10;
                pauseLock.wait(totalDuration);
            }
            catch (InterruptedException e) {
            	e.printStackTrace();
            }
        }
	}
	
	@SuppressWarnings("unused")	
	protected final void onMeldPlayed(JSONArray dataArray) throws JSONException {
		uiHandler.post(new RefreshSeatStateTask(this));
		JSONArray newMeldArray = dataArray.getJSONArray(0);
		JSONArray allMeldsArray = dataArray.getJSONArray(1);
		JSONArray newCardsArray = dataArray.getJSONArray(3);
		PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		
		Card[] meld = Card.fromJsonArray(newMeldArray);
		Card[] newCards = Card.fromJsonArray(newCardsArray);
		uiHandler.post(new RemiStandardPlaceCardsTask(this, meld, seat, newCards));
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				}
				catch (InterruptedException e) {
				}
			}
		}
		final Card[] allCards = Card.fromJsonArray(allMeldsArray);
		uiHandler.post(new DealCardsSimpleTask(this, allCards));
		
		uiHandler.post(new ActivateSeatTask(this));
	}
	
	/**
	 * Order matters: layout, then bindViews, then the snapshot from the extras. The round timer is
	 * created only when extras exist, with 20000 ms more than the progress duration.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_remi);
		bindViews();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			tableData = (ExtendedRoom) bundle.getSerializable("com.iwin.games.data.tabledata.id");
			initTable(tableData.title, tableData.seat, tableData.subtitle);
			renderTable(tableData);
			Logger.logDebug("RemiActivity", "TIME WAIT PUSH: " + (ProgressView.totalDuration + 20000));
			this.serverCheckTimer = new RemiRoundTimer(this, ProgressView.totalDuration + 20000);
		}
		bindListeners();
	}
	
	/**
	 * An active own seat gets state 7 and a zero card count; a missing or inactive seat gets -1.
	 */
	@Override
	public final void waitForTurn() {
		cardController.setCenterIndicatorVisible(false);
		if(seats.containsKey(app.getUserProfile().message)) {
			if(((PlayerSeat) seats.get(app.getUserProfile().message)).active) {
				actionControls.applyState(7);
				pendingAction.cardCount = 0;
			} else {
				actionControls.applyState(-1);
			}
		} else {
			actionControls.applyState(-1);
		}
	}
	
	@Override
	protected final void onNextTurn() {
		super.onNextTurn();
		// The turn task is posted when the own player is next, or when the own player is current
		// and no next player is set.
		if(nextPlayerId.equals(app.getUserProfile().message) || (currentPlayerId.equals(app.getUserProfile().message) && nextPlayerId.equals(""))) {
			uiHandler.post(new RemiTurnTask(this));
		}
	}
	
	/**
	 * Layout setup sends an empty list request whose reply goes to RemiSocketListener.
	 */
	@Override
	protected final void setupLayout() {
		GameRequest.sendEmptyList(new RemiSocketListener(this));
	}
}
