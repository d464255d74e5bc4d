/*
 * Adapts layouts drawn for a fixed design size to the real screen by multiplying sizes, margins,
 * padding and text sizes by one static factor, ratio. calculateRatio or calculateRatioScreen must
 * run first. Both take the longer screen side as the width, divide by the design width and height
 * resources, and keep the smaller quotient so the scaled layout fits both ways. The scale methods
 * then change a view tree's layout parameters in place and recurse into children, and none of them
 * records that a view was already scaled.
 */
package com.ixnevan.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class DimensUtils {
	/**
	 * Stays -1 until a calculate method runs, so any scaling done before that gives negative
	 * sizes.
	 */
	public static float ratio = -1;
	/**
	 * Set only by calculateRatioScreen; calculateRatio leaves them at -1.
	 */
	public static float ratioWidth = -1, ratioHeight = -1;
	/**
	 * Read by calculateRatioScreen, so it must be set before that call for the SICBO width to
	 * apply.
	 */
	public static String gameId = "";

	public static int scaleInt(int value) {
		// The result is truncated toward zero: ratio 1.5 and value 5 give 7.
		return (int) (ratio * value);
	}

	public static int getScaledDimen(Context context, int resId) {
		// Takes the resource's pixel offset, multiplies it by ratio, and truncates.
		return (int) (context.getResources().getDimensionPixelOffset(resId) * ratio);
	}

	public static void calculateRatio(Activity parent) {
		// Computes only on the first call; later calls keep the earlier ratio even if the screen
		// or design has changed.
		if (ratio == -1) {
			DisplayMetrics metrics = new DisplayMetrics();
			parent.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidth = 0;
			int screenHeight = 0;
			// Portrait metrics are swapped so that screenWidth is always the longer side.
			if (metrics.widthPixels < metrics.heightPixels) {
				screenWidth = metrics.heightPixels;
				screenHeight = metrics.widthPixels;
			} else {
				screenWidth = metrics.widthPixels;
				screenHeight = metrics.heightPixels;
			}
			Logger.logTagged("DimensUtils", "Screen size: " + String.valueOf(screenWidth) + ", " + String.valueOf(screenHeight));
			int designWidth = parent.getResources().getDimensionPixelOffset(R.dimen.default_width);
			int designHeight = parent.getResources().getDimensionPixelOffset(R.dimen.default_height);
			Logger.logTagged("DimensUtils", "design size: " + String.valueOf(designWidth) + ", " + String.valueOf(designHeight));
			final float rx = (float) screenWidth / designWidth;
			final float ry = (float) screenHeight / designHeight;
			// Example: a 720x1280 screen becomes 1280x720; with an 800x480 design, rx is 1.6 and
			// ry is 1.5, so ratio is 1.5.
			ratio = (float) Math.min(rx, ry);
		}
		Logger.logTagged("RATIO", String.valueOf(ratio));
	}

	/**
	 * Scales this view and every descendant by ratio, then requests layout; running it twice on
	 * the same tree scales twice, so a factor of 1.5 becomes 2.25.
	 */
	public static void scaleView(View view) {
		if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			if (params != null) {
				// FILL_PARENT and WRAP_CONTENT are negative sentinel values, so they are kept and
				// only fixed sizes are multiplied.
				if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.width = (int) (params.width * ratio);
				}
				if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.height = (int) (params.height * ratio);
				}
				// Margins are scaled only for RelativeLayout and LinearLayout parameters; other
				// parameter types keep theirs.
				params.leftMargin = (int) (params.leftMargin * ratio);
				params.topMargin = (int) (params.topMargin * ratio);
				params.rightMargin = (int) (params.rightMargin * ratio);
				params.bottomMargin = (int) (params.bottomMargin * ratio);
			}
		} else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			if (params != null) {
				if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.width = (int) (params.width * ratio);
				}
				if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.height = (int) (params.height * ratio);
				}
				params.leftMargin = (int) (params.leftMargin * ratio);
				params.topMargin = (int) (params.topMargin * ratio);
				params.rightMargin = (int) (params.rightMargin * ratio);
				params.bottomMargin = (int) (params.bottomMargin * ratio);
			}
		} else {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params != null) {
				if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.width = (int) (params.width * ratio);
				}
				if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.height = (int) (params.height * ratio);
				}
			}
		}
		// Padding is scaled for every view, including one with no layout parameters.
		view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio), (int) (view.getPaddingRight() * ratio),
				(int) (view.getPaddingBottom() * ratio));
		if (view instanceof ImageView) {
			// Only an ImageView whose scale type reads null gets FIT_XY; any existing scale type
			// is kept.
			if (((ImageView) view).getScaleType() == null) {
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
		// EditText and Button are TextView subclasses, so their text is scaled here too.
		if (view instanceof TextView) {
			scaleTextView((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scaleView(((ViewGroup) view).getChildAt(i));
			}
		}
		// Each view requests layout after its own parameters change; its children already made
		// their own requests during the recursion.
		view.requestLayout();
	}

	/**
	 * Scales by the given factor instead of the static ratio, which this parameter hides; only
	 * width, height, padding and text size change, margins are kept, and no layout is requested.
	 */
	public static void scaleViewBy(View view, float ratio) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
				params.width = (int) (params.width * ratio);
			}
			if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
				params.height = (int) (params.height * ratio);
			}
		}
		view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio), (int) (view.getPaddingRight() * ratio),
				(int) (view.getPaddingBottom() * ratio));
		// An ImageView with no scale type gets CENTER_CROP here, unlike the FIT_XY that scaleView
		// sets.
		if (view instanceof ImageView) {
			if (((ImageView) view).getScaleType() == null) {
				((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		} else if (view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * ratio);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scaleViewBy(((ViewGroup) view).getChildAt(i), ratio);
			}
		}
	}

	/**
	 * Same scaling as scaleTextView, for an EditText.
	 */
	public static void scaleEditText(EditText textView) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ratio);
	}

	/**
	 * Multiplies the current pixel size, so repeated calls compound: 20px at ratio 1.5 becomes
	 * 30px, then 45px.
	 */
	public static void scaleTextView(TextView textView) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ratio);
	}

	/**
	 * Converts dp to pixels with the display density, truncates, then applies ratio: 10 dp at
	 * density 2.0 gives 20, and ratio 1.5 turns that into 30.
	 */
	public static int scaleDp(Context context, int value) {
		int dpi = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
		return (int) (dpi * ratio);
	}

	/**
	 * Always recomputes, replacing any earlier ratio, and also stores the two quotients in
	 * ratioWidth and ratioHeight.
	 */
	public static void calculateRatioScreen(Activity parent) {
		DisplayMetrics metrics = new DisplayMetrics();
		parent.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = 0;
		int screenHeight = 0;
		if (metrics.widthPixels < metrics.heightPixels) {
			screenWidth = metrics.heightPixels;
			screenHeight = metrics.widthPixels;
		} else {
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
		Logger.logTagged("DimensUtils", "Screen size: " + String.valueOf(screenWidth) + ", " + String.valueOf(screenHeight));
		int designWidth = parent.getResources().getDimensionPixelOffset(R.dimen.default_width);
		int designHeight = parent.getResources().getDimensionPixelOffset(R.dimen.default_height);
		Logger.logTagged("DimensUtils", "calculatorRatioScreen default game id " + gameId);
		// For the SICBO game id only the design width comes from default_width2; the design height
		// stays default_height.
		if (gameId.equals("SICBO")) {
			designWidth = parent.getResources().getDimensionPixelOffset(R.dimen.default_width2);
		}
		Logger.logTagged("DimensUtils", "design size: " + String.valueOf(designWidth) + ", " + String.valueOf(designHeight));
		ratioWidth = (float) screenWidth / designWidth;
		ratioHeight = (float) screenHeight / designHeight;
		ratio = (float) Math.min(ratioWidth, ratioHeight);
		Logger.logTagged("RATIO", "calculatorRatioScreen ratio " + String.valueOf(ratio));
	}

	/**
	 * Scales width, height and text size only, leaving padding and margins alone. A view whose
	 * layout parameters are null is skipped together with all its children, because the recursion
	 * sits inside the null check.
	 */
	public static void scaleRelativeView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
				params.width = (int) (params.width * ratio);
			}
			if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
				params.height = (int) (params.height * ratio);
			}
			if (view instanceof ImageView) {
				if (((ImageView) view).getScaleType() == null) {
					((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
			if (view instanceof TextView) {
				scaleTextView((TextView) view);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					scaleRelativeView(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}

	/**
	 * Follows the same steps as scaleView but with an explicit factor, uses CENTER_CROP for
	 * ImageViews with no scale type, and does not call requestLayout.
	 */
	public static void scaleViewBy2(View view, float ratio) {
		if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			if (params != null) {
				if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.width = (int) (params.width * ratio);
				}
				if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.height = (int) (params.height * ratio);
				}
				params.leftMargin = (int) (params.leftMargin * ratio);
				params.topMargin = (int) (params.topMargin * ratio);
				params.rightMargin = (int) (params.rightMargin * ratio);
				params.bottomMargin = (int) (params.bottomMargin * ratio);
			}
		} else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			if (params != null) {
				if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.width = (int) (params.width * ratio);
				}
				if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.height = (int) (params.height * ratio);
				}
				params.leftMargin = (int) (params.leftMargin * ratio);
				params.topMargin = (int) (params.topMargin * ratio);
				params.rightMargin = (int) (params.rightMargin * ratio);
				params.bottomMargin = (int) (params.bottomMargin * ratio);
			}
		} else {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params != null) {
				if (params.width != RelativeLayout.LayoutParams.FILL_PARENT && params.width != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.width = (int) (params.width * ratio);
				}
				if (params.height != RelativeLayout.LayoutParams.FILL_PARENT && params.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
					params.height = (int) (params.height * ratio);
				}
			}
		}
		view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio), (int) (view.getPaddingRight() * ratio),
				(int) (view.getPaddingBottom() * ratio));
		if (view instanceof ImageView) {
			if (((ImageView) view).getScaleType() == null) {
				((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
		if (view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * ratio);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scaleViewBy2(((ViewGroup) view).getChildAt(i), ratio);
			}
		}
	}

	/**
	 * Plain dp-to-pixel conversion without ratio; the result is truncated, so 3 dp at density 1.5
	 * gives 4.
	 */
	public static int dpToPx(Context ctx, int dp) {
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
		return px;
	}
}
