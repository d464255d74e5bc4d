package com.android.easy2pay;

/**
 * Order matters, because ordinals 0 to 4 match the langId indexes.
 */
public enum Language
{
	EN,// 0 English
	TH,// 1 Thai
	MS,// 2 Bahasa Melayu / Malay
	ID,// 3 Bahasa Indonesian / Indonesian
	VI;// 4 Tiếng Việt / Vietnamese
}
