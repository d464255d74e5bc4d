/*
 * Binds StatisticItem entries to rows of a title line and an info line, each rendered from HTML.
 * It backs the statistics ListView, whose contents the tab listeners and UpdateListRunnable
 * replace wholesale with clear and addAll.
 */
package com.ixnevan.games.football2014;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.statistic.StatisticItem;

public final class StatisticAdapter
        extends ArrayAdapter<StatisticItem>
{
    final StatisticActivity activity;
    private LayoutInflater inflater;

    public StatisticAdapter(StatisticActivity activity, Context context)
    {
        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // ArrayAdapter's default view creation is never used.
        super(context, 0);
        this.activity = activity;
        this.inflater =
                (LayoutInflater)
                        context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        StatisticItem item = getItem(position);
        ItemViewHolder holder;
        // A holder is built only when a new row is inflated. Recycled rows reuse it from the tag,
        // and the normal typeface set at inflation stays on the view.
        if (view == null)
        {
            holder = new ItemViewHolder(this, (byte) 0);
            view = inflater.inflate(R.layout.football2014_statistic_item, null);
            holder.infoView = (TextView) view.findViewById(R.id.football_statistic_item_info);
            holder.titleView = (TextView) view.findViewById(R.id.football_statistic_item_title);
            holder.titleView.setTypeface(null, Typeface.NORMAL);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) view.getTag();
        }
        // Both texts are set on every bind so a recycled row never keeps the previous item's
        // content.
        holder.infoView.setText(Html.fromHtml(item.info));
        holder.titleView.setText(Html.fromHtml(item.text));
        return view;
    }
}
