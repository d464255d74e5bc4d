package com.ixnevan.games.customviews;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.utils.Logger;

/**
 * Passes the key at the clicked grid position to the view's listener, if one is set.
 */
final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
  final EmotionPagerAdapter adapter;
  EmotionItemClickListener(EmotionPagerAdapter pagerAdapter) {
    adapter = pagerAdapter;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (adapter.emotionView.listener != null) {
      // The index is the position within the clicked grid.
      adapter.emotionView.listener.onSelect((String)adapter.keys.get(position));
      Logger.logTagged("ItemCLick",adapter.keys.get(position));
    }
  }
}
