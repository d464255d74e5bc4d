/*
 * Reacts to network notifications for a BaseActivity. Only the key "NETWORK_NOTIFICATION" is
 * handled, and the action code picks the step: -1 shows a reconnecting notice, 0 registers the
 * device and resumes the session, 2 rebuilds the lost-connection dialog on the UI thread, 3
 * reattaches the server listener and may rejoin a table, and 4 marks the app disconnected and
 * resumes. Any other code does nothing.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.games.GameActivity;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

final class NetworkNotificationListener implements NotificationListener {
    final BaseActivity activity;

    NetworkNotificationListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNotification(String key, int action, String message) {
        // Any other key is ignored entirely, including the debug log.
        if (key.equals("NETWORK_NOTIFICATION")) {
            Logger.logDebug("BaseActivity",
                    "Notif: " + getClass().toString() + " " + NotificationHandler.notificationName(action));
            switch (action) {
                case -1:
                    this.activity.setLoadingVisible(false);
                    this.activity.showNetworkNotice(
                            LocalizedText.getLocalizedString(this.activity, R.string.connection_reconnecting));
                    return;
                case 0:
                    ApiService.registerDevice(this.activity.getApplicationContext());
                    BaseActivity.resumeSession(this.activity);
                    return;
                case 2:
                    // Dialog work is handed to the UI thread through runOnUiThread.
                    this.activity.runOnUiThread(new RecreateDialogRunnable(this));
                    return;
                case 3:
                    this.activity.setLoadingVisible(false);
                    this.activity.attachServerListener();
                    Logger.logDebug("BaseActivity", "Notif 1: " + getClass().toString() + ", 3, " + this.activity.reconnectDialog);
                    // A dialog stored in reconnectDialog, as action 2 sets it, is closed here.
                    if (this.activity.reconnectDialog != null) {
                        this.activity.reconnectDialog.dismiss();
                    }
                    try {
                        Logger.logDebug("BaseActivity", "Reconnect check message--------------: " + message);
                        // The message holds two parts joined by "@@". For "g1@@t7" both parts are
                        // non-empty, so the table is rejoined to play. A bare "@@" splits to
                        // nothing and is replaced by two empty parts. A message with no "@@" gives
                        // one element, so reading reg[1] throws and the catch returns.
                        String[] reg = message.split("@@");
                        if (reg.length == 0) {
                            reg = new String[]{"", ""};
                        }
                        Logger.logDebug("BaseActivity",
                                "Reconnect check message--------------: " + reg[0] + ", " + reg[1]);
                        // When either part is empty, only a GameActivity rejoins, passing false;
                        // any other activity returns without calling onGameResult.
                        if (reg[0].length() <= 0 || reg[1].length() <= 0) {
                            if (this.activity instanceof GameActivity) {
                                Logger.logDebug("BaseActivity", "Re-join to table to view--------------");
                                this.activity.onGameResult(reg[0], reg[1], false);
                                return;
                            }
                            return;
                        }
                        Logger.logDebug("BaseActivity", "Re-join to table to play--------------");
                        this.activity.onGameResult(reg[0], reg[1], true);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 4:
                    // The flag is cleared before the reconnecting loading UI is shown and the
                    // session is resumed.
                    AppConfig.connected = false;
                    this.activity.showLoading(LocalizedText.getLocalizedString(this.activity, R.string.connection_reconnecting), true);
                    BaseActivity.resumeSession(this.activity);
                    return;
                default:
                    return;
            }
        }
    }
}
