/*
 * Converts between dp and pixels using the screen density cached by init, which reads the display
 * metrics once; later init calls change nothing.
 */
package com.elbelor.sdk.util;

import android.content.Context;

public final class DipUtils {
	public static float density     = 0;
	public static int   densityDpi;
	private static boolean initialized = false;
	
	public static int pxToDp(double scaledPx) {
		return (int) ((scaledPx / density) + 0.5);
	}

	public static int dpToPx(int intVal){
		double fVal = intVal;
		if (density == 0) {
			throw new RuntimeException("DipUtils.init(Context) must be called at least 1");
		}
		// Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
		return (int) ((fVal * density) + 0.5);
	}
	
	public static void init(Context context) {
		if (!initialized) {
			density   = context.getResources().getDisplayMetrics().density;
			densityDpi = context.getResources().getDisplayMetrics().densityDpi;
			initialized = true;
		}
	}
}
