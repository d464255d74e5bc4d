/*
 * A tab host for an emoji picker that inflates its layout, sets itself up, and then adds three
 * tabs. Each tab is a ViewPager paging through one expression map from the repository. Taps in any
 * page reach the single listener stored here, which the grid click listeners read; until
 * setListener is called, taps are ignored.
 */
package com.ixnevan.games.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;

import com.dewakartu.indo.R;
import com.ixnevan.games.customviews.expression.EmotionRepository;

public class EmotionView extends TabHost {
  EmotionSelectListener     listener;

  public EmotionView(Context context) {
    super(context);
    init();
  }

  public EmotionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.dialog_chat_emotion, this);
    // setup() must run after inflation and before addTab, because TabHost needs to find its tab
    // widget and content frame first.
    setup();
    for (int i = 0; i < 3; i++) {
      ViewPager pager = new ViewPager(getContext());
      pager.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
      pager.setAdapter(new EmotionPagerAdapter(this,EmotionRepository.getInstance().getExpressionMap(i)));
      TabHost.TabSpec tabSpec = newTabSpec("tab" + String.valueOf(i));
      tabSpec.setContent(new EmotionTabFactory(this, pager));
      ImageView indicator = new ImageView(getContext());
      Resources resources = getResources();
      indicator.setLayoutParams(new FrameLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dimen50), resources.getDimensionPixelOffset(R.dimen.dimen30)));
      tabSpec.setIndicator(indicator);
      addTab(tabSpec);
    }
  }

  public final void setListener(EmotionSelectListener selectListener) {
    listener = selectListener;
  }
}
