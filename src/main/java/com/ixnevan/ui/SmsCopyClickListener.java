/*
 * Copies the application's smsChallengeData text to the clipboard and shows a short confirmation
 * toast.
 */
package com.ixnevan.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class SmsCopyClickListener
    implements View.OnClickListener
{

    final SMSSendActivity activity;

    SmsCopyClickListener(SMSSendActivity smssendactivity)
    {
        activity = smssendactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // ClipData exists from API 11, so newer devices set a labeled plain-text primary clip
        // while older ones fall back to setText. Both branches show the same toast with duration
        // 0, which is Toast.LENGTH_SHORT.
        if(Build.VERSION.SDK_INT >= 11)
        {
            ClipboardManager clipboardmanager = (ClipboardManager)activity.getSystemService("clipboard");
            clipboardmanager.setPrimaryClip(ClipData.newPlainText("link ibet", activity.app.smsChallengeData));
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.sms_send_copy_content), 0).show();
        } else
        {
            ClipboardManager clipboardmanager1 = (ClipboardManager)activity.getSystemService("clipboard");
            clipboardmanager1.setText(activity.app.smsChallengeData);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.sms_send_copy_content), 0).show();
        }
    }
}
