// Stand-in for the Facebook Android SDK 3.x interface com.facebook.model.GraphObject: a Graph API
// object backed by its JSON. Only the members the app calls.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {

    JSONObject getInnerJSONObject();

    Object getProperty(String propertyName);
}
