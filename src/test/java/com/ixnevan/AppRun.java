package com.ixnevan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.testserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as its host would, under Robolectric: the stand-in game server on a loopback port,
 * the app's server setting (prefs PREF_HOST/PREF_PORT) pointing at it, and each activity the app
 * starts built in turn, with the main looper run while the app's network threads work.
 */
public final class AppRun implements AutoCloseable {
    public final GameServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> opened =
            new ArrayList<org.robolectric.android.controller.ActivityController<? extends Activity>>();
    /** An exception thrown on one of the app's own threads (the app would restart itself). */
    public volatile Throwable crash;
    /** The Play billing service stand-in that the app's bind gets (unpaid unless a test pays). */
    public final com.android.vending.billing.InAppBillingService billing = new com.android.vending.billing.InAppBillingService(app);

    public AppRun() throws Exception {
        this(new GameServer(0));
    }

    public AppRun(GameServer server) throws Exception {
        this.server = server;
        if (!server.isRunning()) {
            server.start();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PREF_HOST", server.getHost()).putInt("PREF_PORT", server.getPort()).commit();
        com.ixnevan.testserver.SdkServers.pointSettings(app, server);
        // a device has these; Robolectric leaves them unset
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c0a9e41d7b863");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.GET_ACCOUNTS);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending"), new android.content.ComponentName("com.android.vending", "InAppBillingService"), billing);
    }

    /** Starts the launcher as Android does. */
    public Activity launch() {
        return open(new Intent(app, com.ixnevan.ui.LoadingActivity.class));
    }

    /** Launches the app and taps English on the loading screen's language choice, as a user would. */
    public com.ixnevan.ui.LoadingActivity chooseLanguage() throws Exception {
        return chooseLanguage((com.ixnevan.ui.LoadingActivity) launch());
    }

    /** Taps English on the language choice of a loading screen that the app started. */
    public com.ixnevan.ui.LoadingActivity chooseLanguage(final com.ixnevan.ui.LoadingActivity loading) throws Exception {
        if (!waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !server.getClients().isEmpty()
                        && loading.findViewById(R.id.loading_lang_wrapper).getVisibility() == View.VISIBLE;
            }
        })) {
            throw new AssertionError("no language choice: " + texts(loading));
        }
        loading.findViewById(R.id.loading_lang_eng).performClick();
        return loading;
    }

    /** Starts signed in: the server knows the user, the login is saved, and the start ends on HomeActivity. */
    public com.ixnevan.ui.HomeActivity signIn(String user, String password) throws Exception {
        if (server.accounts.find(user) == null) {
            server.accounts.create(user, password, server.startingCash);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_saved_username_key), user)
                .putString(app.getString(R.string.pref_saved_password_key), password)
                .putString(app.getString(R.string.pref_saved_acc_type), "ibet").commit();
        chooseLanguage();
        return until(com.ixnevan.ui.HomeActivity.class);
    }

    public Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the system hands the activity a copy of the intent, its extras parcelled
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            opened.add(screen);
            current = screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        catchCrashes();
        return current;
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    public boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 15000);
    }

    public boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (crash != null) {
                throw new AssertionError("the app crashed", crash);
            }
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits until the app starts an activity of this type, and opens it. */
    public <T extends Activity> T until(final Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        boolean found = waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                        started[0] = i;
                    }
                }
                return started[0] != null || screen.isInstance(current);
            }
        });
        if (!found) {
            throw new AssertionError("no " + screen.getSimpleName() + "; on " + current + " showing " + texts(current));
        }
        if (started[0] != null) {
            open(started[0]);
        }
        return screen.cast(current);
    }

    /** Waits until a dialog of the current screen, a toast or the screen itself shows this text. */
    public boolean shows(final String text) throws Exception {
        return waitFor(() -> inDialog(text) != null
                || text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) || texts(current).contains(text), 5000);
    }

    /**
     * The view showing this text in a showing dialog of the current screen, newest first, or null
     * (screens of earlier tests may still show dialogs of their own).
     */
    public View inDialog(String text) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            android.content.Context owner = d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            View view = d.isShowing() && owner == current ? withText(d.getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The texts a user sees on the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The visible view under root that shows exactly this text (a button, a list row), or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits as waitFor does, with the main looper's clock running (animations, delayed posts). */
    public boolean waitTicking(final Callable<Boolean> condition) throws Exception {
        return waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return condition.call();
            }
        });
    }

    /** Taps home's tile (by its content description), then the item of the folder it opens. */
    public void tapInFolder(final Activity home, final String tile, final String item) throws Exception {
        final View[] found = new View[1];
        if (!waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                for (View v : home.getWindow().getDecorView().getTouchables()) {
                    found[0] = tile.equals(v.getContentDescription()) ? v : found[0];
                }
                return found[0] != null;
            }
        })) {
            throw new AssertionError("no " + tile + " tile");
        }
        tap(found[0]);
        if (!waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return (found[0] = withText(topWindow(), item)) != null;
            }
        })) {
            throw new AssertionError("no " + item + " in the " + tile + " folder");
        }
        tap(found[0]);
    }

    /** Taps a view as a finger would: the nearest clickable view at, above or else inside it gets the click. */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target != null ? target : clickableIn(view)).performClick();
    }

    private static View clickableIn(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ((ViewGroup) view).getChildAt(i);
            found = found.isClickable() ? found : clickableIn(found);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The newest window the app shows (an activity, dialog or popup), as its root view. */
    public View topWindow() {
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(current.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The crash handler the app installed last (BaseActivity's), which catchCrashes replaces. */
    public Thread.UncaughtExceptionHandler appHandler;
    private final Thread.UncaughtExceptionHandler recorder = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread thread, Throwable e) {
            crash = e;
        }
    };

    /** The app's crash handler ends the process; a test records the crash instead. */
    void catchCrashes() {
        if (Thread.getDefaultUncaughtExceptionHandler() != recorder) {
            appHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(recorder);
    }

    /** Destroys the screens that finished, as Android does once the screen shown after them is up. */
    public void destroyFinished() {
        for (java.util.Iterator<org.robolectric.android.controller.ActivityController<? extends Activity>> i = opened.iterator(); i.hasNext(); ) {
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = i.next();
            if (screen.get().isFinishing()) {
                i.remove();
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Ends the screens, then stops the server: the app tries to reconnect a second after it loses the
     * server, and that try must fail here rather than reach the next test's server.
     */
    public void close() {
        // the screens end as the host ends them, so that none of them listens on into the next run
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (Throwable e) {
                // a screen that its own code already finished
            }
        }
        server.stop();
        ServerTransport transport = ServerTransport.getInstance();
        try {
            Thread.sleep(1500);
            for (int i = 0; i < 100 && (transport.isConnected() || transport.connecting); i++) {
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        transport.freeConnection();
    }
}
