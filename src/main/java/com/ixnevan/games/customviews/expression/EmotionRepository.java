package com.ixnevan.games.customviews.expression;

import android.util.Pair;

import com.dewakartu.indo.R;

import java.util.HashMap;

/**
 * Maps short emoticon text codes to pairs of drawable resource ids, served from one shared
 * instance that is created on first use. The constructor fills the table once. getExpressionMap
 * hands out the whole table and getExpression looks up a single code. In each pair the first id is
 * the numbered expression_button drawable and the second is the expression drawable with the same
 * number.
 */
public final class EmotionRepository {

	/**
	 * Stays null until the first getInstance call creates it, then is kept for the life of the
	 * process.
	 */
	public static EmotionRepository instance;

	/**
	 * Keyed by the exact code text, so lookups are case-sensitive and spacing-sensitive: ":P" and
	 * ":p" are different keys.
	 */
	HashMap<String, Pair<Integer, Integer>> expressions = new HashMap<String, Pair<Integer, Integer>>();

	private EmotionRepository() {
		expressions.put(":)", new Pair<Integer, Integer>(R.drawable.expression_button1, R.drawable.expression1));
		expressions.put(":(", new Pair<Integer, Integer>(R.drawable.expression_button2, R.drawable.expression2));
		expressions.put(";(", new Pair<Integer, Integer>(R.drawable.expression_button3, R.drawable.expression3));
		expressions.put(":D", new Pair<Integer, Integer>(R.drawable.expression_button4, R.drawable.expression4));
		expressions.put(";;)", new Pair<Integer, Integer>(R.drawable.expression_button5, R.drawable.expression5));
		expressions.put(">:D<", new Pair<Integer, Integer>(R.drawable.expression_button6, R.drawable.expression6));
		expressions.put(":-/", new Pair<Integer, Integer>(R.drawable.expression_button7, R.drawable.expression7));
		expressions.put(":x", new Pair<Integer, Integer>(R.drawable.expression_button8, R.drawable.expression8));
		expressions.put(":P", new Pair<Integer, Integer>(R.drawable.expression_button9, R.drawable.expression9));
		expressions.put(":-*", new Pair<Integer, Integer>(R.drawable.expression_button10, R.drawable.expression10));
		expressions.put("=((", new Pair<Integer, Integer>(R.drawable.expression_button11, R.drawable.expression11));
		expressions.put(":-O", new Pair<Integer, Integer>(R.drawable.expression_button12, R.drawable.expression12));
		expressions.put("X(", new Pair<Integer, Integer>(R.drawable.expression_button13, R.drawable.expression13));
		expressions.put(":>", new Pair<Integer, Integer>(R.drawable.expression_button14, R.drawable.expression14));
		expressions.put("B-)", new Pair<Integer, Integer>(R.drawable.expression_button15, R.drawable.expression15));
		expressions.put(":-S", new Pair<Integer, Integer>(R.drawable.expression_button16, R.drawable.expression16));
		expressions.put("#:-S", new Pair<Integer, Integer>(R.drawable.expression_button17, R.drawable.expression17));
		expressions.put(">:)", new Pair<Integer, Integer>(R.drawable.expression_button18, R.drawable.expression18));
		expressions.put(":-S", new Pair<Integer, Integer>(R.drawable.expression_button19, R.drawable.expression19));
		expressions.put(":((", new Pair<Integer, Integer>(R.drawable.expression_button20, R.drawable.expression20));
		expressions.put(":))", new Pair<Integer, Integer>(R.drawable.expression_button21, R.drawable.expression21));
	}

	public static EmotionRepository getInstance() {
		if (null == instance) {
			instance = new EmotionRepository();
		}
		return instance;
	}

	/**
	 * Only id 0 is served, and it gets the repository's own map rather than a copy, so a caller's
	 * changes show up in later lookups. Any other id gets a new empty map.
	 */
	public final HashMap<String, Pair<Integer, Integer>> getExpressionMap(int id) {
		HashMap<String, Pair<Integer, Integer>> map = new HashMap<String, Pair<Integer, Integer>>();
		switch (id) {
		case 0:
			map = expressions;
			break;
		default:
			break;
		}
		return map;
	}

	/**
	 * Returns null for a code that is not in the table, so callers must check the result before
	 * reading the pair's ids.
	 */
	public final Pair<Integer, Integer> getExpression(String key) {
		if (expressions.containsKey(key)) {
			return expressions.get(key);
		} else {
			return null;
		}
	}

}
