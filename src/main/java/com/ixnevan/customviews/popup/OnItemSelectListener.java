/*
 * Callback that receives the SpinnerItem whose row was chosen in a popup menu.
 */
package com.ixnevan.customviews.popup;

/**
 * 选定下拉式菜单事件
 */

public interface OnItemSelectListener {

	public void onItemSelected(SpinnerItem item);
}
