/*
 * Handles the in-game back menu. The menu is dismissed first; item 0 stands up, and items 1 and 2
 * leave the room. Each item records its exitType and asks for confirmation through dialog 0 when
 * the player is in play.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.popup.OnItemSelectListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class GameStateListener implements OnItemSelectListener {

    final GameActivity activity;

    GameStateListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final SpinnerItem spinnerItem) {
        this.activity.backMenu.dismiss();

        switch (spinnerItem.getItemId()) {
            case 0: {
                ((GameActivity) this.activity).exitType = 2;
                if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
                    // A direct stand-up needs no active play and a game other than LONGHO or
                    // BACCARAT. Any other case goes through dialog 0.
                    if (!this.activity.isPlaying && !this.activity.gameId.equals("LONGHO") && !this.activity.gameId.equals("BACCARAT"))
                        this.activity.sendStandUp();
                    else this.activity.showDialogById(0);
                    break;
                }
                break;
            }

            case 1: {
                ((GameActivity) this.activity).exitType = 0;
                // Items 1 and 2 differ only in exitType, 0 versus 1.
                if (this.activity.isPlayingAtTable())
                    this.activity.showDialogById(0);
                else this.activity.sendLeaveRoom();
                break;
            }

            case 2: {
                ((GameActivity) this.activity).exitType = 1;
                if (this.activity.isPlayingAtTable())
                    this.activity.showDialogById(0);
                else this.activity.sendLeaveRoom();
                break;
            }

            default: {
                break;
            }
        }
    }
}
