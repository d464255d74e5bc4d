/*
 * Plain holder of one crop choice: its display label, an icon that may be null, and the intent
 * that launches it.
 */
package com.ixnevan.utils.camera.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One app able to crop the picked image: its label, icon and the intent that starts it.
 */
public class CropItem {
	public CharSequence title;
	public Drawable icon;
	public Intent intent;
}
