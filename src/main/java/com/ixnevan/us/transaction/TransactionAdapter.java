/*
 * Feeds the transaction list page by page from the profile transactions API. loadPage sends one
 * request at a time, guarded by isLoading, and records its handler in pending.
 * TransactionResponseHandler posts the parsed rows through handler and ignores timeouts from stale
 * requests. setFilter clears the rows and restarts from page one with the new type code.
 */
package com.ixnevan.us.transaction;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionAdapter extends PagedListAdapter {
	private class ViewHolder {
		private TextView time;
		private TextView info;
		private TextView status;
	}

	final int pageSize = 10;
	private LayoutInflater inflater;

	List<TransactionItem> items = new ArrayList<TransactionItem>();
	/**
	 * True while a request is in flight; loadPage does nothing until it is cleared.
	 */
	boolean isLoading = false;
	/** The handler of the latest request; an earlier filter's reply is dropped. */
	TransactionResponseHandler pending;
	private String filter = "ALL";
	/**
	 * Sent as the server field; the constructor switches it to normal when the VIP server is
	 * disabled in AppConfig.
	 */
	private String server = "vip";
	private String username = "";
	Handler handler;

	public TransactionAdapter(Context context, String u, Handler h) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		username = u;
		handler = h;
		if (!AppConfig.vipServerEnabled) {
			server = "normal";
		}

		// Fetching starts at once, so handler and username must be assigned before this call.
		loadPage(1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	private TransactionItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	public void reset() {
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View createView(int position, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.log_item, null);
			holder = new ViewHolder();
			holder.status = (TextView) convertView
					.findViewById(R.id.log_item_status);
			holder.info = (TextView) convertView
					.findViewById(R.id.log_item_info);
			holder.time = (TextView) convertView
					.findViewById(R.id.log_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TransactionItem item = getItemAt(position);
		if (item != null) {
			holder.time.setText(item.time);
			holder.info.setText(item.info);
			holder.status.setText(item.status);
			// Status type 0 is shown green, and any other value red.
			if (item.statusType == 0) {
				holder.status.setTextColor(0xff009900);
			} else {
				holder.status.setTextColor(0xffff0000);
			}
		}
		return convertView;
	}

	public void setFilter(String filter) {
		this.page = firstPage;
		items.clear();
		this.filter = filter;
		// Forced false so the loadPage call below is not skipped while a request for the old
		// filter is still outstanding.
		isLoading = false;
		// Notifying before the load makes the list show empty at once instead of the old filter's
		// rows.
		this.notifyDataSetChanged();
		this.loadPage(1);
	}

	@Override
	protected void loadPage(int pageNum) {
		if (!isLoading) {
			isLoading = true;
			// The new handler replaces pending before the request is sent, so a late timeout from
			// any older handler no longer matches and leaves isLoading alone.
			TransactionResponseHandler h = pending = new TransactionResponseHandler(this);
			try {
				JSONObject object = new JSONObject();
				object.put("username", username);
				object.put("server", server);
				object.put("type", filter);
				// start is zero-based: page 1 sends 0, page 3 sends 2.
				object.put("start", pageNum - 1);
				// one extra row tells whether another page exists
				object.put("number", pageSize + 1);
				TransactionRequest.sendPathRequest(
						"/apis/profile/transactions", object, null, h);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
