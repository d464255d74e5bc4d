/*
 * Background thread that passes gcmId under the "gcm_id" key to ActivationUtils.registerImei and
 * logs the returned string. The result is used nowhere else.
 */
package com.ixnevan.activation;

import android.content.Context;
import android.os.Bundle;

import com.ixnevan.utils.Logger;

/**
 * Registers the device IMEI together with its GCM registration id, off the caller's thread.
 */
public final class ImeiRegistrar extends Thread {
	final Context context;
	final String gcmId;

	public ImeiRegistrar(Context context, String gcmId) {
		super();
		this.context = context;
		this.gcmId = gcmId;
	}

	/**
	 * Same as start() and, like it, may be called only once per object.
	 */
	public final void start2() {
		start();
	}

	@Override
	public final void run() {
		Bundle vars = new Bundle();
		vars.putString("gcm_id", gcmId);
		String result = ActivationUtils.registerImei(context, vars);
		Logger.logDebug("ImeiRegistrar", "register imei: " + result);
	}
}
