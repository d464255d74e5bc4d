/*
 * Checks Google Play chip purchases. googleAmounts turns on the static purchase flag, resets the
 * billing helper, signs in "player" and walks from the payment methods to the amount screen. A
 * test then taps an amount, with or without run.billing.pay having marked the product as paid. The
 * paid path hands the billing result to the amount screen by hand with callOnActivityResult, then
 * checks the server's cash, the client's profile and that the product is no longer owned. tearDown
 * resets the static flag so it cannot leak into later tests.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dewakartu.indo.R;
import com.ixnevan.billing.ActivityResultHelper;
import com.ixnevan.ui.BuyChipSelectAmountActivity;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Google Play purchases through the billing stand-in: unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Created in googleAmounts and closed in tearDown.
     */
    private AppRun run;

    @After
    public void tearDown() {
        // purchaseEnabled is static and survives across tests in the same JVM, so it is reset
        // before the run closes.
        AppConfig.purchaseEnabled = false;
        if (run != null) {
            run.close();
        }
    }

    private BuyChipSelectAmountActivity googleAmounts() throws Exception {
        AppConfig.purchaseEnabled = true; // the build flavour that sells through Google Play
        ActivityResultHelper.dispose(); // a new process: no billing helper left from an earlier test's screens
        run = new AppRun();
        BuyChipSelectCardProviderActivity provider = BuyChipsTest.providers(run, "player");
        // the methods' row "Google Play", once loaded, comes before the tab of that name
        assertTrue(run.waitFor(() -> AppRun.withText(provider.getWindow().getDecorView(), "Voucher") != null));
        BuyChipsTest.tap(run, provider, "Google Play");
        return run.until(BuyChipSelectAmountActivity.class);
    }

    @Test
    public void unpaidPurchaseEndsNotBought() throws Exception {
        BuyChipSelectAmountActivity amounts = googleAmounts();
        BuyChipsTest.tap(run, amounts, "Rp 10000");
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains("Unable to buy item")));
        // Nothing was paid, so the server balance stays at the account's 50000.
        assertEquals(50000L, run.server.accounts.find("player").cash);
    }

    @Test
    public void paidPurchaseIsCreditedAndConsumed() throws Exception {
        BuyChipSelectAmountActivity amounts = googleAmounts();
        // Marks chips_25000 as paid before the tap, so the purchase the tap starts succeeds.
        run.billing.pay("chips_25000");
        BuyChipsTest.tap(run, amounts, "Rp 10000");
        // the purchase screen returns
        shadowOf(amounts).callOnActivityResult(ActivityResultHelper.REQUEST_CODE, run.billing.resultCode(), run.billing.result());
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains("+25000 chips")));
        // The account's 50000 plus the 25000 chips gives 75000.
        assertEquals(75000L, run.server.accounts.find("player").cash);
        // The client's profile field time must carry the same 75000 as the server.
        assertEquals(75000L, amounts.app.getUserProfile().time);
        // After crediting, the product must stop being owned, which shows it was consumed.
        assertTrue(run.waitFor(() -> !run.billing.isOwned("chips_25000")));
    }
}
