/*
 * Supplies a prebuilt view as a tab's content: every call to createTabContent returns the same
 * view given at construction, whatever the tag.
 */
package com.ixnevan.games.customviews;

import android.view.View;
import android.widget.TabHost;

final class EmotionTabFactory implements TabHost.TabContentFactory {
  final View content;
  final EmotionView    emotionView;

  EmotionTabFactory(EmotionView emotionView, View view) {
    this.emotionView = emotionView;
    content = view;
  }

  @Override
  public final View createTabContent(String tag) {
    return content;
  }
}
