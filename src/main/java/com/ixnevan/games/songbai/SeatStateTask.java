/*
 * Runnable that updates the user's own seat when there is one: it makes the seat active only while
 * no game is playing and passes timeout to setCash. It then shows statusText as a notice unless
 * that text is null or empty.
 */
package com.ixnevan.games.songbai;

final class SeatStateTask implements Runnable {
    final BaiToActivity activity;
    final long timeout;
    final String statusText;

    SeatStateTask(BaiToActivity activity, long timeout, String statusText) {
        this.activity = activity;
        this.timeout = timeout;
        this.statusText = statusText;
    }

    @Override
    public final void run() {
        if (activity.seats.containsKey(activity.app.getUserProfile().message)) {
            activity.seats.get(activity.app.getUserProfile().message).setActive(!activity.isPlaying);
            activity.seats.get(activity.app.getUserProfile().message).setCash(timeout);
        }
        if (statusText != null && !statusText.equals("")) activity.showNotice(statusText);
    }
}
