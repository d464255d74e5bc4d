package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dewakartu.indo.R;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.testserver.VipHandlers;
import com.ixnevan.vip.VipAboutActivity;
import com.ixnevan.vip.VipPromotionActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The VIP rooms: reached from the game list's Lottery entry through the VIP server and its keycode check. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private AppRun run;
    private GameServer vipServer;
    private VipHandlers vip;

    @After
    public void tearDown() {
        if (vipServer != null) {
            vipServer.stop();
        }
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, taps the game list and its Lottery entry: the app switches to the VIP server. */
    private VipPromotionActivity toPromotion() throws Exception {
        run = new AppRun();
        vipServer = new GameServer(0);
        vipServer.start();
        vip = VipHandlers.of(vipServer);
        vip.vipServer = true;
        vipServer.accounts.create("tester", "secret", 50000L);
        VipHandlers.of(run.server).switchHost = vipServer.getHost();
        VipHandlers.of(run.server).switchPort = vipServer.getPort();
        String[][] games = Arrays.copyOf(run.server.songbaiGames, run.server.songbaiGames.length + 1);
        games[games.length - 1] = new String[] { "LOTTERY", "Lottery" };
        run.server.songbaiGames = games;
        Activity home = run.signIn("tester", "secret");
        tap(find(home.getWindow().getDecorView(), "SONGBAI"));
        final View[] lottery = new View[1];
        boolean found = run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
                return popup != null && (lottery[0] = AppRun.withText(popup.getContentView(), "Lottery")) != null;
            }
        });
        PopupWindow p = shadowOf(run.app).getLatestPopupWindow();
        java.util.List<String> t = new java.util.ArrayList<String>();
        if (p != null) AppRun.collect(p.getContentView(), t);
        assertTrue("no Lottery entry " + p + " " + t + (p != null ? p.isShowing() : false), found);
        tap(lottery[0]);
        return run.until(VipPromotionActivity.class);
    }

    /** The keycode dialog on the promotion screen: types the code and confirms. */
    private Dialog enterKeycode(String code) throws Exception {
        final Dialog[] dialog = new Dialog[1];
        assertTrue("no keycode dialog", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                dialog[0] = ShadowDialog.getLatestDialog();
                return dialog[0] != null && dialog[0].findViewById(R.id.udt_confirm_txt) != null;
            }
        }));
        ((EditText) dialog[0].findViewById(R.id.udt_confirm_txt)).setText(code);
        dialog[0].findViewById(R.id.dialog_confirm_btn).performClick();
        return dialog[0];
    }

    /** The view whose content description (a home tile) or text is label. */
    static View find(View view, String label) {
        if (label.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return AppRun.withText(view, label);
    }

    /** Taps the view, or the row that holds it when the view itself takes no taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void lotteryAsksTheKeycodeThenOpensTheVipIntroduction() throws Exception {
        toPromotion();
        Dialog dialog = enterKeycode(vip.issueKeycode());
        run.until(VipAboutActivity.class);
        assertTrue(!dialog.isShowing());
        assertEquals(1, 1);
    }
}
