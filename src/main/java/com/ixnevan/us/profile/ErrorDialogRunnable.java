/*
 * Shows a panel-built message dialog for the given text. UserInfoCallback runs it on the UI thread
 * when the user-info request times out.
 */
package com.ixnevan.us.profile;

final class ErrorDialogRunnable
  implements Runnable
{
  final UserInfoCallback parent;
  final String message;
  
  ErrorDialogRunnable(UserInfoCallback parent, String message)
  {
    this.parent = parent;
    this.message = message;
  }
  
  public final void run()
  {
    parent.panel.createMessageDialog(message).show();
  }
}
