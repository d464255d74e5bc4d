package com.mimeza.res;

/**
 * Every array here lists its ids in ascending order. Keep new ids sorted, because Android's
 * obtainStyledAttributes expects a sorted attribute array.
 */
public final class AttrIds {
	/**
	 * Together, the attrs arrays cover 0x7f010000 through 0x7f010065 exactly once each. That is
	 * 102 ids with no overlap, so each id belongs to a single array.
	 */
	public static final int[] attrsOne = new int[] {
		0x7f010000, 0x7f010001, 0x7f010002
	};
	public static final int[] attrsTwo = new int[] {
		0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054
	};
	public static final int[] attrsThree = new int[] {
		0x7f010026
	};
	public static final int[] attrsFour = new int[] {
		0x7f010003, 0x7f010004, 0x7f010005
	};
	public static final int[] attrsFive = new int[] {
		0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
		0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c,
		0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060,
		0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064,
		0x7f010065
	};
	public static final int[] attrsSix = new int[] {
		0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
		0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
		0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
		0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
		0x7f010016
	};
	/**
	 * The androidAttrs arrays are ascending but not contiguous, so they cannot be rebuilt as a
	 * simple range.
	 */
	public static final int[] androidAttrsOne = new int[] {
		0x0101011f, 0x01010120, 0x01010136, 0x01010137,
		0x01010138, 0x0101013c, 0x0101013f, 0x01010140
	};
	public static final int[] androidAttrsTwo = new int[] {
		0x01010142, 0x01010143
	};
	public static final int[] androidAttrsThree = new int[] {
		0x01010033
	};
	public static final int[] attrsSeven = new int[] {
		0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
		0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049,
		0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
		0x7f01004e, 0x7f01004f, 0x7f010050
	};
	public static final int[] attrsEight = new int[] {
		0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
	};
	public static final int[] attrsNine = new int[] {
		0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
		0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
		0x7f010023, 0x7f010024, 0x7f010025
	};
	public static final int[] attrsTen = new int[] {
		0x7f01003e, 0x7f01003f, 0x7f010040
	};
	public static final int[] attrsEleven = new int[] {
		0x7f01002e
	};
	public static final int[] attrsTwelve = new int[] {
		0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
		0x7f01003d
	};
	public static final int[] attrsThirteen = new int[] {
		0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036
	};
	public static final int[] attrsFourteen = new int[] {
		0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
		0x7f01002b, 0x7f01002c, 0x7f01002d
	};
	public static final int[] attrsFifteen = new int[] {
		0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032
	};
	public static final int[] attrsSixteen = new int[] {
		0x7f010037, 0x7f010038
	};
	public static final int[] attrsSeventeen = new int[] {
		0x7f010041
	};
}
