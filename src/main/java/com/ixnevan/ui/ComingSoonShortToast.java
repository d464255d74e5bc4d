/*
 * Shows the "coming soon" string as a short toast, reaching the activity through the
 * AmountSelectListener that created it and posts it with runOnUiThread.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class ComingSoonShortToast implements Runnable {
	final AmountSelectListener parent;

	ComingSoonShortToast(AmountSelectListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.activity.getApplicationContext(),
				parent.activity.getString(R.string.general_coming_soon), Toast.LENGTH_SHORT).show();
	}
}
