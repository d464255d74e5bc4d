package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.testserver.ClientConnection;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.testserver.VipHandlers;
import com.ixnevan.ui.AccountInfoActivity;
import com.ixnevan.ui.LobbyActivity_v2;
import com.ixnevan.us.transaction.LogActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipAboutActivity;
import com.ixnevan.vip.VipCashOutActivity;
import com.ixnevan.vip.VipChangePinActivity;
import com.ixnevan.vip.VipHomeActivity;
import com.ixnevan.vip.VipPinConfirmActivity;
import com.ixnevan.vip.VipPromotionActivity;
import com.ixnevan.vip.VipRegisterActivity;
import com.ixnevan.vip.VipTransferType;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        // the next test starts as a fresh process would: no server given by a switch, no listener left
        ServerTransport.getInstance().overrideHost = "";
        NotificationHandler.getInstance().clearHandlers("NETWORK_NOTIFICATION");
    }

    /** The VIP server: a second stand-in instance that knows the user. */
    private void startVipServer() throws Exception {
        run = new AppRun();
        vipServer = new GameServer(0);
        vipServer.start();
        vip = vipServer.vip;
        vip.vipServer = true;
        vipServer.accounts.create("tester", "secret", 50000L);
    }

    /** Signs in and taps the game list's Lottery entry; the server sends the user to host:port (null = stay). */
    private void tapLottery(String host, int port) throws Exception {
        run.server.vip.switchHost = host;
        run.server.vip.switchPort = port;
        String[][] games = Arrays.copyOf(run.server.songbaiGames, run.server.songbaiGames.length + 1);
        games[games.length - 1] = new String[] { "LOTTERY", "Lottery" };
        run.server.songbaiGames = games;
        Activity home = run.signIn("tester", "secret");
        assertTrue("no game strip", run.waitFor(() -> find(home.getWindow().getDecorView(), "SONGBAI") != null));
        AppRun.tap(find(home.getWindow().getDecorView(), "SONGBAI"));
        final View[] lottery = new View[1];
        assertTrue("no Lottery entry", run.waitFor(() -> {
            PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
            return popup != null && (lottery[0] = AppRun.withText(popup.getContentView(), "Lottery")) != null;
        }));
        AppRun.tap(lottery[0]);
    }

    /** Lottery through the VIP server, which asks for the keycode. */
    private VipPromotionActivity toPromotion() throws Exception {
        startVipServer();
        tapLottery(vipServer.getHost(), vipServer.getPort());
        return run.until(VipPromotionActivity.class);
    }

    /** A valid keycode, then the introduction's register button: the registration form. */
    private VipRegisterActivity toRegister() throws Exception {
        toPromotion();
        enterKeycode(vip.issueKeycode());
        run.until(VipAboutActivity.class).findViewById(R.id.vip_about_register_btn).performClick();
        return run.until(VipRegisterActivity.class);
    }

    /** The keycode dialog on the promotion screen: types the code and confirms. */
    private Dialog enterKeycode(String code) throws Exception {
        final Dialog[] dialog = new Dialog[1];
        assertTrue("no keycode dialog", run.waitFor(() -> {
            dialog[0] = ShadowDialog.getLatestDialog();
            return dialog[0] != null && dialog[0].findViewById(R.id.udt_confirm_txt) != null;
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

    /** The VIP server's id of the signed-in user (the app's markId). */
    private String userId() {
        return String.valueOf(vipServer.accounts.find("tester").id);
    }

    /** With a VIP account already made: the keycode, then the PIN screen, then the VIP home. */
    private VipHomeActivity toVipHome() throws Exception {
        toPromotion();
        vip.addVip(userId(), "4321");
        enterKeycode(vip.issueKeycode());
        VipPinConfirmActivity confirm = run.until(VipPinConfirmActivity.class);
        type(confirm, R.id.vip_confirm_pin_txt, "4321");
        type(confirm, R.id.vip_confirm_captcha_txt, captcha());
        confirm.findViewById(R.id.vip_confirm_btn).performClick();
        return run.until(VipHomeActivity.class);
    }

    /** What the captcha image shows, once it arrived. */
    private String captcha() throws Exception {
        assertTrue("no captcha", run.waitFor(() -> vip.captchaOf(userId()) != null));
        return vip.captchaOf(userId());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditTextWithClear) activity.findViewById(id)).setText(text);
    }

    /** Waits for a dialog that shows this text. */
    private Dialog dialogWith(String text) throws Exception {
        assertTrue("no dialog with " + text, run.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.withText(d.getWindow().getDecorView(), text) != null;
        }));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the VIP menu's item with this title. */
    private void menu(VipHomeActivity home, String title) throws Exception {
        home.findViewById(R.id.menuBtn).performClick();
        assertTrue(run.waitFor(() -> shadowOf(run.app).getLatestPopupWindow().isShowing()));
        AppRun.tap(AppRun.withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), title));
    }

    @Test
    public void lotteryAsksTheKeycodeThenOpensTheVipIntroduction() throws Exception {
        toPromotion();
        Dialog dialog = enterKeycode(vip.issueKeycode());
        run.until(VipAboutActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void keycodeStaysInForce() throws Exception {
        VipPromotionActivity promotion = toPromotion();
        Dialog dialog = enterKeycode("12345678");
        TextView error = (TextView) dialog.findViewById(R.id.error_keycode);
        assertTrue(run.waitFor(() -> error.getText().toString().equals("Invalid keycode")));
        assertEquals(View.VISIBLE, error.getVisibility());
        dialog.findViewById(R.id.dialogclosetop_close).performClick();
        promotion.findViewById(R.id.vip_about_register_btn).performClick();
        dialogWith("Enter your VIP keycode first");
        assertEquals(promotion, run.current);
    }

    @Test
    public void lotteryOnTheSameServerOpensTheGame() throws Exception {
        run = new AppRun();
        tapLottery(null, 0);
        assertLotteryLobby();
    }

    private void assertLotteryLobby() throws Exception {
        run.until(com.ixnevan.games.lottery.LotteryMainActivity.class);
    }

    @Test
    public void savedKeycodeIsCheckedAgainThenTheGameOpens() throws Exception {
        startVipServer();
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("PREF_UDT_KEYCODE", vip.issueKeycode()).commit();
        tapLottery(vipServer.getHost(), vipServer.getPort());
        assertLotteryLobby();
        assertEquals(vipServer.getPort(), ServerTransport.getInstance().port);
    }

    @Test
    public void unreachableVipServerReturnsToTheGameServerAndLogsInAgain() throws Exception {
        run = new AppRun();
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        tapLottery(run.server.getHost(), closed.getLocalPort());
        ClientConnection first = run.server.getClients().get(0);
        assertTrue("no new login on the game server", run.waitFor(() -> {
            ClientConnection now = run.server.accounts.connectionOf(run.server.accounts.find("tester"));
            return now != null && now != first;
        }));
        assertEquals(run.server.getPort(), ServerTransport.getInstance().port);
    }

    @Test
    public void normalLoginSwitchesToTheServerTheGameServerNamesAndLogsInAgain() throws Exception {
        startVipServer();
        vip.vipServer = false;
        run.server.vip.switchHost = vipServer.getHost();
        run.server.vip.switchPort = vipServer.getPort();
        AppConfig.NEED_RELOGIN = true;
        try {
            run.signIn("tester", "secret");
            assertTrue("no login on the other server", run.waitFor(() ->
                    vipServer.accounts.connectionOf(vipServer.accounts.find("tester")) != null));
            assertEquals(vipServer.getPort(), ServerTransport.getInstance().port);
        } finally {
            AppConfig.NEED_RELOGIN = false;
        }
    }

    @Test
    public void vipBuildConnectsToTheVipHostPair() throws Exception {
        startVipServer();
        vip.vipServer = false;
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("PREF_HOST_VIP", vipServer.getHost())
                .putInt("PREF_PORT_VIP", vipServer.getPort()).commit();
        AppConfig.isVip = true;
        try {
            run.launch();
            assertTrue(run.waitFor(() -> vipServer.getClients().size() == 1));
            assertTrue(run.server.getClients().isEmpty());
        } finally {
            AppConfig.isVip = false;
        }
    }

    @Test
    public void registerWithCaptchaThenConfirmPinOpensVipHome() throws Exception {
        VipRegisterActivity register = toRegister();
        String code = captcha();
        ImageView image = (ImageView) register.findViewById(R.id.captcha_img);
        assertTrue("no captcha image", run.waitFor(() -> image.getDrawable() != null));
        type(register, R.id.dialog_vip_register_phoneno_txt, "0812345678");
        type(register, R.id.dialog_vip_register_email_txt, "tester@mail.example");
        type(register, R.id.dialog_vip_register_pin_txt, "2468");
        type(register, R.id.dialog_vip_register_pin_confirm_txt, "2468");
        type(register, R.id.dialog_vip_register_captcha_txt, code);
        register.findViewById(R.id.policy).performClick();
        register.findViewById(R.id.vip_register_confirm_btn).performClick();
        Dialog done = dialogWith("VIP account VIP100001 was created");
        assertEquals("2468", vip.pinOf(userId()));
        AppRun.withText(done.getWindow().getDecorView(), register.getString(R.string.general_close)).performClick();
        VipPinConfirmActivity confirm = run.until(VipPinConfirmActivity.class);
        type(confirm, R.id.vip_confirm_pin_txt, "2468");
        type(confirm, R.id.vip_confirm_captcha_txt, captcha());
        confirm.findViewById(R.id.vip_confirm_btn).performClick();
        VipHomeActivity home = run.until(VipHomeActivity.class);
        assertEquals("VIP100001", ((TextView) home.findViewById(R.id.profilepanel_username_title)).getText().toString());
    }

    @Test
    public void introductionHaveAccountGoesToThePinLogin() throws Exception {
        toPromotion();
        enterKeycode(vip.issueKeycode());
        run.until(VipAboutActivity.class).findViewById(R.id.vip_have_acc_btn).performClick();
        run.until(VipPinConfirmActivity.class);
    }

    @Test
    public void registerRefusesANonNumericPin() throws Exception {
        VipRegisterActivity register = toRegister();
        type(register, R.id.dialog_vip_register_phoneno_txt, "0812345678");
        type(register, R.id.dialog_vip_register_email_txt, "tester@mail.example");
        type(register, R.id.dialog_vip_register_pin_txt, "12ab");
        type(register, R.id.dialog_vip_register_pin_confirm_txt, "12ab");
        type(register, R.id.dialog_vip_register_captcha_txt, captcha());
        ((CheckBox) register.findViewById(R.id.accept_policy)).setChecked(true);
        register.findViewById(R.id.vip_register_confirm_btn).performClick();
        dialogWith(register.getString(R.string.validate_invalid_pin));
        assertNull(vip.pinOf(userId()));
    }

    @Test
    public void registerWithAWrongCaptchaGetsANewOne() throws Exception {
        VipRegisterActivity register = toRegister();
        String shown = captcha();
        type(register, R.id.dialog_vip_register_phoneno_txt, "0812345678");
        type(register, R.id.dialog_vip_register_email_txt, "tester@mail.example");
        type(register, R.id.dialog_vip_register_pin_txt, "2468");
        type(register, R.id.dialog_vip_register_pin_confirm_txt, "2468");
        type(register, R.id.dialog_vip_register_captcha_txt, shown.equals("1000") ? "1001" : "1000");
        ((CheckBox) register.findViewById(R.id.accept_policy)).setChecked(true);
        register.findViewById(R.id.vip_register_confirm_btn).performClick();
        dialogWith("Wrong captcha");
        assertTrue(run.waitFor(() -> vip.captchaOf(userId()) != null
                && ((EditTextWithClear) register.findViewById(R.id.dialog_vip_register_captcha_txt)).getText().length() == 0));
        assertNull(vip.pinOf(userId()));
    }

    @Test
    public void wrongPinIsRefusedWithANewCaptcha() throws Exception {
        toPromotion();
        vip.addVip(userId(), "4321");
        enterKeycode(vip.issueKeycode());
        VipPinConfirmActivity confirm = run.until(VipPinConfirmActivity.class);
        String first = captcha();
        type(confirm, R.id.vip_confirm_pin_txt, "1111");
        type(confirm, R.id.vip_confirm_captcha_txt, first);
        confirm.findViewById(R.id.vip_confirm_btn).performClick();
        dialogWith("Wrong PIN");
        assertTrue(run.waitFor(() -> ((EditTextWithClear) confirm.findViewById(R.id.vip_confirm_captcha_txt)).getText().length() == 0 && vip.captchaOf(userId()) != null));
    }

    @Test
    public void vipHomeShowsLiengAndPokerTilesThatOpenTheirLobby() throws Exception {
        VipHomeActivity home = toVipHome();
        assertTrue(run.waitFor(() -> find(home.getWindow().getDecorView(), "POKER") != null));
        assertNull(find(home.getWindow().getDecorView(), "PHOM"));
        AppRun.tap(find(home.getWindow().getDecorView(), "LIENG"));
        LobbyActivity_v2 lobby = run.until(LobbyActivity_v2.class);
        assertEquals("LIENG", ((ActivityEntry) lobby.getIntent().getSerializableExtra("com.iwin.homegalleryitem.id")).getLabel());
    }

    @Test
    public void menuOpensAccountChangePinCashOutAndLog() throws Exception {
        VipHomeActivity home = toVipHome();
        menu(home, home.getString(R.string.vip_account_txt));
        run.until(AccountInfoActivity.class);
        run.current = home;
        menu(home, home.getString(R.string.vip_change_pin_txt));
        run.until(VipChangePinActivity.class);
        run.current = home;
        menu(home, home.getString(R.string.vip_tranfer_out_txt));
        run.until(VipCashOutActivity.class);
        run.current = home;
        menu(home, home.getString(R.string.vip_transaction_log_txt));
        run.until(LogActivity.class);
    }

    @Test
    public void changePinWithCaptcha() throws Exception {
        VipHomeActivity home = toVipHome();
        menu(home, home.getString(R.string.vip_change_pin_txt));
        VipChangePinActivity change = run.until(VipChangePinActivity.class);
        type(change, R.id.vip_change_old_pin_txt, "4321");
        type(change, R.id.vip_change_new_pin_txt, "8765");
        type(change, R.id.vip_change_re_enter_new_pin_txt, "8765");
        type(change, R.id.vip_change_captcha_txt, captcha());
        change.findViewById(R.id.vip_change_btn).performClick();
        dialogWith("PIN changed");
        assertEquals("8765", vip.pinOf(userId()));
    }

    @Test
    public void cashPanelLeadsToTheCardCashOut() throws Exception {
        VipHomeActivity home = toVipHome();
        assertEquals("$50K", ((TextView) home.findViewById(R.id.chipcount)).getText().toString());
        home.findViewById(R.id.cashinfo).performClick();
        VipTransferType transfer = run.until(VipTransferType.class);
        transfer.findViewById(R.id.get_chips_grid_item_icon_2).performClick();
        assertEquals(transfer.getString(R.string.general_coming_soon), ShadowToast.getTextOfLatestToast());
        transfer.findViewById(R.id.button_help).performClick();
        assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();
        transfer.findViewById(R.id.get_chips_grid_item_icon).performClick();
        VipCashOutActivity cashOut = run.until(VipCashOutActivity.class);
        assertTrue(run.waitFor(() -> ((TextView) cashOut.findViewById(R.id.vip_cash_out_info_txt)).getText().length() > 0));
        cashOut.findViewById(R.id.vip_cash_out_confirm_btn).performClick();
        assertTrue(run.waitFor(() -> vipServer.accounts.find("tester").cash == 50000L - 12000L));
    }

    @Test
    public void cashOutBeyondTheCashIsRefused() throws Exception {
        VipHomeActivity home = toVipHome();
        vipServer.accounts.find("tester").cash = 11000L;
        menu(home, home.getString(R.string.vip_tranfer_out_txt));
        VipCashOutActivity cashOut = run.until(VipCashOutActivity.class);
        assertTrue(run.waitFor(() -> ((TextView) cashOut.findViewById(R.id.vip_cash_out_info_txt)).getText().length() > 0));
        cashOut.findViewById(R.id.vip_cash_out_confirm_btn).performClick();
        dialogWith("Not enough gold");
        assertEquals(11000L, vipServer.accounts.find("tester").cash);
    }

    /** Picks the log's filter with this label from its menu. */
    private void pickFilter(LogActivity log, int label) {
        log.findViewById(R.id.log_menu_btn).performClick();
        AppRun.tap(AppRun.withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), log.getString(label)));
    }

    @Test
    public void logShowsTheHistoryAndFiltersIt() throws Exception {
        VipHomeActivity home = toVipHome();
        java.util.List<String[]> history = vipServer.accounts.find("tester").history;
        history.add(new String[] { "12/01 10:00", "CASH_IN", "Card top-up", "+20,000", "0" });
        history.add(new String[] { "12/02 11:00", "CASH_OUT", "Cash-out to card", "-12,000", "1" });
        history.add(new String[] { "12/03 12:00", "POKER", "Poker table", "-500", "1" });
        menu(home, home.getString(R.string.vip_transaction_log_txt));
        LogActivity log = run.until(LogActivity.class);
        assertTrue(run.waitFor(() -> AppRun.texts(log).containsAll(Arrays.asList("Card top-up", "Cash-out to card", "Poker table"))));
        assertEquals(0xffff0000, ((TextView) AppRun.withText(log.findViewById(R.id.log_list), "-12,000")).getCurrentTextColor());
        pickFilter(log, R.string.log_type_cash_out);
        assertTrue(run.waitFor(() -> AppRun.texts(log).contains("Cash-out to card") && !AppRun.texts(log).contains("Card top-up")));
        pickFilter(log, R.string.gamename_poker);
        assertTrue(run.waitFor(() -> AppRun.texts(log).contains("Poker table") && !AppRun.texts(log).contains("Cash-out to card")));
    }

    @Test
    public void logFilterPickedWhileAnotherFiltersPageLoadsShowsOnlyItsRows() throws Exception {
        VipHomeActivity home = toVipHome();
        vipServer.accounts.find("tester").history.add(new String[] { "12/04 09:00", "CASH_IN", "Voucher", "+5,000", "0" });
        vipServer.accounts.find("tester").history.add(new String[] { "12/05 09:00", "CASH_OUT", "To bank", "-3,000", "1" });
        menu(home, home.getString(R.string.vip_transaction_log_txt));
        LogActivity log = run.until(LogActivity.class);
        assertTrue(run.waitFor(() -> AppRun.texts(log).containsAll(Arrays.asList("Voucher", "To bank"))));
        // cash out, then at once cash in: the cash-out page arrives after the second pick
        for (int type : new int[] { R.string.log_type_cash_out, R.string.log_type_cash_in }) {
            pickFilter(log, type);
        }
        assertTrue(run.waitFor(() -> AppRun.texts(log).contains("Voucher") && !AppRun.texts(log).contains("To bank")));
        assertEquals(1, ((android.widget.ListView) log.findViewById(R.id.log_list)).getAdapter().getCount());
    }

    @Test
    public void logLoadsTheNextPageAtItsLastRow() throws Exception {
        VipHomeActivity home = toVipHome();
        for (int i = 1; i <= 12; i++) {
            vipServer.accounts.find("tester").history.add(new String[] { "12/" + i, "CASH_IN", "Top-up " + i, "+" + i, "0" });
        }
        menu(home, home.getString(R.string.vip_transaction_log_txt));
        LogActivity log = run.until(LogActivity.class);
        assertTrue(run.waitFor(() -> AppRun.texts(log).containsAll(Arrays.asList("Top-up 12", "Top-up 3", "Top-up 2", "Top-up 1"))));
        assertEquals(12, ((android.widget.ListView) log.findViewById(R.id.log_list)).getAdapter().getCount());
    }
}
