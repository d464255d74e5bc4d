/*
 * Views of one friend row, kept in the row's tag. The name field holds the friend's id, and
 * avatarUrl lets FriendImageUpdater drop avatars meant for another friend.
 */
package com.ixnevan.customviews.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class FriendViewHolder
{
  public FriendViewHolder(FriendsAdapter paramFriendsAdapter)
  {
    this.owner = paramFriendsAdapter;
  }

  String name;
  String avatarUrl;
  ImageView avatarView;
  TextView nameView;
  final FriendsAdapter owner;
}
