/*
 * Shows the importing toast for the contact import. It is posted to the activity's handler, so the
 * toast is made on that handler's thread.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class ImportingToastRunnable2 implements Runnable {
	
	final ContactImportCallback2 importer;
	
	ImportingToastRunnable2(ContactImportCallback2 importerObj) {
		this.importer = importerObj;
	}
	
	@Override
	public final void run() {
		Toast.makeText(importer.activity.getApplicationContext(), importer.activity.getString(R.string.import_contactlist_importing), Toast.LENGTH_SHORT).show();
	}
	
}
