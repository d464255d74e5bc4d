/*
 * Keeps two ordered, duplicate-free string lists, table levels and table states, each seeded with
 * a localized "all" entry at index 0, and serves the level list to a Gallery as single-line
 * centered labels. States are only stored and read back by index; count, items and views all come
 * from levels. Callers set itemWidth before views are built, since it sizes each label and its
 * truncation.
 */
package com.ixnevan.customviews.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

public final class LobbyTableAdapter extends BaseAdapter {

	private Context context = null;

	// table levels
	private final ArrayList<String> levels = new ArrayList<String>();
	// table states
	private final ArrayList<String> states = new ArrayList<String>();

	public int itemWidth;
	public int spacing;

	public LobbyTableAdapter(Context context) {
		this.context = context;
		levels.add(context.getResources().getString(R.string.lobby_all_bet_level));
		states.add(context.getString(R.string.lobby_tablestate_all));
	}

	public final String getState(int index) {
		return states.get(index);
	}

	public final void addLevel(String level) {
		// Repeated values are ignored, so earlier indexes never shift and index 0 stays the "all"
		// entry.
		if (!levels.contains(level)) {
			levels.add(level);
		}
	}

	public final String getLevel(int index) {
		return levels.get(index);
	}

	public final void addState(String state) {
		if (!states.contains(state)) {
			states.add(state);
		}
	}

	@Override
	public final int getCount() {
		return levels.size();
	}

	@Override
	public final Object getItem(int position) {
		return getLevel(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view keeps the styling and Gallery layout params from when it was created,
		// including the itemWidth of that moment; only text and padding are refreshed below.
		TextView ret = (TextView) convertView;
		if (ret == null) {
			ret = new TextView(context);
			ret.setTextColor(0xFFFFFFFF);
			// getDimension gives pixels; dividing by density turns that back into
			// density-independent units for setTextSize, which takes scaled pixels, and
			// DimensUtils.ratio then scales it.
			ret.setTextSize(DimensUtils.ratio * context.getResources().getDimension(R.dimen.lobby_slider_label_size) / context.getResources().getDisplayMetrics().density);
			ret.setSingleLine();
			ret.setTypeface(null, Typeface.BOLD);
			ret.setShadowLayer(1, 1, 2, 0xff000000);
			ret.setLayoutParams(new Gallery.LayoutParams(itemWidth, Gallery.LayoutParams.WRAP_CONTENT));
		}

		TextPaint paint = ret.getPaint();
		// breakText counts the characters that fit in itemWidth less a margin on each side: with
		// itemWidth 200 and margin 10 that is 180 pixels, and if 9 of 12 characters fit, the label
		// becomes those 9 plus "..".
		int breakText = paint.breakText(levels.get(position), true, itemWidth - (context.getResources().getInteger(R.integer.lobby_slider_item_margin)) * 2,
				null);
		String text = levels.get(position).substring(0, Math.min(breakText, levels.get(position).length()));
		if (breakText < levels.get(position).length()) {
			text += "..";
		}
		ret.setText(text);
		// Left padding of half the unused width centers the text: itemWidth 200 and text 120
		// pixels wide gives 40.
		ret.setPadding((itemWidth - (int) paint.measureText(text)) >> 1, 0, 0, 0);

		return ret;
	}
}
