// Stand-in for the GCM client library class com.google.android.gcm.GCMBaseIntentService (not on
// Maven Central). It takes the intents of com.google.android.gcm.GCMRegistrar (REGISTRATION: a
// locally made id) and of whoever delivers messages (RECEIVE), stores the id, and calls the
// subclass's callbacks on its worker thread.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_MESSAGE_TYPE = "message_type";
    static final String EXTRA_TOTAL_DELETED = "total_deleted";
    static final String VALUE_DELETED_MESSAGES = "deleted_messages";
    static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + (senderIds.length > 0 ? senderIds[0] : ""));
        this.senderIds = senderIds;
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total) {
    }

    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        // Only these two actions are handled; the GCM library also handles its own retry intent
        // and releases the wake lock its broadcast receiver took.
        if (ACTION_REGISTRATION.equals(action)) {
            String regId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            String error = intent.getStringExtra(EXTRA_ERROR);
            String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
            if (regId != null) {
                GCMRegistrar.storeRegistrationId(context, regId);
                onRegistered(context, regId);
            } else if (unregistered != null) {
                GCMRegistrar.storeRegistrationId(context, "");
                onUnregistered(context, unregistered);
            } else if (error != null) {
                if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
                    // The result is ignored and no retry is scheduled, whereas the GCM library
                    // retries registration with backoff when onRecoverableError returns true.
                    onRecoverableError(context, error);
                } else {
                    onError(context, error);
                }
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            if (VALUE_DELETED_MESSAGES.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
                String total = intent.getStringExtra(EXTRA_TOTAL_DELETED);
                int count = 0;
                try {
                    count = total == null ? 0 : Integer.parseInt(total);
                } catch (NumberFormatException e) {
                    count = 0;
                }
                onDeletedMessages(context, count);
            } else {
                onMessage(context, intent);
            }
        }
    }
}
