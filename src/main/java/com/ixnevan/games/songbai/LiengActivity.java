/*
 * Lieng table built on BaiToActivity. On tables other than nine seats, it maps server seat indices
 * to screen positions on a ten-slot ring, in steps of two, and back again. A deal push (flag 0)
 * blocks the network thread on pauseLock with no timeout until the deal animation notifies it.
 * Game messages rebuild the table record and schedule the next round. refreshSeats offers a tap
 * target on every free slot.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

public class LiengActivity extends BaiToActivity {
	final String TAG = "LiengActivity";

	String statusText = "";
	int pot = 0;
	long startTime = 0;
	long endTime = 0;

	@Override
	protected final int getRelativeSeatPosition(SeatGeneral seat, int seatIndex) {
		final int position;
		if (seatCount2 == 9) {
			position = super.getRelativeSeatPosition(seat, seatIndex);
		} else {
			// Example: a pivot at screen slot 2 with server index 1 puts server index 3 at 2 + (3
			// - 1) * 2 = 6. A pivot at slot 0 with index 2 puts index 0 at -4, which wraps to 6.
			int rawPos = seat.getSeatIndex()
					+ (seatIndex - seat.stateFlag) * 2;
			rawPos = rawPos < 0 ? rawPos + 10 : rawPos;
			position = Math.abs(rawPos) % 10;
		}
		return position;
	}

	@Override
	public void onAsyncMessage(ArrayPacket responses) throws JSONException {
		super.onAsyncMessage(responses);
		switch (responses.flag) {
		case 0:
			synchronized (pauseLock) { // held while the deal is posted, so its end's notify finds this thread waiting
				onDealMessage(responses);
				try {
					// The wait has no timeout, so this thread stays blocked until the deal end
					// notifies pauseLock. An interrupt is only logged.
					pauseLock.wait();
				} catch (InterruptedException e) {
					Logger.logError(TAG, "Error:" + e.getMessage(), e);
				}
			}
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	public final void onList(JSONArray napInfos) {
	}

	@Override
	protected final int getSeatIndex(SeatGeneral seat, int seatIndex) {
		final int relPos;
		if (seatCount2 == 9) {
			relPos = super.getSeatIndex(seat, seatIndex);
		} else {
			// Inverts the screen mapping: a pivot with server index 1 on slot 2 turns slot 6 into
			// 1 + (3 - 1) = 3, wrapped modulo seatCount2.
			relPos = seat.stateFlag
					+ (seatIndex / 2 - seat.seatIndex / 2);
			return (Math.abs(relPos < 0 ? relPos + seatCount2 : relPos))
					% seatCount2;
		}
		return relPos;
	}

	@Override
	protected void handleGameMessage(ObjectPacket responses) throws JSONException {
		final JSONArray data = responses.getJsonArray("ok");
		final GameRecord newTableData = GameTableDataFactory.createTableData(
															 data, true, gameId);
		// Title and subtitle carry over from the old record only when the new one has table data.
		// The record is replaced before it is applied.
		if (newTableData.tableData != null) {
			newTableData.title = tableData.title;
			newTableData.subtitle = tableData.subtitle;
		}
		tableData = newTableData;

		applyRecord(tableData);
		scheduleRoundStart();
	}

	protected void onDealMessage(ArrayPacket responses) throws JSONException {
		// The raise ceiling restarts at the table bet. Posts run in order: turn task, seat
		// removals and updates from syncSeats, then the deal.
		biggestRaiseCash = tableData.bet;
		isWatching = false;
		uiHandler.post(new LiengTurnTask(this, responses));

		final JSONArray userStates = responses.getJsonArray(2);
		syncSeats(userStates);
		uiHandler.post(new LiengDealTask(this, userStates, responses));
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		// The Lieng controller replaces the inherited card controller and must be attached to the
		// window before it is scaled.
		cardController = (GameCardControllerLieng)findViewById(R.id.gamesendcard);
		cardController.attachToWindow(getWindowManager());
		seatHolderView.setGameType("LIENG");

		DimensUtils.scaleView((ImageView) findViewById(R.id.table_img));
		DimensUtils.scaleView(cardController);
		DimensUtils.scaleView((View) tableInfo);
		DimensUtils.scaleView(seatOrderButton);
		DimensUtils.scaleView(seatHolderView);

		DimensUtils.scaleView(seatManager.container);
	}

	@Override
	public final void refreshSeats() {
		 seatHolderView.removeAllSeats();
		
		final int ownSeat = seats.containsKey(
				app.getUserProfile().message) ? 1 : 0;
		
		final int[] slotOrders = new int[seatCount2];
		for (int i = 0; i < seatCount2; i++) {
			// Slots are spaced 8 / seatCount2 + 1 apart with integer division: five seats give a
			// step of 2 (0, 2, 4, 6, 8), two seats a step of 5 (0, 5), nine seats a step of 1.
			slotOrders[i] = i * (8 / seatCount2 + 1);
		}

		for (final Enumeration<SeatGeneral> seatIter = seats.elements(); seatIter
				.hasMoreElements();) {
			final SeatGeneral s = seatIter.nextElement();
			// Each occupied seat marks its slot, found by dividing its screen index by the same
			// step, so only free slots get a tap target.
			slotOrders[s.seatIndex / (8 / seatCount2 + 1)] = -1;
		}
		
		for (int i = 0; i < seatCount2; i++) {
			if (slotOrders[i] != -1) {
				bindSeatTap(slotOrders[i], ownSeat);
			}
		}
		
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before prepareGame posts a refresh. A GameException skips the
		// remaining steps.
		try {
			bindViews();
			loadTableFromIntent();
			bindListeners();
		} catch (GameException e) {
			Logger.logError(getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
		}
	}

	@Override
	protected void adjustAlertView() {
		final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) alertView
				.getLayoutParams();
		// The alert sits a scaled dimen150 below the top and is then scaled like the other views.
		param.setMargins(0, DimensUtils.getScaledDimen(getApplicationContext(),
				R.dimen.dimen150), 0, 0);

		DimensUtils.scaleView(alertView);
	}
}
