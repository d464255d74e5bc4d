/*
 * Splits one emoji map into pages of 27 entries for a ViewPager, each page shown as a 9-column
 * grid of three rows. The constructor copies the map's keys and values into two parallel lists in
 * one pass, so index n in both lists refers to the same entry. Each page displays a slice of
 * values, and the click listener reads keys at the matching offsets.
 */
package com.ixnevan.games.customviews;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class EmotionPagerAdapter extends PagerAdapter {
    final EmotionView                  emotionView;
    HashMap<String, Pair<Integer, Integer>> emotions = null;
    List<String>                            keys     = new ArrayList<String>();
    List<Pair<Integer, Integer>>            values   = new ArrayList<Pair<Integer, Integer>>();

    public EmotionPagerAdapter(EmotionView emotionView, HashMap emotions) {
        this.emotionView = emotionView;
        this.emotions = emotions;
        this.keys.clear();
        this.values.clear();
        Iterator iterator = this.emotions.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.keys.add((String)entry.getKey());
            this.values.add((Pair)entry.getValue());
        }
    }

    public final int getCount() {
        // This is the ceiling of size / 27. With 60 entries, 60 / 27 = 2 with remainder 6, so
        // there are 3 pages; an empty map gives 0 pages.
        int i = this.emotions.size() / 27;
        if(this.emotions.size() % 27 != 0) {
            i = i + 1;
        }
        return i;
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == (GridView)object;
    }

    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        ((ViewPager)viewgroup).removeView((GridView)obj);
    }

    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        GridView gridview = new GridView(this.emotionView.getContext());
        gridview.setNumColumns(9);
        gridview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
        gridview.setOnItemClickListener(new EmotionItemClickListener(this, i));
        int endIndex = 0;
        // The last page may be short: with 60 entries, page 2 spans 54 to 60 instead of 54 to 81.
        if((i + 1) * 27 > emotions.size()) {
            endIndex = emotions.size();
        } else {
            endIndex = (i + 1) * 27;
        }
        // subList is a view over values, so the grid adapter reads the shared list itself.
        List pair = values.subList(i * 27, endIndex);
        EmotionGridAdapter emotiongridadapter = new EmotionGridAdapter(emotionView, pair);
        gridview.setAdapter(emotiongridadapter);
        emotiongridadapter.notifyDataSetChanged();
        ((ViewPager)viewgroup).addView(gridview);
        return gridview;
    }

    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so the pager discards and recreates pages whenever
        // notifyDataSetChanged is called.
        return -2;
    }
}
