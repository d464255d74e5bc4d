/*
 * Posted to the UI thread after a reset-password result to re-enable the get-password button that
 * the submit click disabled.
 */
package com.ixnevan.ui;

final class ResetPassEnableRunnable
    implements Runnable
{

    final ResetPassResponseCallback parent;

    ResetPassEnableRunnable(ResetPassResponseCallback resetpassresponsecallback)
    {
        parent = resetpassresponsecallback;
    }

    @Override
    public final void run()
    {
        parent.parent.activity.getPassButton.setEnabled(true);
    }
}
