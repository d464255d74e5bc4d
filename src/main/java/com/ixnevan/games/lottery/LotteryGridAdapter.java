/*
 * An ArrayAdapter that shows lottery buttons in a grid, in one of two modes that
 * LotteryGridItemClickListener reads. In mode 1 a tap opens the bet screen, using the area and
 * district ids stored here. In mode 2 a tap toggles the item in selectedIds, up to selectionLimit.
 * getView paints each button from selectedIds, and clear empties the selection along with the
 * items.
 */
package com.ixnevan.games.lottery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;

import java.util.Hashtable;

public final class LotteryGridAdapter extends ArrayAdapter<LotteryGridItem> {
    /**
     * Holds the item values that are selected. The shown code only checks its keys, adds them or
     * removes them.
     */
    public Hashtable<Integer, String> selectedIds = new Hashtable<Integer, String>();
    
    Activity activity;
    int mode;
    int areaId = 1;
    int districtId = 0;
    private LayoutInflater inflater;
    /**
     * This is 0 by default, so in mode 2 no item can be selected until a positive limit or -1 is
     * set.
     */
    int selectionLimit = 0;
    
    public LotteryGridAdapter(final Context context, final int mode) {
        super(context, R.layout.lottery_button);
        this.inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        this.mode = mode;
    }
    
    public final void setSelectionLimit(final int limit) {
        this.selectionLimit = limit;
    }
    
    public final void setActivity(final Activity activity) {
        this.activity = activity;
    }
    
    /**
     * The range is inclusive: a range of 3 adds four items, for the values 0 to 3. Because this
     * calls the overridden clear first, it also drops any earlier selection.
     */
    public final void populateRange(final int range) {
        this.clear();
        for (int i = 0; i <= range; ++i) {
            super.add(new LotteryGridItem(i, range));
        }
        super.notifyDataSetChanged();
    }
    
    public final void setAreaId(final int id) {
        this.areaId = id;
    }
    
    /**
     * Overridden so that removing the items also forgets which values were selected, because
     * selectedIds is keyed by item value.
     */
    @Override
    public final void clear() {
        super.clear();
        this.selectedIds.clear();
    }
    
    public final void setDistrictId(final int id) {
        this.districtId = id;
    }
    
    @Override
    public final View getView(final int position, View v, final ViewGroup parent) {
        ViewHolder holder;
        // Creates a new view and holder only when no recycled view is given. Otherwise it reuses
        // the holder stored in the tag.
        if (v == null) {
            holder = new ViewHolder(this, (byte)0);
            v = this.inflater.inflate(R.layout.lottery_button, null);
            holder.titleView = (TextView)v.findViewById(R.id.lottery_button_title_txt);
            holder.infoView = (TextView)v.findViewById(R.id.lottery_button_info_txt);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder)v.getTag();
        }
        final LotteryGridItem item = this.getItem(position);
        // The background is set on every bind, because a recycled view may still show the pressed
        // state of the item it showed before.
        if (selectedIds.containsKey(new Integer(item.value))) {
            v.setBackgroundResource(R.drawable.lottery_button_pressed_background);
        }
        else {
            v.setBackgroundResource(R.drawable.lottery_button_background);
        }
        // A new listener is attached on each bind, so it refers to the item now at this position
        // and not to one shown earlier in a recycled view.
        v.setOnClickListener(new LotteryGridItemClickListener(this, item, v));
        // Mode 2 hides the title (View.GONE is 8) and shows only the info text. Other modes show
        // both (View.VISIBLE is 0).
        if (this.mode == 2) {
            holder.titleView.setVisibility(8);
            holder.infoView.setText(item.info);
        }
        else {
            holder.titleView.setVisibility(0);
            holder.titleView.setText(item.title);
            holder.infoView.setText(item.info);
        }
        return v;
    }
}
