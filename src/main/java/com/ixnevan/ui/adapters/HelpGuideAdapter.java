/*
 * Shows StringPair entries as single-line rows and highlights the one marked selected.
 * setSelectedPosition clears the flag at the old index, sets it at the new one and refreshes the
 * list. getView reuses recycled rows through a HelpGuideViewHolder kept as the view tag, and
 * paints the title green when its entry is flagged.
 */
package com.ixnevan.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.StringPair;

import java.util.List;

public final class HelpGuideAdapter extends ArrayAdapter<StringPair> {
	
	LayoutInflater inflater;
	
	/**
	 * Starts at 0, so the first setSelectedPosition call clears entry 0's flag even if that flag
	 * was never set.
	 */
	int selectedPosition = 0;

	public HelpGuideAdapter(Context paramContext, List<StringPair> paramList) {
		super(paramContext, R.layout.help_guilde_listitem, R.layout.main, paramList);
		this.inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
	}
	
	/**
	 * Both indexes must be valid list positions, because getItem is called on each of them.
	 */
	public final void setSelectedPosition(int paramInt) {		
		((StringPair) getItem(selectedPosition)).selected = false;
		((StringPair) getItem(paramInt)).selected = true;
		selectedPosition = paramInt;
		notifyDataSetChanged();
	}
	
	@Override
	public final View getView(int paramInt, View view, ViewGroup viewGroup) {
		HelpGuideViewHolder viewHolder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.help_guilde_listitem, null);
			viewHolder = new HelpGuideViewHolder(this, (byte) 0);
			viewHolder.title = ((TextView) view.findViewById(R.id.title));
			view.setTag(viewHolder);		
		} else {
			viewHolder = (HelpGuideViewHolder) view.getTag();
			viewHolder.title.setText("");
		}
		
		StringPair sp = (StringPair) getItem(paramInt);
		viewHolder.title.setText(sp.first);
		if (sp.selected){
			viewHolder.title.setBackgroundResource(R.drawable.color_gradient_green);
		}else{
			// Fully transparent, so a recycled row that was highlighted does not keep the green
			// gradient.
			viewHolder.title.setBackgroundColor(Color.parseColor("#00000000"));
		}
	    return view;
	}

}
