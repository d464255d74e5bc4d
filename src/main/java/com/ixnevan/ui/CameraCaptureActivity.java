/*
 * Keeps the camera only while the activity is in the foreground: onResume opens it, and onPause
 * stops and releases it. The preview starts once both the camera and the preview surface exist,
 * whichever of the two arrives last. A shutter press takes one picture. onPictureTaken then ends
 * the activity with either the saved file or RESULT_CANCELED.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dewakartu.indo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The in-app camera for an avatar photo (BaseLobby, request 9001, when the camera setting is on):
 * a preview and a shutter button; the JPEG is written to a file whose Uri is returned as the
 * result data and as the extra BaseLobby reads.
 */
public class CameraCaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener,
		Camera.PictureCallback {
	/**
	 * The key under which the file Uri is put, alongside the result data.
	 */
	static final String EXTRA_OUTPUT = "com.example.camera.CameraActivity.EXTRA_OUTPUT";
	private Camera camera;
	private SurfaceHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_capture);
		((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
		findViewById(R.id.camera_shutter).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			// no back camera, or another app holds it
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// If the surface already exists, the camera reopened here needs its preview started again;
		// otherwise surfaceCreated starts it.
		if (holder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		holder = surfaceHolder;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Cleared so that a later onResume does not attach the preview to a destroyed surface.
		holder = null;
	}

	/** The shutter button. */
	@Override
	public void onClick(View view) {
		if (camera != null) {
			// Disabled so that a second press cannot call takePicture before this picture arrives.
			// The activity finishes afterwards, so the button is never enabled again.
			view.setEnabled(false);
			camera.takePicture(null, null, this);
		}
	}

	/** The JPEG: saved, and its Uri returned to the lobby. */
	@Override
	public void onPictureTaken(byte[] jpeg, Camera taken) {
		// The current time in milliseconds forms the name, so each picture gets its own file in
		// the root of external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "img" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(jpeg);
			out.close();
		} catch (IOException e) {
			// A failed write ends the screen as cancelled, with no Uri.
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Uri outputUri = Uri.fromFile(file);
		Intent result = new Intent();
		result.setData(outputUri);
		result.putExtra(EXTRA_OUTPUT, outputUri);
		setResult(RESULT_OK, result);
		finish();
	}
}
