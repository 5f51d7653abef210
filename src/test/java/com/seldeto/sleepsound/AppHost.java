package com.seldeto.sleepsound;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.presentation.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, for the tests; clears the state that outlives a test.
 */
public final class AppHost {

    private AppHost() { }

    /** Forgets the last test's EventBus, snackbars and players (static state outlives the app under Robolectric). */
    public static void reset() throws Exception {
        // With the field cleared, getDefault builds a new bus, so subscribers from the last test's
        // activities hear nothing.
        clear(EventBus.class, "defaultInstance");
        // Clearing this drops a snackbar still current from the last test, which could otherwise
        // hold back a new one.
        clear(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager");
        // MediaHelper's singleton also outlives a test, so it is initiated again with this test's
        // application.
        MediaHelper.getInstance().initiatePlayer(RuntimeEnvironment.getApplication());
    }

    private static void clear(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        // The owner is null because the field is static.
        field.set(null, null);
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        // The intent must name its component. An implicit intent has none and fails here with a
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, as the system would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets work posted during start-up run before the caller looks.
        idle();
        return activity;
    }

    /** The launcher activity from the manifest, then the splash, then the home screen. */
    public static HomeActivity startHome() throws Exception {
        // Fails with a ClassCastException if the splash started anything other than HomeActivity.
        return (HomeActivity) start(shadowOf(startSplash()).getNextStartedActivity());
    }

    /** The launcher activity from the manifest, then the splash, run through its 1.5 s check. */
    public static Activity startSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity splash = start(shadowOf(launcher).getNextStartedActivity());
        // Advances the paused main looper past the splash's 1.5 s wait, so its next activity has
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    public static void idle() {
        // 50 ms of looper time runs anything posted with a short delay; a longer delay needs its
        // own idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The root view of the home screen's page that shows the given fragment. */
    public static View page(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the type wins. This is null if its view is not created
                // yet.
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The item view at a position of a list, laid out. */
    public static View item(RecyclerView list, int position) {
        // The holder is null, so this throws, when the position is not laid out on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the newest Snackbar under an activity's window, or null. */
    public static String snackbar(Activity activity) {
        idle();
        return lastSnackbar(activity.getWindow().getDecorView(), null);
    }

    private static String lastSnackbar(View view, String found) {
        // The search does not descend below a snackbar text. Across siblings a later match
        // replaces an earlier one, so the last in child order wins.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found = lastSnackbar(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The drawable resource the mini player's play/pause button shows. */
    public static int controlIcon(HomeActivity home) {
        // getCreatedFromResId gives the resource the drawable was made from, so tests compare
        // R.drawable ids rather than images.
        return shadowOf(((ImageView) home.findViewById(R.id.img_control)).getDrawable()).getCreatedFromResId();
    }

    public static void click(View view) {
        // performClick runs the listener at once; idle then runs whatever it posted.
        view.performClick();
        idle();
    }
}
