/*
 * Runnable that, when run, takes the label of its ResultTextEndListener off that listener's
 * resultController. It keeps no state of its own apart from the listener.
 */
package com.ixnevan.games.songbac.customviews;

final class ResultTextEndRunnable
    implements Runnable
{

    ResultTextEndRunnable(ResultTextEndListener resulttextremovelistener)
    {
        owner = resulttextremovelistener;
    }

    public final void run()
    {
        // Removes the same label the listener was built with.
        owner.resultController.removeView(owner.label);
    }

    final ResultTextEndListener owner;
}
