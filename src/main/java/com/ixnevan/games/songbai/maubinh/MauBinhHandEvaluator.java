package com.ixnevan.games.songbai.maubinh;

import com.ixnevan.object.Card;

/**
 * Scores keep the category in bits 27-30 and ranks below, so a larger score is a stronger hand: 0
 * high card, 0x08000000 pair, 0x10000000 two pairs, 0x18000000 three of a kind, 0x20000000
 * straight, 0x28000000 flush, 0x30000000 full house, 0x38000000 four of a kind, 0x40000000
 * straight flush.
 */
public final class MauBinhHandEvaluator {

	// rank bits of the A-2-3-4-5 straight
	static final int STRAIGHT_MASK = Integer.parseInt("0010000000011110", 2);

	// Scores a five card hand; each suit occupies 16 bits of the mask and
	// the hand category is encoded in the high bits of the result.
	public static synchronized int evaluateHand(long hand) {
		int value = 0;
		int suit0 = (int) (hand >> 0) & 0xffff;
		int suit1 = (int) (hand >> 16) & 0xffff;
		int suit2 = (int) (hand >> 32) & 0xffff;
		int suit3 = (int) (hand >> 48) & 0xffff;
		int ranks = suit0 | suit1 | suit2 | suit3;
		// The count of distinct ranks picks the category group. A mask with 0, 1 or more than 5
		// ranks scores 0.
		switch (Integer.bitCount(ranks)) {
		case 2: {
			// four of a kind or full house
			int quads = suit0 & suit1 & suit2 & suit3;
			if (quads != 0) {
				value = quads | 0x38000000;
				break;
			}
			// XOR keeps ranks held an odd number of times, so the trips rank (3 cards) stays and
			// the pair rank (2 cards) drops.
			value = suit0 ^ suit1 ^ suit2 ^ suit3 | 0x30000000;
			break;
		}
		case 3: {
			// two pairs or three of a kind
			int pairs = ranks ^ suit0 ^ suit1 ^ suit2 ^ suit3;
			if (pairs != 0) {
				// Pair ranks move to bits 14-26 and the kicker down to bits 0-12, so the pairs
				// decide before the kicker.
				value = pairs << 13 | 0x10000000 | (ranks ^ pairs) >> 1;
				break;
			}
			// OR with 0xffff takes suit0 out of the AND. Only the trips rank sits in three suits,
			// so each test leaves out one suit in turn. Only the trips rank is scored.
			int trips = (suit0 | 0xffff) & suit1 & suit2 & suit3;
			if (trips != 0) {
				value = trips | 0x18000000;
				break;
			}
			trips = (suit1 | 0xffff) & suit0 & suit2 & suit3;
			if (trips != 0) {
				value = trips | 0x18000000;
				break;
			}
			trips = (suit2 | 0xffff) & suit1 & suit0 & suit3;
			if (trips != 0) {
				value = trips | 0x18000000;
				break;
			}
			// If the first three tests failed, the trips lack suit3.
			value = (suit3 | 0xffff) & suit1 & suit2 & suit0 | 0x18000000;
			break;
		}
		case 4: {
			// one pair
			int singles = suit0 ^ suit1 ^ suit2 ^ suit3;
			// The pair rank goes to bits 14-26, above the three kickers in bits 0-12.
			value = singles >> 1 | ((ranks ^ singles) << 13 | 0x8000000);
			break;
		}
		case 5: {
			int straight;
			if (ranks == STRAIGHT_MASK) {
				// The A-2-3-4-5 straight scores 1, below 2-3-4-5-6, which scores 2 (bit 1).
				straight = 1;
			} else {
				// Bit i survives only when bits i..i+4 are all set, so a straight scores the bit
				// of its lowest card.
				straight = ranks >> 1 & ranks & ranks >> 2 & ranks >> 3 & ranks >> 4;
			}
			// value temporarily marks a flush
			if (Integer.bitCount(suit0) == 5 || Integer.bitCount(suit1) == 5 || Integer.bitCount(suit2) == 5
					|| Integer.bitCount(suit3) == 5) {
				value = 1;
			}
			if (straight != 0) {
				if (value != 0) {
					value = 0x40000000 | straight;
					break;
				}
				value = 0x20000000 | straight;
				break;
			}
			if (value != 0) {
				value = 0x28000000 | ranks;
				break;
			}
			value = ranks;
			break;
		}
		default:
			break;
		}
		return value;
	}

	// the ace (1) ranks above the king
	private static synchronized long cardMask(int number, int type) {
		// Example: an ace of type 2 gives 1L << (13 + 32), bit 45. A two is bit 1 of its suit and
		// a king bit 12. For values 1..13, bit 0 and bits 14-15 of each suit stay empty.
		return 1L << ((number == 1 ? 14 : number) - 1 + type * 16);
	}
	
	public static synchronized long handMask(Card[] cards) {
		// Cards are ORed in, so a duplicate card counts once and an empty array gives 0.
		long c = 0;
		for (int i=0; i<cards.length; i++) {
			c |= cardMask(cards[i].getIntValue(), cards[i].getType());
		}
		return c;
	}
	
	// Scores a three card hand.
	public static synchronized int evaluateDealtHand(long hand) {
		int value = 0;
		int suit0 = (int) (hand >> 0) & 0xffff;
		int suit1 = (int) (hand >> 16) & 0xffff;
		int suit2 = (int) (hand >> 32) & 0xffff;
		int suit3 = (int) (hand >> 48) & 0xffff;
		int ranks = suit0 | suit1 | suit2 | suit3;
		switch (Integer.bitCount(ranks)) {
		case 1:
			// all three cards have the same value
			value = 0x18000000 | ranks;
			break;
		case 2: {
			int singles = suit0 ^ suit1 ^ suit2 ^ suit3;
			// The single card sits in bits 0-12, below the pair rank.
			value = singles >> 1 | ((ranks ^ singles) << 13 | 0x8000000);
			break;
		}
		case 3:
			// A flush here needs all three cards in one suit.
			if (Integer.bitCount(suit0) == 3 || Integer.bitCount(suit1) == 3 || Integer.bitCount(suit2) == 3
					|| Integer.bitCount(suit3) == 3) {
				value = 1;
			}
			if (value != 0) {
				value = 0x28000000 | ranks;
				break;
			}
			value = ranks;
			break;
		default:
			break;
		}
		return value;
	}

}
