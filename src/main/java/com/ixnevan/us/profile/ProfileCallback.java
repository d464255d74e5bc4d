/*
 * Actions the profile panel reports to its owner. The username argument is the panel's current
 * username.
 */
package com.ixnevan.us.profile;

public abstract interface ProfileCallback
{
  public abstract void onPrimaryAction();
  
  public abstract void onPlayerAction(String username);
  
  public abstract void onSecondaryAction();
}
