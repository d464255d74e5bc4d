/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

public interface EmptyMarker {
}
