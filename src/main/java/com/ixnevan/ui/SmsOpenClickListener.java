/*
 * Opens the device's messaging app with an empty recipient and the smsChallengeData text
 * prefilled, using the mms-sms VIEW type so that the user chooses the recipient.
 */
package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dewakartu.indo.R;

final class SmsOpenClickListener
    implements View.OnClickListener
{

    final SMSSendActivity activity;

    SmsOpenClickListener(SMSSendActivity smssendactivity)
    {
        activity = smssendactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("address", "");
        intent.putExtra("sms_body", activity.app.smsChallengeData);
        intent.setType("vnd.android-dir/mms-sms");
        // If no installed app handles this intent, a toast reports that SMS sending is unavailable
        // instead of the activity crashing.
        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            activity.showToast(activity.getString(R.string.send_sms_no_service));
        }
    }
}
