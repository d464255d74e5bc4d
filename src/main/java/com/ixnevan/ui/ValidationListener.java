/*
 * Callback that text watchers invoke after each edit so a screen can recheck its fields.
 */
package com.ixnevan.ui;

interface ValidationListener
{

    public abstract void refresh();
}
