/*
 * An interface with no methods; ChipAnimationListener holds one as its listener field.
 */
package com.ixnevan.games.songbai.lieng.customviews;

public interface ChipListener {
}
