/*
 * Click handler for one saved chat-template button. It copies the button's text, untrimmed, into
 * the parent's template field, sends the trimmed text through updatePhase when it is not blank,
 * and then dismisses the parent's popup dialog.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;

final class ChatTemplateItemClickListener implements View.OnClickListener {
    final ChatTemplateClickListener parent;
    final Button button;

    ChatTemplateItemClickListener(final ChatTemplateClickListener parent, final Button button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        parent.templateField.setText(button.getText());
        final String message = button.getText().toString().trim();
        if (message.length() > 0) {
            parent.activity.updatePhase(message);
        }
        parent.popupDialog.dismiss();
    }
}
