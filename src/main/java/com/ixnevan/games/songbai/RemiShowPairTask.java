package com.ixnevan.games.songbai;

import android.util.Pair;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

/**
 * Shows the oldest pending card pair. The first array becomes the local player's cards, the second
 * is loaded into the card controller, and the quick button is enabled. The pair is read, not
 * removed, so it stays in pendingPairs.
 */
final class RemiShowPairTask implements Runnable
{
  final RemiCheckCardListener2 listener;
  
  RemiShowPairTask(RemiCheckCardListener2 remiCheckCardListener2)
  {
    this.listener = remiCheckCardListener2;
  }

  public final void run()
  {
    final Pair<Card[], Card[]> pair = (Pair<Card[], Card[]>)listener.activity.pendingPairs.get(0);
    ((PlayerSeat)listener.activity.seats.get(listener.activity.app.getUserProfile().message)).setCards((Card[])pair.first);
    listener.activity.cardController.setCards((Card[])pair.second);
    listener.activity.actionControls.getQuickButton().setEnabled(true);
  }
}
