// Stand-in for the Facebook Android SDK 3.x enum com.facebook.HttpMethod (Graph request methods),
// used by com.facebook.Request.
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
