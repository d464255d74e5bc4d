package com.ixnevan.us.profile;

final class EnableSubmitRunnable
  implements Runnable
{
  final SendRequestCallback parent;
  
  EnableSubmitRunnable(SendRequestCallback parent)
  {
    this.parent = parent;
  }
  
  /**
   * Runs after a result or a failure, so the friend button can be pressed again.
   */
  public final void run()
  {
    parent.parent.panel.makeFriendButton.setEnabled(true);
  }
}
