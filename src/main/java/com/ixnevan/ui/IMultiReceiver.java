/*
 * Handles the Play Store install-referrer broadcast: the referrer extra is URL-decoded, split into
 * key=value pairs, and a referral source is saved through DbtorReceiver when a known key is
 * present. Broadcasts with other actions are ignored.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class IMultiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            //Pull the referral source out of the Google Play referrer string
            String rawReferral = intent.getStringExtra("referrer");
            
            String referralSource;
            Map<String,String> queryStringPairs;
            
            try {
                rawReferral = URLDecoder.decode(rawReferral, "UTF-8");
            } catch (UnsupportedEncodingException uee) {
                return;
            }
            
            queryStringPairs = new HashMap<String,String>();
            // Pairs with no value are dropped and a repeated key keeps its last value; "a=b=c"
            // stores "b" under "a".
            String [] query = rawReferral.split("&");
            String [] param = null;
            for (int i = 0; i < query.length; i++) {
                param = query[i].split("=");
                if (param.length > 1)
                queryStringPairs.put(param[0], param[1]);
            }
            
            // mat_click_id wins: "mat_click_id=1&dbtor=abc" saves "abc@m_a_t"; azreferrer saves
            // "r68" only when mat_click_id is absent.
            if (queryStringPairs.containsKey("mat_click_id")) {
                referralSource = queryStringPairs.get("dbtor") + "@m_a_t";
                DbtorReceiver.saveReferralSource(context, referralSource);
            } else {
                if (queryStringPairs.containsKey("azreferrer")) {
                    referralSource = "r68";
                    DbtorReceiver.saveReferralSource(context, referralSource);
                }
            }
        }
    }
}
