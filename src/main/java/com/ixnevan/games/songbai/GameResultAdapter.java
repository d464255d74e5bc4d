/*
 * List adapter for the result dialog. Each item is a String array holding a player name, a money
 * amount and a note, shown in one row view. The rows are copied into the adapter's own list at
 * construction, and count, lookup and view building all read that copy. Later additions to the
 * caller's list therefore do not appear.
 */
package com.ixnevan.games.songbai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

final class GameResultAdapter extends ArrayAdapter {
   /**
    * This private copy backs getCount, getItem and getView. Each entry must be a String array of
    * at least three elements.
    */
   final ArrayList items = new ArrayList();

   public GameResultAdapter(Context context, List rows) {
      super(context, 0, rows);
      this.items.addAll(rows);
   }

   private String[] getRow(int position) {
      return (String[])this.items.get(position);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.getRow(position);
   }

   @Override
   public final long getItemId(int position) {
      // The position doubles as the item id, so an id changes whenever rows shift.
      return (long)position;
   }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ResultItemViewHolder holder;

        // A row view is inflated only when none is recycled. The holder kept in its tag avoids
        // repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = View.inflate(this.getContext(), R.layout.view_game_result_item, (ViewGroup) null);
            holder = new ResultItemViewHolder();
            holder.playerText = (TextView) convertView.findViewById(R.id.tv_player);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.noteText = (TextView) convertView.findViewById(R.id.tv_note);
            // Scaling runs only right after inflation, so a recycled view is never scaled twice.
            DimensUtils.scaleView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ResultItemViewHolder) convertView.getTag();
        }

        String[] row = this.getRow(position);
        holder.playerText.setText(row[0]);
        // Examples: "500" becomes "+500", while "-500" and "+500" stay as they are.
        String money = row[1];
        // unsigned amounts are shown as gains
        if (!row[1].contains("-") && !money.contains("+")) {
            money = "+" + money;
        }

        holder.moneyText.setText(money);
        holder.noteText.setText(row[2]);
        return convertView;
    }
}
