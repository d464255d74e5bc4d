/*
 * Handles the result of the invite web dialog. Errors other than cancellation show a network
 * toast. A completed request clears the chosen friends and reports the invite to the server. Every
 * other outcome shows "Request cancelled".
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.ixnevan.net.request.ApiService;

final class FacebookInviteListener implements WebDialog.OnCompleteListener {

	final FacebookInviteActivity activity;
	
	FacebookInviteListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        if (values != null) {
            RelativeLayout loading = (RelativeLayout) activity.findViewById(R.id.list_loading);
            // Shown whenever values arrive; the runnables posted by FacebookRequestCallback hide
            // it again once the server answers.
            loading.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            // A cancellation exception does not return here and falls through to the "Request
            // cancelled" toast.
            if (!(error instanceof FacebookOperationCanceledException)) {
                Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
        	activity.uiHandler.post(new ClearFriendsRunnable(this));
            final String requestId = values.getString("request");
            if (requestId != null) {
                // The second count is the bundle size minus one; for example, a bundle holding
                // "request" and three other entries gives 3.
                ApiService.sendIntPair(new FacebookRequestCallback(this), activity.invitedCount, (values.size() - 1),
                        activity.getApplicationContext());
                Toast.makeText(activity.getApplicationContext(), "Yourfriend will be received your invited soon!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(activity.getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
    }
}
