// Stand-in for the Facebook Android SDK 3.x interface com.facebook.model.GraphUser: the Graph
// "user" object. Only the members the app calls.
package com.facebook.model;

public interface GraphUser extends GraphObject {

    String getId();

    String getName();
}
