/*
 * Runs the activation request off the UI thread. It sends the one input that matches
 * ActivationUtils.activationType to that type's server path, then hands the outcome to the UI
 * thread: a null message means success, and any other message is shown as an error.
 */
package com.ixnevan.activation;

import android.os.Bundle;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class ActivationCheckThread extends Thread {
	final ActivationActivity activity;
	
	ActivationCheckThread(ActivationActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void run() {
		super.run();
		String returnMsg = null;
		if(ActivationUtils.activationType.equals("1")) {   //Check by code
			Bundle vars = new Bundle();
			vars.putString("code", activity.codeInput.getText().toString());
			returnMsg = ActivationUtils.postActivationRequest(activity.getApplicationContext(), "/checkbycode", vars);
		}
		else if(ActivationUtils.activationType.equals("2")) {  //Check by username and password
			Bundle vars = new Bundle();
			vars.putString("username", activity.distNameInput.getText().toString().trim());
			// The password is sent as the lowercase hex MD5 of its default-charset bytes.
			// BigInteger.toString(16) drops leading zeros, so a digest whose first byte is 0x0a
			// yields 31 digits instead of 32.
			final char[] passwordNotMD5;
            passwordNotMD5 = activity.distPassInput.getText().toString().toCharArray();
            String pass = new String(passwordNotMD5);
            byte[] bytekey = pass.getBytes();
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                digester.update(bytekey, 0, bytekey.length);
                BigInteger hashInt = new BigInteger(1, digester.digest());
                pass = hashInt.toString(16);
            } catch (NoSuchAlgorithmException e) {
            }
			vars.putString("pass", pass);
			returnMsg = ActivationUtils.postActivationRequest(activity.getApplicationContext(), "/checkbyusername", vars);
		}
		else {  //Recommend by user
			Bundle vars = new Bundle();
			vars.putString("ten_user", activity.userRecommendInput.getText().toString().trim());
			returnMsg = ActivationUtils.postActivationRequest(activity.getApplicationContext(), "/recommandbyuser", vars);
		}
		
		// postActivationRequest returns null only when the server's error_code was 0 or 2, and in
		// that case it has already marked the app activated.
		if (returnMsg == null) {
			activity.runOnUiThread(new ActivationSuccessRunnable(this));
			// onBackPressed runs gotoLoginHome, which starts LoadingActivity and finishes this
			// activity.
			activity.onBackPressed();
		} else {			
			activity.runOnUiThread(new ActivationErrorRunnable(this, returnMsg));
		}
	}
}
