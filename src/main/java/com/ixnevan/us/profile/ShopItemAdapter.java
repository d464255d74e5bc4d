/*
 * Lists GiftItem entries as rows with a title, an icon and a price. getView reuses row views
 * through a ShopItemViewHolder kept in each view's tag. It resets every field before filling it,
 * so recycled rows do not show old values. It requests the icon from BitmapLoader with an
 * ItemImageCallback bound to the holder. The handler field is tied to the thread that builds the
 * adapter.
 */
package com.ixnevan.us.profile;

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

import java.util.List;

public final class ShopItemAdapter
  extends ArrayAdapter<GiftItem>
{
  private LayoutInflater inflater;
  Handler handler = new Handler();
  
  public ShopItemAdapter(Context context, List<GiftItem> objects)
  {
    super(context, R.layout.shopitem_item, objects);
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ShopItemViewHolder holder = null;
    if (convertView == null)
    {
      // A new holder is made only for a freshly inflated row; recycled rows reuse the one stored
      // in their tag.
      holder = new ShopItemViewHolder(this, (byte)0);
      convertView = inflater.inflate(R.layout.shopitem_item, null);
      holder.title = ((TextView)convertView.findViewById(R.id.title));
      holder.icon = ((ImageView)convertView.findViewById(R.id.icon));
      holder.coin = ((TextView)convertView.findViewById(R.id.coin));
      
      convertView.setTag(holder);
    }
    else
    {
      holder = (ShopItemViewHolder)convertView.getTag();
    }
    GiftItem obj = (GiftItem)getItem(position);
    

    // The title is hidden for every row and is never filled in here.
    holder.title.setVisibility(View.GONE);
    holder.coin.setText("");
    holder.coin.setCompoundDrawables(null, null, null, null);
    holder.icon.setImageResource(R.drawable.blank);
    // A price of zero or less leaves the coin text empty.
    if (obj.price > 0L) {
      holder.coin.setText(obj.price + "");
    }
    holder.coin.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5));
    if ((obj.iconUrl != null) && (!obj.iconUrl.equals("")))
    {
      // A non-null result is shown at once; otherwise the blank placeholder set above stays in
      // place.
      Bitmap image = BitmapLoader.getInstance().fetch(new ItemImageCallback(this, holder), obj.iconUrl);
      if (image != null) {
        holder.icon.setImageBitmap(image);
      }
    }
    return convertView;
  }
}
