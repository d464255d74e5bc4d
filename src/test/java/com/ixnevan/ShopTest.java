/*
 * Checks the two money actions on the profile panel: sending a gift bought in the shop, and
 * sending chips to another account. Each test signs in through AppRun, opens the panel, taps
 * through the screens as a user would, and waits for the client's balance to update. It then
 * checks the same balance on the game server's account record, so client and server must agree.
 */
package com.ixnevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dewakartu.indo.R;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.ui.TransferChipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile panel's gift (the shop) and chip transfer. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Set by each test and closed in tearDown, so a failed assertion still stops the server and
     * the app.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void giftFromTheShopIsPaidFromTheBalance() throws Exception {
        // The 48500 checked below is what remains of the giver's starting balance after the Beer
        // gift's price is taken.
        run = new AppRun();
        HomeActivity home = run.signIn("giver", "secret");
        home.findViewById(R.id.layout_profile).performClick();
        home.findViewById(R.id.dialog_profile_send_gift_btn).performClick();
        ShopActivity shop = run.until(ShopActivity.class);
        BuyChipsTest.tap(run, shop, "Beer");
        // Tapping the item opens a dialog. The send-one button is looked up by the app's own
        // string, so it still matches if the label is translated.
        BuyChipsTest.tap(run, ShadowDialog.getLatestDialog().getWindow().getDecorView(), shop.getString(R.string.shop_send_one));
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        // The shop reports the recipients in EXTRA_TO; with no one else chosen, the gift goes to
        // the signed-in user.
        assertArrayEquals(new String[] { "giver" }, shadowOf(shop).getResultIntent().getStringArrayExtra(ShopActivity.EXTRA_TO));
        // Robolectric does not deliver a finished activity's result to its caller, so the result
        // is handed to HomeActivity here; only then does the home screen ask the server to pay.
        shadowOf(home).callOnActivityResult(700, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        // The client's balance is kept in the profile's time field, and the server's in the
        // account's cash field; both must reach the same value.
        assertTrue(run.waitFor(() -> home.app.getUserProfile().time == 48500L));
        assertEquals(48500L, run.server.accounts.find("giver").cash);
    }

    @Test
    public void transferWithinTheLimitsMovesChips() throws Exception {
        run = new AppRun();
        // The recipient must exist on the server before the transfer screen checks the name.
        run.server.accounts.create("friend", "pw", 1000L);
        HomeActivity home = run.signIn("sender", "secret");
        home.findViewById(R.id.layout_profile).performClick();
        home.findViewById(R.id.dialog_profile_send_chip_btn).performClick();
        TransferChipActivity transfer = run.until(TransferChipActivity.class);
        // The limits come from the server and are rendered into this text, so this waits until
        // that reply has arrived.
        assertTrue(run.waitFor(() -> AppRun.texts(transfer).contains("Send from 1000 to 1000000 chips")));
        BuyChipsTest.type(transfer, R.id.fill_card_info_row0, "friend");
        // 999 is one below the 1000 minimum, so the screen refuses it and shows the limit in short
        // form as 1K.
        BuyChipsTest.type(transfer, R.id.fill_card_info_row1, "999");
        transfer.findViewById(R.id.submit).performClick();
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains("1K")));
        BuyChipsTest.type(transfer, R.id.fill_card_info_row1, "20000");
        transfer.findViewById(R.id.submit).performClick();
        // A valid amount first asks for confirmation; nothing is sent until OK is tapped.
        BuyChipsTest.tap(run, ShadowDialog.getLatestDialog().getWindow().getDecorView(), transfer.getString(R.string.general_ok));
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains("20000 chips sent to friend")));
        // The sender's balance appears to start at 50000: 50000 − 20000 = 30000. The friend's is
        // 1000 + 20000 = 21000.
        assertEquals(30000L, transfer.app.getUserProfile().time);
        assertEquals(21000L, run.server.accounts.find("friend").cash);
    }
}
