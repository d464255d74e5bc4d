/*
 * Supplies one list row per RoundResult in a history list that is held by reference, so count and
 * rows follow that list's current contents. getView inflates and scales a row only when no
 * recycled view is given, and keeps its views in a HistoryRowHolder stored as the view tag. Each
 * bind shows the round's dice faces, total and label. If the round has no label, it hides the dice
 * and blanks both texts instead.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.sicbo.history.RoundResult;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

public final class SicboHistoryAdapter extends BaseAdapter {

	private ArrayList<RoundResult> history;

	private Context context;

	/**
	 * Indexed by die value, so faces 1 to 6 map directly to slots 1 to 6; slot 0 holds 0 and is
	 * not a drawable.
	 */
	private int[] diceDrawables = new int[] { 0, R.drawable.dice1,
			R.drawable.dice2, R.drawable.dice3, R.drawable.dice4,
			R.drawable.dice5, R.drawable.dice6 };

	public final String tag = "SicboHistoryAdapter";

	public SicboHistoryAdapter(Context context, ArrayList<RoundResult> history) {
		this.history = history;
		this.context = context;
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change when rounds are inserted ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HistoryRowHolder holder;
		// Inflation, scaling and view lookups run only for new rows; recycled rows reuse the
		// holder from their tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.sicbo_history_row, null);
			DimensUtils.scaleView(view);
			holder = new HistoryRowHolder(this);
			holder.diceImages[0] = ((ImageView) view.findViewById(R.id.img1));
			holder.diceImages[1] = ((ImageView) view.findViewById(R.id.img2));
			holder.diceImages[2] = ((ImageView) view.findViewById(R.id.img3));
			holder.pointsText = ((TextView) view.findViewById(R.id.diem));
			holder.sumText = ((TextView) view.findViewById(R.id.ten));
			view.setTag(holder);
		} else {
			holder = (HistoryRowHolder) view.getTag();
		}
		RoundResult round = history.get(position);
		// The dice array may have at most 3 entries, the holder's image count, and each value must
		// be 1 to 6 to index diceDrawables.
		int[] dice = round.getDice();
		// A null label marks a round without a result to show; the dice stay INVISIBLE rather than
		// GONE, so row height is kept.
		if (round.getLabel() != null) {
			for (int i = 0; i < dice.length; i++) {
				holder.diceImages[i].setVisibility(View.VISIBLE);
				holder.diceImages[i]
						.setBackgroundResource(diceDrawables[dice[i]]);
			}
			// Appending "" turns the total into text; for example, dice 2, 3 and 6 show as "11" if
			// the round's total is their sum.
			holder.pointsText.setText(round.getTotal() + "");
			holder.sumText.setText(round.getLabel() + "");
		} else {
			for (int i = 0; i < dice.length; i++) {
				holder.diceImages[i].setVisibility(View.INVISIBLE);
			}
			holder.pointsText.setText("");
			holder.sumText.setText("");
		}

		return view;
	}

}
