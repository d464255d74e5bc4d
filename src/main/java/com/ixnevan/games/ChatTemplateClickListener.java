/*
 * Handles clicks in the chat-template dialog. The soft keyboard is hidden first and the dialog is
 * dismissed last, whichever view was clicked. In between, accept or add with non-blank input
 * creates a template button, swaps it in for the last button of one row, and moves that displaced
 * button to the row chosen by the new count. The text is then appended to the saved template list.
 * Each new button's ChatTemplateItemClickListener reads this object's activity, templateField and
 * popupDialog.
 */
package com.ixnevan.games;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class ChatTemplateClickListener implements View.OnClickListener {
    final GameActivity activity;
    final AlertDialogWrapper dialog;
    final InputMethodManager inputManager;
    final Button acceptButton;
    final Button addButton;
    final EditTextWithClear inputField;
    /**
     * The index math reads rows[0] and rows[1], so at least two rows are required.
     */
    final LinearLayout[] rows;
    final EditTextWithClear templateField;
    final Dialog popupDialog;

    ChatTemplateClickListener(GameActivity activity, AlertDialogWrapper dialog, InputMethodManager inputManager, Button acceptButton,
                              Button addButton, EditTextWithClear inputField, LinearLayout[] rows, EditTextWithClear templateField,
                              Dialog popupDialog) {
        this.activity      = activity;
        this.dialog        = dialog;
        this.inputManager  = inputManager;
        this.acceptButton  = acceptButton;
        this.addButton     = addButton;
        this.inputField    = inputField;
        this.rows          = rows;
        this.templateField = templateField;
        this.popupDialog   = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        Logger.logTagged("GameActivity", "focus: " + dialog.getCurrentFocus());
        if (this.inputManager != null && this.dialog.getCurrentFocus() != null) {
            this.inputManager.hideSoftInputFromWindow(this.dialog.getCurrentFocus().getWindowToken(), 0);
        }
        if (view == this.acceptButton || view == this.addButton) {
            String message = inputField.getText().toString().trim();
            if (message.length() > 0) {
                // With two rows holding 3 and 2 children, (3+2-1)%2 = 0 picks rows[0]; the picked
                // row must be non-empty and end in a Button.
                LinearLayout row = this.rows[(this.rows[0].getChildCount() + rows[1].getChildCount() - 1) % this.rows.length];
                Button lastButton = (Button) row.getChildAt(row.getChildCount() - 1);
                row.removeViewAt(row.getChildCount() - 1);
                Button newButton = (Button) View.inflate(this.activity.getApplicationContext(), R.layout.view_chat_btn_template, null);
                this.activity.fadeBackground(newButton);
                newButton.setText(message);
                GameActivity.addChatButton(row, newButton, (int) this.activity.getResources().getDimension(R.dimen.chat_spacing));
                newButton.setOnClickListener(new ChatTemplateItemClickListener(this, newButton));
                // Counted again after the swap: if the totals are still 3 and 2, 5%2 = 1 sends the
                // displaced button to rows[1].
                row = rows[(this.rows[0].getChildCount() + this.rows[1].getChildCount()) % this.rows.length];
                GameActivity.addChatButton(row, lastButton, (int) this.activity.getResources().getDimension(R.dimen.chat_spacing));
                try {
                    // Templates are kept per game as a JSON array string that defaults to empty;
                    // the text is appended with no duplicate check, and commit() writes
                    // synchronously.
                    JSONArray templates = new JSONArray(this.activity.preferences2.getString("pref_chat_template_" + this.activity.gameId, "[]"));
                    templates.put(message);
                    this.activity.preferences2.edit().putString("pref_chat_template_" + this.activity.gameId, templates.toString()).commit();
                } catch (JSONException e) {
                }
            }
        }
        this.dialog.dismiss();
    }
}
