/*
 * Lists support contact channels from a JSONArray whose entries are arrays: element 0 is a type
 * string and element 2 is a message. getCount returns the array length. getView picks an icon by
 * type and shows the message. getItem returns null and getItemId returns 0. Recycled rows keep
 * their views through an OttItemViewHolder tag.
 */
package com.ixnevan.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;

import org.json.JSONArray;
import org.json.JSONException;

public final class OttItemAdapter extends BaseAdapter {
	
	JSONArray items;
	
	Context context;
	
	LayoutInflater inflater;

	public OttItemAdapter(Context paramContext, JSONArray jsonArray) {
		this.items = jsonArray;
		this.context = paramContext;
		this.inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		return 0L;
	}
	
	@Override
	public final View getView(int paramInt, View view, ViewGroup viewGroup) {
		OttItemViewHolder viewHolder;
		if (view == null){
			view = this.inflater.inflate(R.layout.support_ott_item, null);
			viewHolder = new OttItemViewHolder(this);
			viewHolder.icon = ((ImageView) view.findViewById(R.id.icon));
			viewHolder.content = ((TextView) view.findViewById(R.id.content));
			// Runs only when a row is first inflated, not when a row is reused.
			DimensUtils.scaleView(view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (OttItemViewHolder) view.getTag();
		}
		
		try{
			// Each entry needs at least three elements. For example, ["viber", "...", "Hi"] shows
			// ic_viber with "Hi". A malformed entry throws JSONException, which is only printed,
			// and the row keeps what it last showed.
			JSONArray item = items.getJSONArray(paramInt);
			String type = item.getString(0);
			String action = item.getString(1);
			String msg = LocalizedText.replaceAppName(this.context, item.getString(2));
			
			// A type that matches no branch sets neither the icon nor the text, so a recycled row
			// keeps its old content. The "sms" type reuses ic_inbox.
			if (type.equals("skype")){
				viewHolder.icon.setImageResource(R.drawable.ic_skype);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("inbox")){
				viewHolder.icon.setImageResource(R.drawable.ic_inbox);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("viber")){
				viewHolder.icon.setImageResource(R.drawable.ic_viber);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("whatapp")){
				viewHolder.icon.setImageResource(R.drawable.ic_whatapp);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("facebook")){
				viewHolder.icon.setImageResource(R.drawable.ic_facebook);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("line")){
				viewHolder.icon.setImageResource(R.drawable.ic_line);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("kakao")){
				viewHolder.icon.setImageResource(R.drawable.ic_kakaotalk);
				viewHolder.content.setText(msg);
			}
			else if (type.equals("wechat")){
				viewHolder.content.setText(msg);
				viewHolder.icon.setImageResource(R.drawable.ic_wechat);
			}else if (type.equals("sms")){
				viewHolder.content.setText(msg);
				viewHolder.icon.setImageResource(R.drawable.ic_inbox);
			}
			
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		return view;
	}

	@Override
	public final int getCount() {
		// Throws NullPointerException if the adapter was built with a null array.
		return this.items.length();
	}

}
