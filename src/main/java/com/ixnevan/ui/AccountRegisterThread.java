/*
 * Sends the referral code for a newly created account on its own thread, using the application
 * context of the activity held by the callback that started it.
 */
package com.ixnevan.ui;

final class AccountRegisterThread extends Thread {

    final AutoCreateAccountCallback3 parent;

    final String accountName;

    AccountRegisterThread(final AutoCreateAccountCallback3 parent, final String accountName) {
        super();

        this.parent = parent;

        this.accountName = accountName;
    }

    @Override
    public final void run() {

        RegisterActivity.sendReferralCode(parent.activity.getApplicationContext(), accountName);
    }
}
