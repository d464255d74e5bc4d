package com.ixnevan.customviews.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

/**
 * One page per added ChipGridAdapter. Page i shows the i-th adapter.
 */
public final class ChipPagerAdapter extends PagerAdapter
{
    private final Context context;
    /**
     * The order of addAdapter calls sets the page order, and the list size is the page count.
     */
    private ArrayList<ChipGridAdapter> adapters = new ArrayList();

    public ChipPagerAdapter(Context paramContext)
    {
        this.context = paramContext;
    }

    // inflates the chip grid page for the given position and adds it to the pager
    public final Object instantiateItem(View paramView, int paramInt)
    {
        LayoutInflater videoTabsLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");

        View pageView = videoTabsLayoutInflater.inflate(R.layout.get_chips_grid, null);

        GridView gridview = (GridView)pageView.findViewById(R.id.myGrid);
        // The column width is scaled with DimensUtils, matching the scaling ChipGridAdapter
        // applies to each item.
        gridview.setColumnWidth(DimensUtils.getScaledDimen(this.context, R.dimen.buy_chip_item_title_width));
        // paramInt must be below the number of added adapters, or get throws.
        gridview.setAdapter(this.adapters.get(paramInt));
        ((ViewPager)paramView).addView(pageView, 0);
        // The returned page view is the key that isViewFromObject compares with equals.
        return pageView;
    }

    // state restoring is not used
    public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
    {
    }

    public final void addAdapter(ChipGridAdapter paramChipGridAdapter)
    {
        this.adapters.add(paramChipGridAdapter);
    }

    // tells whether the page view belongs to the given key object
    public final boolean isViewFromObject(View paramView, Object paramObject)
    {
        return paramView.equals(paramObject);
    }

    // no state is saved
    public final Parcelable saveState()
    {
        return null;
    }

    // removes the page view from the pager
    public final void destroyItem(View paramView, int position, Object paramObject)
    {
        ((ViewPager)paramView).removeView((View)paramObject);
    }

    // number of pages
    public final int getCount()
    {
        return this.adapters.size();
    }

    public final void clearAdapters()
    {
        this.adapters.clear();
    }
}
