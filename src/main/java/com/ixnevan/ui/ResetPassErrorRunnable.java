/*
 * Posted after a timeout or failure to re-enable the get-password button, so the user can submit
 * the request again.
 */
package com.ixnevan.ui;

final class ResetPassErrorRunnable
    implements Runnable
{

    final ResetPassResponseCallback parent;

    ResetPassErrorRunnable(ResetPassResponseCallback resetpassresponsecallback)
    {
        parent = resetpassresponsecallback;
    }

    @Override
    public final void run()
    {
        parent.parent.activity.getPassButton.setEnabled(true);
    }
}
