/*
 * Tracks an event named by the caller, with optional category, label and value set through
 * chainable setters before track is called. A non-empty single value takes precedence over the
 * values map.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;
import com.elbelor.sdk.util.StringUtils;

import java.util.Map;

public class CustomEvent extends TrackingEvent {

    protected String category;
    protected String label;

    private Map<String, String> valuesMap;
    protected String value;

    public CustomEvent(String eventName) {
        super(eventName);
    }

    public final CustomEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public final CustomEvent setLabel(final String label) {
        this.label = label;
        return this;
    }

    public final CustomEvent setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    protected void fillParams(EventParams params) {
        // user-defined event names are sent with a "u_" prefix
        params.setEventName("u_" + eventName);
        params.setEventCategory(category);
        params.setEventLabel(label);

        // When the value is non-empty, the map is not sent. When the value is empty or null, the
        // map is passed on, and EventParams leaves it out if it is null.
        if (StringUtils.isNotEmpty(value)) {
            params.setEventValue(value);
        } else {
            params.setEventValues(valuesMap);
        }
    }

    @Override
    protected String describe() {
        // The log line shows the name without its prefix and whichever of value or map fillParams
        // sends.
        if (StringUtils.isNotEmpty(value))
            return String.format("trackEvent(category: %s, action(eventName): %s, label: %s, value: %s)", category, eventName, label, value);
        else
            return String.format("trackEvent(category: %s, action(eventName): %s, label: %s, values map: %s)", category, eventName, label, valuesMap);
    }

}
