/*
 * Drives the lobby's profile panel through AppRun against its test server. openPanel signs in,
 * gives the account one gift, opens the panel and waits for its loader to hide. The tests then
 * check the panel's texts or change the avatar. The gallery path answers the chooser with a JPEG
 * from writePhoto and waits until the uploaded image is both cached and shown. The camera path
 * runs CameraCaptureActivity and passes its result back to Home.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.CameraCaptureActivity;
import com.ixnevan.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile panel of the lobby: the user's data, assets and archive, the avatar change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by openPanel; it stays null if a test fails before that, which tearDown allows for.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    private HomeActivity openPanel() throws Exception {
        run = new AppRun();
        HomeActivity home = run.signIn("tester", "secret");
        // The gift is added to the server account before the panel opens, so the archive loaded
        // with the panel includes the "2500" that panelShowsUserAndArchive waits for.
        run.server.accounts.find("tester").gifts.add(new String[] { "http://cardclub.example/gifts/rose.png", "2500" });
        home.findViewById(R.id.layout_profile).performClick();
        // The loader view may not exist until the panel inflates, so null is checked before GONE.
        assertTrue(run.waitFor(() -> home.findViewById(R.id.profile_loading) != null
                && home.findViewById(R.id.profile_loading).getVisibility() == View.GONE));
        return home;
    }

    @Test
    public void panelShowsUserAndArchive() throws Exception {
        HomeActivity home = openPanel();
        assertEquals("tester", ((TextView) home.findViewById(R.id.profile_username)).getText().toString());
        // The account's 50000 chips are shown with grouping, as "50,000".
        assertEquals("50,000", ((TextView) home.findViewById(R.id.profile_chipsilver_txt)).getText().toString());
        assertTrue(AppRun.texts(home).contains("Level Poker"));
        assertTrue(run.waitFor(() -> AppRun.texts(home).contains("2500")));
    }

    @Test
    public void avatarFromGalleryIsUploadedAndShown() throws Exception {
        HomeActivity home = openPanel();
        home.findViewById(R.id.profile_avatar).performClick();
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.dialog_editavatar_select_from_gallery)).performClick();
        // The gallery choice starts an activity for a result; its intent is kept so that
        // receiveResult answers that same request.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        writePhoto(photo);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView avatar = home.findViewById(R.id.profile_avatar);
        // This is an identity check: the shown drawable must hold the very Bitmap that
        // BitmapLoader cached under the profile's extra, not just an equal image.
        assertTrue(run.waitFor(() -> {
            Bitmap shown = BitmapLoader.getInstance().getCached(home.app.getUserProfile().extra);
            return shown != null && avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap() == shown;
        }));
        // The profile's extra must be the avatar value the server stored after the upload POST
        // checked below.
        assertEquals(run.server.accounts.find("tester").avatar, home.app.getUserProfile().extra);
        assertTrue(run.server.http.calls().stream().anyMatch(c -> c.method.equals("POST") && c.path.equals("/upload/avatar")));
    }

    @Test
    public void cameraPhotoReturnsToTheLobby() throws Exception {
        HomeActivity home = openPanel();
        home.findViewById(R.id.profile_avatar).performClick();
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.dialog_editavatar_take_a_photo)).performClick();
        CameraCaptureActivity camera = run.until(CameraCaptureActivity.class);
        camera.findViewById(R.id.camera_shutter).performClick();
        assertTrue(camera.isFinishing());
        Uri photo = shadowOf(camera).getResultIntent().getData();
        assertTrue(new File(photo.getPath()).exists());
        PreferencesTest.returnResult(home, camera);
        // Only a non-empty avatar is required, so the check does not depend on the stored name.
        assertTrue(run.waitFor(() -> run.server.accounts.find("tester").avatar.length() > 0));
    }

    static void writePhoto(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // A blank 400x300 bitmap, compressed as JPEG at quality 90, gives the gallery result a
        // real image file to decode and upload.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
