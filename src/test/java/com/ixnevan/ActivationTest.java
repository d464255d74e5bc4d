package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dewakartu.indo.R;
import com.ixnevan.activation.ActivationActivity;
import com.ixnevan.activation.ActivationUtils;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.testserver.HttpStandIn;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LoginHomeActivity;
import com.ixnevan.ui.RegisterActivity;
import com.ixnevan.utils.AppConfig;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A distributor build (its flags set by the test): the start shows ActivationActivity, whose
 * server (a stand-in reached through the domain map) always refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private AppRun run;

    @After
    public void tearDown() {
        // These statics persist across tests in the same JVM, so each is put back to its
        // plain-build value.
        AppConfig.ACTIVATION_ENABLED = false;
        AppConfig.isDistributor = false;
        ActivationUtils.activationType = "";
        if (run != null) {
            run.close();
        }
    }

    /** A first start fetches the domain map (DEVICE/6); then the distributor flags are set and the app starts again. */
    private ActivationActivity activation(String type) throws Exception {
        // Only the first call in a test boots the app and picks a language; later calls reuse the
        // run and just launch again with the new activation type.
        if (run == null) {
            run = new AppRun();
            run.chooseLanguage();
            run.until(LoginHomeActivity.class);
            AppConfig.ACTIVATION_ENABLED = true;
            AppConfig.isDistributor = true;
        }
        ActivationUtils.activationType = type;
        run.launch();
        return run.until(ActivationActivity.class);
    }

    private String lastPath() {
        List<HttpStandIn.Call> calls = run.server.http.calls();
        return calls.isEmpty() ? "" : calls.get(calls.size() - 1).path;
    }

    @Test
    public void eachFormSendsAndShowsRefusal() throws Exception {
        // Each row holds the activation type, the expected request path and the subject of the
        // refusal; the empty type selects the user-recommend form.
        String[][] forms = { { "1", "/checkbycode", "code ABC123" }, { "2", "/checkbyusername", "distributor dist7" },
                { "", "/recommandbyuser", "user erin" } };
        for (String[] form : forms) {
            ActivationActivity act = activation(form[0]);
            // The text typed is the part of the third entry after its first space, e.g. "ABC123"
            // from "code ABC123".
            int field = form[0].equals("1") ? R.id.code_input : form[0].equals("2") ? R.id.dist_name : R.id.user_recommend_input;
            ((EditTextWithClear) act.findViewById(field)).setText(form[2].substring(form[2].indexOf(' ') + 1));
            act.findViewById(R.id.activate).performClick();
            assertTrue(form[1], run.shows("Activation refused for " + form[2]));
            assertEquals(form[1], lastPath());
        }
        assertFalse(ActivationUtils.isActivated(run.app));
    }

    @Test
    public void cancelGoesToLoginHomeAndRegistrationChecksDistributor() throws Exception {
        activation("1").findViewById(R.id.cancel).performClick();
        // Cancel starts LoadingActivity again, and its language choice must be answered before
        // LoginHomeActivity follows.
        run.chooseLanguage(run.until(LoadingActivity.class));
        run.until(LoginHomeActivity.class).findViewById(R.id.btn_register).performClick();
        RegisterActivity reg = run.until(RegisterActivity.class);
        int[] ids = { R.id.username_txt, R.id.password_txt, R.id.re_enter_password_txt, R.id.email_txt, R.id.phone_txt };
        String[] values = { "frank", "pw12", "pw12", "f@mail.test", "0812345" };
        for (int i = 0; i < ids.length; i++) {
            ((android.widget.EditText) reg.findViewById(ids[i])).setText(values[i]);
        }
        reg.findViewById(R.id.register_continue_btn).performClick();
        reg.findViewById(R.id.register_btn).performClick();
        assertTrue(run.shows("Account frank was created"));
        assertEquals("/check_sms.php", run.server.http.calls().get(0).path);
        assertFalse(ActivationUtils.isActivated(run.app));
    }
}
