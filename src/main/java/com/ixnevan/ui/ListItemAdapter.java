/*
 * Adapter for the notification list that shows each ListItem's display name in a single TextView.
 * It reuses recycled row views and keeps the TextView in a ListItemViewHolder stored as the row's
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;

import java.util.List;

final class ListItemAdapter extends ArrayAdapter<ListItem> {
    final FreeChipsListActivity activity;
    LayoutInflater inflater;

    public ListItemAdapter(FreeChipsListActivity activity, Context context, List<ListItem> items) {
        super(context, R.layout.item_notificationlist, items);
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListItemViewHolder viewHolder;
        View itemView;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the XML root are not
            // applied.
            itemView = this.inflater.inflate(R.layout.item_notificationlist, null);
            viewHolder = new ListItemViewHolder(this);
            viewHolder.titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ListItemViewHolder) itemView.getTag();
        }
        viewHolder.titleView.setText(((ListItem) this.getItem(position)).displayName);
        // The background is set on every bind, so a recycled row never keeps a background from an
        // earlier use.
        viewHolder.titleView.setBackgroundResource(R.drawable.blank);
        return itemView;
    }
}
