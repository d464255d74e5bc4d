// Part of the Facebook Android SDK 3.x stand-in (com.facebook.model): the one implementation of
// GraphObject and GraphUser, a view over a JSONObject answered by the local Graph (see
// com.facebook.LocalGraph).
package com.facebook.model;

import org.json.JSONObject;

public final class JsonGraphObject implements GraphUser {

    private final JSONObject json;

    public JsonGraphObject(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject getInnerJSONObject() {
        return json;
    }

    @Override
    public Object getProperty(String propertyName) {
        Object value = json.opt(propertyName);
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public String getId() {
        Object id = getProperty("id");
        return id == null ? null : String.valueOf(id);
    }

    @Override
    public String getName() {
        Object name = getProperty("name");
        return name == null ? null : String.valueOf(name);
    }

    @Override
    public String toString() {
        return "GraphObject{" + json + "}";
    }
}
