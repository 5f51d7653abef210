/*
 * Robolectric tests check the settings tab's seven rows: what each one starts, and what happens
 * when no app can take an intent. They also cover the pro offer, the notification's control
 * button, cleanup on task removal, back-press handling and ad pacing. Each test calls
 * AppHost.reset() first; most then open HomeActivity with AppHost.startHome, while one walks
 * launcher, splash and home to get past the splash's billing check. tap clicks a row and returns
 * the activity intent Robolectric recorded, or null when nothing started. Billing goes through the
 * BillingClient in stubs, which never reports a purchase.
 */
package com.seldeto.sleepsound;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.media.RemoteControlReceiver;
import com.seldeto.sleepsound.presentation.fragment.recommend.RecommendFragment;
import com.seldeto.sleepsound.presentation.fragment.setting.SettingsFragment;
import com.seldeto.sleepsound.presentation.home.HomeActivity;
import com.seldeto.sleepsound.presentation.subcription.SubscriptionActivity;
import com.seldeto.sleepsound.presentation.web.WebActivity;
import com.seldeto.sleepsound.util.MemorableUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndSystemJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    /**
     * Rows are the children of ll_root, in order from 0 to 6, so callers index them by position.
     */
    private static ViewGroup rows(HomeActivity home) {
        return AppHost.page(home, SettingsFragment.class).findViewById(R.id.ll_root);
    }

    private static String title(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap yields only what its own
     * click started, or null when nothing was started.
     */
    private Intent tap(HomeActivity home, int row) {
        AppHost.click(rows(home).getChildAt(row).findViewById(R.id.ll_option));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsRowsStartTheirIntents() throws Exception {
        HomeActivity home = AppHost.startHome();
        ViewGroup rows = rows(home);
        // Row 6 is compared with go_to_pro instead of the array. Each icon is checked by the
        // resource id its drawable was created from.
        String[] titles = app.getResources().getStringArray(R.array.setting_options);
        int[] icons = {R.drawable.ic_facebook, R.drawable.ic_share, R.drawable.ic_rate, R.drawable.ic_feedback,
                R.drawable.ic_terms, R.drawable.ic_privacy, R.drawable.ic_logo};
        assertEquals(7, rows.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 6 ? app.getString(R.string.go_to_pro) : titles[i], title(rows, i));
            ImageView icon = rows.getChildAt(i).findViewById(R.id.img_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals("https://www.facebook.com/examplepage/", tap(home, 0).getDataString());
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(fb);
        assertTrue(tap(home, 0).getDataString().startsWith("fb://facewebmodal/f?href=https://www.facebook.com/"));
        Intent share = tap(home, 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertEquals("market://details?id=com.seldeto.sleepsound", tap(home, 2).getDataString());
        Intent mail = tap(home, 3);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String[] pages = {"file:///android_asset/terms.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < 2; i++) {
            // Terms and privacy open WebActivity with type 1 and type 2. Starting each intent
            // shows that the type picks the asset page the WebView loads.
            Intent web = tap(home, 4 + i);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(i + 1, web.getIntExtra("type", 0));
            Activity page = AppHost.start(web);
            assertEquals(pages[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void settingsFallBackWhereNothingHandlesAnIntent() throws Exception {
        HomeActivity home = AppHost.startHome();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
        // nothing resolves, so only the http store URL given a ResolveInfo can start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.seldeto.sleepsound"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo()); // a browser, no store
        assertEquals(web.getDataString(), tap(home, 2).getDataString());
        assertNull(tap(home, 1));
        assertEquals("Don't have any application to share", AppHost.snackbar(home));
        assertNull(tap(home, 3));
        // The mail message is read after one second of main-looper time, so it must have replaced
        // the share message by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Don't have any mail application", AppHost.snackbar(home));
    }

    @Test
    public void goToProOpensTheOfferAndTheBillingFlowEndsUnpaid() throws Exception {
        HomeActivity home = AppHost.startHome();
        // Row 6 opens SubscriptionActivity. A canceled result leaves the row view as it was, while
        // RESULT_OK rebuilds it.
        Intent offer = tap(home, 6);
        assertEquals(SubscriptionActivity.class.getName(), offer.getComponent().getClassName());
        View before = rows(home).getChildAt(6);
        shadowOf(home).receiveResult(offer, Activity.RESULT_CANCELED, null);
        assertSame(before, rows(home).getChildAt(6));
        offer = tap(home, 6);
        // The BillingClient in stubs reports USER_CANCELED for every billing flow. So even after
        // RESULT_OK the rebuilt row still offers go_to_pro, and the purchased flag stays false.
        shadowOf(home).receiveResult(offer, Activity.RESULT_OK, null);
        AppHost.idle();
        assertNotSame(before, rows(home).getChildAt(6));
        assertEquals(app.getString(R.string.go_to_pro), title(rows(home), 6));
        assertFalse(MemorableUtils.getInstance().isPurchased());
    }

    @Test
    public void purchasedUserSeesVipAndNoOffer() throws Exception {
        // Starting from the launcher intent lets the splash run its billing check. 1.5 seconds of
        // looper time then lets the splash go on to home, whose intent is taken from the splash.
        Activity launcher = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity splash = AppHost.start(shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MemorableUtils.getInstance().setPurchased(true); // the splash's billing check stores unpaid
        // The flag is set after the splash's check but before home starts, so home reads the user
        // as purchased.
        HomeActivity home = (HomeActivity) AppHost.start(shadowOf(splash).getNextStartedActivity());
        // A purchased user sees vip_user on row 6, and tapping it starts nothing but shows the
        // title_pro toast.
        assertEquals(app.getString(R.string.vip_user), title(rows(home), 6));
        assertNull(tap(home, 6));
        assertEquals(app.getString(R.string.title_pro), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
    }

    /**
     * Playing the first recommended album posts the playback notification and starts the playback
     * service that later tests inspect.
     */
    private HomeActivity playRecommendedAlbum() throws Exception {
        HomeActivity home = AppHost.startHome();
        RecyclerView albums = AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
        AppHost.click(AppHost.item(albums, 0));
        assertTrue(MediaHelper.getInstance().isListSoundPlaying());
        return home;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Inflates the first notification's RemoteViews into a real view, so the visibility of its
     * play and pause buttons can be read.
     */
    private View notificationView() {
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        return n.contentView.apply(app, null);
    }

    @Test
    public void notificationButtonFlipsEveryPickedSound() throws Exception {
        HomeActivity home = playRecommendedAlbum();
        Intent control = new Intent(app, RemoteControlReceiver.class).setAction(RemoteControlReceiver.ACTION_CONTROL_MEDIA);
        // Each control broadcast flips playback. The first pauses, showing play and hiding pause,
        // and the second resumes, showing the reverse.
        for (boolean playing : new boolean[]{false, true}) {
            app.sendBroadcast(control);
            AppHost.idle();
            assertEquals(playing, MediaHelper.getInstance().isListSoundPlaying());
            View v = notificationView();
            assertEquals(playing ? View.GONE : View.VISIBLE, v.findViewById(R.id.btn_play).getVisibility());
            assertEquals(playing ? View.VISIBLE : View.GONE, v.findViewById(R.id.btn_pause).getVisibility());
        }
        // Any other action is ignored, and playback keeps going.
        app.sendBroadcast(new Intent(app, RemoteControlReceiver.class).setAction("OTHER"));
        AppHost.idle();
        assertTrue(MediaHelper.getInstance().isListSoundPlaying());
        // After a pause from the notification, the home control button resumes playback, so the
        // notification and the screen act on the same MediaHelper state.
        app.sendBroadcast(control);
        AppHost.idle();
        AppHost.click(home.findViewById(R.id.img_control));
        assertTrue(MediaHelper.getInstance().isListSoundPlaying());
    }

    @Test
    public void removingTheTaskClearsTheNotification() throws Exception {
        playRecommendedAlbum();
        assertEquals(1, shadowOf(notifications()).size());
        // The service class is taken from the recorded intent, so the test needn't name it. The
        // service is then built, created and told the task was removed, which must clear the
        // notification.
        Intent started = shadowOf(app).getNextStartedService();
        Service service = Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                .asSubclass(Service.class), started).create().get();
        service.onTaskRemoved(new Intent(app, HomeActivity.class));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void backClosesAnOpenDialogFirstThenAsksBeforeLeaving() throws Exception {
        HomeActivity home = AppHost.startHome();
        AppHost.click(home.findViewById(R.id.img_timer));
        Dialog timer = ShadowDialog.getLatestDialog();
        assertTrue(timer.isShowing());
        // The first back press closes the open timer dialog without opening another, so the latest
        // dialog is still the timer.
        home.onBackPressed();
        assertFalse(timer.isShowing());
        assertSame(timer, ShadowDialog.getLatestDialog());
        // Each further back press shows the exit confirmation. Negative keeps the activity, which
        // the next pass checks, and positive finishes it.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(home.isFinishing());
            home.onBackPressed();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.back_press_title), shadowOf(ask).getTitle().toString());
            assertEquals(app.getString(R.string.back_press_message), shadowOf(ask).getMessage().toString());
            AppHost.click(ask.getButton(button));
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void unpaidUsersBannerHidesAndEveryThirdCallAsksForAnInterstitial() throws Exception {
        HomeActivity home = AppHost.startHome();
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        // Calls 1 to 6 return true only at 3 and 6. The count must start at zero when this test
        // begins, so it relies on the reset in setUp.
        for (int call = 1; call <= 6; call++) {
            assertEquals(call % 3 == 0, SleepApp.getInstance().checkShowInterstitialAds());
        }
    }
}
