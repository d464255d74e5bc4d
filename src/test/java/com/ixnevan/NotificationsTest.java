/*
 * Drives the signed-in app through its notification inbox against the in-process server that
 * AppRun starts, and checks paging, the load-more footer, links, the hotline dialogs and closing.
 * Each test starts in openInbox, which keeps the AppRun in the run field so tearDown closes it
 * even when an assertion fails. Waits poll run.waitFor until the list adapter, a dialog or a
 * started screen reaches the expected state. tapRow is static and package-visible, so it needs no
 * test instance.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.ui.NotificationDetailActivity;
import com.ixnevan.ui.NotificationListActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The inbox from the home screen's notification button: pages, load more, one item, hotline, close. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Set only in openInbox; it stays null when a test fails before that, which is why tearDown
     * checks it.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    private NotificationListActivity openInbox() throws Exception {
        run = new AppRun();
        // The second lookup searches inside the first view, so the click goes to the btn_setting
        // view nested in the home screen's btn_notification view.
        run.signIn("reader", "secret").findViewById(R.id.btn_notification).findViewById(R.id.btn_setting).performClick();
        final NotificationListActivity inbox = run.until(NotificationListActivity.class);
        final ListView list = (ListView) inbox.findViewById(R.id.list);
        // The inbox counts as loaded once the adapter holds more than one row. On failure the
        // message lists every text on the screen, which shows what arrived instead.
        assertTrue(AppRun.texts(inbox).toString(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 1;
            }
        }));
        return inbox;
    }

    /** Rows tapped as a user does: scrolled to, then clicked. */
    static void tapRow(ListView list, int position) {
        // The list is measured and laid out at a fixed 480 by 2000 size after the selection, so
        // that it creates child views from the selected row on for getChildAt to find.
        list.setSelection(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Children are indexed from the first visible row. For example, position 10 with first
        // visible position 10 gives child 0.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // performClick returns false when the row has no click listener of its own. In that case
        // the click goes through the list's item click with the row's id.
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    @Test
    public void inboxLoadsPagesAndMore() throws Exception {
        NotificationListActivity inbox = openInbox();
        final ListView list = (ListView) inbox.findViewById(R.id.list);
        // first page: 10 of the 11 asked for, and the load-more footer
        assertEquals(11, list.getAdapter().getCount());
        // Row 10 is the load-more footer after the ten notifications of the first page.
        tapRow(list, 10);
        // The second page raises the count from 11 to 13 rows, and with the footer count at 0 no
        // further page is offered.
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 13;
            }
        }));
        assertEquals(0, list.getFooterViewsCount());
        // The wait looks for the feedback_topic view inside the latest dialog, not just for any
        // dialog.
        inbox.findViewById(R.id.btn_hotline).performClick();
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.feedback_topic) != null;
            }
        }));
        ShadowDialog.getLatestDialog().dismiss();
        // an item with a link opens it in the forum screen
        tapRow(list, 1);
        ForumActivity forum = run.until(ForumActivity.class);
        // The forum's WebView must have loaded the test server's base address, which is the link
        // of the notification at row 1.
        assertEquals(run.server.http.base(), shadowOf((WebView) forum.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void itemShowsDetailLinksHotlineAndCloses() throws Exception {
        NotificationListActivity inbox = openInbox();
        tapRow((ListView) inbox.findViewById(R.id.list), 2);
        final NotificationDetailActivity detail = run.until(NotificationDetailActivity.class);
        final TextView content = (TextView) detail.findViewById(R.id.message);
        // Waiting until the text is a Spanned makes sure the link spans exist before getSpans
        // reads them.
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return content.getText() instanceof Spanned;
            }
        }));
        assertEquals("News 11: details at http://forum.example/?news=11", content.getText().toString());
        Spanned text = (Spanned) content.getText();
        // Calling onClick on the first ClickableSpan taps the link; the latest dialog must then be
        // showing.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.btn_hotline).performClick();
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The detail screen's hotline dialog is recognised by an Account text anywhere in
                // its window.
                return d.isShowing() && AppRun.withText(d.getWindow().getDecorView(), "Account") != null;
            }
        }));
        detail.findViewById(R.id.btn_home).performClick();
        assertTrue(detail.isFinishing());
        // Robolectric does not deliver activity results by itself. The detail screen's result code
        // and intent are therefore handed to the inbox through its shadow, and that result must
        // finish the inbox as well.
        Intent started = shadowOf(inbox).getNextStartedActivityForResult().intent;
        shadowOf(inbox).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(inbox.isFinishing());
    }
}
