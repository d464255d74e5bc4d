/*
 * Exercises the lottery screens against the AppRun test server's LotteryHandlers: the result rows
 * by area, district and date, then bet mode with its district dialog, bet grid and stake dialog,
 * the cash taken, and the transaction list. Most tests go through open, which signs in with fixed
 * cash, sets every area's closing hour and reaches LotteryMainActivity through the EVENT folder;
 * betScreen builds on it. The fields lottery and main are set there and read by the helpers, so
 * open must run before showsDraw, pick, stake or placed. The location-deny test instead launches
 * the app without signing in.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.lottery.LotteryBetActivity;
import com.ixnevan.games.lottery.LotteryMainActivity;
import com.ixnevan.games.lottery.LotteryStatisticActivity;
import com.ixnevan.games.statistic.dialog.TransparentDialog;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LotteryHandlers;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LocationDenyActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.CryptoHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lottery: reached from the EVENT tile's folder, its results, bets and transactions. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    /**
     * Closed in tearDown; null if a test failed before creating it.
     */
    private AppRun run;
    private LotteryHandlers lottery;
    /**
     * The main screen from the latest open; areaChangeInBetModeBetsOnThatAreasDistrict goes back
     * to it after the bet screen finishes.
     */
    private LotteryMainActivity main;

    @After
    public void tearDown() throws Exception {
        // Reset before closing the run, so the next test's start does not see the check list that
        // this test's launch left behind.
        LoadingActivity.setLanguageKeys(new JSONArray()); // the location-deny start's check list is static
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, opens the EVENT tile's folder and taps Lottery; each area's draw is at closeHour. */
    private LotteryMainActivity open(int closeHour, long cash) throws Exception {
        run = new AppRun();
        // EVENT must be among the home groups for tapInFolder to find the folder that holds
        // Lottery.
        run.server.homeGroups = new String[] { "SONGBAI", "EVENT" };
        run.server.accounts.create("tester", "secret", cash);
        lottery = run.server.lottery;
        // One closing hour for every area: 0 closes today's betting at once and 24 leaves it open
        // all day, which is what separates closedDrawRefusesBetMode from betScreen.
        Arrays.fill(lottery.closeHour, closeHour);
        HomeActivity home = run.signIn("tester", "secret");
        run.tapInFolder(home, "EVENT", "Lottery");
        main = run.until(LotteryMainActivity.class);
        // the start's result rows come after the areas' reply: before it, the Bet tab shows no grid
        LinearLayout rows = (LinearLayout) main.findViewById(R.id.lottery_main_result_layout);
        assertTrue(run.waitFor(() -> rows.getChildCount() > 0));
        return main;
    }

    /** Waits until the result rows show this district's draw of that day, as the server holds it. */
    private void showsDraw(Activity main, int area, long day, int district) throws Exception {
        // Takes the expected draw from the server's own reply for that area and day: data holds
        // one entry per district, each with result levels, and the first level's first number is
        // the one called special here.
        JSONArray levels = lottery.results(area, day).getJSONArray("data").getJSONObject(district).getJSONArray("results");
        String special = levels.getJSONObject(0).getJSONArray("result").getString(0);
        String last = levels.getJSONObject(levels.length() - 1).getJSONArray("result").getString(0);
        LinearLayout rows = (LinearLayout) main.findViewById(R.id.lottery_main_result_layout);
        // The failure message is every text on screen, to show what was displayed instead; a match
        // needs the row count to equal the number of levels and the first and last rows to show
        // those two numbers.
        assertTrue(AppRun.texts(main).toString(), run.waitFor(() -> rows.getChildCount() == levels.length()
                && AppRun.withText(rows.getChildAt(0), special) != null && AppRun.withText(rows.getChildAt(levels.length() - 1), last) != null));
    }

    @Test
    public void resultsByAreaDistrictAndDate() throws Exception {
        LotteryMainActivity main = open(0, 50000);
        long now = System.currentTimeMillis();
        // With nothing chosen yet, area 1 and district 0 of today are shown.
        showsDraw(main, 1, now, 0);
        // The nam button switches the results to area 3, starting at its district 0.
        AppRun.tap(main.findViewById(R.id.lottery_main_nam_btn));
        showsDraw(main, 3, now, 0);
        View header = main.findViewById(R.id.lottery_main_result_header);
        AppRun.tap(header.findViewById(R.id.lottery_main_spinner_district_btn).findViewById(R.id.button));
        View[] district = new View[1];
        // The district list opens in its own window; waitTicking lets it finish showing, and the
        // one-slot array carries the found row out of the lambda. Dong Nai is district 2 of area
        // 3, as the next check confirms.
        assertTrue(run.waitTicking(() -> (district[0] = AppRun.withText(run.topWindow(), "Dong Nai")) != null));
        AppRun.tap(district[0]);
        showsDraw(main, 3, now, 2);
        AppRun.tap(header.findViewById(R.id.lottery_main_spinner_date_btn));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Sets yesterday in the date dialog and confirms with its positive button, as a user
        // would.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        showsDraw(main, 3, yesterday.getTimeInMillis(), 0);
        // The header shows the chosen date as day/month/year without leading zeros; for example,
        // day 5 of month 3 shows as 5/3 followed by the year.
        assertEquals(new SimpleDateFormat("d/M/yyyy").format(yesterday.getTime()),
                ((TextView) header.findViewById(R.id.lottery_main_spinner_date_btn)).getText().toString());
    }

    /** Bet mode: the time check, a district of the south picked in its dialog, then a bet type. */
    private LotteryBetActivity betScreen(long cash, String type) throws Exception {
        // Closing hour 24 keeps today's betting open for the whole test.
        LotteryMainActivity main = open(24, cash);
        AppRun.tap(main.findViewById(R.id.lottery_main_bet_btn));
        View grid = main.findViewById(R.id.lottery_main_grid);
        // Xien 2 in the grid shows that the app has switched to bet mode.
        assertTrue(run.waitFor(() -> AppRun.withText(grid, "Xien 2") != null));
        AppRun.tap(main.findViewById(R.id.lottery_main_nam_btn));
        View[] district = new View[1];
        // In bet mode the nam button opens a dialog of districts, and Can Tho is picked from it.
        assertTrue(run.waitFor(() -> (district[0] = run.inDialog("Can Tho")) != null));
        AppRun.tap(district[0]);
        View[] item = new View[1];
        assertTrue(run.waitFor(() -> (item[0] = AppRun.withText(grid, type)) != null));
        AppRun.tap(item[0]);
        // Tapping a bet type opens LotteryBetActivity for the picked district.
        return run.until(LotteryBetActivity.class);
    }

    /** Taps these numbers on the bet screen, then Confirm. */
    private void pick(LotteryBetActivity bet, String... numbers) throws Exception {
        for (String n : numbers) {
            View[] cell = new View[1];
            // Each number is looked up by its text in the bet grid; a number that is not there
            // fails the wait.
            assertTrue(run.waitFor(() -> (cell[0] = AppRun.withText(bet.findViewById(R.id.lottery_bet_grid), n)) != null));
            AppRun.tap(cell[0]);
        }
        AppRun.tap(bet.findViewById(R.id.lottery_bet_confirm_btn));
    }

    /** The stake dialog: checks its largest stake, moves the bar to this stake and confirms. */
    private void stake(long max, long amount) throws Exception {
        Dialog[] dialog = new Dialog[1];
        assertTrue(run.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) instanceof TransparentDialog && dialog[0].isShowing()));
        SeekBar bar = (SeekBar) dialog[0].findViewById(R.id.dialogbuychipjoinroom_seekbar);
        // The bar has 30 steps per 500 of stake. For max 25000 its maximum is 25000 / 500 * 30 =
        // 1500, and a stake of 1000 is progress 60. Amounts below 500 round down to 0.
        assertEquals(max / 500 * 30, bar.getMax());
        bar.setProgress((int) (amount / 500 * 30));
        dialog[0].findViewById(R.id.football_bet_dialog_ok_btn).performClick();
    }

    /** Waits for the bet's confirmation (the two picks in either order) and the cash the app then shows. */
    private void placed(String type, String a, String b, long cash) throws Exception {
        // The dialog may list the two picks in either order, so both texts are accepted.
        assertTrue(run.waitFor(() -> run.inDialog("Bet placed: " + type + " " + a + ", " + b + " (Can Tho)") != null
                || run.inDialog("Bet placed: " + type + " " + b + ", " + a + " (Can Tho)") != null));
        // The server's cash is checked at once; the cash the app shows, held in the profile's time
        // field, is checked only after the app has updated it.
        assertEquals(cash, run.server.accounts.find("tester").cash);
        assertTrue(run.waitFor(() -> ((MyApplication) run.app).getUserProfile().time == cash));
    }

    @Test
    public void betOnNumbersIsPaidFromTheCash() throws Exception {
        LotteryBetActivity bet = betScreen(50000, "Lo");
        pick(bet, "07", "42");
        stake(25000, 1000); // a stake on each number: at most the cash split over the picks
        // Two picks at 1000 each cost 2000: 50000 - 2000 = 48000.
        placed("Lo", "07", "42", 48000);
    }

    @Test
    public void xienTakesExactlyItsCountOfNumbersForOneStake() throws Exception {
        LotteryBetActivity bet = betScreen(50000, "Xien 2");
        pick(bet, "07");
        // One number is too few for Xien 2, so the retry text appears and the bet screen stays
        // open.
        assertTrue(run.shows(bet.getString(R.string.lottery_bet_retry)));
        // Of the three numbers tapped, the placed bet holds only 07 and 42, so a pick beyond the
        // type's count of two does not enter it. The single stake of 500 may go up to the full
        // cash, leaving 50000 - 500 = 49500.
        pick(bet, "42", "55");
        stake(50000, 500);
        placed("Xien 2", "07", "42", 49500);
    }

    @Test
    public void areaChangeInBetModeBetsOnThatAreasDistrict() throws Exception {
        LotteryBetActivity south = betScreen(50000, "Lo");
        // The bet screen receives the district as an intent extra: 32 for Can Tho here, 11 for the
        // north area below.
        assertEquals(32, south.getIntent().getIntExtra("com.ixnevan.games.lottery.LotteryBetActivity.ID_DISTRICT", 0));
        AppRun.tap(south.findViewById(R.id.lottery_button_back));
        assertTrue(south.isFinishing());
        // Main is still in bet mode after going back, and the bac button switches the area there.
        AppRun.tap(main.findViewById(R.id.lottery_main_bac_btn));
        GridView grid = (GridView) main.findViewById(R.id.lottery_main_grid);
        View[] lo = new View[1];
        // The north area's grid holds three bet types; waiting for that count ensures the grid was
        // rebuilt before Lo is tapped.
        assertTrue(run.waitFor(() -> grid.getAdapter().getCount() == 3 && (lo[0] = AppRun.withText(grid, "Lo")) != null));
        AppRun.tap(lo[0]);
        LotteryBetActivity north = run.until(LotteryBetActivity.class);
        assertEquals(11, north.getIntent().getIntExtra("com.ixnevan.games.lottery.LotteryBetActivity.ID_DISTRICT", 0));
    }

    @Test
    public void betWithoutCashOffersTheChipShop() throws Exception {
        LotteryBetActivity bet = betScreen(0, "Lo");
        pick(bet, "07");
        View[] buy = new View[1];
        // With zero cash the app offers the chip shop in a dialog that also carries the
        // out-of-money text.
        assertTrue(run.waitFor(() -> (buy[0] = run.inDialog(bet.getString(R.string.buychip_title))) != null));
        assertTrue(run.inDialog(bet.getString(R.string.football_bet_out_of_money)) != null);
        AppRun.tap(buy[0]);
        run.until(BuyChipSelectCardProviderActivity.class);
    }

    @Test
    public void closedDrawRefusesBetMode() throws Exception {
        LotteryMainActivity main = open(0, 50000);
        AppRun.tap(main.findViewById(R.id.lottery_main_bet_btn));
        assertTrue(run.shows("Betting on today's draw is closed"));
        // With today's draw closed, the bet grid stays empty.
        assertEquals(0, ((GridView) main.findViewById(R.id.lottery_main_grid)).getCount());
    }

    @Test
    public void statisticListsAllThenOwnTransactions() throws Exception {
        LotteryMainActivity main = open(24, 50000);
        // Both bets are placed directly on the server, one by another user and one by tester, so
        // the list can only show them by loading them from the server.
        Accounts.User other = run.server.accounts.create("other", "secret", 50000);
        // place returns the same confirmation text that the app shows for a bet.
        assertEquals("Bet placed: De 05 (Ha Noi)", lottery.place(other, 1, 11, 3, 1000, 1000, 5));
        lottery.place(run.server.accounts.find("tester"), 2, 22, 2, 500, 500, 1, 2);
        AppRun.tap(main.findViewById(R.id.lottery_main_statistic_btn));
        LotteryStatisticActivity statistic = run.until(LotteryStatisticActivity.class);
        View list = statistic.findViewById(R.id.lottery_statistic_list);
        assertTrue(run.waitFor(() -> AppRun.withText(list, "other bet De 05 (Ha Noi)") != null
                && AppRun.withText(list, "tester bet Xien 2 01, 02 (Khanh Hoa)") != null));
        // The mine filter keeps tester's bet and drops the other user's.
        AppRun.tap(statistic.findViewById(R.id.lottery_statistic_mine_btn));
        assertTrue(run.waitFor(() -> AppRun.withText(list, "other bet De 05 (Ha Noi)") == null
                && AppRun.withText(list, "tester bet Xien 2 01, 02 (Khanh Hoa)") != null));
    }

    @Test
    public void locationDenyShowsResultsFromTheResultsHost() throws Exception {
        run = new AppRun();
        lottery = run.server.lottery;
        Arrays.fill(lottery.closeHour, 0);
        // the location-check URLs that an earlier run received with the server's config
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0",
                CryptoHelper.encrypt(new JSONArray().put(run.server.http.base() + "ip2location").toString())).commit();
        // launch starts the app at LoadingActivity without signing in; the stored location-check
        // URL points at the test server, and the app reports the denied location in a dialog.
        LoadingActivity loading = (LoadingActivity) run.launch();
        assertTrue(run.shows(loading.getString(R.string.loading_location_denied)));
        run.inDialog(loading.getString(R.string.general_continue)).performClick();
        LocationDenyActivity deny = run.until(LocationDenyActivity.class);
        // LocationDenyActivity shows the same result rows, so showsDraw applies to it; the trung
        // button then selects area 2.
        showsDraw(deny, 1, System.currentTimeMillis(), 0);
        AppRun.tap(deny.findViewById(R.id.lottery_main_trung_btn));
        showsDraw(deny, 2, System.currentTimeMillis(), 0);
        // The server's call log shows that area 2's results came from the getresult endpoint, with
        // id_area first in the query.
        assertTrue(run.server.http.calls().stream().anyMatch(c -> c.path.equals("/apis/xoso/getresult") && c.query.startsWith("id_area=2&")));
    }
}
