/*
 * Friend list adapter with paging and name search. allFriends keeps every friend the adapter has
 * received, while the ArrayAdapter list holds the rows on screen. loadNextPage copies the next 50
 * entries from allFriends into that list, and loadedCount records how far it has got.
 * filterFriends searches allFriends, and getFilter returns a FriendFilter built lazily on this
 * adapter. getView reuses a FriendViewHolder and loads avatars through BitmapLoader;
 * FriendImageObserver applies late arrivals through mainHandler.
 */
package com.ixnevan.customviews.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.adapters.SelectionListener;
import com.ixnevan.ui.FacebookFriend;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class FriendsAdapter
  extends ArrayAdapter
{
  /**
   * Static: decoded by the first adapter that finds it null and then shared by all instances.
   */
  public static Bitmap defaultAvatar = null;
  private FriendFilter friendFilter;
  Handler mainHandler = new Handler();
  /**
   * Number of allFriends entries loadNextPage has already copied to the shown list. clear resets
   * it to 0.
   */
  public int loadedCount = 0;
  ArrayList<FacebookFriend> allFriends = new ArrayList();

  private SelectionListener callback;

  private LayoutInflater inflater;

  public FriendsAdapter(Context paramContext, ArrayList<FacebookFriend> paramArrayList)
  {
    super(paramContext, R.layout.friendlist_item,paramArrayList);
      // The given list also becomes the shown list through super, while allFriends receives its
      // own copies of the references.
      addAllToSource(paramArrayList);
    this.callback = null;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    if (defaultAvatar == null){
      defaultAvatar = BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.avatar2014_male);
    }
  }
  private void addAllToSource(ArrayList<FacebookFriend> paramArrayList)
  {
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      FacebookFriend localFacebookFriend = (FacebookFriend)localIterator.next();
      allFriends.add(localFacebookFriend);
    }
  }

  public final FriendFilter getFriendFilter(){
    if (this.friendFilter == null){
        this.friendFilter = new FriendFilter(this);

    }
    return this.friendFilter;
  }

  /**
   * Returns a new list and leaves allFriends unchanged. Each friend's name is lowercased but the
   * query is not, so the caller should pass a lowercase query. An empty query matches every
   * friend.
   */
  public final ArrayList<FacebookFriend> filterFriends(String paramString)
  {
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    ArrayList localArrayList3 = new ArrayList();
    localArrayList3.addAll(this.allFriends);
    Iterator localIterator = localArrayList3.iterator();
    while (localIterator.hasNext())
    {
      localArrayList1.add((FacebookFriend)localIterator.next());
    }
    Iterator localIterator2 = localArrayList1.iterator();
    while (localIterator2.hasNext()){
      FacebookFriend f = (FacebookFriend)localIterator2.next();
      if (f.name.toString().toLowerCase().contains(paramString)) {
        localArrayList2.add(f);
      }
    }
    return localArrayList2;
  }

  public final void addToSource(FacebookFriend paramFacebookFriend)
  {
    this.allFriends.add(paramFacebookFriend);
  }

  /**
   * Adds the friend to both the shown list and allFriends, logs the new allFriends size, and
   * leaves loadedCount as it was.
   */
  public final void add(Object paramFacebookUser)
  {
    FacebookFriend localFacebookFriend = (FacebookFriend)paramFacebookUser;
    super.add(localFacebookFriend);
    this.allFriends.add(localFacebookFriend);
    Logger.logTagged("FacebookFriendsAdapter", "Arraylist origin size = " + this.allFriends.size());
  }

  // shows the next 50 friends from the full list
  public final void loadNextPage(){
    if (this != null){
      int k;
      // k is the end of the page, capped at the list size. For example, with 120 friends and
      // loadedCount at 100, k is 120, so 20 rows are added and a later call adds none.
      if (this.allFriends.size() < 50 + this.loadedCount) {
        k = this.allFriends.size();
      } else {
          k = 50 + this.loadedCount;
      }
      for (int i = this.loadedCount; i < k;i++) {
          super.add(this.allFriends.get(i));
      }
      this.loadedCount = k;
      notifyDataSetChanged();
    }
  }

  /**
   * Empties the shown list and allFriends, then restarts paging from the first friend.
   */
  public final void clear()
  {
    super.clear();
    this.allFriends.clear();
    this.loadedCount = 0;
  }

  public final Filter getFilter()
  {
    return getFriendFilter();
  }

  public final View getView(int paramInt, View friendView, ViewGroup paramViewGroup)
  {
      FriendViewHolder holder;
      if (friendView == null){
          holder = new FriendViewHolder(this);
          friendView = this.inflater.inflate(R.layout.facebookfriend_item, null);
          holder.avatarView = ((ImageView)friendView.findViewById(R.id.avatar));
          holder.nameView = ((TextView)friendView.findViewById(R.id.name));
          friendView.setTag(holder);
      }else{
          holder = (FriendViewHolder)friendView.getTag();
          // A recycled row is blanked and given the default avatar first, so the previous friend's
          // name and picture do not stay on it.
          holder.nameView.setText("");
          holder.avatarView.setImageBitmap(defaultAvatar);
      }
      FacebookFriend item = (FacebookFriend)getItem(paramInt);
      holder.nameView.setText(item.name);
      holder.name = item.id;
      // This must be set before the observer is created, because FriendImageObserver copies
      // avatarUrl in its constructor and later compares against it.
      holder.avatarUrl = item.pictureUrl;
      if ((item.pictureUrl == null) || (item.pictureUrl.equals("")))
      {
          holder.avatarView.setImageBitmap(defaultAvatar);
      }else{
          // A non-null result is a bitmap available now. Otherwise the default avatar stays until
          // the observer delivers the image.
          Bitmap avatar = BitmapLoader.getInstance().fetch(new FriendImageObserver(this, paramViewGroup, paramInt, holder), item.pictureUrl);
          if (avatar != null)
          {
            holder.avatarView.setImageBitmap(avatar);
          }else{
            holder.avatarView.setImageBitmap(defaultAvatar);
          }
      }
   return friendView;
  }
}
