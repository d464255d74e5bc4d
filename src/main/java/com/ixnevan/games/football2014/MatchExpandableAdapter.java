/*
 * Adapts a list of MatchGroup tournaments, each holding a matches array, to an ExpandableListView.
 * Groups render as bold single-line headers with a match count. Children render as match rows
 * whose layout depends on match.type. Type -1 rows show team names and an indicator. Other rows
 * show the score and an optional detail button. The group list can be cleared and refilled in
 * place. Row views are recycled through a view holder stored in each view's tag, so every bind
 * must reset every state it touches.
 */
package com.ixnevan.games.football2014;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

final class MatchExpandableAdapter
        extends BaseExpandableListAdapter
{
    final FootballActivity activity;
    private final int redColor = 0xffcc0000;
    private final int greenColor = 0xff009900;
    private final int mediumGrayColor = 0xff666666;
    private final int darkGrayColor = 0xff333333;
    /**
     * Ordered tournament groups; a group's index here is the groupPosition the list passes back
     * in.
     */
    private ArrayList<MatchGroup> groups;
    private Context context;

    /**
     * Copies the array's elements into a list the adapter owns, so later clearGroups/addGroups
     * calls do not touch the caller's array. A null array throws at matchgroups.length.
     */
    MatchExpandableAdapter(FootballActivity footballactivity, Context context1, MatchGroup[] matchgroups)
    {
        super();
        activity = footballactivity;
        groups = new ArrayList<MatchGroup>();
        context = context1;
        for (int index = 0; index < matchgroups.length; index++)
        {
            groups.add(matchgroups[index]);
        }
    }

    /**
     * Does not notify the list. The UI refreshes only after a caller calls notifyDataSetChanged.
     */
    public final void clearGroups()
    {
        groups.clear();
    }

    /**
     * Appends in order without checking for duplicates, so adding the same group twice shows it
     * twice. Like clearGroups, it does not notify.
     */
    public final void addGroups(MatchGroup[] add)
    {
        for (int index = 0; index < add.length; index++)
        {
            groups.add(add[index]);
        }
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // Indexes straight into the group's matches array. Out-of-range positions throw, and
        // getChildrenCount is the length that bounds them.
        return groups.get(groupPosition).matches[childPosition];
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // Ids are always 0, which matches hasStableIds returning false. The list must not rely on
        // ids to track rows.
        return 0L;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
    {
        Match match = (Match) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        // The holder is created only when a new row is inflated. A recycled row reuses the holder
        // from its tag and skips every findViewById lookup.
        if (view == null)
        {
            view = View.inflate(context, R.layout.view_expandable_child_main_match, null);
            holder = new ChildViewHolder(this);
            holder.parentLayout = (LinearLayout) view.findViewById(R.id.parent);
            holder.stateView = (TextView) view.findViewById(R.id.state);
            holder.matchView = (TextView) view.findViewById(R.id.match);
            holder.indicator = (ImageView) view.findViewById(R.id.indicator);
            holder.detailButton = (Button) view.findViewById(R.id.detail);
            view.setTag(holder);
        }
        else
        {
            holder = (ChildViewHolder) view.getTag();
        }
        // Picks the rounded background by position. A one-match group is both first and last and
        // gets the unique image. In a three-match group, rows 0, 1 and 2 get the top, middle and
        // bottom images.
        if (childPosition == 0 && isLastChild)
        {
            view.setBackgroundResource(R.drawable.bg_expandable_child_unique_img);
        }
        else if (childPosition == 0)
        {
            view.setBackgroundResource(R.drawable.bg_expandable_child_top_img);
        }
        else if (isLastChild)
        {
            view.setBackgroundResource(R.drawable.bg_expandable_child_bottom_img);
        }
        else
        {
            view.setBackgroundResource(R.drawable.bg_expandable_child_middle_img);
        }
        holder.stateView.setText(Html.fromHtml(match.stateText));
        if (match.type == -1)
        {
            holder.matchView.setText(Html.fromHtml((new StringBuilder()).append("<font color=\"").append(darkGrayColor).append("\">").append(match.homeTeam).append("&nbsp;&nbsp;-&nbsp;&nbsp;").append(match.awayTeam).append("</font>").toString()));
            // The detail button is hidden here because a recycled row may have shown it for a
            // scored match.
            holder.detailButton.setVisibility(View.GONE);
        }
        else
        {
            String stateText = (new StringBuilder()).append("<font color=\"").append(darkGrayColor).append("\">").append(match.homeTeam).append("&nbsp;&nbsp;</font>").append("<font color=\"").append(greenColor).append("\"><b>").append(match.homeScore).append("</b></font>").append("<font color=\"").append(darkGrayColor).append("\">&nbsp;&nbsp;-&nbsp;&nbsp;</font>").append("<font color=\"").append(greenColor).append("\"><b>").append(match.awayScore).append("</b>&nbsp;&nbsp;</font>").append("<font color=\"").append(darkGrayColor).append("\">").append(match.awayTeam).append("</font>").toString();
            holder.matchView.setText(Html.fromHtml(stateText));
            // A null or empty detailUrl hides the button. The click listener is still replaced on
            // every bind, so a recycled row never keeps the previous match.
            boolean hasDetail = match.detailUrl != null && match.detailUrl.length() > 0;
            holder.detailButton.setVisibility(hasDetail ? View.VISIBLE : View.GONE);
            holder.detailButton.setOnClickListener(new ChildDetailListener(this, match));
        }
        holder.indicator.setVisibility(match.type == -1 ? View.VISIBLE : View.GONE);
        // Alternating row tint is reapplied on every bind because recycled rows carry their old
        // color. Even positions get color 0 and odd positions get 0x20000000.
        holder.parentLayout.setBackgroundColor(childPosition % 2 == 0 ? 0x0 : 0x20000000);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        return groups.get(groupPosition).matches.length;
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return 0L;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup group)
    {
        MatchGroup matchGroup = (MatchGroup) getGroup(groupPosition);
        String groupText = "";
        // Header text is the tour name, two spaces, and the child count in parentheses, for
        // example "Cup  (4)" for a group of four matches.
        groupText = matchGroup.tourName + "  " + "(" + getChildrenCount(groupPosition) + ")";

        if (view == null)
        {
            // Styling is applied only when the TextView is first created. Recycled headers keep
            // it, and only the text changes per bind.
            view = new TextView(context);
            ((TextView) view).setTextAppearance(context, R.style.OutGame_TextView_BlocTitle);
            ((TextView) view).setTypeface(null, Typeface.BOLD);
            ((TextView) view).setTextSize(DimensUtils.dpToPx(context, 8));
            ((TextView) view).setSingleLine();
            int paddingHorizontal = DimensUtils.dpToPx(context, 15);
            // The left padding is a third of the 15 dp value and the top and bottom padding take
            // the full value. At density 2.0, 15 dp is 30 px, giving 10 px on the left and 30 px
            // above and below.
            view.setPadding(paddingHorizontal / 3, paddingHorizontal, 0, paddingHorizontal);
        }
        ((TextView) view).setText(groupText);
        return view;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
