/*
 * Calls the listener's callback. The listener posts this only after a non-null check, so run does
 * no check of its own.
 */
package com.ixnevan.games.songbac.customviews;

final class ChipAnimationEndRunnable
    implements Runnable
{

    ChipAnimationEndRunnable(ChipAnimationEndListener chipanimationendlistener)
    {
        owner = chipanimationendlistener;
    }

    public final void run()
    {
        owner.callback.onComplete();
    }

    final ChipAnimationEndListener owner;
}
