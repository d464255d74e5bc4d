/*
 * Worker thread, started after registration succeeds, that sends the referral code for the new
 * username outside the callback's thread.
 */
package com.ixnevan.ui;

final class RegisterSyncThread extends Thread
{

    final RegisterResponseCallback response;

    RegisterSyncThread(RegisterResponseCallback registerresponsecallback)
    {
        response = registerresponsecallback;
    }

    @Override
    public final void run()
    {
        RegisterActivity.sendReferralCode(response.activity.getApplicationContext(), response.username);
    }
}
