/*
 * Grid adapter over ChipEntry items, each shown by a GetChipGridItem view. Both addChips overloads
 * append to one shared list. getView reuses or creates the grid item, tags it with its entry, and
 * fills in tier, icon, titles and bonus text. For a SimpleProduct with a code, it also asks
 * BitmapLoader for the image and leaves late delivery to ChipImageObserver.
 */
package com.ixnevan.customviews.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnevan.customviews.ChipGridListener;
import com.ixnevan.customviews.GetChipGridItem;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.ChipEntry;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.object.SimpleProduct;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChipGridAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Holds simple products and shop products mixed in the order they were added.
     */
    ArrayList<ChipEntry> chips = new ArrayList();
    private ChipGridListener listener;

    public ChipGridAdapter(Context paramContext, ChipGridListener paramChipGridListener)
    {
        this.context = paramContext;
        this.listener = paramChipGridListener;
    }

    private ChipEntry getChip(int paramInt)
    {
        return this.chips.get(paramInt);
    }

    public final void addChips(ArrayList<SimpleProduct> paramArrayList)
    {
        this.chips.addAll(paramArrayList);
    }

    public final void addChips(List<ShopProduct> paramArrayList)
    {
        this.chips.addAll(paramArrayList);
    }

    public final int getCount()
    {
        return this.chips.size();
    }

    public final Object getItem(int paramInt)
    {
        return getChip(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        // The position serves as the item id.
        return paramInt;
    }

    public final View getView(int paramInt, View view, ViewGroup paramViewGroup){
        ChipEntry chip = getChip(paramInt);
        GetChipGridItem item;
        if (view == null){
            item = new GetChipGridItem(this.context, chip, this.listener);
            // Only newly created items are scaled, so a recycled item is not scaled a second time.
            DimensUtils.scaleView(item);
        }else{
            item = (GetChipGridItem)view;
        }
        // The entry the item now shows; an image that arrives for an earlier entry is not set.
        item.setTag(chip);

        item.setVipPoint(chip.getTier());
        // The icon resource is chosen from the entry's getCount value.
        item.setIconResource(chip.getCount());

        Context context = this.context;
        item.setTitle(chip.getDisplayText());
        item.setInfo(chip.getChipsText());
        item.setOldInfo(chip.getBonusText());

        // Only a SimpleProduct with a non-null code loads a remote image, and the code is the key
        // given to BitmapLoader.
        if ((chip instanceof SimpleProduct) && (((SimpleProduct)chip).code != null)){
            Bitmap bitmap = BitmapLoader.getInstance().fetch(new ChipImageObserver(this, item, chip), ((SimpleProduct)chip).code);
            // A null result leaves the icon for ChipImageObserver to set once the image arrives.
            if (bitmap != null){
                item.setIcon(bitmap);
            }
        }
        return item;
    }

}
