/*
 * Keeps a reference to the activity and implements PhomSeatListener without declaring any methods.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeatListener;

final class RemiPhomListener implements PhomSeatListener
{
  final RemiStandardActivity activity;
  
  RemiPhomListener(RemiStandardActivity activity)
  {
    this.activity = activity;
  }
}
