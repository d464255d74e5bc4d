/*
 * Lists ShopItem objects with a name, a coin price and a picture. getView blanks the icon, shows
 * the price, and asks BitmapLoader for the large image URL. A bitmap returned at once is shown
 * directly. The ImageLoadObserver passed to the loader can post a later result through this
 * adapter's handler, where BitmapUpdater sets the icon.
 */
package com.ixnevan.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.List;

public final class ShopItemAdapter extends ArrayAdapter<ShopItem> {
	
	/**
	 * The no-argument Handler is bound to the Looper of the thread that builds the adapter, and
	 * BitmapUpdater runs on that thread.
	 */
	Handler handler = new Handler();
	
	private LayoutInflater inflater;

	public ShopItemAdapter(Context paramContext, List<ShopItem> shopItems) {
		super(paramContext, R.layout.shopitem_item, shopItems);
		inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
	}
	
	@Override
	public final View getView(int paramInt, View view, ViewGroup viewGroup) {
		ShopItemViewHolder viewHolder;
		if (view == null){
			viewHolder = new ShopItemViewHolder(this, (byte) 0);
			view = inflater.inflate(R.layout.shopitem_item, null);
			viewHolder.title = ((TextView) view.findViewById(R.id.title));
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
			viewHolder.coin = (TextView) view.findViewById(R.id.coin);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ShopItemViewHolder) view.getTag();
		}
		
		ShopItem shopItem = getItem(paramInt);
		
		viewHolder.title.setText(shopItem.getItemName());
		
		// Cleared first so a recycled row does not show the previous item's picture while the new
		// one loads.
		viewHolder.icon.setImageResource(R.drawable.blank);
		
		// The ncoin price takes precedence over gcoin when both are positive. If neither is
		// positive, the text and the chip icon keep whatever the recycled row last had.
		if (shopItem.getNcoin() > 0){
			viewHolder.coin.setText(""+NumberFormatUtils.formatWithSuffixes(shopItem.getNcoin(), new String[]{"K", "M", "B", "T"}));
			viewHolder.coin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chipsilvertiny, 0, 0, 0);
		}else if(shopItem.getGcoin() > 0){
			viewHolder.coin.setText(""+NumberFormatUtils.formatWithSuffixes(shopItem.getGcoin(), new String[]{"K", "M", "B", "T"}));
			viewHolder.coin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chipgoldtiny, 0, 0, 0);
		}
		viewHolder.coin.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5));
		if ((shopItem.getItemUrlLarge() != null) && (!shopItem.getItemUrlLarge().equals(""))){
			// A new observer is made for each call and tied to this row's holder.
			Bitmap bitmap = BitmapLoader.getInstance().fetch(new ImageLoadObserver(this, viewHolder), shopItem.getItemUrlLarge());
			if (bitmap != null){
				viewHolder.icon.setImageBitmap(bitmap);
			}
		}
		
		return view;
	}
}
