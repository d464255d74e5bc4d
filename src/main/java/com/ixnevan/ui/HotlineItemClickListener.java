/*
 * Item click handler over a JSON array of hotline entries, indexed by the clicked list position.
 */
package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Opens the contact of a hotline entry. Each entry is [type, action, message]; the action is
 * opened as a link, and when no app takes it the message is shown instead.
 */
final class HotlineItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;
    final JSONArray items;

    HotlineItemClickListener(BaseActivity activity, JSONArray items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // getJSONArray throws when the position holds no array, for example a plain string
            // entry; the outer catch logs it and nothing opens.
            JSONArray item = items.getJSONArray(position);
            String action = item.getString(1);
            try {
                // Uri.parse accepts any text, so a tel:, mailto: or web link is handed to
                // whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app for the link, entry index 2 is shown as a toast; if that index is
                // missing, the outer catch logs the error instead.
                activity.showToast(item.getString(2));
            }
        } catch (JSONException e) {
            Logger.logError("BaseActivity", e.getMessage(), e);
        }
    }
}
