/*
 * Builds green-to-yellow-to-red colour arrays of a requested length for the turn countdown.
 */
package com.ixnevan.utils;

import android.graphics.Color;

/**
 * Colour ramps for the turn countdown: entry 0 is green, the middle entry yellow and the last
 * entry red, shading evenly in between.
 */
public final class LookupTable {
	private LookupTable() {
	}

	/**
	 * For size 5, t steps by 0.25 and gives (0,255), (127,255), (255,255), (255,127) and (255,0)
	 * as red and green. Size 1 gives one green entry, size 0 gives an empty array, and a negative
	 * size throws NegativeArraySizeException.
	 */
	public static int[] buildColorTable(int size) {
		int[] table = new int[size];
		for (int i = 0; i < size; i++) {
			float t = size > 1 ? i / (float) (size - 1) : 0f;
			int red;
			int green;
			if (t < 0.5f) {
				red = (int) (255 * t * 2);
				green = 255;
			} else {
				red = 255;
				green = (int) (255 * (1f - t) * 2);
			}
			table[i] = Color.rgb(red, green, 0);
		}
		return table;
	}
}
