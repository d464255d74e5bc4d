package com.ixnevan.games.songbai;

import android.view.inputmethod.InputMethodManager;

import java.util.Observable;
import java.util.Observer;

final class MauBinhKeyboardObserver implements Observer
{
	final MauBinhActivity activity;
	
	MauBinhKeyboardObserver(MauBinhActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void update(Observable observable, Object data)
    {
        // Only the Integer -1 (the seat's time nearly up) closes the chat dialog. Any other value,
        // including null (time up), goes to waitForTurn.
        if ((data instanceof Integer) && ((Integer)data).intValue() == -1) {
            if (activity.chatDialog != null) {
                InputMethodManager keyboard = (InputMethodManager)activity.getSystemService("input_method");
                if (keyboard != null && activity.chatDialog.getCurrentFocus() != null) {
                    // The keyboard is hidden while the dialog's window still exists, before
                    // dismiss.
                    keyboard.hideSoftInputFromWindow(activity.chatDialog.getCurrentFocus().getWindowToken(), 0);
                }
                activity.chatDialog.dismiss();
            }
        } else {
            activity.waitForTurn();
        }
    }
}
