package com.ixnevan.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a language change, the VIP screen reloads its content in the new language.
 */
final class LanguageReceiver extends BroadcastReceiver {
    final VipBaseActivityOutGame activity;

    LanguageReceiver(VipBaseActivityOutGame activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.loadContent();
    }
}
