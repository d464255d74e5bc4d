/*
 * Answers a tap on a ContactActivity view with a short coming-soon toast; nothing else happens,
 * and the activity's state is left untouched.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class ComingSoonClickListener2 implements View.OnClickListener {
    final ContactActivity activity;

    ComingSoonClickListener2(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.general_coming_soon), Toast.LENGTH_SHORT).show();
    }
}
