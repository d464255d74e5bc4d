/*
 * Calls the listener's callback if one was given. With a null callback the posted run does
 * nothing.
 */
package com.ixnevan.games.songbac.longho.customviews;

final class ChipAnimationRunnable
    implements Runnable
{

    ChipAnimationRunnable(ChipAnimationListener chipanimationlistener)
    {
        owner = chipanimationlistener;
    }

    public final void run()
    {
        if (owner.callback != null)
        {
            owner.callback.onComplete();
        }
    }

    final ChipAnimationListener owner;
}
