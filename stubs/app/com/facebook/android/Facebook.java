// Stand-in for the Facebook Android SDK class com.facebook.android.Facebook (the old pre-Session
// API). The app only declares a field of this type and never uses it.
package com.facebook.android;

/**
 * Empty, unlike the SDK's class.
 */
public class Facebook {
}
