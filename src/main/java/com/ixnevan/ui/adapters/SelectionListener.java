/*
 * Callback that receives the index of a selected position.
 */
package com.ixnevan.ui.adapters;

public interface SelectionListener {
	void onSelected(int position);
}
