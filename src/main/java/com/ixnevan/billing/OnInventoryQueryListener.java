/*
 * Receives the result and the inventory; the inventory is null when the query failed.
 */
package com.ixnevan.billing;

/**
 * Callback that notifies when a query inventory operation finishes.
 *
 */
public interface OnInventoryQueryListener {
    public void onInventoryQueryFinished(IabResult result, Inventory inv);
}
