/*
 * Walks the Football 2014 screens from the EVENT folder on home, with the server's football
 * handlers supplying the matches and taking bets. open signs in and waits for the match list, and
 * openMatch expands the first league group and opens its first match. The bet screen is opened
 * from a slot's Bet button on the match screen. Rows are found by their visible text, with
 * no-break spaces made plain, and tapped through the list's own item-click path. Several tests
 * change the server mid-test: they finish a match or place bets directly, then check that the
 * screens show the result after an update or a refused bet.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.football2014.FootballActivity;
import com.ixnevan.games.football2014.MatchActivity;
import com.ixnevan.games.football2014.MatchBetActivity;
import com.ixnevan.games.football2014.StatisticActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.testserver.FootballHandlers;
import com.ixnevan.ui.HomeActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Football 2014, from home's EVENT folder: the match list, a match's bets, placing a bet, the statistics. */
@RunWith(RobolectricTestRunner.class)
public class FootballTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, opens the EVENT folder on home, taps Football and waits for the match list. */
    private FootballActivity open() throws Exception {
        run = new AppRun();
        // Both groups are listed so home shows an EVENT folder beside SONGBAI.
        run.server.homeGroups = new String[] { "SONGBAI", "EVENT" };
        final HomeActivity home = run.signIn("tester", "secret");
        run.tapInFolder(home, "EVENT", "Football");
        run.waitTicking(() -> shadowOf(run.app).peekNextStartedActivity() != null); // the folder closes, then opens it
        final FootballActivity football = run.until(FootballActivity.class);
        // The screen's texts are the assertion message, so a failed wait shows what the list did
        // contain; "Today (2)" means today's tab has loaded with its two matches.
        assertTrue(AppRun.texts(football).toString(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.texts(football).contains("Today (2)");
            }
        }));
        return football;
    }

    /** The text a list row shows, its spaces plain. */
    private static String rowText(View row) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        AppRun.collect(row, texts);
        // Some row labels hold no-break spaces; making them plain lets callers match with ordinary
        // spaces, e.g. "Premier League  (1)" with its two spaces.
        return texts.toString().replace('\u00a0', ' ');
    }

    /** Waits until the list shows a row with this text, and taps it as a finger on that row would. */
    private void tapRow(android.widget.AbsListView list, String text) throws Exception {
        View row = row(list, text);
        // The adapter position is taken from the view itself, because a child's index among the
        // list's visible children need not be its adapter position once the list has scrolled.
        int position = list.getPositionForView(row);
        // performItemClick runs the list's own click handling, so on the ExpandableListView a
        // group row expands and a child row fires its child-click listener.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Waits until the list shows a row with this text. */
    private View row(final android.widget.AbsListView list, final String text) throws Exception {
        final View[] row = new View[1];
        assertTrue(text + " in " + AppRun.texts(run.current), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reset on every poll so a row seen in an earlier pass but no longer shown isn't
                // returned; if several rows match, the last one wins.
                row[0] = null;
                for (int i = 0; i < list.getChildCount(); i++) {
                    row[0] = rowText(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : row[0];
                }
                return row[0] != null;
            }
        }));
        return row[0];
    }

    /** Opens the match list's first match of today (Liverpool - Everton) and waits for its bets. */
    private MatchActivity openMatch(FootballActivity football) throws Exception {
        ExpandableListView list = (ExpandableListView) football.findViewById(R.id.elistview);
        // The first tap expands the league group; only then is the match row a child the list
        // shows.
        tapRow(list, "Premier League  (1)");
        tapRow(list, "Liverpool  -  Everton");
        final MatchActivity match = run.until(MatchActivity.class);
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The bet slots' scroll layout counts as loaded once it turns visible.
                return match.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE;
            }
        }));
        return match;
    }

    /** The Bet button of a slot of a kind of bet (R.id.cuoc_chap, R.id.cuoc_tai_xiu). */
    private static View betButton(MatchActivity match, int kind, int slot) {
        // A bet kind's container holds numbered slots, each with its own Bet button, so the lookup
        // goes from kind to slot to button.
        return match.findViewById(kind).findViewById(slot).findViewById(R.id.slotactionbet);
    }

    /** Waits (as long as a server reply may take) until a dialog of the current screen shows this text. */
    private View dialog(final String text) throws Exception {
        // inDialog is called again after the wait, so the returned view is looked up fresh rather
        // than taken from inside the Callable.
        assertTrue(text, run.waitFor(() -> run.inDialog(text) != null));
        return run.inDialog(text);
    }

    /** Types into a field key by key, as a keyboard does. */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            // Each character goes in at the cursor as its own edit, so text watchers on the field
            // run after every key, unlike a single setText.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
    }

    @Test
    public void matchListShowsTheDaysAndUpdates() throws Exception {
        final FootballActivity football = open();
        ExpandableListView list = (ExpandableListView) football.findViewById(R.id.elistview);
        // The Serie A group is expanded first, since its match row is only listed after that.
        tapRow(list, "Serie A  (1)");
        row(list, "Milan  -  Inter");
        assertTrue(AppRun.texts(football).containsAll(java.util.Arrays.asList("Yesterday (1)", "Upcoming (1)")));
        AppRun.tap(football.findViewById(R.id.tab_tomorrow));
        row(list, "Roma  -  Lazio");
        AppRun.tap(football.findViewById(R.id.tab_yesterday));
        tapRow(list, "Arsenal  2  -  1  Chelsea");
        // The tap on a played match is expected to start no screen, so no intent is queued.
        assertNull("a played match opens nothing", shadowOf(run.app).getNextStartedActivity());
        // Match "12" is ended 3-0 on the server; the update is expected to reselect the today tab
        // and show the score in the row.
        run.server.football.finish("12", 3, 0);
        AppRun.tap(football.findViewById(R.id.btn_update));
        assertTrue("back on today", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return football.findViewById(R.id.tab_today).isSelected();
            }
        }));
        tapRow(list, "Premier League  (1)");
        tapRow(list, "Liverpool  3  -  0  Everton");
        AppRun.tap(football.findViewById(R.id.btn_statistics));
        run.until(StatisticActivity.class);
    }

    @Test
    public void matchShowsItsHandicapAndOverUnderSlots() throws Exception {
        MatchActivity match = openMatch(open());
        List<String> texts = AppRun.texts(match);
        // The Over and Under labels join word and line with a no-break space, so the expected
        // strings must contain it.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("PREMIER LEAGUE", "Handicap", "0.5", "Over/Under",
                "Over\u00a02.5", "Under\u00a02.5")));
        // On the over/under kind, slot2 is the Under line, as the bet screen's text then confirms.
        AppRun.tap(betButton(match, R.id.cuoc_tai_xiu, R.id.slot2));
        MatchBetActivity bet = run.until(MatchBetActivity.class);
        assertEquals("Under | 2.5 | pays 1:1", ((TextView) bet.findViewById(R.id.slot_info)).getText().toString());
        assertEquals("Over/Under", ((TextView) bet.findViewById(R.id.kind_bet)).getText().toString());
    }

    @Test
    public void betTakesTheAmountAndShowsTheNewCash() throws Exception {
        // slot1 of the handicap kind carries the home side at -0.5.
        AppRun.tap(betButton(openMatch(open()), R.id.cuoc_chap, R.id.slot1));
        final MatchBetActivity bet = run.until(MatchBetActivity.class);
        assertEquals("Liverpool | - 0.5 | pays 1:1", ((TextView) bet.findViewById(R.id.slot_info)).getText().toString());
        EditText amount = (EditText) bet.findViewById(R.id.money_bet_input);
        // Tapping Bet with an empty field gives the empty-amount message.
        AppRun.tap(bet.findViewById(R.id.action_bet));
        assertTrue("empty", run.shows("Enter a bet amount"));
        type(amount, "12a");
        AppRun.tap(bet.findViewById(R.id.action_bet)); // not a number: nothing is sent
        amount.setText("");
        type(amount, "500");
        AppRun.tap(bet.findViewById(R.id.action_bet));
        // 500 is below the minimum shown as $1K.
        assertTrue("below the minimum", run.shows("The minimum bet is $1K"));
        amount.setText("");
        type(amount, "60000");
        // Typing 60000 key by key draws the above-the-maximum message and leaves "6000" in the
        // field; at 1:1 the payout shown is 6000 × 2 = 12000, written "12.000".
        assertTrue("above the cash", run.shows("The bet is above the maximum"));
        assertEquals("6000", amount.getText().toString());
        assertEquals("12.000", ((TextView) bet.findViewById(R.id.earn_value)).getText().toString());
        // setText puts 2000 in directly; the typing helper only matters for the per-key checks
        // above.
        amount.setText("2000");
        AppRun.tap(bet.findViewById(R.id.action_bet));
        dialog("Bet 2000 on Liverpool -0.5 (Liverpool - Everton)");
        // The profile's time value drops from 50000 to 48000 by the 2000 bet, and the server
        // records exactly one bet.
        assertEquals(48000, ((MyApplication) run.app).getUserProfile().time);
        assertEquals(1, run.server.football.bets.size());
        AppRun.tap(run.inDialog("Close"));
        assertTrue("the bet screen closes", bet.isFinishing());
    }

    @Test
    public void statisticsShowOthersBetsThenMine() throws Exception {
        FootballActivity football = open();
        FootballHandlers service = run.server.football;
        // Bets go straight to the handler, not through the screens: one of 2000 for this account
        // on match 12 and one of 5000 for a new account on match 21.
        service.bet(run.server.accounts.find("tester"), "12", "CUOCCHAP", "h", 2000);
        service.bet(run.server.accounts.create("rival", "x", 50000), "21", "TAIXIU", "o", 5000);
        // Match 12 ends 2-0, so the handicap bet on the home side at -0.5 wins: 2000 at 1:1 is
        // listed as won 4000.
        service.finish("12", 2, 0);
        AppRun.tap(football.findViewById(R.id.btn_statistics));
        StatisticActivity statistics = run.until(StatisticActivity.class);
        ListView list = (ListView) statistics.findViewById(R.id.football_statistic_list);
        // The first list shows other players' bets, here the other account's still open over/under
        // bet.
        row(list, "Milan - Inter: Over 3.5, rival, 5000, open");
        AppRun.tap(statistics.findViewById(R.id.football_statistic_mine_btn));
        row(list, "Liverpool - Everton: Liverpool -0.5, 2000, won 4000");
        // The "mine" filter leaves only this account's single bet.
        assertEquals(1, list.getCount());
    }

    @Test
    public void aMatchThatEndsTakesNoMoreBets() throws Exception {
        FootballActivity football = open();
        MatchActivity match = openMatch(football);
        AppRun.tap(betButton(match, R.id.cuoc_chap, R.id.slot2));
        MatchBetActivity bet = run.until(MatchBetActivity.class);
        ((EditText) bet.findViewById(R.id.money_bet_input)).setText("2000");
        // The match ends on the server after the amount is filled but before Bet is tapped, so the
        // bet reaches a match that is already closed.
        run.server.football.finish("12", 1, 0);
        AppRun.tap(bet.findViewById(R.id.action_bet));
        dialog("The match is closed for bets");
        // The refused bet leaves the profile's time value at its starting 50000.
        assertEquals(50000, ((MyApplication) run.app).getUserProfile().time);
        AppRun.tap(bet.findViewById(R.id.btn_base_back));
        AppRun.tap(match.findViewById(R.id.btn_base_back));
        assertTrue(bet.isFinishing() && match.isFinishing());
        // the list, not updated, still offers the match: its screen now finds no bets and goes back
        tapRow((ExpandableListView) football.findViewById(R.id.elistview), "Liverpool  -  Everton");
        MatchActivity again = run.until(MatchActivity.class);
        dialog("No bets are open on this match");
        AppRun.tap(run.inDialog("Close"));
        // The match screen, finding no bets open, finishes itself once its dialog is closed.
        assertTrue(again.isFinishing());
    }
}
