/*
 * Handles a broadcast that carries a "referrer" string extra and stores any non-empty referrer
 * under REFERRER in PrefsStore, replacing the previous value. A null or empty referrer leaves the
 * stored value unchanged.
 */
package net.jalnedor.appdriver.sdk.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.jalnedor.appdriver.sdk.compress.AppUtils;
import net.jalnedor.appdriver.sdk.compress.PrefsStore;

public class ADAReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      String referrer = intent.getStringExtra("referrer");
      String msg = "receive referrer:" + referrer;

      AppUtils.touch();
      if(referrer != null && !referrer.equals("")) {
         PrefsStore prefs = new PrefsStore(context);
         prefs.putString("REFERRER", referrer);
      }

   }
}
