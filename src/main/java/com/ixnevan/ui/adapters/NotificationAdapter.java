/*
 * Lists Announcement objects as single-line rows and reuses recycled rows through a
 * NotificationViewHolder kept as the view tag. Each title goes through
 * LocalizedText.replaceAppName before it is shown. The row gets the img_hot background when
 * isTypeOne is true and a blank background otherwise.
 */
package com.ixnevan.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.Announcement;
import com.ixnevan.utils.LocalizedText;

import java.util.List;

public final class NotificationAdapter extends ArrayAdapter<Announcement> {
	
	LayoutInflater inflater;

	public NotificationAdapter(Context paramContext, List<Announcement> paramList) {
		super(paramContext, R.layout.item_notificationlist, paramList);
		this.inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
	}
	
	@Override
	public final View getView(int paramInt, View view, ViewGroup viewGroup) {
		NotificationViewHolder viewHolder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_notificationlist, null);
			viewHolder = new NotificationViewHolder(this, (byte) 0);
			viewHolder.title = ((TextView) view.findViewById(R.id.title));
			view.setTag(viewHolder);
		} else {
			viewHolder = (NotificationViewHolder) view.getTag();
		}
		
		Announcement announcement = (Announcement) getItem(paramInt);

		viewHolder.title.setText(LocalizedText.replaceAppName(getContext(), announcement.getTitle().toString()));
		
		// Both branches set a background, so a recycled row never keeps the badge of its earlier
		// announcement.
		if (!announcement.isTypeOne()){
			viewHolder.title.setBackgroundResource(R.drawable.blank);
		}else{
			viewHolder.title.setBackgroundResource(R.drawable.img_hot);
		}
	    return view;
	}

}
