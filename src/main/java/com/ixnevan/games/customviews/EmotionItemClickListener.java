/*
 * Turns a tap in one emoji grid page into a selection. It maps the page number and the in-page
 * position back to a key, passes that key to the view's listener, and logs it.
 */
package com.ixnevan.games.customviews;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.utils.Logger;

final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
  final EmotionPagerAdapter adapter;
  final int page;
  EmotionItemClickListener(EmotionPagerAdapter pagerAdapter, int page) {
    adapter = pagerAdapter;
    this.page = page;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Taps are ignored while no listener has been set.
    if (adapter.emotionView.listener != null) {
      // The position is within the clicked grid; its page starts at page * 27 in keys.
      adapter.emotionView.listener.onSelect((String)adapter.keys.get(page * 27 + position));
      Logger.logTagged("ItemCLick",adapter.keys.get(page * 27 + position));
    }
  }
}
