/*
 * Re-enables the panel's make-friend button. SendRequestCallback posts it to the panel after a
 * timeout so the request can be sent again.
 */
package com.ixnevan.us.profile;

final class EnableSubmitRetryRunnable
  implements Runnable
{
  final SendRequestCallback parent;
  
  EnableSubmitRetryRunnable(SendRequestCallback parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    parent.parent.panel.makeFriendButton.setEnabled(true);
  }
}
