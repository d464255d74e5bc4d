/*
 * Maps cards to drawable resources and builds card layout params. getCardImageResource looks up
 * keys of the form card_<value>_<type> in a static table that the constructor fills for values 1
 * to 13 and types 0 to 3. getInstance must have run at least once before any lookup returns
 * something other than the card back. Unlike CardLayoutFactory, the layout params here read plain
 * pixel sizes from dimension resources, and one size is fixed in dp.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;

import java.util.Hashtable;

/**
 * Card image resources and card layout parameters
 *
 */
public final class CardResources {
	/**
	 * Created lazily by getInstance, and the constructor's only effect is to fill cardImageIds.
	 */
	private static CardResources instance;
	
	/**
	 * The table is static, so every instance shares it; the constructor writes it and
	 * getCardImageResource reads it. Hashtable synchronizes each single put and get.
	 */
	private static Hashtable<String, Integer> cardImageIds = new Hashtable<String, Integer>();
	public static LinearLayout.LayoutParams createSmallLinearLayoutParams(Context context){
		// getDimensionPixelSize turns the dimension into whole pixels for the current density,
		// with no extra scaling.
		int width = context.getResources().getDimensionPixelSize(R.dimen.cardsmall_width);
		int height = context.getResources().getDimensionPixelSize(R.dimen.cardsmall_height);
		return new LinearLayout.LayoutParams(width, height);
	}
	
	public static LinearLayout.LayoutParams createLargeLinearLayoutParams(Context context){
		int width = context.getResources().getDimensionPixelSize(R.dimen.cardlarge_width);
		int height = context.getResources().getDimensionPixelSize(R.dimen.cardlarge_height);
		return new LinearLayout.LayoutParams(width, height);
	}
	
	public static RelativeLayout.LayoutParams createMediumRelativeLayoutParams(Context context){
		int width = context.getResources().getDimensionPixelSize(R.dimen.cardmed_width);
		int height = context.getResources().getDimensionPixelSize(R.dimen.cardmed_height);
		return new RelativeLayout.LayoutParams(width, height);
	}

	public static RelativeLayout.LayoutParams createLargeRelativeLayoutParams(Context context){
		int width = context.getResources().getDimensionPixelSize(R.dimen.cardlarge_width);
		int height = context.getResources().getDimensionPixelSize(R.dimen.cardlarge_height);
		return new RelativeLayout.LayoutParams(width, height);
	}

	/**
	 * Uses fixed sizes of 28 and 37 passed to DimensUtils.scaleDp, rather than dimension
	 * resources.
	 */
	public static RelativeLayout.LayoutParams createDefaultRelativeLayoutParams(Context context){
		int width = DimensUtils.scaleDp(context, 28);
		int height = DimensUtils.scaleDp(context, 37);
		return new RelativeLayout.LayoutParams(width, height);
	}
	
	/**
	 * Returns the card-back drawable for a null card or for any value and type pair not in the
	 * table. As a result, unknown cards, and lookups made before getInstance has run, show face
	 * down instead of failing.
	 */
	public static int getCardImageResource(Card card){
		if (card == null){
			return R.drawable.game_card_hide_l;
		}else{
			// For example, value 12 and type 3 build the key card_12_3. The value is joined by
			// string concatenation, so it matches only if its text form is a bare number from 1 to
			// 13.
			String key = "card_" + card.getValue() + "_" + Integer.toString(card.getType());
			// Checking first avoids unboxing a null Integer from get, which would throw a
			// NullPointerException.
			if (cardImageIds.containsKey(key)){
				return cardImageIds.get(key);
			}else{
				return R.drawable.game_card_hide_l;
			}
		}
	}
	
