/*
 * Tests the buy-chips screens and provides the helpers that BillingTest and CangkulanTest reuse.
 * tap waits for a text under a root view and then climbs from that text to whatever handles
 * clicks: the view itself, a chip's icon, a list row or an ancestor. find does a depth-first
 * search for a view type. texts and dialogText gather the visible strings for assertions and
 * failure messages. The tests cover the SMS path (send and delivery reports), the voucher form
 * (empty, accepted and reused card) and the tabs of payment methods and free chips.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dewakartu.indo.R;
import com.ixnevan.ui.BuyChipFillCardData;
import com.ixnevan.ui.BuyChipSelectAmountActivity;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.ui.FreeChipsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Buying chips: payment methods, amounts, the SMS and card paths. */
@RunWith(RobolectricTestRunner.class)
public class BuyChipsTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * Searches the activity's whole window, including views outside its content.
     */
    static void tap(AppRun run, Activity activity, String text) throws Exception {
        tap(run, activity.getWindow().getDecorView(), text);
    }

    /** Signs the user in and taps home's cash panel: the payment methods' screen. */
    static BuyChipSelectCardProviderActivity providers(AppRun run, String user) throws Exception {
        // Clicks cashinfo directly with performClick instead of going through AppRun.tap.
        run.signIn(user, "secret").findViewById(R.id.cashinfo).performClick();
        return run.until(BuyChipSelectCardProviderActivity.class);
    }

    /** Waits until this text shows under root, then taps what handles it: a button, a chip's icon, a list row. */
    static void tap(AppRun run, final View root, final String text) throws Exception {
        // On timeout, the message lists every text found under root, to show what was there
        // instead.
        assertTrue("no " + text + " in " + texts(root), run.waitFor(() -> AppRun.withText(root, text) != null));
        View view = AppRun.withText(root, text);
        // Climbs until a view with a click listener is reached. A chip tile's label has none, but
        // the tile holds get_chips_grid_item_icon, so the icon is used instead. A list row is
        // handled through its AdapterView.
        while (!view.hasOnClickListeners()) {
            View icon = view.findViewById(R.id.get_chips_grid_item_icon);
            if (icon != null) {
                view = icon;
            } else if (view.getParent() instanceof AdapterView && ((AdapterView<?>) view.getParent()).getOnItemClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                // The position and id are taken from the list, so the listener receives the same
                // arguments a real tap would produce.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                // The item click has already been delivered, so the performClick below must be
                // skipped.
                return;
            } else {
                view = (View) view.getParent();
            }
        }
        view.performClick();
    }

    /**
     * Each form row is a layout whose EditText has the id field; rowId selects the row.
     */
    static void type(Activity activity, int rowId, String text) {
        ((EditText) activity.findViewById(rowId).findViewById(R.id.field)).setText(text);
    }

    /**
     * The view itself is checked first, then its children in order, depth first. Returns the first
     * match or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        AppRun.collect(root, texts);
        return texts;
    }

    /** The texts of the dialog showing now, or "[]" when none shows. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed. "[]" is the toString of an empty list, so
        // contains checks for a text fail in both cases.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()).toString() : "[]";
    }

    @Test
    public void smsPaymentIsSentAndReported() throws Exception {
        run = new AppRun();
        BuyChipSelectCardProviderActivity provider = providers(run, "buyer");
        tap(run, provider, "SMS");
        final BuyChipSelectAmountActivity amounts = run.until(BuyChipSelectAmountActivity.class);
        tap(run, amounts, "25000 - Rp 10000");
        // The shadow records the parameters of the last text sent through the default SmsManager.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("7505", sms.getDestinationAddress());
        assertEquals("BUY 25000 buyer", sms.getText());
        // The delivery report comes first and only shows a toast; the sent report then finishes
        // the amount screen with RESULT_OK.
        sms.getDeliveryIntent().send(Activity.RESULT_OK);
        assertTrue(run.waitFor(() -> amounts.getString(R.string.send_sms_receiver_delivered).equals(ShadowToast.getTextOfLatestToast())));
        sms.getSentIntent().send(Activity.RESULT_OK);
        assertTrue(run.waitFor(() -> amounts.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(amounts).getResultCode());
    }

    @Test
    public void voucherCardCharge() throws Exception {
        run = new AppRun();
        // Vouchers are keyed by "number/serial". This card is worth 20000, so the buyer's 50000
        // becomes 70000.
        run.server.vouchers.put("123456789012/SN77", 20000L);
        BuyChipSelectCardProviderActivity provider = providers(run, "buyer");
        tap(run, provider, "Voucher");
        tap(run, provider, "10K Rp");
        BuyChipFillCardData form = run.until(BuyChipFillCardData.class);
        tap(run, form, form.getString(R.string.buychip_fillcardinfo_submit));
        // Submitting with empty fields shows the serial error at once, without a wait.
        assertTrue(dialogText().contains(form.getString(R.string.buychipfillcard_serial_not_filled)));
        type(form, R.id.fill_card_info_row0, "123456789012");
        type(form, R.id.fill_card_info_row1, "SN77");
        tap(run, form, form.getString(R.string.buychip_fillcardinfo_submit));
        assertTrue(run.waitFor(() -> dialogText().contains("Voucher accepted")));
        assertTrue(run.waitFor(() -> provider.app.getUserProfile().time == 70000L));
        assertEquals(70000L, run.server.accounts.find("buyer").cash);
        // the same card again is refused
        tap(run, ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.general_continue));
        type(form, R.id.fill_card_info_row0, "123456789012");
        type(form, R.id.fill_card_info_row1, "SN77");
        tap(run, form, form.getString(R.string.buychip_fillcardinfo_submit));
        // The same number and serial are refused, and the cash stays at 70000.
        assertTrue(run.waitFor(() -> dialogText().contains("is not valid")));
        assertEquals(70000L, run.server.accounts.find("buyer").cash);
    }

    @Test
    public void tabsListTheirMethodsAndFreeChipsInvite() throws Exception {
        run = new AppRun();
        BuyChipSelectCardProviderActivity provider = providers(run, "buyer");
        tap(run, provider, "Bank transfer");
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // The bank tab opens a dialog with a WebView, loaded from the server's HTTP base plus
        // "pay/BANK?".
        assertEquals(run.server.http.base() + "pay/BANK?", shadowOf(page).getLastLoadedUrl());
        // The dialog is cancelled so the next taps reach the provider screen.
        ShadowDialog.getLatestDialog().cancel();
        tap(run, provider, provider.getString(R.string.buychip_tab_garudapoint));
        tap(run, provider, "Free chips");
        // The Garuda point tab lists its own methods and not the SMS one.
        assertTrue(AppRun.texts(provider).contains("Garuda voucher"));
        assertFalse(AppRun.texts(provider).contains("SMS"));
        FreeChipsListActivity list = run.until(FreeChipsListActivity.class);
        tap(run, list, "Invite friends by SMS: 2000 chips each");
        // The invite row starts the friend list with mode 2 and an SMS template holding the
        // [CONTACT] and [USERNAME] placeholders.
        Intent friends = shadowOf(run.app).getNextStartedActivity();
        assertEquals(2, friends.getIntExtra("com.ixnevan.friendlistactivity.mode", -1));
        assertEquals("Hi [CONTACT], play cards with me, [USERNAME]!", friends.getStringExtra("com.ixnevan.friendlistactivity.sms_format"));
        tap(run, provider, provider.getString(R.string.buychip_tab_google));
        // The Google tab's prices arrive later, so the check polls.
        assertTrue(run.waitFor(() -> AppRun.texts(provider).contains("Rp 20000")));
    }
}
