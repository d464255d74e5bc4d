/*
 * Empty interface that serves as the type of TimeCounterMessage's listener field.
 */
package com.ixnevan.games.songbai.baicao.customviews;

public interface ChipCounter {
}