	/**
	 * Puts 52 entries, 13 values times 4 types. Running this again re-puts the same pairs and
	 * leaves the table unchanged.
	 */
	public CardResources(){
		cardImageIds.put("card_1_0" , R.drawable.card_1_0);
		cardImageIds.put("card_1_1" , R.drawable.card_1_1);
		cardImageIds.put("card_1_2" , R.drawable.card_1_2);
		cardImageIds.put("card_1_3" , R.drawable.card_1_3);
		cardImageIds.put("card_2_0" , R.drawable.card_2_0);
		cardImageIds.put("card_2_1" , R.drawable.card_2_1);
		cardImageIds.put("card_2_2" , R.drawable.card_2_2);
		cardImageIds.put("card_2_3" , R.drawable.card_2_3);
		cardImageIds.put("card_3_0" , R.drawable.card_3_0);
		cardImageIds.put("card_3_1" , R.drawable.card_3_1);
		cardImageIds.put("card_3_2" , R.drawable.card_3_2);
		cardImageIds.put("card_3_3" , R.drawable.card_3_3);
		cardImageIds.put("card_4_0" , R.drawable.card_4_0);
		cardImageIds.put("card_4_1" , R.drawable.card_4_1);
		cardImageIds.put("card_4_2" , R.drawable.card_4_2);
		cardImageIds.put("card_4_3" , R.drawable.card_4_3);
		cardImageIds.put("card_5_0" , R.drawable.card_5_0);
		cardImageIds.put("card_5_1" , R.drawable.card_5_1);
		cardImageIds.put("card_5_2" , R.drawable.card_5_2);
		cardImageIds.put("card_5_3" , R.drawable.card_5_3);
		cardImageIds.put("card_6_0" , R.drawable.card_6_0);
		cardImageIds.put("card_6_1" , R.drawable.card_6_1);
		cardImageIds.put("card_6_2" , R.drawable.card_6_2);
		cardImageIds.put("card_6_3" , R.drawable.card_6_3);
		cardImageIds.put("card_7_0" , R.drawable.card_7_0);
		cardImageIds.put("card_7_1" , R.drawable.card_7_1);
		cardImageIds.put("card_7_2" , R.drawable.card_7_2);
		cardImageIds.put("card_7_3" , R.drawable.card_7_3);
		cardImageIds.put("card_8_0" , R.drawable.card_8_0);
		cardImageIds.put("card_8_1" , R.drawable.card_8_1);
		cardImageIds.put("card_8_2" , R.drawable.card_8_2);
		cardImageIds.put("card_8_3" , R.drawable.card_8_3);
		cardImageIds.put("card_9_0" , R.drawable.card_9_0);
		cardImageIds.put("card_9_1" , R.drawable.card_9_1);
		cardImageIds.put("card_9_2" , R.drawable.card_9_2);
		cardImageIds.put("card_9_3" , R.drawable.card_9_3);
		cardImageIds.put("card_10_0" , R.drawable.card_10_0);
		cardImageIds.put("card_10_1" , R.drawable.card_10_1);
		cardImageIds.put("card_10_2" , R.drawable.card_10_2);
		cardImageIds.put("card_10_3" , R.drawable.card_10_3);
		cardImageIds.put("card_11_0" , R.drawable.card_11_0);
		cardImageIds.put("card_11_1" , R.drawable.card_11_1);
		cardImageIds.put("card_11_2" , R.drawable.card_11_2);
		cardImageIds.put("card_11_3" , R.drawable.card_11_3);
		cardImageIds.put("card_12_0" , R.drawable.card_12_0);
		cardImageIds.put("card_12_1" , R.drawable.card_12_1);
		cardImageIds.put("card_12_2" , R.drawable.card_12_2);
		cardImageIds.put("card_12_3" , R.drawable.card_12_3);
		cardImageIds.put("card_13_0" , R.drawable.card_13_0);
		cardImageIds.put("card_13_1" , R.drawable.card_13_1);
		cardImageIds.put("card_13_2" , R.drawable.card_13_2);
		cardImageIds.put("card_13_3" , R.drawable.card_13_3);

	}
	
	/**
	 * Creates the instance on the first call and then returns that same object. CardFlipRunnable
	 * calls it only for the side effect of filling the image table.
	 */
	public static CardResources getInstance(){
		if (instance == null){
			instance = new CardResources();
		}

		return instance;
	}
}
