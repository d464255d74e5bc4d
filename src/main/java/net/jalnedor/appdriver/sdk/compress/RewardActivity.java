/*
 * Activity that reads requestType from its intent extras, builds the matching Action and runs it
 * if it is valid. The result is RESULT_FIRST_USER once run returns normally; otherwise the
 * activity finishes with the RESULT_CANCELED set at the start.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;

public class RewardActivity extends FragmentActivity {

    /**
     * Only the exact string "landscape" selects landscape; any other non-null value selects
     * portrait, and null leaves the orientation unchanged.
     */
    private void applyOrientation(String orientation) {
        if (orientation == null) {
            return;
        }
        if ("landscape".equals(orientation)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set first, so that every early finish reports a cancel.
        this.setResult(RESULT_CANCELED);

        final Bundle b = this.getIntent().getExtras();
        // A missing or unknown requestType throws here, before the try block, so it is not caught
        // below.
        final RequestType requestType = RequestType.valueOf(b.getString("requestType"));
        final String orientation = b.getString("orientation");
        Action action = null;
        switch (requestType) {
        case REWARD_CLICK_C:
            action = new DirectClickTask(b);
            break;
        case REWARD_INDEX_I:
            action = new RewardIndexTask(b);
            break;
        case REWARD_RETRIEVE_R:
            action = new RewardRetrieveTask(b);
            break;
        case REWARD_CROSSWALL_XI:
            action = new CrossWallRequest(b);
            this.applyOrientation(orientation);
            break;
        case REWARD_INTERSTATIAL_SI:
            // The screen size in pixels is added to the bundle before the interstitial task
            // receives it.
            b.putInt("width", getResources().getDisplayMetrics().widthPixels);
            b.putInt("height", getResources().getDisplayMetrics().heightPixels);
            action = new InterstitialTask(b);
            this.applyOrientation(orientation);
            break;
        // Any other type leaves action null, which finishes the activity.
        default:
            break;
        }

        // ApiException and any other Throwable raised by validation or run are logged, and the
        // activity is closed.
        try {
            if (action != null && action.isValid()) {
                action.run(this);
                this.setResult(RESULT_FIRST_USER);
            } else {
                this.finish();
            }
        } catch (ApiException e) {
            Log.e("appdriver-log", "reward show failed", e);
            this.finish();
        } catch (Throwable e) {
            Log.e("appdriver-log", "AppDriver SDK internal error", e);
            this.finish();
        }
    }


}
