package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.lottery.LotteryMainActivity;
import com.ixnevan.testserver.LotteryHandlers;
import com.ixnevan.ui.HomeActivity;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lottery: reached from the EVENT tile's folder, its results, bets and transactions. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private AppRun run;
    private LotteryHandlers lottery;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, opens the EVENT tile's folder and taps Lottery; each area's draw is at closeHour. */
    private LotteryMainActivity open(int closeHour, long cash) throws Exception {
        run = new AppRun();
        run.server.homeGroups = new String[] { "SONGBAI", "EVENT" };
        run.server.accounts.create("tester", "secret", cash);
        lottery = LotteryHandlers.of(run.server);
        Arrays.fill(lottery.closeHour, closeHour);
        HomeActivity home = run.signIn("tester", "secret");
        View[] tile = new View[1];
        assertTrue("no EVENT tile", run.waitFor(() -> (tile[0] = VipTest.find(home.getWindow().getDecorView(), "EVENT")) != null));
        AppRun.tap(tile[0]);
        View[] item = new View[1];
        assertTrue("no Lottery entry", run.waitTicking(() -> (item[0] = AppRun.withText(run.topWindow(), "Lottery")) != null));
        AppRun.tap(item[0]);
        return run.until(LotteryMainActivity.class);
    }

    /** Waits until the result rows show this district's draw of that day, as the server holds it. */
    private void showsDraw(LotteryMainActivity main, int area, long day, int district) throws Exception {
        JSONArray levels = lottery.results(area, day).getJSONArray("data").getJSONObject(district).getJSONArray("results");
        String special = levels.getJSONObject(0).getJSONArray("result").getString(0);
        String last = levels.getJSONObject(levels.length() - 1).getJSONArray("result").getString(0);
        LinearLayout rows = (LinearLayout) main.findViewById(R.id.lottery_main_result_layout);
        assertTrue(AppRun.texts(main).toString(), run.waitFor(() -> rows.getChildCount() == levels.length()
                && AppRun.withText(rows.getChildAt(0), special) != null && AppRun.withText(rows.getChildAt(levels.length() - 1), last) != null));
    }

    @Test
    public void resultsByAreaDistrictAndDate() throws Exception {
        LotteryMainActivity main = open(0, 50000);
        long now = System.currentTimeMillis();
        showsDraw(main, 1, now, 0);
        System.out.println(AppRun.texts(main));
    }
}
