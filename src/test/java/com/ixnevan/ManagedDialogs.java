/*
 * Replaces ShadowActivity.showDialog so that a dialog is first built with its args, and
 * Robolectric's own showing then takes over.
 */
package com.ixnevan;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's managed dialogs as Android makes them: showDialog(id, args) builds the dialog through
 * onCreateDialog(id, args), where Robolectric's own calls onCreateDialog(id) without the args.
 * robolectric.properties names it for every test.
 */
@Implements(Activity.class)
public class ManagedDialogs extends ShadowActivity {
    @Implementation
    protected boolean showDialog(int id, Bundle args) {
        // ShadowActivity's private cache of built dialogs by id, read by reflection.
        Map<Integer, Dialog> made = ReflectionHelpers.getField(this, "dialogForId");
        if (!made.containsKey(id)) {
            // Calls the activity's two-argument onCreateDialog, but only for an id that is not
            // cached yet.
            Dialog dialog = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(this, "realActivity"),
                    "onCreateDialog", ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
            if (dialog != null) {
                // A cached dialog lets super reuse it instead of calling onCreateDialog(id).
                made.put(id, dialog);
            }
        }
        return super.showDialog(id, args);
    }
}
