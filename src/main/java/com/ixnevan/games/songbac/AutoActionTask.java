/*
 * Switches the action controls to a state once every card name is known: state 3 when the
 * logged-in user is the main player, state 1 otherwise.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;
import com.ixnevan.utils.GameException;

final class AutoActionTask implements Runnable {
    final Poker3CardsActivity activity;

    AutoActionTask(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null entry means a card name is still unknown, so the task does nothing.
        if (!activity.cardNames.contains(null)) {
            try {
                ((GameActionControlsPoker3Cards) activity.actionControls)
                    .applyState((activity.app.getUserProfile().message.equals(activity.mainPlayerName)) ? 3 : 1);
            } catch (GameException e) {
                e.printStackTrace();
            }
        }
    }

}
