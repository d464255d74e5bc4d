/*
 * Contract for an action that can check its own inputs and run against an activity.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;

public abstract interface Action {

	public abstract void run(Activity activity) throws ApiException;

	public abstract boolean isValid();
}
