/*
 * Single no-argument callback for reporting that something was dismissed.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

public interface DismissCallback {
    public void onDismiss();
}
