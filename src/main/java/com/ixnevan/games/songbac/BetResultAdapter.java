/*
 * Lists per-player bet results, each row being three strings: player, money amount and note. The
 * adapter keeps its own list, filled from the caller's list at construction, so later changes to
 * the caller's list do not appear. getView reuses rows through a BetResultViewHolder stored as the
 * view tag.
 */
package com.ixnevan.games.songbac;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

final class BetResultAdapter extends ArrayAdapter<String[]> {
	final ArrayList<String[]> items;

	public BetResultAdapter(Context context, List<String[]> list) {
		super(context, 0, list);
		this.items = new ArrayList<String[]>();
		items.addAll(list);
	}

	private String[] getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final String[] getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BetResultViewHolder holder;
		View view;
		// A row is inflated and its three text views cached in a holder only when no recycled view
		// is offered.
		if (convertView == null) {
			view = View.inflate(getContext(), R.layout.view_game_result_item, null);
			holder = new BetResultViewHolder();
			holder.playerView = (TextView) view.findViewById(R.id.tv_player);
			holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
			holder.noteView = (TextView) view.findViewById(R.id.tv_note);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BetResultViewHolder) view.getTag();
		}
		String[] bet = getItemAt(position);
		holder.playerView.setText(bet[0]);
		// bet[1] must parse as a long, otherwise NumberFormatException is thrown; the amount is
		// shown abbreviated with a K, M, B or T suffix.
		String moneyStr = NumberFormatUtils.formatWithSuffixes(Long.parseLong(bet[1]), new String[] { "K", "M", "B", "T" });
		holder.moneyView.setText(moneyStr);
		holder.noteView.setText(bet[2]);
		return view;
	}
}
