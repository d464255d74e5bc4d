/*
 * Declares an empty listener type that Logger holds as a field.
 */
package com.elbelor.sdk.util;

public interface LogListener {
}
