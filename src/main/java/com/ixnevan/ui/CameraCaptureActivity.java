package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes an avatar photo (BaseLobby, request 9001) with the device camera into a JPEG file and
 * returns its Uri as the result data and as the extra BaseLobby reads.
 */
public class CameraCaptureActivity extends Activity {
	static final String EXTRA_OUTPUT = "com.example.camera.CameraActivity.EXTRA_OUTPUT";
	private static final int CAPTURE_REQUEST = 1;
	private Uri outputUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		outputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"img" + System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		try {
			startActivityForResult(intent, CAPTURE_REQUEST);
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_REQUEST && resultCode == RESULT_OK) {
			Intent result = new Intent();
			result.setData(outputUri);
			result.putExtra(EXTRA_OUTPUT, outputUri);
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
