/*
 * Walks registration from LoginHome. register() opens RegisterActivity, page1 fills the first
 * page, and the ViewFlipper's displayed child (0 or 1) tells which page shows. The full test
 * writes a referrer code into the app's external config, completes both pages and closes the
 * success dialog. It then checks the login, the server account and the referrer report. The other
 * tests check the first page's local refusals and the server's refusal of a taken name.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.ViewFlipper;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoginHomeActivity;
import com.ixnevan.ui.RegisterActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RegisterActivity from LoginHome: its two pages, their checks, the register request and the login after it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * chooseLanguage gets the app past its language choice so that LoginHome and its register
     * button appear.
     */
    private RegisterActivity register() throws Exception {
        run = new AppRun();
        run.chooseLanguage();
        run.until(LoginHomeActivity.class).findViewById(R.id.btn_register).performClick();
        return run.until(RegisterActivity.class);
    }

    /**
     * ids and values are paired by index, so both arrays must keep the same field order.
     */
    private static void page1(Activity a, String user, String pass, String again, String mail, String phone) {
        int[] ids = { R.id.username_txt, R.id.password_txt, R.id.re_enter_password_txt, R.id.email_txt, R.id.phone_txt };
        String[] values = { user, pass, again, mail, phone };
        for (int i = 0; i < ids.length; i++) {
            ((android.widget.EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    private int page(Activity a) {
        return ((ViewFlipper) a.findViewById(R.id.register_view_flipper)).getDisplayedChild();
    }

    @Test
    public void registerBothPagesThenLogsIn() throws Exception {
        RegisterActivity reg = register();
        // the referrer code that a distributor's install left in the app's external config file
        File config = new File(Environment.getExternalStorageDirectory(), reg.getString(R.string.default_folder_name) + "/c_f_n");
        config.getParentFile().mkdirs();
        // The code is keyed by the current value of the static BaseActivity.channel, and its inner
        // key is ref116.
        Files.write(config.toPath(), new JSONObject().put(BaseActivity.channel, new JSONObject().put("ref116", "R42")).toString().getBytes());
        page1(reg, "carol", "pw12", "pw12", "carol@mail.test", "0812345");
        reg.findViewById(R.id.register_continue_btn).performClick();
        // A valid first page moves the flipper to child 1, the second page.
        assertEquals(1, page(reg));
        ((EditTextWithClear) reg.findViewById(R.id.fullname)).setText("Carol Ann");
        ((EditTextWithClear) reg.findViewById(R.id.city)).setText("Jakarta");
        reg.findViewById(R.id.register_btn).performClick();
        assertTrue(run.shows("Account carol was created"));
        run.inDialog(reg.getString(R.string.general_close)).performClick();
        assertEquals("carol", run.until(HomeActivity.class).app.getUserProfile().message);
        assertEquals("Jakarta", run.server.accounts.find("carol").city);
        assertTrue(run.waitFor(() -> run.server.http.calls().stream().anyMatch(c -> c.path.equals("/services/user_refcode.php")
                && c.text().contains("ref_code=R42") && c.text().contains("username=carol"))));
    }

    @Test
    public void firstPageChecks() throws Exception {
        RegisterActivity reg = register();
        page1(reg, "carol", "pw12", "pw12", "", "0812345");
        // An empty email keeps continue disabled, so every case below uses a non-empty one.
        assertFalse(reg.findViewById(R.id.register_continue_btn).isEnabled());
        // Each row holds five inputs and the name of the string resource expected. The rows are an
        // email without @, passwords that differ, a 14-digit phone (the 7-digit one passes) and a
        // username with a space.
        String[][] cases = { { "carol", "pw12", "pw12", "carol.mail", "0812345", "register_error_email_structure_not_valid" },
                { "carol", "pw12", "pw13", "c@mail.test", "0812345", "register_error_password_not_match" },
                { "carol", "pw12", "pw12", "c@mail.test", "08123456789012", "register_error_phone_length_not_valid" },
                { "car ol", "pw12", "pw12", "c@mail.test", "0812345", "validate_invalid_username_pattern" } };
        for (String[] c : cases) {
            page1(reg, c[0], c[1], c[2], c[3], c[4]);
            reg.findViewById(R.id.register_continue_btn).performClick();
            // getIdentifier resolves the resource name to its id, and the name doubles as the
            // failure message; every case must leave the page at 0.
            assertTrue(c[5], run.shows(reg.getString(reg.getResources().getIdentifier(c[5], "string", reg.getPackageName()))));
            assertEquals(0, page(reg));
        }
    }

    @Test
    public void takenNameShowsServerRefusal() throws Exception {
        RegisterActivity reg = register();
        // The account exists before the request, so the first page passes locally and the refusal
        // comes from the server after the second page's button.
        run.server.accounts.create("dave", "x", 1);
        page1(reg, "dave", "pw12", "pw12", "d@mail.test", "0812345");
        reg.findViewById(R.id.register_continue_btn).performClick();
        reg.findViewById(R.id.register_btn).performClick();
        assertTrue(run.shows("Username dave is already taken"));
    }
}
