/*
 * Builds layout params for card views in preset sizes. Each width and height is read from a
 * dimension resource through DimensUtils.getScaledDimen. The large size is offered as both
 * LinearLayout and RelativeLayout params, while the small, medium and tiny-medium sizes come only
 * as RelativeLayout params.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

import java.util.Hashtable;

public final class CardLayoutFactory {
	private static Hashtable<String, Integer> cardImageIds = new Hashtable<String, Integer>();
	/**
	 * Every call returns a new params object, so callers can add rules or margins to it without
	 * affecting other cards.
	 */
	public static LinearLayout.LayoutParams createLargeLinearLayoutParams(Context context){
		int width = DimensUtils.getScaledDimen(context, R.dimen.cardlarge_width);
		int height = DimensUtils.getScaledDimen(context, R.dimen.cardlarge_height);
		return new LinearLayout.LayoutParams(width, height);
	}
	

	
	public static RelativeLayout.LayoutParams createSmallRelativeLayoutParams(Context context){
		int width = DimensUtils.getScaledDimen(context, R.dimen.cardsmall_width);
		int height = DimensUtils.getScaledDimen(context, R.dimen.cardsmall_height);
		return new RelativeLayout.LayoutParams(width, height);
	}
	
	/**
	 * GameCardShowGroup2.addCard uses this and then adds a left-align rule and a left margin to
	 * the returned params.
	 */
	public static RelativeLayout.LayoutParams createMediumRelativeLayoutParams(Context context){
		int width = DimensUtils.getScaledDimen(context, R.dimen.cardmed_width);
		int height = DimensUtils.getScaledDimen(context, R.dimen.cardmed_height);
		return new RelativeLayout.LayoutParams(width, height);
	}

	public static RelativeLayout.LayoutParams createLargeRelativeLayoutParams(Context context){
		int width = DimensUtils.getScaledDimen(context, R.dimen.cardlarge_width);
		int height = DimensUtils.getScaledDimen(context, R.dimen.cardlarge_height);
		return new RelativeLayout.LayoutParams(width, height);
	}

	/**
	 * Uses the separate cardtinymed dimensions, which sit apart from both the small and medium
	 * pairs.
	 */
	public static RelativeLayout.LayoutParams createTinyMediumRelativeLayoutParams(Context context){
		int width = DimensUtils.getScaledDimen(context, R.dimen.cardtinymed_width);
		int height = DimensUtils.getScaledDimen(context, R.dimen.cardtinymed_height);
		return new RelativeLayout.LayoutParams(width, height);
	}

	
}
