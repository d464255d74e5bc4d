/*
 * Horizontal row that inflates the row_expand layout into itself when constructed and keeps a
 * reference to its title text view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class RowExpand extends LinearLayout {
    private TextView titleView;

    public RowExpand(Context context) {
        super(context);
        this.inflateLayout();
        this.bindViews();
    }

    public RowExpand(Context context, AttributeSet set) {
        super(context, set);
        this.inflateLayout();
        this.bindViews();
    }

    private void inflateLayout() {
        // 0 is LinearLayout.HORIZONTAL.
        this.setOrientation(0);
        ((LayoutInflater)this.getContext().getSystemService("layout_inflater")).inflate(R.layout.row_expand, this);
    }

    private void bindViews() {
        // Must run after inflateLayout, since the title view exists only once the layout is
        // inflated into this row.
        this.titleView = (TextView)this.findViewById(R.id.row_expand_title);
    }
}
