/*
 * Starts the animation of one card to a seat, choosing the card-controller call by game id. The
 * callback it passes holds a reference back to this task, so the callback and its post task can
 * read the seat, card and activity from here.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuDealTask implements Runnable {
    final EmpatSatuActivity activity;
    final com.ixnevan.games.songbai.phom.customviews.PhomSeat seat;
    final String side;
    final com.ixnevan.object.Card card;

    EmpatSatuDealTask(EmpatSatuActivity activity,
            com.ixnevan.games.songbai.phom.customviews.PhomSeat seat, String side,
            com.ixnevan.object.Card card) {
        this.seat = seat;
        this.activity = activity;
        this.side = side;
        this.card = card;
    }

    @Override
    public final void run() {
        try {
            // For "EMPATSATU" or "EMPATSATUOPEN", dealCardWithFlag gets -1 when side equals the
            // user profile's message and 0 otherwise, and its boolean is true only for "EMPATSATU"
            // (e.g. "EMPATSATUOPEN" passes false).
            if (activity.gameId.equals("EMPATSATU") || activity.gameId.equals("EMPATSATUOPEN")) {
                activity.cardController.dealCardWithFlag(seat, side.equals(activity.app.getUserProfile().message) ? -1
                    : 0, seat, card, activity.gameId.equals("EMPATSATU"), 1,
                    new EmpatSatuDealCallback(this), activity.isActive);
            } else {
                // Any other game id always deals with 0 and the B callback; a GameException from
                // either call is ignored without waking pauseLock here.
                activity.cardController.dealCard(seat, 0, seat, card, 1,
                    new EmpatSatuDealCallbackB(this), activity.isActive);
            }

        } catch (com.ixnevan.utils.GameException e) {}
    }
}
