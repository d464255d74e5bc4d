/*
 * Applies a user-info result on the UI thread. It hides the auth button when the app is logged in,
 * binds the name, money and avatar to the panel and resets the panel. It then shows the message in
 * a dialog.
 */
package com.ixnevan.us.profile;

final class UserInfoUpdater
  implements Runnable
{
  final UserInfoCallback parent;
  final String userName;
  final Long money;
  final String avatar;
  final String message;
  
  UserInfoUpdater(UserInfoCallback parent, String userName, Long money, String avatar, String message)
  {
    this.parent = parent;
    this.userName = userName;
    this.money = money;
    this.avatar = avatar;
    this.message = message;
  }
  
  public final void run()
  {
    
    if ( this.parent.panel.app.isLoggedIn() ) {
        // 8 is View.GONE. When logged out, the button's visibility is left unchanged.
        this.parent.panel.authButton.setVisibility(8);
    }
    this.parent.panel.bindUser(userName, money.longValue(), avatar);
    this.parent.panel.reset();
    this.parent.panel.createMessageDialog(this.message).show();
  }
}
