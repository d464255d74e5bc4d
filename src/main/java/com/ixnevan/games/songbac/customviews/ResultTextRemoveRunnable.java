/*
 * Detaches the listener's label from the result controller with removeView. It runs when
 * ResultTextRemoveListener posts it.
 */
package com.ixnevan.games.songbac.customviews;

final class ResultTextRemoveRunnable
    implements Runnable
{

    ResultTextRemoveRunnable(ResultTextRemoveListener resulttextremovelistener)
    {
        owner = resulttextremovelistener;
    }

    public final void run()
    {
        owner.resultController.removeView(owner.label);
    }

    final ResultTextRemoveListener owner;
}
