/*
 * Response extras arrive as raw bytes, failure extras as a string.
 */
package com.android.easy2pay;

interface ResultListener2
{
	 void onResponse(String errorCode, String[] details, byte[] extra);
	 void onFailure(String errorCode, String details[], String extra);
}
