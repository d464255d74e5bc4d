/*
 * Runs the client side of a card-table screen: it turns server packets into seat, card and button
 * changes. Binary packets are routed by address in onBinary and JSON results by command code in
 * onJsonResult; each handler reads fields by position and posts a task to uiHandler. A full table
 * snapshot (RoundSummary) goes through applyTableState, which clears and rebuilds every seat.
 * Several handlers post an animation task and then block the calling thread on pauseLock for a
 * bounded time, so the next packet is handled only after that pause. The handlers share
 * tableState, myState, lastPlayedHand and isPlaying.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.BaseTableData;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.data.Member;
import com.ixnevan.games.data.ResultItem;
import com.ixnevan.games.data.RoundSummary;
import com.ixnevan.games.songbai.phom.customviews.GameActionControlsPhom;
import com.ixnevan.games.songbai.phom.customviews.GameCardControllerPhom;
import com.ixnevan.games.songbai.phom.customviews.GameChipControllerPhom;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.DealRequest;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class PhomActivity extends BaiVietActivity{
	/**
	 * Latest table snapshot; handleGameMessage copies its title and subtitle onto each new
	 * snapshot before replacing it.
	 */
	protected RoundSummary tableState;
	protected GameChipControllerPhom chipController;
	protected GameActionControlsPhom actionControls;
	protected GameCardControllerPhom cardController;
	/**
	 * Card from the latest play packet whose seat exists; prepareGame resets it to null and
	 * handleDiscard sends it back to the server.
	 */
	protected Card lastPlayedHand;

	/**
	 * The local user's own member data from the last snapshot; it stays null when the user has no
	 * seat, and onTurnStarted reads it without a null check.
	 */
	protected Member myState = null;
	/**
	 * Rebuilds the whole table from a snapshot: it clears seats and buttons, adds the user's own
	 * seat, adds the other seats, and then restores the turn or picks a button state.
	 */
	private void applyTableState(RoundSummary tableData){
		hideProgress();
		clearSeats();
		actionControls.applyState(-1);
		myState = null;

		//add user
		isPlaying = tableData.active;

		cardController.setCenterCardVisible(isPlaying);

		resultAlertController.clearAlerts();

		if(tableData.tableData != null){
			myState = (Member)tableData.tableData;
			// The last argument is true when no round is running, or when one is running and tier
			// is 1; for example, isPlaying true with tier 0 gives false.
			PhomSeat sv = (PhomSeat) createSeat(app.getUserProfile().message, 0, myState.balance, myState.status, myState.name, myState.rawJson, !isPlaying || (isPlaying && myState.tier == 1));
			sv.setSelectedState(myState.valid);
			if(myState.valid)
				lockButton.setVisibility(View.VISIBLE);
			// A failure while adding cards or melds is printed and ignored, so the seat still
			// appears with whatever was added before the failure.
			try {
				sv.addCards(myState.cards, 1);
				sv.addCards(myState.cards3, -1);
				sv.addMelds(myState.history);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The revealed state is set only between rounds; during play the seat keeps its
			// default.
			if(!isPlaying){
				sv.setRevealed(myState.tier  == 1);
			}
		}

		//add other players
		for(int i=0; i<tableData.items.length; i++){
			// Null slots in items are skipped, so the array may hold gaps for empty seats.
			if(tableData.items[i] != null){
				ResultItem memberData = (ResultItem)tableData.items[i];
				createSeat(memberData.key, 0, memberData.amount, memberData.index, memberData.label, memberData.metadata, !isPlaying || (isPlaying && memberData.tier == 1));
				// The seat is looked up again by key instead of using createSeat's return value.
				PhomSeat sv = (PhomSeat) seats.get(memberData.key);
				try{
					sv.addCards(memberData.cards2, 3);
					sv.addCards(memberData.cards, 1);
					sv.addMelds(memberData.history);
				}catch(GameException ex){}
				if(!isPlaying){
					sv.setRevealed(memberData.tier == 1);
				}
				sv.setSelectedState(memberData.valid);
			}
		}

		// The turn is restored only while a round is active and a current player name is present;
		// a seated user otherwise gets buttons from tier, cardCount and valid, and anyone else
		// gets state 14.
		if(isPlaying && tableData.name != null && tableData.name.length() > 0){
			//set turn
			setNextPlayerId(tableData.name);

			//set phase
			startNextPlayer(tableData.level);
		}else if(myState != null){
			updateActionButtons(myState.tier, myState.cardCount, myState.valid);
		}else{
			actionControls.applyState(14);
		}
		refreshSeats();

		if(tableInfo != null)
			tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": " + NumberFormatUtils.formatCompact(tableData.bet));

		// The seat order button is visible only when the snapshot has no data for the local user.
		if(seatOrderButton != null)
			seatOrderButton.setVisibility(tableData.tableData != null ? View.GONE: View.VISIBLE);
	}

	private void showSeatCards(String name, JSONArray cards) {
		uiHandler.post(new MeldUpdateTask(this, name, cards));
	}

	/**
	 * When the id has no seat, nothing is posted.
	 */
	private void dealSeatCards(String name, JSONArray cards) {
		PhomSeat sv = (PhomSeat) seats.get(name);
		if(sv != null)
			uiHandler.post(new HandPlayTask(this, cards, name, sv));
	}

	/**
	 * Clearing lastPlayedHand means that a discard request sent before the next play packet
	 * carries null.
	 */
	@Override
	protected void prepareGame() {
		super.prepareGame();
		lastPlayedHand = null;
		uiHandler.post(new StartTurnTask(this));
	}

	/**
	 * Maps phase and turn to a button state. With phase 1 and a round running, turn 0 gives 10 and
	 * shows the center indicator, 1 gives 11, 2 gives 12, and any other turn changes nothing; with
	 * phase 1 and no round, it gives 8. With phase 0 and a round running it gives -1, otherwise 13
	 * when phomSpecial is set and 9 when it is not. Any other phase leaves the buttons unchanged.
	 */
	public void updateActionButtons(int phase, int turn, boolean phomSpecial){
		if(phase == 1){
			if(isPlaying){
				if(turn == 0){
					actionControls.applyState(10);
					cardController.setCenterIndicatorVisible(true);
				}else if(turn == 1){
					actionControls.applyState(11);
				}else if(turn == 2){
					actionControls.applyState(12);
				}
			}else{
				actionControls.applyState(8);
			}
		}else if(phase == 0){
			if(isPlaying){
				actionControls.applyState(-1);
			}else{
				if(phomSpecial)
					actionControls.applyState(13);
				else
					actionControls.applyState(9);
			}
		}
	}

	@Override
	public final void onAsyncMessage(ArrayPacket arrayPacket) {

	}

	@Override
	protected final void initActionControls(GameActionControls actionControls) {
		this.actionControls = (GameActionControlsPhom) actionControls;
	}

	@Override
	public final void applyRecord(GameRecord gameData) {
		if(gameData instanceof RoundSummary){
			applyTableState((RoundSummary)gameData);
		}
	}
	/**
	 * Replays a list of card moves between seats.
	 */
	protected void replayDealMoves(String actPlayer, String nextPlayer, long timer, Card firstCard, int totalCards, JSONArray cards) throws JSONException {
		// Sequence: announce the move, pause up to 5 s, post one DealCardsTask2 per card move,
		// post the seat transfer, then pause up to 2 s. Both pauses happen only while isActive is
		// set.
		uiHandler.post(new MoveCardTask(this, nextPlayer, actPlayer, firstCard, totalCards));
		if(isActive){
			synchronized (pauseLock) {
				try {
					pauseLock.wait(5000);
				} catch (InterruptedException e) {}
			}

		}
		for(int i = 0, len = cards.length(); i < len; i++){
			// Each move is [sourceUid, targetUid, cardJson]; an id with no seat yields a null seat
			// that is still posted.
			JSONArray cardMove = cards.getJSONArray(i);
			Card card = new Card(cardMove.getJSONArray(2));
			PhomSeat ownerSource = (PhomSeat) seats.get(cardMove.getString(0));
			PhomSeat ownerTarget = (PhomSeat) seats.get(cardMove.getString(1));

			//move card
			uiHandler.post(new DealCardsTask2(this, ownerTarget, card, ownerSource));
		}
		uiHandler.post(new SeatTransferTask(this, nextPlayer, actPlayer, timer));

		if(isActive){
			synchronized(pauseLock) {
				try {
					pauseLock.wait(2000);
				} catch (InterruptedException e) {}
			}
		}
	}

	@Override
	public final void onList(JSONArray jsonArray) {

	}

	@Override
	public final void onBinary(byte[] buffer, int addr, ArrayPacket arrayPacket) {
		// The server check timer is stopped while a packet is handled and restarted at the end;
		// the rejoin case returns before the restart.
		serverCheckTimer.cancel();
		switch(addr){
		case 0:
			try {
				// A JSONException from a play packet is dropped with no log.
				handlePlayCard(arrayPacket);
			} catch (JSONException e) {}
			break;
		case 1:
			handleShowCards(arrayPacket);
			break;
		case 2:
			handleTableUpdate(arrayPacket);
			break;
		case 3:
			try {
				handleDiscard(arrayPacket);
			} catch (JSONException e) {
				Logger.logError("PhomActivity", "Error:" + e.getMessage(), e);
			}
			break;
		case 4:
			try{
				hideProgress();
				// Layout is [ownerUid, card order, meld list, drawn card]; the hand is redealt
				// before the melds and the drawn card are shown.
				String cardOwner = arrayPacket.getString(0);
				JSONArray cardOrder = arrayPacket.getJsonArray(1);
				JSONArray level = arrayPacket.getJsonArray(2);
				Card drawCard = new Card(arrayPacket.getJsonArray(3));

				dealSeatCards(cardOwner, cardOrder);
				showSeatCards(cardOwner, level);
				uiHandler.post(new SeatCardTask(this, cardOwner, drawCard));
			}
			catch (JSONException e) {
				Logger.logError("PhomActivity", "Error:" + e.getMessage(), e);
			}
			break;
		case 7: //rejoin
			try{
				hideProgress();
				handleRejoin(arrayPacket);
			}catch(JSONException e){
				Logger.logError("PhomActivity", "Error:" + e.getMessage(), e);
			}
			// the server check timer is not restarted here
			return;
		case 10: //player list
			try{
				showPlayerList(arrayPacket);
			}catch(JSONException e){
				Logger.logError("PhomActivity", "Error:" + e.getMessage(), e);
			}
			break;
		case 12: //dialog state
			try{
				// The dialog state changes only when the packet's first element equals the current
				// table title.
				String uid = arrayPacket.getString(0);
				if(tableState.title.equals(uid)){
					dialogState = arrayPacket.getInt(1);
				}
			}catch(JSONException e){
				Logger.logError("PhomActivity", "Error:" + e.getMessage(), e);
			}
			break;
		default:
			break;
		}
		serverCheckTimer.start();
	}

	@Override
	protected final void setupCards(Card[] cs) {
		Vector<Card> cards = new Vector<Card>();
		for(int i=0; i<cs.length; i++)
			cards.add(cs[i]);

		PlayerSeat pVuleft = (PlayerSeat) seats.get(app.getUserProfile().message);
		PhomArrangeCardsCallback acc = new PhomArrangeCardsCallback(this, pVuleft, cards);
		try {
			Card cardToStart = (Card) cards.firstElement();
			cardController.sendShowCardToDefault(cardToStart, seats.get(app.getUserProfile().message), acc, true, isActive);
		} catch (GameException e) {
		}

	}

	@Override
	public void onJsonResult(ObjectPacket jsonPack) throws JSONException {
		// Only flag 3 is handled for the action command and flags 3 and 4 for the new-round
		// command; any other flag is ignored.
		if(LocalizedText.arraysEqual(jsonPack.data, CommandCodes.phomAction)){
			switch(jsonPack.flag){
			case 3:
				// The server check timer is restarted here because this path does not go through
				// onBinary.
				handleRoundEnd(jsonPack.getJsonArray("ok"));
				serverCheckTimer.start();
				break;
			}
		}else if(LocalizedText.arraysEqual(jsonPack.data, CommandCodes.phomNewRound)){ //new round
			switch(jsonPack.flag){
			case 3:
				uiHandler.post(new ResultUpdateTask(this, jsonPack));
				break;
			case 4:
				// Layout is [nextPlayer, ?, cards, ...]. Seats are synced before prepareGame so
				// the deal animates onto current seats.
				JSONArray pck = jsonPack.getJsonArray("ok");
				JSONArray cards = pck.getJSONArray(2);
				syncSeats(cards);

				prepareGame();

				uiHandler.post(new DealCardsArrayTask(this, pck));

				// Gives the deal animation up to 5 s to finish before the next player is set and
				// the table is reloaded.
				if(isActive){
					synchronized (pauseLock) {
						try {
							pauseLock.wait(5000);
						} catch (InterruptedException e) {}
					}
				}
				String nextPlayer = pck.getString(0);
				setNextPlayerId(nextPlayer);

				uiHandler.post(new ReloadTableTask(this));

				// The end-turn task is posted only when the local user acts first in the new
				// round.
				if(app.getUserProfile().message.equals(pck.getString(0))){
					uiHandler.post(new EndTurnTask(this));
				}
				break;
			}
		}
	}

	@Override
	protected final void handleGameMessage(ObjectPacket jsonPack) throws JSONException {
		// A parsed record replaces tableState only when it carries the user's own data, keeping
		// the old title and subtitle; otherwise the previous snapshot is applied again unchanged.
		GameRecord gameData = GameTableDataFactory.createTableData(jsonPack.getJsonArray("ok"), true, gameId);
		if(gameData.tableData != null){
			gameData.title = tableState.title;
			gameData.subtitle = tableState.subtitle;
			tableState = (RoundSummary) gameData;
		}
		applyTableState(tableState);
	}

	@Override
	protected final void restoreRecord(GameRecord gameData) {
		// The table must be set up from the record's title, seat and subtitle before
		// applyTableState draws seats onto it.
		tableState = (RoundSummary) gameData;

		String title = tableState.title;
		int seat = tableState.seat;
		String subtitle = tableState.subtitle;
		BaseTableData roundData = tableState.tableData;

		initTable(title, seat, subtitle);

		//display table
		applyTableState(tableState);
	}

	@Override
	protected BaiVietSeat createSeatView(String uid, int l) {
		PhomSeat sv = null;
		if(uid.equals(app.getUserProfile().message)){
			sv = new PlayerSeat(getApplicationContext());
			sv.setSeatIndex(2);
			((PlayerSeat) sv).setSendCardListener(new SeatEventStub(this));
			((PlayerSeat)sv).setActionControls(actionControls);
		}else{
			sv = new PhomSeat(getApplicationContext());
			sv.setSeatIndex(l);
		}
		return sv;
	}

	protected void handleRejoin(ArrayPacket arrayPacket) throws JSONException {
		JSONArray subjects;
		// A packet of four or more elements means the round is still running and the subjects sit
		// at index 3; a shorter one takes them from index 1 and marks the user as not playing.
		if(arrayPacket.array.length() >= 4){ // keep playing
			subjects = arrayPacket.getJsonArray(3);
		}else{
			subjects = arrayPacket.getJsonArray(1);
			isPlaying = false;
		}

		uiHandler.post(new GameStateUpdateTask(this, arrayPacket, subjects));

		// This 1 s pause between the state update and the seat sync runs even when isActive is
		// false.
		synchronized (pauseLock) {
			try{
				pauseLock.wait(1000);
			}catch(InterruptedException e){Logger.logError("PhomActivity", "Error:" + e.getMessage(), e);}
		}

		uiHandler.post(new SeatSyncTask(this, arrayPacket, subjects));
	}


	@Override
	public void onTurnStarted(SeatGeneral seatView) {
		serverCheckTimer.cancel();
		// cardCount 0 gives state 10, 1 gives 11, and anything else gives 12; resetting it to 0
		// afterwards makes the next turn start at state 10.
		actionControls.applyState(myState.cardCount == 0 ? 10 : (myState.cardCount == 1 ? 11 : 12));
		cardController.setCenterIndicatorVisible(true);
		myState.cardCount = 0;
	}


	@Override
	protected final void onGameState(JSONArray subjects){
		super.onGameState(subjects);
		actionControls.applyState(-1);
	}

	protected void handleTableUpdate(ArrayPacket arrayPacket) {
		try{
			// Layout is [actor, next player, timer, first card, total cards, card moves]; a
			// malformed packet is dropped without any change.
			String subject = arrayPacket.getString(0);
			String object = arrayPacket.getString(1);
			long timer = arrayPacket.getLong(2);
			Card firstCard = new Card(arrayPacket.getJsonArray(3));
			int totalCard = arrayPacket.getInt(4);
			JSONArray cards = arrayPacket.getJsonArray(5);

			replayDealMoves(subject, object, timer, firstCard, totalCard, cards);
		}catch(JSONException e){

		}
	}

	@Override
	public final void onList2(JSONArray subjects) throws JSONException {
		super.onList2(subjects);

		// The uid is read from index 4 of the list after the base class has handled it.
		String uid = subjects.getString(4);
		uiHandler.post(new SeatStatusTask(this, uid));
	}

	protected void handleShowCards(ArrayPacket arrayPacket) {
		uiHandler.post(new DealCardEventTask(this, arrayPacket));
	}

	protected void handlePlayCard(ArrayPacket arrayPacket) throws JSONException {
		// Layout is [flag, uid, card, nextPlayer]; the next player is read only when the flag is
		// false.
		String uid = arrayPacket.getString(1);
		if(uid.equals(app.getUserProfile().message)){
			uiHandler.post(new ShowPlayerSeatTask(this));
		}

		Card cardPlay = new Card(arrayPacket.getJsonArray(2));
		PhomSeat ownerTarget = (PhomSeat)seats.get(uid);
		// For an unknown uid, only the own-seat task above may have been posted and nothing else
		// happens.
		if(ownerTarget != null){
			lastPlayedHand = cardPlay;
			if(!arrayPacket.getBoolean(0)){
				String nextPlayer = arrayPacket.getString(3);
				setNextPlayerId(nextPlayer);

				// When the turn passes to the local user, the played card is sent straight back in
				// a discard request.
				if(nextPlayer.equals((app.getUserProfile().message))){
					DealRequest.sendPhomDiscard(new CardEventListener(this), cardPlay);
				}
			}

			uiHandler.post(new DealToSeatTask(this, ownerTarget, cardPlay));

			if(isActive){
				synchronized (pauseLock) {
					try{
						pauseLock.wait(5000);
					}catch(InterruptedException e){e.printStackTrace();}
				}
			}

			// After the animation pause, a false flag refreshes the table, and a true flag shows
			// state only when the player is the local user.
			if(!arrayPacket.getBoolean(0)){
				uiHandler.post(new RefreshTableTask(this));
			}else if(uid.equals(app.getUserProfile().message)){
				uiHandler.post(new ShowStateTask(this));
			}
		}
	}

	protected void handleDiscard(ArrayPacket arrayPacket) throws JSONException {
		// Layout is [uid, card order, meld list, nextPlayer]; the hand and melds are redrawn
		// before the turn moves.
		String uid = arrayPacket.getString(0);
		if(uid.equals(app.getUserProfile().message)){
			uiHandler.post(new PlayerSeatRefreshTask(this));
		}

		JSONArray cardOrder = arrayPacket.getJsonArray(1);
		JSONArray level = arrayPacket.getJsonArray(2);
		String nextPlayer = arrayPacket.getString(3);

		dealSeatCards(uid, cardOrder);
		showSeatCards(uid, level);

		setNextPlayerId(nextPlayer);

		nextPlayer = arrayPacket.getString(3);
		setNextPlayerId(nextPlayer);
		if(nextPlayer.equals(app.getUserProfile().message)){
			// lastPlayedHand is whatever the latest play packet for a seated player recorded, and
			// is null after prepareGame.
			DealRequest.sendPhomDiscard(serverListener, lastPlayedHand);
		}

		uiHandler.post(new RoundNextTask(this));
	}

	protected final void resetSeatDrag() {
		// Does nothing when the local user has no seat.
		if(seats.containsKey(app.getUserProfile().message)){
			PlayerSeat sv = (PlayerSeat) seats.get(app.getUserProfile().message);
			sv.resetDrag();
		}
	}

	@Override
	public void onUpdate2(JSONArray subjects) throws JSONException{
		super.onUpdate2(subjects);
		if(app.getUserProfile().message.equals(subjects.getString(1)))
			uiHandler.post(new TableResetTask(this));
	}

	/**
	 * Shows the card, then pauses up to 4 s while isActive is set so the animation can run.
	 */
	protected void handleTurnMove(JSONArray jsonArray) {
		Card card = new Card(jsonArray);
		uiHandler.post(new CardDealTask2(this, card));
		if(isActive){
			synchronized (pauseLock) {
				try{
					pauseLock.wait(4000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void bindViews() {
		super.bindViews();

		seatHolderView.setGameType("PHOM");

		cardController = (GameCardControllerPhom) findViewById(R.id.gamesendcard);
		cardController.attachToWindow(getWindowManager());

		chipController = (GameChipControllerPhom) findViewById(R.id.gamechipcontroller);

		// Relies on actionControls having been assigned through initActionControls before this
		// line.
		actionControls.setListener(new PhomActionHandler(this));
		cardController.setListener(new SeatActionHandler(this));
	}

	/**
	 * Layout is [drew flag, nextPlayer, card]; the pause uses the duration from resources plus 10
	 * ms and runs even when isActive is false.
	 */
	protected void handleNextTurn(JSONArray subjects) throws JSONException {
		uiHandler.post(new SeatResetTask(this));

		boolean drawed = subjects.getBoolean(0);
		String nextPlayer = subjects.getString(1);
		setNextPlayerId(nextPlayer);

		Card c = new  Card(subjects.getJSONArray(2));
		uiHandler.post(new CardMoveTask(this, c, drawed));
		synchronized (pauseLock) {
			try {
				pauseLock.wait(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai) + 10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Layout is [card order, meld list, nextPlayer]; the cards are always applied to the local
	 * user's seat.
	 */
	protected void handleRoundEnd(JSONArray subjects) throws JSONException {
		String uid = app.getUserProfile().message;
		uiHandler.post(new SeatRefreshTask(this));

		JSONArray cardOrder = subjects.getJSONArray(0);
		JSONArray level = subjects.getJSONArray(1);
		String nextPlayer = subjects.getString(2);

		dealSeatCards(uid, cardOrder);
		showSeatCards(uid, level);

		setNextPlayerId(nextPlayer);

		uiHandler.post(new ActivityRefreshTask(this));
	}

	protected final void handleNewRound(JSONArray subjects) {
		isPlaying = false;
		uiHandler.post(new PhomRoundStartTask(this, subjects));
	}

	protected final void handleOpenCards(JSONArray subjects){
		uiHandler.post(new SeatCardsUpdateTask(this, subjects));
	}

	/**
	 * Layout is [fromUid, timer, open card, card count, card moves]; the local user is passed as
	 * the actor and fromUid as the next player.
	 */
	protected final void handleDrawCard(JSONArray subjects) throws JSONException {
		uiHandler.post(new SeatClearTask(this));

		String ownerUid = app.getUserProfile().message;
		String fromUid = subjects.getString(0);

		long timer = subjects.getLong(1);
		Card openCard = new Card(subjects.getJSONArray(2));
		int cardCount = subjects.getInt(3);

		JSONArray cards = subjects.getJSONArray(4);

		uiHandler.post(new TurnEndTask(this));
		replayDealMoves(ownerUid, fromUid, timer, openCard, cardCount, cards);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before bindViews looks up its views.
		setContentView(R.layout.game_phom);
		try{
			bindViews();

			Bundle bundle = getIntent().getExtras();

			// With no extras, no snapshot is loaded and serverCheckTimer is not created here.
			if(bundle != null){
				tableState = (RoundSummary) bundle.getSerializable("com.iwin.games.data.tabledata.id");

				String title = tableState.title;
				int seat = tableState.seat;
				String subtitle = tableState.subtitle;
				BaseTableData roundData = tableState.tableData;

				initTable(title, seat, subtitle);

				//display table
				applyTableState(tableState);

				Logger.logDebug("PhomActivity", "TIME WAIT PUSH: " + (ProgressView.totalDuration + 20000));
				// Timeout is ProgressView.totalDuration plus 20000 ms.
				serverCheckTimer = new ResultCountdownTimer(this, ProgressView.totalDuration + 20000);
			}

			bindListeners();
		}catch(GameException e){
			Logger.logError("PhomActivity", "Error@onCreate:" + e.getMessage(), e);
		}
	}

	@Override
	public final void waitForTurn() {
		cardController.setCenterIndicatorVisible(false);

		// State 7 is used only when the local user has a seat and that seat is active; otherwise
		// the buttons go to -1.
		if(seats.containsKey(app.getUserProfile().message) && ((PlayerSeat)seats.get(app.getUserProfile().message)).active){
			actionControls.applyState(7);
		}else
			actionControls.applyState(-1);
	}

	@Override
	protected final void setupLayout(){
		// Layout setup consists only of requesting an empty list from the server.
		GameRequest.sendEmptyList(new NetworkResultListener(this));
	}
}
