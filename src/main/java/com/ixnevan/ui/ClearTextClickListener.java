/*
 * Clear-button handler that empties the EditText held by its TextClearWatcher; that watcher's
 * afterTextChanged then hides the button and refreshes validation.
 */
package com.ixnevan.ui;

import android.view.View;

final class ClearTextClickListener
    implements View.OnClickListener
{

    final RegisterActivity activity;
    final TextClearWatcher watcher;

    ClearTextClickListener(TextClearWatcher textclearwatcher, RegisterActivity registeractivity)
    {
        watcher = textclearwatcher;
        activity = registeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        watcher.input.setText("");
    }
}
