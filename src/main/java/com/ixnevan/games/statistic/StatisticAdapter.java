/*
 * Renders statistic items as rows, each with a title and a colored info line. It uses a view
 * holder, so a recycled row skips inflation and view lookups.
 */
package com.ixnevan.games.statistic;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class StatisticAdapter extends ArrayAdapter<StatisticItem> {
	private LayoutInflater inflater;

	public StatisticAdapter(Context context) {
		super(context, R.layout.football2014_statistic_item);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StatisticItem statisticData = getItem(position);
		StatisticViewHolder holder;
		// A new row looks up its two text views once and stores them in its tag; a recycled row
		// reads them back from that tag.
		if (convertView == null) {
			holder = new StatisticViewHolder(this);
			convertView = inflater.inflate(R.layout.football2014_statistic_item,
					null);
			holder.info = (TextView) convertView.findViewById(R.id.football_statistic_item_info);
			holder.title = (TextView) convertView.findViewById(R.id.football_statistic_item_title);
			convertView.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (StatisticViewHolder) convertView.getTag();
		}

		// Status 1 shows the info text in red (CC0000); any other value shows it in green
		// (009900).
		String color = statisticData.status == 1 ? "CC0000" : "009900";
		holder.info
				.setText(Html
						.fromHtml("<font color=\"#"
								+ color + "\">"
								+ statisticData.info + "</font>"));
		holder.title.setText(statisticData.text);
		return convertView;
	}
}
