/*
 * Runs the app's start-up from the loading screen to the first real screen and prints each
 * screen's visible texts on the way. It is meant to be watched rather than to assert anything.
 * When start.user is set, it creates that account on the server and saves its login in the default
 * preferences, so the loading screen goes on to HomeActivity instead of LoginHomeActivity. The
 * last screen is drawn into a bitmap and written as a PNG.
 */
package com.ixnevan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LoginHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): MyApplication and LoadingActivity under Robolectric, against the
 * stand-in game server on loopback. It prints each screen it reaches with its visible texts, taps
 * the language choice as a user would, and saves a PNG of the last screen (target/start.png).
 * With -Dstart.user=NAME -Dstart.password=PASS it starts with that login saved (the server knows it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        try {
            // An empty property means no saved login; the branch below and the choice of the final
            // screen both test for it.
            String user = System.getProperty("start.user", "");
            if (user.length() > 0) {
                String password = System.getProperty("start.password", "");
                // The account is created with the server's usual starting cash, so the saved login
                // is accepted.
                run.server.accounts.create(user, password, run.server.startingCash);
                PreferenceManager.getDefaultSharedPreferences(run.app).edit()
                        .putString(run.app.getString(R.string.pref_saved_username_key), user)
                        .putString(run.app.getString(R.string.pref_saved_password_key), password)
                        .putString(run.app.getString(R.string.pref_saved_acc_type), "ibet").commit();
            }
            // the first frame, while it connects
            ActivityController<LoadingActivity> start = Robolectric.buildActivity(LoadingActivity.class).create();
            // Called only after create(), once the first activity exists.
            run.catchCrashes();
            final LoadingActivity loading = start.get();
            // Printed right after create(), before start and resume, to show the first frame while
            // the connection is still opening.
            print(loading);
            start.start().postCreate(null).resume().visible();
            // The activity was built here rather than through run.launch, so AppRun is told which
            // activity is current.
            run.current = loading;
            run.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // The language choice appears only after the loading screen has finished its
                    // first exchange with the server.
                    return loading.findViewById(R.id.loading_lang_wrapper).getVisibility() == View.VISIBLE;
                }
            });
            print(loading);
            loading.findViewById(R.id.loading_lang_eng).performClick();
            // The expected next screen depends on whether a login was saved above.
            Activity next = user.length() > 0 ? run.until(HomeActivity.class) : run.until(LoginHomeActivity.class);
            run.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // The result is ignored and the condition is never true, so this waits the
                    // full 1000 ms and lets the new screen settle before it is printed and drawn.
                    return false;
                }
            }, 1000);
            print(next);
            save(next, new File("target/start.png"));
        } finally {
            run.close();
        }
    }

    private static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + AppRun.texts(activity));
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view can still measure 0 when nothing has laid it out; 800×480 is then used so
        // createBitmap never gets a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 800;
        int height = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For "target/start.png" this creates the target directory if it does not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("SAVED " + file.getAbsolutePath());
    }
}
