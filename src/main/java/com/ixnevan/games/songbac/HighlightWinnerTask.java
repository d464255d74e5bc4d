/*
 * Marks a round's result: the controls flash the border of the bet slot keyed by text, which must
 * be one of the five slot keys, and the alert controller plays its win icon.
 */
package com.ixnevan.games.songbac;

final class HighlightWinnerTask implements Runnable {
    final BaccaratActivity activity;
    final String text;

    HighlightWinnerTask(BaccaratActivity activity, String result) {
        this.activity = activity;
        this.text = result;
    }

    @Override
    public final void run() {
        activity.actionControls.showMessage(text, true, activity.isActive);
        activity.resultAlertController.playWinIcon(text);
    }
}
