/*
 * When the language popup is dismissed, flips the language button's selected state back, undoing
 * the flip LoginHomeToggleClickListener made when it opened the popup.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.v2.PopupDismissListener;

final class LoginHomeSelectionListener implements PopupDismissListener {

    final LoginHomeActivity activity;

    LoginHomeSelectionListener(final LoginHomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPopupDismissed() {

        activity.selectLanguageButton.setSelected(!activity.selectLanguageButton.isSelected());
    }
}
