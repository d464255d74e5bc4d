/*
 * Caches the three text views of one bet-result row so BetResultAdapter can reuse them.
 */
package com.ixnevan.games.songbac;

import android.widget.TextView;

final class BetResultViewHolder {
	TextView playerView;
	TextView moneyView;
	TextView noteView;
}
