/*
 * Starts push registration from an activity and exposes the current registration id. Both methods
 * first check the device and the manifest and give up if either check throws. When no id is stored
 * yet, they start registration, and the id arrives later through GCMIntentService.onRegistered.
 * Otherwise initialize sends the stored id straight to the push server.
 */
package com.ixnevan.utils.notification;

import android.app.Activity;
import android.content.Context;

import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.Logger;

public final class GcmHelper {
	
	/**
	 * Holds the application context rather than the activity, so the activity is not kept alive by
	 * this static field.
	 */
	static Context appContext;
	
	public static final void initialize(Activity activity) {
		appContext = activity.getApplicationContext();
		
        Logger.logDebug("Notification", "Application: " + activity.getApplication());
        
        MyApplication app = (MyApplication) activity.getApplication();
        
        try {
            com.google.android.gcm.GCMRegistrar.checkDevice(appContext);
            com.google.android.gcm.GCMRegistrar.checkManifest(appContext);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        
        String regId = com.google.android.gcm.GCMRegistrar.getRegistrationId(appContext);
        
        Logger.logDebug("Notification", "onCreate regId existing: " + regId);
        
        if (regId.equals("")) {
            Logger.logDebug("Notification", "onCreate regId not existing: " + regId);
            com.google.android.gcm.GCMRegistrar.register(appContext, "YOUR_GCM_SENDER_ID");
        } else {
        	ServerUtilities.register(appContext, app.getUserProfile().message, app.getUserProfile().message, regId);
        }
	}
	
	public static String getRegistrationId(Context context) {
		try {
			com.google.android.gcm.GCMRegistrar.checkDevice(context);
	        com.google.android.gcm.GCMRegistrar.checkManifest(context);
		} catch (Exception e) {
			e.printStackTrace();
			// If a check fails, callers get the literal "gcm_error" instead of an exception.
			return "gcm_error";
		}
		
		String regId = com.google.android.gcm.GCMRegistrar.getRegistrationId(context);
		
		Logger.logDebug("Notification", "getRegistrationIdIfExist regId existing: " + regId.equals("") + ", " + regId);
		
        if (regId.equals("")) {
        	Logger.logDebug("Notification", "getRegistrationIdIfExist regId not existing: " + regId);
        	com.google.android.gcm.GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
        }
        
        // When registration has only just started, the returned id is still empty; the real id
        // comes later through onRegistered.
        return regId;
	}
}
