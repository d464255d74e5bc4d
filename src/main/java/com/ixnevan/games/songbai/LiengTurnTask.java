/*
 * Moves the turn marker: it clears the dealer flag on the previous turnPlayer's seat, stores the
 * name at request index 1 as turnPlayer, and sets the dealer flag on that player's seat.
 */
package com.ixnevan.games.songbai;

final class LiengTurnTask implements java.lang.Runnable
{
    final com.ixnevan.games.songbai.LiengActivity activity;
    final com.ixnevan.net.callback.ArrayPacket request;

    LiengTurnTask(com.ixnevan.games.songbai.LiengActivity activity, com.ixnevan.net.callback.ArrayPacket request)
    {
        this.activity = activity;
        this.request = request;
	}

	@Override
	public final void run()
	{
        // Clear the turn marker of the previous player before marking the new one
        if (activity.turnPlayer != null && activity.turnPlayer.length() > 0) {
            com.ixnevan.games.songbai.lieng.customviews.LiengSeat seat = (com.ixnevan.games.songbai.lieng.customviews.LiengSeat)activity.seats.get(activity.turnPlayer);
            if (seat != null) {
                seat.setDealer(false);
            }
        }
        try
        {
            // If index 1 cannot be read, turnPlayer keeps its old value, so the seat that was just
            // cleared is marked again.
            activity.turnPlayer = request.getString(1);
        }catch (org.json.JSONException _ex){}

        // A name with no seat in the map leaves no seat marked.
        com.ixnevan.games.songbai.lieng.customviews.LiengSeat seat = (com.ixnevan.games.songbai.lieng.customviews.LiengSeat)activity.seats.get(activity.turnPlayer);
        if (seat != null) {
            seat.setDealer(true);
        }
	}
}
