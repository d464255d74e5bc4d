/*
 * Background task that runs with a single Bitmap. doInBackground writes it under a timestamped
 * name in external storage and returns the absolute path, or null on failure. onPostExecute runs
 * on the UI thread and picks the next step from mode. Callers set mode before execute; it defaults
 * to 1.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.ixnevan.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a JPEG file in external storage, then hands the path on
 * for upload or cropping depending on the mode.
 */
final class SaveImageTask extends AsyncTask {
	final BaseLobby lobby;
	/**
	 * With mode 0 the saved path goes to handleImageSaved, with 1 it is wrapped in a file URI for
	 * deliverToCrop, and any other value only logs.
	 */
	private int mode = 1;
	private int target = 0;

	SaveImageTask(BaseLobby lobby) {
		this.lobby = lobby;
	}

	SaveImageTask(BaseLobby lobby, byte ignored) {
		this(lobby);
	}

	private String saveBitmap(Bitmap... param) {
		String path = null;
		try {
			Logger.logTagged("BaseActivity", "onDoInBackground@SaveImageToMemoryTask");
			// The millisecond timestamp gives each save its own name, of the form img<millis>.jpg.
			File file = new File(Environment.getExternalStorageDirectory(), "img" + System.currentTimeMillis() + ".jpg");
			// Deleting first means createNewFile starts from an empty file if the name was already
			// taken.
			if (file.exists()) file.delete();
			file.createNewFile();
			FileOutputStream os = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting.
			param[0].compress(Bitmap.CompressFormat.JPEG, 100, os);
			Logger.logTagged("BaseActivity", "onDoInBackground@SaveImageToMemoryTask: file path:" + file.getAbsolutePath());
			path = file.getAbsolutePath();
		} catch (IOException e) {
			Logger.logError("BaseActivity", "Error@SaveImageToMemoryTask:" + e.getMessage(), e);
			// On an I/O failure the dialog with id -5 is shown and null is returned.
			lobby.showDialogById(-5);
		}
		return path;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setTarget(int target) {
		this.target = target;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Only the first parameter is used, and it must be a Bitmap or the cast throws.
		return saveBitmap((Bitmap) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String filePath = (String) result;
		super.onPostExecute(filePath);
		switch (mode) {
		case 0:
			// A failed save (null path) has already shown dialog -5.
			if (filePath == null) break;
			BaseLobby.handleImageSaved(lobby, filePath);
			Logger.logTagged("BaseActivity", "onPostExecute@SaveImageToMemoryTask: code get upload url");
			break;
		case 1:
			// A null path skips the crop, just as it skips the mode 0 step.
			if (filePath == null) break;
			Uri fileUri = Uri.fromFile(new File(filePath));
			BaseLobby.deliverToCrop(lobby, fileUri);
			Logger.logTagged("BaseActivity", "onPostExecute@SaveImageToMemoryTask: code do crop");
			break;
		default:
			Logger.logTagged("BaseActivity", "onPostExecute@SaveImageToMemoryTask: code unknown");
			break;
		}
	}
}
