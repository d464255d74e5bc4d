package com.ixnevan.customviews;

import com.ixnevan.object.ActivityEntry;

/**
 * Callback interface receiving the activity entry a user selected.
 */
public abstract interface UserSelectListener
{
  public abstract void onSelected(ActivityEntry paramActivityEntry);
}
