/*
 * Feeds one page of emoji entries to a grid, where each cell is an ImageView showing the drawable
 * resource id held in the first element of its pair. The count follows the backing list, while
 * getItem and getItemId return fixed placeholders, so a tap is resolved from its position alone.
 */
package com.ixnevan.games.customviews;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

final class EmotionGridAdapter extends BaseAdapter {
  final EmotionView     emotionView;
  List<Pair<Integer, Integer>> items    = new ArrayList<Pair<Integer, Integer>>();

  public EmotionGridAdapter(EmotionView emotionView, List list) {
    this.emotionView = emotionView;
    items = list;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int position) {
    return null;
  }

  public final long getItemId(int position) {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null)
      view = new ImageView(emotionView.getContext());
    ((ImageView)view).setImageResource(((Integer)items.get(position).first).intValue());
    return view;
  }
}
