/*
 * Orders String-array rows by element 0 using String.compareTo, so the ordering is case-sensitive
 * and lexicographic.
 */
package com.android.easy2pay;

import java.util.Comparator;

final class RowComparator implements Comparator<String[]>
{
	final CancelCallback owner;
	
	RowComparator(CancelCallback main)// constructor
	{
		owner = main;
	}
	
	@Override
	public final int compare(String[] o1, String[] o2)
	{
		return o1[0].compareTo(o2[0]);
	}
}
