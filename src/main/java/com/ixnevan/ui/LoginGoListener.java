/*
 * Dismisses the login-error dialog and then starts LoginActivity as a fresh task, with
 * NEW_TASK_KEY set to true in the launch intent.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginGoListener
    implements DialogInterface.OnClickListener
{

    final LoginErrorRunnable2 parent;

    LoginGoListener(LoginErrorRunnable2 loginerrorrunnable2)
    {
        parent = loginerrorrunnable2;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        Intent intent = new Intent(parent.callback.activity.getApplicationContext(), LoginActivity.class);
        // These four flags are clear-top, clear-task, new-task and single-top; together they
        // replace the existing back stack with the login screen.
        intent.addFlags(0x4000000);
        intent.addFlags(0x8000);
        intent.addFlags(0x10000000);
        intent.addFlags(0x20000000);
        intent.putExtra(LoginActivity.NEW_TASK_KEY, true);
        parent.callback.activity.startActivity(intent);
    }
}
