/*
 * Base for all tracked events. track checks isValid, logs describe, creates params, sets the event
 * name, lets the subclass fill its fields and hands the params to EventDispatcher.
 */
package com.elbelor.sdk.tracking;

import android.text.TextUtils;

import com.elbelor.sdk.EventDispatcher;
import com.elbelor.sdk.params.EventParams;
import com.elbelor.sdk.util.Logger;

public abstract class TrackingEvent {

    protected final String eventName;

    public TrackingEvent(String eventName) {
        this.eventName = eventName;
    }

    protected EventParams createParams() {
        return new EventParams();
    }

    protected abstract void fillParams(EventParams params);
    protected abstract String describe();

    public void track() {
        if (isValid()) {
            Logger.checkPoint(describe());

            EventParams params = createParams();
            // The name is set before fillParams so that a subclass can still replace it, as
            // CustomEvent does.
            params.setEventName(eventName);

            fillParams(params);

            EventDispatcher dispatcher = EventDispatcher.getInstance();
            describe();
            dispatcher.dispatch(params);
        }
    }

    protected boolean isValid() {
        if (TextUtils.isEmpty(eventName)) return false;
        return true;
    }
}
