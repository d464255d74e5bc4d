/*
 * Pairs an EditText with a clear button on the register screen. The constructor wires the button
 * to ClearTextClickListener. After each edit the button is shown only while the field has text,
 * and the optional ValidationListener is refreshed.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

final class TextClearWatcher
    implements TextWatcher
{

    final RegisterActivity activity;
    private ImageButton clearButton;
    EditText input;
    /**
     * May be null, in which case edits only toggle the clear button's visibility.
     */
    private ValidationListener validationListener;

    public TextClearWatcher(RegisterActivity registeractivity, ImageButton imagebutton, EditText edittext, ValidationListener validationlistener)
    {
        activity = registeractivity;
        clearButton = imagebutton;
        input = edittext;
        validationListener = validationlistener;
        // The constructor does not attach this watcher to the input; it only starts reacting once
        // it is added as the field's text listener.
        clearButton.setOnClickListener(new ClearTextClickListener(this, registeractivity));
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // 8 is View.GONE and 0 is View.VISIBLE, so an empty field hides the clear button.
        if(editable.toString().equals(""))
            clearButton.setVisibility(8);
        else
            clearButton.setVisibility(0);
        if(validationListener != null)
            validationListener.refresh();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
