// Stand-in for the Facebook Android SDK 3.x class com.facebook.Response: the answer to one
// com.facebook.Request, either a GraphObject or a FacebookRequestError. Here the answers come
// from the local data of com.facebook.LocalGraph.
package com.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.JsonGraphObject;

import org.json.JSONObject;

public class Response {

    private final Request request;
    private final GraphObject graphObject;
    private final FacebookRequestError error;

    Response(Request request, JSONObject result, FacebookRequestError error) {
        this.request = request;
        this.graphObject = result == null ? null : new JsonGraphObject(result);
        this.error = error;
    }

    public final FacebookRequestError getError() {
        return error;
    }

    public final GraphObject getGraphObject() {
        return graphObject;
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public String toString() {
        // The code shown is fixed here: 400 when there is an error, else 200, where the SDK shows
        // the HTTP status of its connection.
        return "{Response:  responseCode: " + (error == null ? 200 : 400) + ", graphObject: "
                + graphObject + ", error: " + error + "}";
    }
}
