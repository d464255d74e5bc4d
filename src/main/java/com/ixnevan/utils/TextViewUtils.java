/*
 * Applies the app's bold typeface, text size and colour or gradient styling to TextViews, one at a
 * time or across a whole view tree.
 */
package com.ixnevan.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevan.ui.MyApplication;

public final class TextViewUtils {

	/**
	 * Walks the tree depth first: any TextView subclass gets the typeface, and a ViewGroup is
	 * descended into.
	 */
	public static void applyTypeface(ViewGroup viewTree, Typeface typeface) {
		int numChildren = viewTree.getChildCount();
		for(int i = 0; i < numChildren; i++){
			View v = viewTree.getChildAt(i);
			if(v instanceof TextView){
				((TextView) v).setTypeface(typeface);
			}
			else if (v instanceof ViewGroup){
				applyTypeface((ViewGroup) v, typeface);
			}
		}
	}
	
	public static void styleText(TextView txtView,  float textSize){
		txtView.setTypeface(MyApplication.boldFont); 
		txtView.setTextSize(textSize);
		txtView.setTextColor(0xffe0ce12);
	}
	
	public static void applyGradientText(TextView txtView, int gradient[],  float textSize){
		txtView.setTypeface(MyApplication.boldFont); 
		txtView.setTextSize(textSize);
		// The gradient runs vertically from the top to one text height in pixels, and gradient
		// must hold exactly two colours to match the two positions.
		Shader shader = new LinearGradient(0, 0, 0, txtView.getTextSize(), gradient, 
		        new float[]{ 0, 1}, Shader.TileMode.CLAMP);
		txtView.getPaint().setShader( shader );
	}

}
