/*
 * Runs the client side of a Remi card table: applyTableData rebuilds every seat, the meld panel
 * and the centre cards from an ExtendedRoom snapshot, and server traffic arrives through onBinary
 * (numeric push codes), onJsonResult (command code plus flag) and the onUpdate2/onTurnStart style
 * handlers. Those handlers parse on the calling thread, post view work to uiHandler as runnables,
 * and block on pauseLock for fixed spans between posts so each step gets time to show before the
 * next is queued. Shared per-round state lives in combinations (every meld, listed by
 * showCombinationsDialog), pendingPairs/pendingGroups with their indices, pendingAction (the local
 * player's RemiTableData) and phomPanel (one column per meld). bindViews must run before
 * applyTableData, because the panel dimensions and controllers it sets are used while seats and
 * melds are rebuilt.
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
import com.ixnevan.net.request.BetRequest2;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class RemiActivity extends BaiVietActivity {

	/**
	 * Current room snapshot. It is replaced in handleGameMessage only when the new record carries
	 * tableData, and its title filters push code 12.
	 */
	protected ExtendedRoom tableData;

	protected GameChipControllerPhom chipController;
	protected GameActionControlsRemi actionControls;
	protected GameCardControllerRemi cardController;

	/**
	 * Set to the played card by push code 0 and cleared to null in prepareGame.
	 */
	protected Card lastCard;

	/**
	 * Holds one vertical column of three small cards per meld. addMeldToPanel fills it;
	 * applyTableData and resetPendingHand empty it and hide it again.
	 */
	LinearLayout phomPanel;

	/**
	 * The next four values are scaled pixel sizes read once in bindViews; layoutPanel and the
	 * dialog columns compute with them.
	 */
	private int panelWidth;
	private int panelPadding;
	private int cardSmallWidth;
	int cardSpacing;
	/**
	 * Cached screen position of phomPanel. It stays null until getMeldDropLocation first reads it.
	 */
	int[] panelLocation;

	/**
	 * Push code 0 compares the playing seat id with this value; a match skips the check request
	 * sent to the next local player.
	 */
	private final String firstPileCardId = "remi_first_pile_card";

	/**
	 * The local player's RemiTableData, taken from the room in applyTableData. It is null when the
	 * room had none, and onTurnStarted and waitForTurn read and zero its cardCount.
	 */
	protected RemiTableData pendingAction = null;

	/**
	 * Returns the local hand view to an empty state: centre cards and indicator, meld panel,
	 * result alerts, and both pending queues with their indices reset to 0. Every step touches
	 * views, so it belongs on the UI thread.
	 */
	static void resetPendingHand(RemiActivity activity) {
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
	 * Gives the screen point where the next meld card should land: right of at most two existing
	 * columns, one spacing in from the panel's top-left corner.
	 */
	static int[] getMeldDropLocation(RemiActivity activity) {
		if (activity.panelLocation == null) {
			activity.panelLocation = new int[2];
			activity.phomPanel.getLocationOnScreen(activity.panelLocation);
		}
		int cardWidth = activity.getResources().getDimensionPixelOffset(R.dimen.cardmed_width);
		int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dimen5);
		int count = Math.min(2, activity.phomPanel.getChildCount());
		int[] location = new int[2];
		// location starts at zero, so += acts as plain assignment. Say cardWidth 40, spacing 5,
		// panel at (100, 300) and three columns: count is min(2, 3) = 2, so x = 45 * 2 + 105 = 195
		// and y = 5 + 300 = 305.
		location[0] += (cardWidth + spacing) * count + (activity.panelLocation[0] + spacing);
		location[1] += spacing + activity.panelLocation[1];
		// the panel was not laid out yet, so its position is read again next time
		if (activity.panelLocation[0] == 0) {
			activity.panelLocation = null;
		}
		return location;
	}

	/**
	 * Rebuilds the whole table from a snapshot. It first clears seats, controls, alerts, melds,
	 * centre cards and pending queues, then creates the local seat from tableData and the other
	 * seats from items, and marks the master. Last it either restores the running round (melds,
	 * centre history, next player) or sets idle controls, then refreshes seats.
	 */
	private void applyTableData(ExtendedRoom table) {
		hideProgress();

		clearSeats();

		actionControls.applyState(-1);

		pendingAction = null;

		// isPlaying is set before any seat is created, because the reveal flags and the final
		// branch below both depend on it.
		isPlaying = table.active;
		cardController.setCenterCardVisible(isPlaying);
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

		PhomSeat playerSeat;

		if (table.tableData != null) {

			pendingAction = (RemiTableData) table.tableData;
			// enabled is true only when the local user id equals table.extraJson, the id this
			// method also looks up as the master seat.
			pendingAction.enabled = app.getUserProfile().message.equals(table.extraJson);

			// The last argument reduces to !isPlaying || status2 == 1: always true between rounds,
			// and during a round only when status2 is 1.
			playerSeat = (PhomSeat) createSeat(app.getUserProfile().message, 0, pendingAction.balance,
					pendingAction.status, pendingAction.name, pendingAction.rawJson,
					!isPlaying || isPlaying && pendingAction.status2 == 1);

			playerSeat.setSelectedState(pendingAction.enabled);

			if (pendingAction.enabled) {
				lockButton.setVisibility(View.VISIBLE);
			}

			// A failure while adding the local cards is printed and swallowed, so the other seats
			// are still built.
			try {
				playerSeat.addCards(pendingAction.cards, -1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!isPlaying) {
				playerSeat.setRevealed(pendingAction.status2 == 1);
			}

		}

		ItemDetail detail;

		// Null items are skipped. During a round a seat shows only a hidden card count from
		// quantity; between rounds it is revealed when slot is 1.
		for (int i = 0; i < table.items.length; i++) {

			if (table.items[i] == null) {
				continue;
			}
			detail = (ItemDetail) table.items[i];

			createSeat(detail.key, 0, detail.amount, detail.index, detail.label, detail.metadata,
					!isPlaying || isPlaying && detail.slot == 1);
			// The seat is read back from seats under detail.key, so createSeat must register the
			// new seat under that key.
			playerSeat = (PhomSeat) seats.get(detail.key);
			if (!isPlaying)
				playerSeat.setRevealed(detail.slot == 1);
			else {

				playerSeat.setHiddenCount(detail.quantity);
			}
		}

		// A non-empty extraJson names the master seat. If that seat is missing, debug builds throw
		// and other builds go on without marking anyone.
		if (table.extraJson != null && table.extraJson.length() > 0) {

			playerSeat = (PhomSeat) seats.get(table.extraJson);

			if (playerSeat != null) {
				playerSeat.setSelectedState(true);
			} else {
				if (AppConfig.debug) {
					throw new RuntimeException("table has not master: masterid= " + table.extraJson);
				}

			}
		}

		// Each meld in extras is added to the panel without animation and also kept in
		// combinations, so the dialog lists the same melds the panel shows.
		if (isPlaying) {
			for (int i = 0; i < table.extras.size(); i++) {
				addMeldToPanel(table.extras.get(i), false);
			}

			combinations.addAll(table.extras);

			if (table.history != null)
				cardController.reloadCards(table.history);

			cardController.updateCount(table.position);

			// The next player's turn is started only when the snapshot names one; an empty name
			// leaves no turn running.
			if (table.name != null && table.name.length() > 0) {
				setNextPlayerId(table.name);
				startNextPlayer(table.level);
			}
		} else {

			// Between rounds, status2 is passed as cardsOnHand and cardCount as endGameState,
			// matching the parameter order of updateActionControls.
			if (pendingAction != null) {
				updateActionControls(pendingAction.status2, pendingAction.cardCount,
						app.getUserProfile().message.equals(table.extraJson));

			} else {
				actionControls.applyState(14);
			}
		}

		refreshSeats();

		if (tableInfo != null)
			tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": "
					+ NumberFormatUtils.formatCompact(table.bet));

		// The seat order button is hidden when the local player has table data in the snapshot,
		// and shown otherwise.
		if (seatOrderButton != null)
			seatOrderButton.setVisibility(table.tableData != null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Opens a dialog with one vertical column of large cards per stored combination. Each card
	 * after the first gets a negative top margin (spacing minus card height), so consecutive cards
	 * overlap and only a strip of each stays visible. A close button and AutoDismissTimer2 both
	 * end the dialog.
	 */
	static void showCombinationsDialog(RemiActivity activity) {
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		View view = View.inflate(activity.getApplicationContext(),
				R.layout.dialog_game_remi_combinations, null);
		DimensUtils.scaleView(view);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.scroll_combinations);
		View closeButton = view.findViewById(R.id.btn_close);
		int maxHeight = activity.getResources().getDimensionPixelOffset(R.dimen.dimen209);
		int rowSpacing = activity.getResources().getDimensionPixelOffset(
				R.dimen.CardShowLargeRowSpacing);
		int cardHeight = activity.getResources().getDimensionPixelOffset(R.dimen.cardlarge_height);

		for (int i = 0; i < activity.combinations.size(); i++) {
			Card[] cards = activity.combinations.get(i);
			LinearLayout column = new LinearLayout(activity.getApplicationContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Columns are separated by twice cardSpacing.
			lp.setMargins(activity.cardSpacing << 1, 0, 0, 0);
			column.setLayoutParams(lp);
			column.setOrientation(LinearLayout.VERTICAL);

			int j = 0;
			int spacing;
			if (cards.length > 3) {
				// cards after the third are packed closer so that the column fits
				spacing = Math.min((maxHeight - cardHeight + rowSpacing * 2) / (cards.length - 3),
						rowSpacing);
				for (; j < 3; j++) {
					CardView card = new CardView(activity.getApplicationContext());
					LinearLayout.LayoutParams cardLp = CardResources
							.createLargeLinearLayoutParams(activity.getApplicationContext());
					// The first card has no margin; the second and third step down by the full
					// rowSpacing.
					if (j != 0) {
						cardLp.setMargins(0, rowSpacing - cardHeight, 0, 0);
					}
					card.applyLayoutParams(cardLp);
					card.setCard(cards[j]);
					column.addView(card);
				}
			} else {
				spacing = rowSpacing;
			}

			// j continues from 3 when the loop above ran; with three or fewer cards it starts at 0
			// and every card uses rowSpacing.
			for (; j < cards.length; j++) {
				CardView card = new CardView(activity.getApplicationContext());
				LinearLayout.LayoutParams cardLp = CardResources
						.createLargeLinearLayoutParams(activity.getApplicationContext());
				if (j != 0) {
					cardLp.setMargins(0, spacing - cardHeight, 0, 0);
				}
				card.applyLayoutParams(cardLp);
				card.setCard(cards[j]);
				column.addView(card);
			}

			container.addView(column);
		}

		builder.setCustomView(view);
		Dialog dialog = builder.createLinearDialog();
		dialog.show();
		// The close listener is attached after show; it still works because the dialog keeps the
		// same view.
		closeButton.setOnClickListener(new DismissDialogClickListener(activity, dialog));
		new AutoDismissTimer2(activity, dialog).start();
	}

	/**
	 * Replaces pendingGroups with the card groups parsed from the array and resets the index.
	 * UpdateSeatCardsRunnable is posted only when at least one group was read. A JSONException
	 * escapes midway and leaves the groups parsed so far in the list.
	 */
	static void loadPendingGroups(RemiActivity activity, JSONArray groups) throws JSONException {
		activity.pendingGroups.clear();
		activity.pendingGroupIndex = 0;
		for (int i = 0; i < groups.length(); i++) {
			Card[] group = Card.fromJsonArray(groups.getJSONArray(i));
			activity.pendingGroups.add(group);
		}
		if (!activity.pendingGroups.isEmpty()) {
			activity.uiHandler.post(new UpdateSeatCardsRunnable(activity));
		}
	}

	/**
	 * Lets other classes in the package reach the private addMeldToPanel.
	 */
	static void addMeld(RemiActivity activity, Card[] cards, boolean animate) {
		activity.addMeldToPanel(cards, animate);
	}

	/**
	 * Posts one PlaceCardsTask per card group for the local seat, then ShowPhaseElevenRunnable.
	 * uiHandler runs posts in order, so that runnable runs after every group has been placed. The
	 * combinations list is replaced here on the calling thread, and pendingGroups is emptied but
	 * not refilled.
	 */
	private void dealCards(JSONArray cards, JSONArray combos) throws JSONException {

		PlayerSeat currentSeat = (PlayerSeat) seats.get(app.getUserProfile().message);
		Card[] group;
		pendingGroups.clear();
		pendingGroupIndex = 0;
		for (int i = 0; i < cards.length(); i++) {
			group = Card.fromJsonArray(cards.getJSONArray(i));
			uiHandler.post(new PlaceCardsTask(this, group, currentSeat));
		}

		uiHandler.post(new ShowPhaseElevenRunnable(this));

		combinations.clear();

		for (int i = 0; i < combos.length(); i++) {
			JSONArray x = combos.getJSONArray(i);
			Card[] c = Card.fromJsonArray(x);
			combinations.add(c);
		}
	}

	/**
	 * Appends one vertical column showing cards[0], cards[1] and cards[2], so the array needs at
	 * least three entries; any further cards are not drawn.
	 */
	private void addMeldToPanel(Card[] cards, boolean animate) {

		LinearLayout child = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams lp;

		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		boolean isFirst = phomPanel.getChildCount() == 0;

		// Only the first column sits flush left; later ones are offset by cardSpacing.
		lp.setMargins(isFirst ? 0 : cardSpacing, 0, 0, 0);

		child.setLayoutParams(lp);

		child.setOrientation(LinearLayout.VERTICAL);

		CardView card;

		card = new CardView(getApplicationContext());

		lp = CardResources.createSmallLinearLayoutParams(getApplicationContext());

		card.applyLayoutParams(lp);
		card.setCard(cards[0]);
		DimensUtils.scaleView(card);

		child.addView(card);

		card = new CardView(getApplicationContext());
		lp = CardResources.createSmallLinearLayoutParams(getApplicationContext());
		// The negative margin is the medium row spacing minus the medium card height, so this card
		// covers the one above except for a row-spacing strip.
		lp.setMargins(
				0,
				getResources().getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing)
						- getResources().getDimensionPixelOffset(R.dimen.cardmed_height), 0, 0);
		card.applyLayoutParams(lp);
		card.setCard(cards[1]);
		DimensUtils.scaleView(card);
		child.addView(card);

		card = new CardView(getApplicationContext());
		lp = CardResources.createSmallLinearLayoutParams(getApplicationContext());
		lp.setMargins(
				0,
				getResources().getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing)
						- getResources().getDimensionPixelOffset(R.dimen.cardmed_height), 0, 0);

		card.applyLayoutParams(lp);
		card.setCard(cards[2]);

		DimensUtils.scaleView(card);

		child.addView(card);

		phomPanel.addView(child);
		// layoutPanel runs after the new column is added, so the overflow check counts it.
		layoutPanel(animate);
		if (phomPanel.getVisibility() != View.VISIBLE)
			phomPanel.setVisibility(View.VISIBLE);

	}

	/**
	 * Fits the row of meld columns into the panel's inner width by giving the first column a
	 * negative left margin when the row is too wide. If the row fits, all margins are left as they
	 * are.
	 */
	private void layoutPanel(boolean animate) {
		int cardsLenght;

		int childCount = phomPanel.getChildCount();

		cardsLenght = panelWidth - (panelPadding * 2);

		// Say panelWidth 105, padding 5, cardSmallWidth 30, spacing 5 and three columns: inner
		// width 95, full = 3 * 35 - 5 = 100, so margin = -5 and the row shifts 5 px left.
		int full = ((childCount * (cardSpacing + cardSmallWidth)) - cardSpacing);
		if (full > cardsLenght) {

			int margin = cardsLenght - full;

			if (animate) {
				// d is the shift from the old margin. With old margin 0 and new margin -5, d = -5,
				// so every column starts drawn at +5 (its old spot) and slides to 0 over 500 ms.
				int d = margin
						- ((android.widget.LinearLayout.LayoutParams) phomPanel.getChildAt(0)
								.getLayoutParams()).leftMargin;

				((android.widget.LinearLayout.LayoutParams) phomPanel.getChildAt(0).getLayoutParams())
						.setMargins(margin, 0, 0, 0);

				for (int i = 0; i < childCount; i++) {

					TranslateAnimation anim = new TranslateAnimation(-d, 0, 0, 0);

					anim.setDuration(500);
					anim.setInterpolator(getApplicationContext(),
							android.R.anim.decelerate_interpolator);

					phomPanel.getChildAt(i).startAnimation(anim);
				}

			} else {
				// Without animation every margin is rewritten: the first gets the overflow margin
				// and the rest get cardSpacing.
				for (int i = 0; i < childCount; i++) {
					((android.widget.LinearLayout.LayoutParams) phomPanel.getChildAt(i)
							.getLayoutParams()).setMargins(i == 0 ? margin : cardSpacing, 0, 0, 0);
				}
			}

		}
	}

	/**
	 * Handles a deal push whose entry 0 is the player id. For the local player it posts a seat
	 * reset and deals through dealCards. For anyone else it posts a DealPhomCardsRunnable per card
	 * group with that player's seat and the count from entry 3, then replaces combinations.
	 */
	private void handleDealData(ArrayPacket data) throws JSONException {
		String playingid = data.getString(0);
		PhomSeat dealerSeat = (PhomSeat) seats.get(playingid);
		if (playingid.equals(app.getUserProfile().message)) {
			uiHandler.post(new ResetCurrentSeatRunnable(this));

			JSONArray cards = data.getJsonArray(1);
			JSONArray combos = data.getJsonArray(2);

			// Entries 3 and 4 are read and their values dropped in the local branch.
			data.getInt(3);

			data.getInt(4);

			dealCards(cards, combos);
		} else {
			JSONArray cards = data.getJsonArray(1);
			JSONArray combos = data.getJsonArray(2);
			int dealerQuantity = data.getInt(3);

			Card[] group;
			for (int i = 0; i < cards.length(); i++) {
				group = Card.fromJsonArray(cards.getJSONArray(i));
				uiHandler.post(new DealPhomCardsRunnable(this, group, dealerSeat, dealerQuantity));
			}
			combinations.clear();
			Card[] c;
			for (int i = 0; i < combos.length(); i++) {
				JSONArray x = combos.getJSONArray(i);
				c = Card.fromJsonArray(x);
				combinations.add(c);
			}
		}
	}

	/**
	 * lastCard is cleared after the base preparation and before RemiTurnStartTask is queued.
	 */
	@Override
	protected final void prepareGame() {
		super.prepareGame();

		lastCard = null;

		uiHandler.post(new RemiTurnStartTask(this));
	}

	/**
	 * Picks a control state from the hand count and isPlaying. cardsOnHand values other than 0 and
	 * 1, or an endGameState other than 0 or 1 during a round, leave the controls as they are.
	 */
	public final void updateActionControls(int cardsOnHand, int endGameState, boolean isDealer) {
		if (cardsOnHand == 1) {
			if (isPlaying) {

				if (endGameState == 0) {

					actionControls.applyState(10);
					// Only endGameState 0 also shows the centre indicator.
					cardController.setCenterIndicatorVisible(true);
				} else if (endGameState == 1) {

					actionControls.applyState(11);
				}
			} else {

				actionControls.applyState(8);
			}
		} else if (cardsOnHand == 0) {
			if (isPlaying) {
				actionControls.applyState(-1);
			} else {
				if (isDealer) {
					actionControls.applyState(13);
				} else {
					actionControls.applyState(9);
				}
			}
		}
	}

	@Override
	public final void onAsyncMessage(ArrayPacket data) {}

	@Override
	protected final void initActionControls(GameActionControls controls) {
		actionControls = (GameActionControlsRemi) controls;
	}

	/**
	 * Records that are not ExtendedRoom are ignored.
	 */
	@Override
	public final void applyRecord(GameRecord table) {
		if (table instanceof ExtendedRoom) {
			this.applyTableData((ExtendedRoom) table);
		}
	}

	@Override
	public final void onList(JSONArray data) {}

	/**
	 * Dispatches binary pushes by code. The server check timer is stopped on entry and restarted
	 * at the end, except after code 5, which returns early; unknown codes just restart it.
	 */
	@Override
	public final void onBinary(byte[] rawData, int code, ArrayPacket data) {
		Logger.logDebug("RemiActivity", "push: " + (new String(rawData)) + ", " + code);
		serverCheckTimer.cancel();

		switch (code) {
			case 1:
				uiHandler.post(new DrawCardRunnable(this, data));
				break;


			// Payload: seat id, played card, count, card array and next player id. A parse error
			// skips the rest of this case silently.
			case 0:
				try {
					String seatId = data.getString(0);

					Card playedCard = new Card(data.getJsonArray(1));

					int count = data.getInt(2);

					Card[] cards = null;
					cards = Card.fromJsonArray(data.getJsonArray(3));

					String nextPlayerId = data.getString(4);

					setNextPlayerId(nextPlayerId);

					// When the local player made the play, the turn is ended and both pending
					// queues are emptied.
					if (seatId.equals(app.getUserProfile().message)) {
						uiHandler.post(new EndTurnRunnable(this));
						pendingPairs.clear();
						pendingPairIndex = 0;
						pendingGroups.clear();
						pendingGroupIndex = 0;

					}

					PhomSeat seat = (PhomSeat) seats.get(seatId);

					if (seat != null) {

						lastCard = playedCard;

						// When the local player is next and the seat is not firstPileCardId, stale
						// pairs are dropped and a check request goes out with code 2. The thread
						// then waits up to 500 ms before queueing the play.
						if (nextPlayerId.equals(app.getUserProfile().message) && !seatId.equals(firstPileCardId)) {

							pendingPairs.clear();
							pendingPairIndex = 0;

							BetRequest2.sendEmpty(new RemiCheckCardListener(this), 2);

							synchronized (pauseLock) {
								try {
									pauseLock.wait(500);
								} catch (InterruptedException ignored) {}
							}

						}
						uiHandler.post(new PhomSeatPlayTask(this, seat, count, playedCard, cards,
								seatId));

						// The 5000 ms wait only applies while isActive, so that PhomSeatPlayTask
						// gets time before RemiRefreshTask is queued.
						if (isActive) {
							synchronized (pauseLock) {
								try {
									pauseLock.wait(5000);
								} catch (InterruptedException e) {

									e.printStackTrace();
								}
							}
						}
						uiHandler.post(new RemiRefreshTask(this));
					}
				} catch (JSONException ignored) {}
				break;

			// Shows a seat's cards, then the taken cards, then the meld move, with up to 1 s
			// between posts while active. The meld is also appended to combinations on this
			// thread.
			case 3:
				try {
					String seatId = data.getString(0);
					JSONArray shownCards = data.getJsonArray(1);
					JSONArray takenCards = data.getJsonArray(2);
					JSONArray meldCards = data.getJsonArray(3);
					int count = data.getInt(4);

					PhomSeat seat = (PhomSeat) seats.get(seatId);

					Card[] shown = Card.fromJsonArray(shownCards);
					uiHandler.post(new ShowSeatCardsRunnable(this, shown, seat));

					if (isActive) {
						synchronized (pauseLock) {
							try {
								pauseLock.wait(1000);
							} catch (InterruptedException ignored) {}
						}
					}

					Card[] taken = Card.fromJsonArray(takenCards);
					uiHandler.post(new UpdateCardsRunnable(this, taken));

					if (isActive) {
						synchronized (pauseLock) {
							try {
								pauseLock.wait(1000);
							} catch (InterruptedException ignored) {}
						}
					}

					Card[] meld = Card.fromJsonArray(meldCards);
					uiHandler.post(new MoveCardsRunnable(this, seat, count, meld));
					combinations.add(meld);
				} catch (JSONException ignored) {}
				break;

			case 5:
				{
					hideProgress();
					// isPlaying is cleared before any result runnable is queued, so handlers that
					// run later already see the round as over. This 1 s wait runs even when not
					// active.
					isPlaying = false;
					uiHandler.post(new ApplyResultRunnable(this, data));

					synchronized (pauseLock) {
						try {
							pauseLock.wait(1000);
						} catch (InterruptedException e) {
							Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
						}
					}

					uiHandler.post(new ApplyScoreRunnable(this, data));

					// the check timer is not restarted after the result
					return;
				}
			case 6:
				try {
					// The break inside try skips the logging path; on a JSONException the error is
					// logged and the case still ends.
					handleDealData(data);
					break;
				} catch (JSONException e) {
					Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
				}
				break;

			case 10:
				try {
					showPlayerList(data);
				} catch (JSONException e) {
					Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
				}
				break;
			case 12:
				try {
					String tableId = data.getString(0);
					// Only a push for this table's title updates dialogState.
					if (tableData.title.equals(tableId)) {
						dialogState = data.getInt(1);
					}

				} catch (JSONException e) {
					Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
				}
				break;

		}

		serverCheckTimer.start();
	}

	/**
	 * Copies the cards into a Vector and sends its first card from the local seat through
	 * cardController, with SeatDealCallback holding the rest. An empty array makes firstElement
	 * throw NoSuchElementException, which the GameException catch does not cover.
	 */
	@Override
	protected final void setupCards(Card[] cards) {

		Vector<Card> remainingCards = new Vector<Card>();

		for (int i = 0; i < cards.length; i++) {
			remainingCards.add(cards[i]);
		}

		PlayerSeat currentSeat = (PlayerSeat) seats.get(app.getUserProfile().message);

		SeatDealCallback callbackr = new SeatDealCallback(this, currentSeat, remainingCards);

		try {
			cardController.sendShowCardToDefault(remainingCards.firstElement(), seats.get(app.getUserProfile().message),
					callbackr, true, isActive);
		} catch (GameException ignored) {

		}
	}

	/**
	 * Dispatches JSON results by command code array and flag. For slot38 flag 6 it deals the local
	 * hand. For slot13, flag 3 shows the result and flag 4 starts a round.
	 */
	@Override
	public final void onJsonResult(ObjectPacket callback) throws JSONException {

		JSONArray ok;

		if (LocalizedText.arraysEqual(callback.data, CommandCodes.slot38)) {
			switch (callback.flag) {
				case 6:
					ok = callback.getJsonArray("ok");

					String userId = app.getUserProfile().message;

					uiHandler.post(new ToggleSeatTask(this));

					JSONArray cards = ok.getJSONArray(0);

					JSONArray combos = ok.getJSONArray(1);
					// ok entries 2 and 3 are read and their values dropped.
					ok.getInt(2);
					ok.getInt(3);

					dealCards(cards, combos);

					serverCheckTimer.start();

					break;
			}
		} else if (LocalizedText.arraysEqual(callback.data, CommandCodes.slot13)) {
			switch (callback.flag) {

				case 3:
					uiHandler.post(new RemiResultTask(this, callback));

					break;

				// Flag 4 syncs seats and prepares the game before queueing the card runnable, then
				// waits up to 5 s while active before the per-seat and dealt-card runnables are
				// posted.
				case 4:
					ok = callback.getJsonArray("ok");
					uiHandler.post(new RemiStartTask(this));

					JSONArray seatActions = ok.getJSONArray(2);
					syncSeats(seatActions);
					prepareGame();

					uiHandler.post(new RemiCardsTask(this, ok));

					if (isActive)
						synchronized (pauseLock) {
							try {
								pauseLock.wait(5000);
							} catch (InterruptedException e) {
							}
						}


					JSONArray userData = ok.getJSONArray(2);

					for (int i = 0; i < userData.length(); i++) {
						JSONArray us = userData.getJSONArray(i);

						String user = us.getString(0);

						SeatGeneral sg = seats.get(user);

						// seats.get(user) must return a seat for every listed user, or isSeated
						// throws; the local user and unseated entries are skipped.
						if (!user.equals(app.getUserProfile().message) && sg.isSeated()) {

							int gamesquantity = us.getInt(4);

							uiHandler.post(new RemiSeatActionTask(this, sg, gamesquantity));
						}

					}



					JSONArray fcards = ok.getJSONArray(5);

					for (int i = 0; i < fcards.length(); i++) {

						Card c = new Card(fcards.getJSONArray(i));

						uiHandler.post(new RemiDealTask(this, c));

					}

					setNextPlayerId(ok.getString(0));

					// ok entry 3 feeds RemiResetTask; ok entry 0 is the next player, and
					// RemiRoundStartTask is posted only when that is the local user.
					int cardsQ = ok.getInt(3);

					uiHandler.post(new RemiResetTask(this, cardsQ));

					if (app.getUserProfile().message.equals(ok.getString(0)))
						uiHandler.post(new RemiRoundStartTask(this));

					break;
			}
		}
	}

	/**
	 * Builds a record from the "ok" payload. It is adopted only when it has tableData, and it
	 * keeps the old title and subtitle. The current tableData, new or unchanged, is then applied
	 * again.
	 */
	@Override
	protected final void handleGameMessage(ObjectPacket callback) throws JSONException {

		GameRecord td = GameTableDataFactory
				.createTableData(callback.getJsonArray("ok"), true, gameId);

		if (td.tableData != null) {
			td.title = tableData.title;
			td.subtitle = tableData.subtitle;
			tableData = (ExtendedRoom) td;
		}

		applyTableData(tableData);
	}

	/**
	 * Restores the stored record and sets up the table; unlike onCreate it does not call
	 * applyTableData.
	 */
	@Override
	protected final void restoreRecord(GameRecord data) {
		tableData = (ExtendedRoom) data;
		initTable(tableData.title, tableData.seat, tableData.subtitle);
	}

	/**
	 * The local user always gets a PlayerSeat at index 2, wired to send cards and to the current
	 * actionControls, so initActionControls must already have run. Every other id gets a RemiSeat
	 * at the given index.
	 */
	@Override
	protected final BaiVietSeat createSeatView(String id, int i) {
		PhomSeat s;
		if (id.equals(app.getUserProfile().message)) {
			s = new PlayerSeat(getApplicationContext());

			s.setSeatIndex(2);

			((PlayerSeat) s).setSendCardListener(new RemiPhomSeatListener(this));
			((PlayerSeat) s).setActionControls(actionControls);

		} else {
			s = new RemiSeat(getApplicationContext());
			s.setSeatIndex(i);
		}

		return s;
	}

	/**
	 * Chooses the control state from pendingAction.cardCount, 0 giving 10 and any other value 11.
	 * If pairs are queued, only the first pair is applied: its first array becomes the local hand
	 * and its second the centre cards. cardCount is then zeroed, so a later call takes the 0
	 * branch.
	 */
	@Override
	public final void onTurnStarted(SeatGeneral seat) {
		serverCheckTimer.cancel();

		Logger.logDebug("RemiActivity", "useraction: " + pendingAction.cardCount);

		int state;
		state = pendingAction.cardCount == 0 ? 10 : 11;
		actionControls.applyState(state);

		if (pendingAction.cardCount == 0) {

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

	@Override
	protected final void onGameState(JSONArray message) {
		super.onGameState(message);
		// Controls are cleared after the base class handles the state.
		actionControls.applyState(-1);
	}

	@Override
	public final void onList2(JSONArray message) throws JSONException {
		super.onList2(message);

		// Entry 4 is the id of the player whose turn it is.
		String currentPlayerTurn = message.getString(4);
		uiHandler.post(new PlayerSeatUpdateRunnable(this, currentPlayerTurn));
	}

	/**
	 * Resets dragging on the local seat when the local user has one; otherwise it does nothing.
	 */
	protected final void gotoLoginHome() {
		if (seats.containsKey(app.getUserProfile().message)) {
			((PlayerSeat) seats.get(app.getUserProfile().message)).resetDrag();
		}
	}

	/**
	 * Restarts the table from a full update: seats come from entry 3 and the status from entry 0.
	 * When the status is 1 the cards are parsed on the UI thread and the caller waits up to 20 s
	 * while active. Then per-seat counts, dealt cards (entry 6), the next player (entry 1) and the
	 * card index (entry 4) are queued in that order.
	 */
	@Override
	public final void onUpdate2(JSONArray message) throws JSONException {
		uiHandler.post(new ResetTableRunnable2(this));

		JSONArray seatActions = message.getJSONArray(3);
		syncSeats(seatActions);

		int status = message.getInt(0);

		prepareGame();
		if (status == 1) {
			uiHandler.post(new ParseCardsRunnable2(this, message));

			if (isActive)
				synchronized (pauseLock) {
					try {
						pauseLock.wait(20000);
					} catch (InterruptedException e) {
					}
				}
		}

		JSONArray userData = message.getJSONArray(3);

		for (int i = 0; i < userData.length(); i++) {
			JSONArray us = userData.getJSONArray(i);

			String user = us.getString(0);

			SeatGeneral sg = seats.get(user);

			// Every user in entry 3 must have a seat, or isSeated throws; the local user and
			// unseated entries are skipped.
			if (!user.equals(app.getUserProfile().message) && sg.isSeated()) {

				int gamesquantity = us.getInt(4);

				uiHandler.post(new SetPhomSeatRunnable(this, sg, gamesquantity));
			}

		}

		JSONArray cards = message.getJSONArray(6);

		for (int i = 0; i < cards.length(); i++) {

			Card c = new Card(cards.getJSONArray(i));

			uiHandler.post(new DealCardRunnable(this, c));

		}

		setNextPlayerId(message.getString(1));

		uiHandler.post(new FinishRoundRunnable(this));

		int deqn = message.getInt(4);

		uiHandler.post(new SetCardIndexRunnable(this, deqn));

		if (app.getUserProfile().message.equals(message.getString(1)))
			uiHandler.post(new ResetControlsRunnable(this));

	}

	protected final void onRoundStart(JSONArray message) {
		// isPlaying is cleared on the calling thread before RoundStateTask is queued.
		isPlaying = false;
		uiHandler.post(new RoundStateTask(this, message));
	}

	protected final void onCardsTaken(JSONArray message) {
		uiHandler.post(new SortCardsTask(this, message));
	}

	/**
	 * Entry 0 is the card and entry 1 its index; the caller waits up to 4 s while active so
	 * DrawCardTask can play out.
	 */
	protected final void onCardPlayed(JSONArray message) throws JSONException {
		Card card = new Card(message.getJSONArray(0));
		int index = message.getInt(1);
		uiHandler.post(new DrawCardTask(this, index, card));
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

	/**
	 * Every meld known this round, shown by showCombinationsDialog. It is replaced by dealCards
	 * and handleDealData, appended by push code 3 and onMeldsShown, and cleared by applyTableData.
	 */
	final ArrayList<Card[]> combinations = new ArrayList<Card[]>();

	/**
	 * Each pair holds hand cards first and centre cards second; onTurnStarted applies only the
	 * first pair. Every clear of this list also resets pendingPairIndex to 0.
	 */
	ArrayList<Pair<Card[], Card[]>> pendingPairs = new ArrayList<Pair<Card[], Card[]>>();
	int pendingPairIndex = 0;

	/**
	 * Filled by loadPendingGroups; it is cleared together with pendingGroupIndex at each turn
	 * boundary.
	 */
	ArrayList<Card[]> pendingGroups = new ArrayList<Card[]>();
	int pendingGroupIndex = 0;

	/**
	 * Starts another player's turn: pending queues are emptied, entry 2 names the next player, and
	 * entries 0 and 1 give the played card and its group. The wait is the resource time plus 10 ms
	 * and runs even when not active.
	 */
	protected final void onTurnStart(JSONArray message) throws JSONException {

		uiHandler.post(new ToggleSeatOtherTask(this));

		pendingPairs.clear();
		pendingPairIndex = 0;
		pendingGroups.clear();
		pendingGroupIndex = 0;

		setNextPlayerId(message.getString(2));

		Card playedCard = new Card(message.getJSONArray(0));
		Card[] groupCards = Card.fromJsonArray(message.getJSONArray(1));
		uiHandler.post(new SeatDealRunnable(this, playedCard, groupCards));

		synchronized (pauseLock) {
			try {
				pauseLock.wait(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai) + 10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Message entries are combos, shown cards and cards to take; combos itself holds the merged
	 * cards at 0 and a second group at 1. The steps are queued with up to 1 s between them while
	 * active, and the second combos group is what gets appended to combinations.
	 */
	protected final void onMeldsShown(JSONArray message) throws JSONException {

		uiHandler.post(new RefreshCurrentSeatRunnable(this));

		JSONArray combos = message.getJSONArray(0);
		JSONArray cards = message.getJSONArray(1);

		JSONArray toTake = message.getJSONArray(2);

		PlayerSeat currentSeat = (PlayerSeat) seats.get(app.getUserProfile().message);
		Card[] group;

		group = Card.fromJsonArray(cards);

		uiHandler.post(new ShowCardsRunnable(this, group, currentSeat));

		if (isActive)
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
				}
			}

		group = Card.fromJsonArray(toTake);

		uiHandler.post(new SetCardsRunnable(this, group));

		if (isActive)
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
				}
			}

		cards = combos.getJSONArray(0);

		Card[] mergedcards = Card.fromJsonArray(cards);

		JSONArray cardsToRemove = combos.getJSONArray(1);

		group = Card.fromJsonArray(cardsToRemove);

		uiHandler.post(new DrawCardsRunnable(this, mergedcards, currentSeat, group));

		combinations.add(group);

		uiHandler.post(new ShowTurnTimerRunnable(this));
	}

	/**
	 * bindViews runs before applyTableData because that method uses phomPanel and cardController.
	 * The server check timer is built only when extras exist, after the table is applied: with a
	 * totalDuration of 15000 it runs 35000 ms. A GameException anywhere here is logged and
	 * onCreate returns normally.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_remi);

		try {

			bindViews();

			Bundle extras = getIntent().getExtras();
			if (extras != null) {

				tableData = (ExtendedRoom) extras.getSerializable("com.iwin.games.data.tabledata.id");

				initTable(tableData.title, tableData.seat, tableData.subtitle);

				applyTableData(tableData);

				Logger.logDebug("RemiActivity", "TIME WAIT PUSH: "
						+ (ProgressView.totalDuration + 20000));
				this.serverCheckTimer = new RemiCountdownTimer(this, ProgressView.totalDuration
						+ 20000);
			}

			bindListeners();

		} catch (GameException e) {
			Logger.logError("RemiActivity", "Error@onCreate:" + e.getMessage(), e);
		}
	}

	/**
	 * Only a local seat that exists and is active gets state 7, and pendingAction.cardCount is
	 * zeroed; every other case clears the controls.
	 */
	@Override
	public final void waitForTurn() {

		cardController.setCenterIndicatorVisible(false);

		if (seats.containsKey(app.getUserProfile().message) && ((PlayerSeat) seats.get(app.getUserProfile().message)).active) {
			actionControls.applyState(7);
			pendingAction.cardCount = 0;
		} else {
			actionControls.applyState(-1);
		}
	}

	@Override
	protected final void onNextTurn() {

		super.onNextTurn();

		// RemiEndTurnTask is queued when the local user is next, or when the local user is current
		// and no next player is named.
		if (nextPlayerId.equals(app.getUserProfile().message)
				|| (currentPlayerId.equals(app.getUserProfile().message) && nextPlayerId.equals(""))) {
			uiHandler.post(new RemiEndTurnTask(this));
		}

	}

	@Override
	protected final void setupLayout() {
		try {
			// Sends GameRequest.sendLogout with a RemiMessageListener; a JSONException while
			// building it is ignored.
			GameRequest.sendLogout(new RemiMessageListener(this));
		} catch (JSONException ignored) {}
	}

	@Override
	protected final void bindViews() {

		// super.bindViews runs first; actionControls must be assigned through initActionControls
		// by the time setListener is called below.
		super.bindViews();

		seatHolderView.setGameType("PHOM");

		cardController = (GameCardControllerRemi) findViewById(R.id.gamesendcard);
		cardController.attachToWindow(getWindowManager());

		phomPanel = (LinearLayout) findViewById(R.id.phom_panel);

		phomPanel.setVisibility(View.INVISIBLE);

		DimensUtils.scaleView(phomPanel);

		// These scaled sizes feed layoutPanel and the dialog columns, so they must be set before
		// any meld is added.
		panelWidth = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen105);
		panelPadding = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen5);
		cardSmallWidth = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.cardsmall_width);

		cardSpacing = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen5);

		phomPanel.setOnClickListener(new RemiClickListener(this));

		chipController = (GameChipControllerPhom) findViewById(R.id.gamechipcontroller);

		actionControls.setListener(new ActionHandler(this));
		cardController.setListener(new ScheduleRequestCallback(this));

		DimensUtils.scaleView(seatOrderButton);
		DimensUtils.scaleView(actionControls);
		DimensUtils.scaleView((View) tableInfo);
		DimensUtils.scaleView((ImageView) findViewById(R.id.table_img));
		DimensUtils.scaleView(seatHolderView);
		DimensUtils.scaleView(cardController);
		DimensUtils.scaleView(seatManager.container);
	}

}
