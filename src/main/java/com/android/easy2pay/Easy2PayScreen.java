/*
 * Builds the price choice as a full-screen activity entirely in code. It shows a title and a
 * description. A spinner follows when there are several prices, or a plain label when there is
 * one, then OK and cancel buttons. The price rows are rebuilt into choices from three parallel
 * arrays in the extras, in their given order. The button listeners get this activity, and the
 * confirm listener also gets the spinner. listener is static, so setOwner must run before the
 * activity starts, and the last owner set receives the choice.
 */
package com.android.easy2pay;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

/**
 * Full-screen form of ChoiceDialog. PaymentLauncher starts it with the extras title, desc, pids,
 * pdescs, scodes (one entry per price), ptxid, userid and langId (a string); the choice goes to
 * the static listener set by setOwner.
 */
public class Easy2PayScreen extends Activity {

    /**
     * Static because the system creates the activity from an intent, which cannot carry the owner
     * object.
     */
    static ResultListener listener;

    String merchantId;
    String orderId;
    /**
     * Each row is {price id, label, short code}, matching the service rows built in
     * CancelCallback.pay.
     */
    final Vector<String[]> choices = new Vector<String[]>();

    public Easy2PayScreen() {
        super();
    }

    static void setOwner(CancelCallback owner) {
        listener = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show; the activity closes and the listener is not
        // called.
        if (extras == null) {
            finish();
            return;
        }
        String title = extras.getString("title");
        String description = extras.getString("desc");
        String[] pids = extras.getStringArray("pids");
        String[] pdescs = extras.getStringArray("pdescs");
        String[] scodes = extras.getStringArray("scodes");
        merchantId = extras.getString("ptxid");
        orderId = extras.getString("userid");
        int langId = 0;
        try {
            // langId arrives as a string; a missing value defaults to "0" and a non-number falls
            // back to 0, English.
            langId = Integer.parseInt(extras.getString("langId", "0"));
        } catch (NumberFormatException e) {
            langId = 0;
        }
        // pdescs and scodes must be at least as long as pids.
        if (pids != null) {
            for (int i = 0; i < pids.length; i++) {
                choices.add(new String[] {pids[i], pdescs[i], scodes[i]});
            }
        }

        // Paddings are given in dp, e.g. 10 dp becomes 20 px at density 2.0.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView header = new TextView(this);
        header.setText(title);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(Color.WHITE);
        header.setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        root.addView(header);

        TextView message = new TextView(this);
        message.setText(description);
        message.setTextColor(Color.LTGRAY);
        message.setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        root.addView(message);

        Spinner spinner = null;
        // A spinner appears only for two or more prices; one price is shown as text, and none
        // leaves only the header and buttons.
        if (choices.size() > 1) {
            spinner = new Spinner(this);
            String[] labels = new String[choices.size()];
            for (int i = 0; i < choices.size(); i++) {
                labels[i] = choices.elementAt(i)[1];
            }
            spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(spinner, params);
        } else if (choices.size() == 1) {
            TextView only = new TextView(this);
            only.setText(choices.elementAt(0)[1]);
            only.setPadding((int) (10 * density), 0, (int) (10 * density), (int) (5 * density));
            root.addView(only);
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button confirm = new Button(this);
        confirm.setText(Messages.okLabels[langId]);
        // With no prices only cancel can be used.
        confirm.setEnabled(!choices.isEmpty());
        // spinner is null unless there are several choices; the listener gets it either way.
        confirm.setOnClickListener(new ScreenConfirmListener(this, spinner));
        buttons.addView(confirm);
        Button cancel = new Button(this);
        cancel.setText(Messages.cancelLabels[langId]);
        cancel.setOnClickListener(new ScreenCancelListener(this));
        buttons.addView(cancel);
        root.addView(buttons);

        setContentView(root);
    }
}
