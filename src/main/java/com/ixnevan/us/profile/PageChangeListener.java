/*
 * Keeps the panel's page indicator in step with the pager by passing each newly selected page
 * index to setCurrentPage. Scroll events are ignored.
 */
package com.ixnevan.us.profile;

import android.support.v4.view.ViewPager;

final class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ProfilePanelNew panel;
  
  PageChangeListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onPageSelected(int state)
  {
    panel.indicator.setCurrentPage(state);
  }
  
  public final void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {}
  
  public final void onPageScrollStateChanged(int state) {}
}
