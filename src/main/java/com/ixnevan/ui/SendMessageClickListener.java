/*
 * Send button handler for the feedback form. It reads the selected item id from the ButtonSpinner
 * and the trimmed text from the EditText, then clears the input. It shows a long "sending" toast
 * and calls ApiService.sendFeedback, with a SendMessageResponseHandler to handle the reply.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.ApiService;

import org.json.JSONException;

final class SendMessageClickListener implements android.view.View.OnClickListener {
  final BaseActivity activity;
  final EditText input;
  final ButtonSpinner spinner;

  SendMessageClickListener(BaseActivity baseActivity, ButtonSpinner buttonspinner, EditText edittext) {
    activity = baseActivity;
    spinner = buttonspinner;
    input = edittext;
  }

  @Override
  public final void onClick(View view) {
    // The spinner's selected item must be a SpinnerValueItem, otherwise this cast throws
    // ClassCastException.
    int i = ((SpinnerValueItem) spinner.getSelectedItem()).getItemId();
    String s = input.getText().toString().trim();
    input.setText("");
    Toast.makeText(activity.getApplicationContext(), R.string.sending, Toast.LENGTH_LONG).show();
    try {
      ApiService.sendFeedback(i, s, new SendMessageResponseHandler(this));
    } catch (JSONException jsonexception) {
    }
  }
}
