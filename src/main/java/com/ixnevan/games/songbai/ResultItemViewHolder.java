/*
 * Caches the three text views of one result row. GameResultAdapter stores it in the row view's
 * tag.
 */
package com.ixnevan.games.songbai;

import android.widget.TextView;

final class ResultItemViewHolder {
   TextView playerText;
   TextView moneyText;
   TextView noteText;
}
