/*
 * Flips the language button's selected state on each tap and shows the language popup, anchored to
 * the tapped view, only when the button ends up selected.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoginHomeToggleClickListener implements View.OnClickListener {

    final LoginHomeActivity activity;

    LoginHomeToggleClickListener(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.selectLanguageButton.setSelected(!activity.selectLanguageButton.isSelected());
        if (activity.selectLanguageButton.isSelected()) {
            activity.viewHelper.show(v);
        }
    }
}
