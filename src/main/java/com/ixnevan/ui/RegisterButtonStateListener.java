/*
 * Validation hook that text watchers call after each edit; it enables the continue button only
 * when RegisterActivity reports that no field is empty.
 */
package com.ixnevan.ui;

final class RegisterButtonStateListener
    implements ValidationListener
{

    final RegisterActivity activity;

    RegisterButtonStateListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void refresh()
    {
        if(RegisterActivity.hasEmptyField(activity))
            activity.continueButton.setEnabled(false);
        else
            activity.continueButton.setEnabled(true);
    }
}
