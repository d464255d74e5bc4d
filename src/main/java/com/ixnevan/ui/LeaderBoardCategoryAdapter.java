/*
 * List adapter that renders each leaderboard category as a single white text row, building the row
 * view in code rather than inflating a layout.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.LeaderBoardCategory;

import java.util.List;

final class LeaderBoardCategoryAdapter extends ArrayAdapter<LeaderBoardCategory> {
    final LeaderBoardActivity activity;

    public LeaderBoardCategoryAdapter(final LeaderBoardActivity activity, final Context context, final List<LeaderBoardCategory> list) {
        super(context, R.layout.main, list);
        this.activity = activity;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        // A new TextView is made on every call and the passed-in view is not reused, so each row
        // is styled from scratch.
        final TextView textView = new TextView(this.activity.getApplicationContext());
        // Width -1 is MATCH_PARENT; the height comes from the dimen48 resource in pixels.
        textView.setLayoutParams(new AbsListView.LayoutParams(-1, this.activity.getResources().getDimensionPixelOffset(R.dimen.dimen48)));
        textView.setBackgroundResource(R.drawable.btn_transparent_v2_xml);
        textView.setText(this.getItem(position).getCategoryName());
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14 sp and follows the user's font
        // scale.
        textView.setTextSize(2, 14.0F);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.dimen8), 0, this.activity.getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Long category names stay on one line and are cut with an ellipsis at the end.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return (View)textView;
    }
}
