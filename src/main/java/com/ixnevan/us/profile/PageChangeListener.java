package com.ixnevan.us.profile;

import android.support.v4.view.bo;

final class PageChangeListener
  implements bo
{
  final ProfilePanelNew panel;
  
  PageChangeListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  /**
   * The int received here becomes the indicator's selected page. The other two callbacks do
   * nothing.
   */
  public final void a(int state)
  {
    panel.indicator.setSelectedPage(state);
  }
  
  public final void a(int state, float positionOffset) {}
  
  public final void b(int state) {}
}
