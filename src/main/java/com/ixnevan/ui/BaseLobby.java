/*
 * Shared lobby behaviour: profile and cash panels, navigation buttons, and the whole avatar update
 * flow. An image comes from the gallery (9000) or a camera (9001), cropSelectedImage crops it
 * either in-process or through a crop activity (9002), SaveImageTask stores the bitmap,
 * handleImageSaved asks the server for an upload URL, handleUploadResult sends the file over HTTP,
 * and handleUploadFileResult reports the final link to the server. mImageCaptureUri carries the
 * current image location across these steps and is cleared on most cancellations. Static helpers
 * give the listener, runnable and task classes access to private members. Subclasses must call
 * autoLogin to bind views before loginWithDeviceId wires their listeners, and they must set
 * profilePanel, cashPanel and vipButton before that.
 */
package com.ixnevan.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AvatarDialogBuilder;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonVip;
import com.ixnevan.customviews.ProfilePanel;
import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.profile.ListResponseHandler;
import com.ixnevan.us.profile.ProfileRequestHandler;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.camera.crop.CropAdapter;
import com.ixnevan.utils.camera.crop.CropItem;
import com.ixnevan.utils.http.HttpRequest;
import com.ixnevan.utils.http.HttpTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLobby extends BaseActivity {
    protected UserCashPanel cashPanel;
    protected ProfilePanel profilePanel;
    protected Button friendsButton;
    protected ButtonVip vipButton;
    protected ButtonBack backButton;
    protected RelativeLayout rootLayout;
    protected ProfilePanelNew profilePanelNew;
    /**
     * Holds the camera output file, or later the saved avatar file, between activity results and
     * the upload steps; other steps fall back to it when a result carries no URI.
     */
    Uri mImageCaptureUri;
    protected BroadcastReceiver languageReceiver = new LobbyRefreshReceiver(this);

    /**
     * With a null dataUri it falls back to mImageCaptureUri and gives up only when both are null.
     * It then counts the installed activities that handle the crop action: with none it crops
     * locally, with one it launches that activity directly, and with several it lets the user
     * choose one.
     */
    private void cropSelectedImage(Uri dataUri) {
        try {
            Logger.logTagged("BaseActivity", " data Url = " + dataUri);
            if (dataUri == null) {
                // In this class createNetworkDialog shows a long Toast, not a dialog, so this only
                // surfaces the message, and the flow continues.
                createNetworkDialog("executeSelectImageAndDeliverToCrop: dataUri null");
                if (mImageCaptureUri == null) {
                    createNetworkDialog("Return because data null in executeSelectImageAndDeliverToCrop");
                    showDialogById(-5);
                    return;
                } else {
                    dataUri = mImageCaptureUri;
                }
            }
            ArrayList<CropItem> cropItems = new ArrayList<CropItem>();
            Intent cameraIntent = new Intent();
            cameraIntent.setType("image/*");
            cameraIntent.setAction("com.android.camera.action.CROP");
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, 0);
            int resInfoSize = resInfoList.size();
            // With no crop handler installed, the picture is cut to a centred square. For example,
            // 800x600 gives cropSize 600 and an x offset of 400-300=100, so the 600x600 square
            // starts at (100,0).
            if (resInfoSize == 0) {
                Bitmap rotatedBitmap = BitmapFactory.decodeFile(dataUri.getPath());
                int size_x = getResources().getInteger(R.integer.avatar_size);
                int size_y = getResources().getInteger(R.integer.avatar_size);
                if (size_x == size_y) {
                    int sWidth = rotatedBitmap.getWidth();
                    int sHeight = rotatedBitmap.getHeight();
                    int cropSize = Math.min(sWidth, sHeight);
                    rotatedBitmap = Bitmap.createBitmap(rotatedBitmap,
                            sWidth > sHeight ? sWidth / 2 - cropSize / 2 : 0, sWidth > sHeight ? 0 : sHeight / 2
                                    - cropSize / 2, cropSize, cropSize);
                }
                int sWidth = rotatedBitmap.getWidth();
                int sHeight = rotatedBitmap.getHeight();
                float ratio = 1.0f;
                // Both sizes come from the same avatar_size, so the height branch is taken only
                // when that value is 0. Otherwise the image is scaled by width: for avatar_size
                // 200 and a 600-wide square, the ratio is 0.333 and the output is 200x200.
                if (size_x == 0) {
                    ratio = (float) size_y / (float) sHeight;
                } else {
                    ratio = (float) size_x / (float) sWidth;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                Bitmap croppedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, sWidth, sHeight,
                        matrix, true);
                SaveImageTask saveImageTask = new SaveImageTask(this);
                saveImageTask.setMode(0);
                // Mode 0 is the same mode used for the bitmap that comes back from a crop activity
                // under 9002.
                saveImageTask.execute(croppedBitmap);
            } else {
                // The extras ask for a square crop of avatar_size per side, returned inline, which
                // is why the 9002 branch reads the bitmap from the "data" extra.
                cameraIntent.setData(dataUri);
                cameraIntent.putExtra("crop", "true");
                cameraIntent.putExtra("outputX", getResources()
                        .getInteger(R.integer.avatar_size));
                cameraIntent.putExtra("outputY", getResources()
                        .getInteger(R.integer.avatar_size));
                cameraIntent.putExtra("aspectX", 1);
                cameraIntent.putExtra("aspectY", 1);
                cameraIntent.putExtra("scale", true);
                cameraIntent.putExtra("return-data", true);
                if (resInfoSize == 1) {
                    // A copy of the intent is made explicit with the only handler's component, so
                    // no system chooser appears.
                    Intent i = new Intent(cameraIntent);
                    ResolveInfo res = resInfoList.get(0);
                    i.setComponent(new ComponentName(res.activityInfo.packageName,
                            res.activityInfo.name));
                    startActivityForResult(i, 9002);
                } else {
                    // One CropItem is built per handler, with its label, icon and an explicit
                    // intent. The same list is given to ImageChoiceListener, so a tapped row index
                    // maps to the intent to start.
                    for (ResolveInfo res : resInfoList) {
                        CropItem item = new CropItem();
                        item.title = getPackageManager().getApplicationLabel(
                                res.activityInfo.applicationInfo);
                        item.icon = getPackageManager().getApplicationIcon(
                                res.activityInfo.applicationInfo);
                        item.intent = new Intent(cameraIntent);
                        item.intent.setComponent(new ComponentName(res.activityInfo.packageName,
                                res.activityInfo.name));
                        cropItems.add(item);
                    }
                    CropAdapter cropAdapter = new CropAdapter(getApplicationContext(), cropItems);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.update_avatar_choose_crop_title));
                    builder.setAdapter(cropAdapter, new ImageChoiceListener(this, cropItems));
                    // When the chooser is cancelled, the listener receives the image URI, so it
                    // can act on that file.
                    builder.setOnCancelListener(new DeleteUriOnCancel(this, dataUri));
                    builder.create().show();
                }
                Logger.logTagged("BaseActivity", "StartActivityForResult CROP");
            }
        } catch (Exception e) {
            Logger.logError("BaseActivity",
                    "Error@executeSelectImageAndDeliverToCrop:" + e.getMessage(), e);
            createNetworkDialog("executeSelectImageAndDeliverToCrop:" + Logger.stackTraceToString(e));
            showDialogById(-5);
        }
    }

    private void createNetworkDialog(String errorMessage) {
        Toast.makeText(this.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * These static bridges let helper classes in the package reach private members such as
     * refreshProfile and cropSelectedImage.
     */
    static void requestRefresh(BaseLobby lobby) {
        lobby.refreshProfile();
    }

    static void updateBalance(BaseLobby lobby, long balance) {
        // The new balance is stored in the app state first, so refreshProfile repaints the panels
        // from the updated profile.
        lobby.app.setUserCash(balance);
        lobby.refreshProfile();
    }

    static void deliverToCrop(BaseLobby lobby, Uri uri) {
        lobby.cropSelectedImage(uri);
    }

    static void handleFeedbackResult(BaseLobby lobby, ObjectPacket jsonObject) {
        try {
            JSONArray array;
            // A reply with "ok" also closes and drops the feedback dialog; a reply with "error"
            // keeps it open. A reply with neither is ignored. In both other cases the first array
            // element is shown as a toast on the UI thread.
            if (jsonObject.has("ok")) {
                array = jsonObject.getJsonArray("ok");
                if (lobby.feedbackDialog != null) {
                    lobby.feedbackDialog.dismiss();
                    lobby.feedbackDialog = null;
                }
            } else {
                if (!jsonObject.has("error")) {
                    return;
                }
                array = jsonObject.getJsonArray("error");
            }
            String message = array.getString(0);
            lobby.uiHandler.post(new LobbyToastRunnable(lobby, message));
        } catch (Exception e) {
            Logger.logError("BaseActivity", "Error@executeSendFeedbackResult:" + e.getMessage(), e);
        }
    }

    /**
     * Runs after SaveImageTask has written the file. The file URI is recorded because
     * handleUploadResult later reads its path when the server returns the upload URL.
     */
    static void handleImageSaved(BaseLobby lobby, String filePath) {
        lobby.uiHandler.post(new PrepareUploadToast(lobby));
        lobby.mImageCaptureUri = Uri.fromFile(new File(filePath));
        try {
            GameRequest.requestUploadAvatarUrl(lobby.loginCallback);
        } catch (JSONException e) {
            Logger.logError("BaseActivity", "Error@getUploadAvatarUrl:" + e.getMessage(), e);
            lobby.createNetworkDialog("getUploadAvatarUrl:" + Logger.stackTraceToString(e));
            lobby.showDialogById(-5);
        }
    }

    static void startCameraCapture(BaseLobby lobby) {
        // Uses the in-app capture screen under request 9001, the same code the system camera uses,
        // so both share one result branch.
        lobby.startActivityForResult(new Intent(lobby.getApplicationContext(), CameraCaptureActivity.class), 9001);
    }

    static void handleUploadFileResult(BaseLobby lobby, String response) {
        try {
            // A null response stands for an upload that returned nothing, and is shown as a
            // timeout on the UI thread.
            if (response == null) {
                lobby.uiHandler.post(new UploadTimeoutTask(lobby));
            } else {
                JSONObject result = new JSONObject(response);
                switch (result.getInt("err_code")) {
                    case 0: {
                        String uploadedUrl = result.getString("url");
                        String rewriteUrl = CryptoHelper.rewriteUrl(lobby.getApplicationContext(), uploadedUrl);
                        Logger.logTagged("BaseActivity", "executeUploadResult: " + rewriteUrl);
                        String avatarLink = "link:///" + rewriteUrl;
                        Logger.logTagged("BaseActivity", "Upload url successfully: " + avatarLink);
                        GameRequest.sendAvatar(lobby.loginCallback, avatarLink);
                        break;
                    }
                    default:
                        // Any err_code other than 0 is treated as a failed upload and shows dialog
                        // -5.
                        lobby.showDialogById(-5);
                        Logger.logTagged("BaseActivity", "executeGetUploadResult: failed");
                        break;
                }
            }
        } catch (JSONException e) {
            Logger.logError("BaseActivity", "Error@executeUploadResult#JSONException:" + e.getMessage(), e);
            lobby.createNetworkDialog("ExecuteUploadResult:" + Logger.stackTraceToString(e));
            lobby.showDialogById(-5);
        }
    }

    static void startSystemCamera(BaseLobby lobby) {
        // The system camera is told to write to a file named with the current time in external
        // storage. The 9001 branch falls back to this URI when the result carries none.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        lobby.mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "img" + System.currentTimeMillis() + ".jpg"));
        intent.putExtra("output", lobby.mImageCaptureUri);
        lobby.startActivityForResult(intent, 9001);
    }

    static void requestAssetsInfo(BaseLobby lobby) {
        try {
            // Both profile requests are keyed by the message field of the current user profile and
            // fill profilePanelNew through their handlers.
            ApiService.getProfileAssets(lobby.app.getUserProfile().message,
                    new ListResponseHandler(lobby.profilePanelNew, lobby));
        } catch (JSONException e) {
            Logger.logError("BaseActivityOutGame_DEV", "Error@requestAssetsInfo:" + e.getMessage(), e);
        }
    }

    static void requestArchiveInfo(BaseLobby lobby) {
        try {
            ApiService.getProfileGame(lobby.app.getUserProfile().message,
                    new ProfileRequestHandler(lobby.profilePanelNew));
        } catch (JSONException e) {
            Logger.logError("BaseActivityOutGame_DEV", "Error@requestArchiveInfo:" + e.getMessage(), e);
        }
    }

    private void refreshProfile() {
        try {
            // Without a loaded profile the panels keep their old content; any error while filling
            // them is logged, not thrown.
            if (app.getUserProfile() != null) {
                profilePanel.setUserInfo(app.getUserProfile());
                cashPanel.setPlayerInfo(app.getUserProfile());
            }
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error@onStart:" + e.getMessage(), e);
        }
    }

    @Override
    protected final Dialog createExtraDialog() {
        AvatarDialogBuilder dialogBuilder = new AvatarDialogBuilder(this);
        dialogBuilder.setFooterText(getString(R.string.update_avatar_notice_message));

        dialogBuilder.addGreenButton(getString(R.string.dialog_editavatar_select_from_gallery),
                new ChooseImageListener(this));
        // The take-a-photo option is offered only when AVATAR_USE_NETWORK is false; the gallery
        // and close buttons are always present.
        if (!AppConfig.AVATAR_USE_NETWORK) {
            dialogBuilder.addGreenButton(
                    getString(R.string.dialog_editavatar_take_a_photo),
                    new CameraChoiceListener(this));
        }
        dialogBuilder.addBlackButton(getString(R.string.general_close), new CancelDialogListener(this));
        return dialogBuilder.build();
    }

    @Override
    protected final void handleRawPacket(byte[] data, int len, JSONArray extra) {
        // After the base class handles the packet, a panel refresh is posted, because this may run
        // off the UI thread.
        super.handleRawPacket(data, len, extra);
        uiHandler.post(new RefreshRunnable(this));
    }

    @Override
    public void onJsonResult(ObjectPacket jsonObject) throws JSONException {
        // Every JSON result is handed to ServerResponseRunnable on the UI thread, which dispatches
        // it to the handlers below.
        uiHandler.post(new ServerResponseRunnable(this, jsonObject));
    }

    @Override
    public final void onUpdate(JSONArray data) throws JSONException {
        // Updates reach the base class only while the new profile panel is absent or hidden.
        if (profilePanelNew == null || !profilePanelNew.isShown()) {
            super.onUpdate(data);
        }
    }

    protected final void handleUpdateAvatarResult(ObjectPacket jsonObject) {
        try {
            // Code 0 posts the avatar change to the UI thread; any other code shows the server's
            // "msg" text.
            switch (jsonObject.getInt("code")) {
                case 0: {
                    uiHandler.post(new AvatarUpdateRunnable(this, jsonObject));
                    break;
                }
                default: {
                    showMessage(jsonObject.getString("msg"), -1);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.logError("BaseActivity", "Error@executeUpdateAvatarResult:" + e.getMessage(), e);
        }
    }

    protected void onBalanceReady(boolean isLobby) {}

    /**
     * Reply to a table request made with the lobby's callback: only a refusal needs showing here.
     */
    protected final void handleTokenResult(ObjectPacket packet) throws JSONException {
        if (packet.has("error")) {
            showMessage(packet.getJsonArray("error").getString(0), -1);
        }
    }

    protected final void handleUploadResult(ObjectPacket jsonObject) throws JSONException {
        // Expects mImageCaptureUri to have been set by handleImageSaved, since the file to upload
        // is read from its path. On code 0 the upload URL is rewritten and the file is sent by an
        // HttpTask whose result goes to ImageResultCallback.
        switch (jsonObject.getInt("code")) {
            case 0: {
                JSONObject data = jsonObject.getJsonObject("data");
                String uploadUrl = data.getString("url");
                String rewriteUrl = CryptoHelper.rewriteUrl(this.getApplicationContext(), uploadUrl);
                Logger.logTagged("BaseActivity", "executeGetUploadResult: " + rewriteUrl);
                String fileToSave = mImageCaptureUri.getPath();
                Logger.logTagged("BaseActivityOutGame_DEV", "UploadAvatar - start upload to " + rewriteUrl);
                uiHandler.post(new UploadingToast(BaseLobby.this));
                try {
                    HttpRequest request = new HttpRequest(rewriteUrl);
                    HttpTask httpTask = new HttpTask();
                    httpTask.setFilePath(fileToSave);
                    httpTask.setListener(new ImageResultCallback(this));
                    httpTask.start();
                    httpTask.execute(request);
                    break;
                } catch (Exception e) {
                    Logger.logError("BaseActivity", "Error@save:" + e.getMessage(), e);
                    createNetworkDialog("uploadAvatar:" + Logger.stackTraceToString(e));
                    showDialogById(-5);
                }
                break;
            }
            default:
                // A non-zero code is only logged; no dialog is shown.
                Logger.logTagged("BaseActivity", "executeGetUploadResult: error");
                break;
        }
    }

    /**
     * Binds and scales the shared views; this must run before loginWithDeviceId, which sets
     * listeners on them.
     */
    public void autoLogin() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
        friendsButton = (Button) findViewById(R.id.friends);
        DimensUtils.scaleView((View) friendsButton);
        backButton = (ButtonBack) findViewById(R.id.btn_base_back);
        DimensUtils.scaleView(backButton);
    }

    public void loginWithDeviceId() {
        // profilePanel, cashPanel and vipButton are not bound here, so subclasses must set them
        // before this call.
        friendsButton.setOnClickListener(new OpenFriendListClickListener(this));
        backButton.setOnClickListener(new BackPressClickListener(this));
        profilePanel.setOnClickListener(new ShowProfileClickListener(this));
        cashPanel.setOnClickListener(new LoginHomeClickListener(this));
        vipButton.setOnClickListener(new ComingSoonClickListener(this));
    }

    protected final void gotoLoginHome() {
        // The result under 10000 may trigger a balance request in onActivityResult.
        startActivityForResult(new Intent(this.getApplicationContext(),
                BuyChipSelectCardProviderActivity.class), 10000);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    protected final void openFriendList() {
        Intent intent = new Intent(getApplicationContext(), FriendListActivity.class);
        intent.putExtra("com.ixnevan.friendlistactivity.mode", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    protected final void openPreferences() {
        startActivityForResult(new Intent(getApplicationContext(), PreferencesActivity.class), 9003);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // dataUri is used only by the 9001 branch.
        Uri dataUri = null;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                // Only a RESULT_OK reply acts. With data present the extra defaults to true, so a
                // balance request is sent unless the screen explicitly returns false; with no data
                // nothing is sent.
                if (resultCode != RESULT_OK) break;

                boolean isChangeToLogin = false;
                if (data != null) {
                    isChangeToLogin = data.getBooleanExtra("com.ixnevan.buychipselectmethod.result_ok", true);
                }
                if (isChangeToLogin) {
                    InfoRequest.sendNoParams(new LongResultCallback(this));
                }
                break;
            case 9002: {
                // Cancelled crops, or a crop with no inline bitmap, drop the stored URI so a stale
                // image is not uploaded later.
                if (resultCode != RESULT_OK || data == null || !data.hasExtra("data")) {
                    mImageCaptureUri = null;
                    break;
                }
                SaveImageTask saveImageTask = new SaveImageTask(this);
                saveImageTask.setMode(0);
                saveImageTask.execute((Bitmap) data.getExtras().getParcelable("data"));
                Logger.logTagged("BaseActivity", "Start SaveImageToMemoryTask");
                break;
            }
            case 9000:
                Logger.logTagged("BaseActivity", "on Request code Gallery");
                Logger.logTagged("BaseActivity", " Print data = " + data);
                // The first branch runs when data is null, carries a URI, or the result is not OK;
                // within it only RESULT_OK acts, failing on null data or else cropping the URI.
                // The else branch runs for an OK result without a URI and expects an inline
                // bitmap.
                if (data == null || data.getData() != null || resultCode != RESULT_OK) {
                    switch (resultCode) {

                        case RESULT_OK:
                            Logger.logTagged("BaseActivity", " on result Ok at data == null");
                            if (data == null) {
                                Logger.logTagged("BaseActivity",
                                        "onActivityResult: Data is null");
                                createNetworkDialog("onActivityResult: Data is null");
                                Logger.logTagged("BaseActivity", " show base dialog update avatar failer");
                                showDialogById(-5);
                            } else {
                                Logger.logTagged("BaseActivity", " executeSelectImageAndDeliverToCrop");
                                cropSelectedImage(data.getData());
                            }
                            break;
                    }
                } else {
                    Logger.logTagged("BaseActivity", Logger.dumpIntent(data));
                    if (data.hasExtra("data")) {
                        Parcelable obj = data.getParcelableExtra("data");
                        if (obj instanceof Bitmap) {
                            Bitmap bitmap = (Bitmap) obj;
                            SaveImageTask saveImageTask = new SaveImageTask(this);
                            // An inline gallery bitmap is saved in mode 1, with the result code
                            // passed as its target, unlike the mode 0 used for crops.
                            saveImageTask.setMode(1);
                            saveImageTask.setTarget(resultCode);
                            saveImageTask.execute(bitmap);
                        } else {
                            Logger.logTagged("BaseActivity",
                                    "onActivityResult: Data is not Bitmap");
                            createNetworkDialog("onActivityResult: Data is not Bitmap");
                            showDialogById(-5);
                        }
                    } else {
                        Logger.logTagged("BaseActivity",
                                "onActivityResult: Data doesnt has extra data");
                        createNetworkDialog("onActivityResult: Data doesnt has extra data");
                        showDialogById(-5);
                    }
                }
                break;
            case 9001: {
                switch (resultCode) {
                    case RESULT_OK:
                        // The custom output extra is checked only when the result also carries a
                        // URI. Otherwise mImageCaptureUri, set by startSystemCamera, is cropped;
                        // if that is null too, cropSelectedImage reports the failure.
                        if (data != null && data.getData() != null && resultCode == RESULT_OK) {
                            Logger.logTagged("BaseActivity", Logger.dumpIntent(data));
                            if (data.hasExtra("com.example.camera.CameraActivity.EXTRA_OUTPUT")) {
                                dataUri = data
                                        .getParcelableExtra("com.example.camera.CameraActivity.EXTRA_OUTPUT");
                            }
                        }
                        if (dataUri == null) {
                            dataUri = mImageCaptureUri;
                        }
                        cropSelectedImage(dataUri);
                        break;
                }
                break;
            }
            case 9003:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data.getBooleanExtra("com.ixnevan.preferences.logout", false)) {
                            logout();
                        }
                }
                break;

            case 700:
                try {
                    // Only an OK result that names recipients sends the purchase. The event report
                    // is wrapped so that any failure from it cannot stop the purchase request.
                    if (resultCode == RESULT_OK && data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")) {
                        ShopItem item = data.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM");
                        try {
                            com.elbelor.sdk.ap.e().a("GAME", "Send gift", item.getItemName());
                        } catch (Exception e) {
                        }
                        GameRequest.sendShopPurchase(item,
                                data.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO"), new MoneyUpdateCallback(this));
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 65432: {
                Logger.logTagged("BaseLobby", "on Facebook request code");
                // This request code is forwarded to ProfilePanelNew's static result handler.
                ProfilePanelNew.onActivityResult(this, requestCode, resultCode,
                        data);
                break;
            }
            default: {
                // Any other request code that fails or is cancelled also clears the stored image
                // URI.
                if (resultCode != RESULT_OK)
                    mImageCaptureUri = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with unregisterReceiver in onDestroy.
        registerReceiver(languageReceiver, new IntentFilter("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(languageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the panels on every return to the lobby, so changes made on other screens show
        // up.
        refreshProfile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // TYPE_HIDDEN is static and shared by all lobbies. The request is sent only while it
        // equals TYPE_NONE, and it is moved to TYPE_DEFAULT before sending, so later onStart calls
        // skip it. A value of TYPE_VIP calls onBalanceReady(true) on each start while connected.
        if (ServerTransport.getInstance().isConnected()) {
            if (UserCashPanel.TYPE_HIDDEN == UserCashPanel.TYPE_NONE) {
                UserCashPanel.TYPE_HIDDEN = UserCashPanel.TYPE_DEFAULT;
                CashPanelCallback callback = new CashPanelCallback(this);
                try {
                    ApiService.sendPathRequest(
                            "http://lobby.example/services/marketing.php",
                            new JSONObject(), null, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (UserCashPanel.TYPE_HIDDEN == UserCashPanel.TYPE_VIP) {
                onBalanceReady(true);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setBackgroundImage();
    }

    protected void onAvatarReady() {

    }

    public final void showProfilePanel() {
        // The panel is created on first use and kept after that; user data is bound again on every
        // show, so reopening it displays the current profile.
        if (profilePanelNew == null) {
            profilePanelNew = new ProfilePanelNew(this, null, getApplication(), rootLayout);
            profilePanelNew.setOnClickListener(new NoOpClickListener(this));
            profilePanelNew.setCallback(new AvatarPickerCallback(this));
            profilePanelNew.bindUser(app.getUserProfile().message, app.getUserProfile().time,
                    app.getUserProfile().extra);
        }
        profilePanelNew.bindUser(app.getUserProfile().message, app.getUserProfile().time,
                app.getUserProfile().extra);
        profilePanelNew.setVisibility(View.VISIBLE);
        profilePanelNew.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.dialog_show));
        // The panel is attached to rootLayout only when it is not already a child, so repeated
        // shows do not add it twice.
        if (rootLayout != null && rootLayout.indexOfChild(profilePanelNew) == -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            rootLayout.removeView(profilePanelNew);
            rootLayout.addView(profilePanelNew, params);
        }
        // The panel is reset after it is shown and attached, and then DelayedInitThread is started
        // for the remaining setup.
        profilePanelNew.reset();

        (new DelayedInitThread(this)).start();
    }
}
