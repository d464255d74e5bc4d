/*
 * Provides the shared frame for screens outside a game table: a layout with a back button, a
 * settings button and a stub that each subclass fills with its own content. onCreate sets that
 * layout, scales and wires both buttons, and registers a language-change receiver that onDestroy
 * unregisters. Because setContentView is overridden, the background image is applied every time a
 * layout is set. The settings screen is opened with request code 9003, and its result triggers
 * logout when it reports the logout flag.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonSetting;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.DimensUtils;

import org.json.JSONException;

public abstract class BaseActivityOutGame extends BaseActivity {
    protected ViewStub contentStub;
    protected ButtonBack backButton;
    protected ButtonSetting settingButton;
    protected RelativeLayout rootLayout;
    protected ImageButton imageButton;
    protected BroadcastReceiver languageReceiver = new LogoutReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the override below, so the background is applied to activity_root
        // right after the base layout is inflated.
        setContentView(R.layout.base_outgame_activity);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
        settingButton = (ButtonSetting) findViewById(R.id.btn_base_setting);
        DimensUtils.scaleView(settingButton);
        contentStub = (ViewStub) findViewById(R.id.content);
        backButton = (ButtonBack) findViewById(R.id.btn_base_back);
        DimensUtils.scaleView(backButton);
        settingButton.setOnClickListener(new OutGameButtonListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        // This registration pairs with unregisterReceiver in onDestroy; unregistering a receiver
        // that was never registered throws IllegalArgumentException, so the two must stay
        // together.
        registerReceiver(languageReceiver, new IntentFilter("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
    }

    /**
     * The help dialog is only shown while the activity is not finishing, so no dialog is attached
     * to a window that is going away.
     */
    protected final void autoLogin() {
        if (!isFinishing()) {
            showHelpDialog().show();
        }
    }

    /**
     * A ViewStub can inflate only once, because it replaces itself in the hierarchy, so subclasses
     * must call this a single time with their content layout.
     */
    protected final void inflateContent(int resId) {
        contentStub.setLayoutResource(resId);
        contentStub.inflate();
    }

    protected final void loginWithDeviceId() {
        // Request code 9003 is the one onActivityResult checks for the logout flag.
        startActivityForResult(new Intent(this.getApplicationContext(), PreferencesActivity.class),
                9003);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setBackgroundImage();
    }

    @Override
    public void setBackgroundImage() {
        try {
            findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    protected abstract void initViews();

    @Override
    public void onJsonResult(ObjectPacket jsonObject) throws JSONException {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9003:
                switch (resultCode) {
                    case RESULT_OK:
                        // The logout extra is read only on RESULT_OK and defaults to false, so a
                        // settings screen that returns without it leaves the session as it is.
                        if (data.getBooleanExtra("com.ixnevan.preferences.logout", false)) {
                            logout();
                        }
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(languageReceiver);
    }

    /**
     * The dialog is built but not shown; the caller decides when to show it, and its single button
     * is labelled with the general close string.
     */
    protected final Dialog createNetworkDialog(String errorMessage) {
        CustomDialogBuilder nDialogBuilder = new CustomDialogBuilder(this);
        nDialogBuilder.setMessage(errorMessage);
        nDialogBuilder.setNeutralButton(getResources().getString(R.string.general_close),
                new OutGameDialogListener(this));
        return nDialogBuilder.createLinearDialog();
    }
}
