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
        // Only the Integer -1 closes the input dialog. Any other value, including null, goes to
        // the login home.
        if ((data instanceof Integer) && ((Integer)data).intValue() == -1) {
            if (activity.inputDialog != null) {
                InputMethodManager keyboard = (InputMethodManager)activity.getSystemService("input_method");
                if (keyboard != null) {
                    // The keyboard is hidden while the dialog's window still exists, before
                    // dismiss.
                    keyboard.hideSoftInputFromWindow(activity.inputDialog.getCurrentFocus().getWindowToken(), 0);
                }
                activity.inputDialog.dismiss();
            }
        } else {
            activity.gotoLoginHome();
        }
    }
}
