/*
 * Click handler that answers any tap with a short toast saying the feature is coming soon; it
 * keeps the contact screen only to reach its application context and strings.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class ComingSoonToastClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ComingSoonToastClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.general_coming_soon), Toast.LENGTH_SHORT).show();
    }
}
