/*
 * Declares no methods; ConsumeTask only checks whether its instance is null.
 */
package com.ixnevan.billing;

public interface BatchFinishedListener {
}
