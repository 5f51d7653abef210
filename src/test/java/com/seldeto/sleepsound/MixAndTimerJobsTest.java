/*
 * Robolectric tests drive the home screen through the sleep timer and the user-mix features, then
 * check RealmHelper's album rules directly. Each test resets app state with AppHost.reset() and
 * opens a fresh HomeActivity. Playback is then read from the MediaHelper singleton and stored
 * albums from the RealmHelper singleton. Most flows begin with pickAlbum, because the timer and
 * save paths need sounds picked. chooseTimer and askToSave pair each dialog step with its own
 * checks, so a failure points at the step that broke. Alarms, dialogs and notifications are
 * inspected through Robolectric shadows rather than by waiting in real time.
 */
package com.seldeto.sleepsound;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeto.sleepsound.domain.alarm.StopTimerService;
import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.AlbumType;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.presentation.fragment.recommend.RecommendFragment;
import com.seldeto.sleepsound.presentation.fragment.useralbum.UserAlbumFragment;
import com.seldeto.sleepsound.presentation.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MixAndTimerJobsTest {

    private HomeActivity home;
    private final MediaHelper media = MediaHelper.getInstance();
    private final RealmHelper db = RealmHelper.getInstance();

    @Before
    public void setUp() throws Exception {
        // Reset runs before the activity starts, so the new home screen is built on the reset
        // state rather than on whatever a previous test left.
        AppHost.reset();
        home = AppHost.startHome();
    }

    @Test
    public void timerSetsAnExactAlarmWhoseServicePausesEverySound() {
        List<RealmSound> sounds = pickAlbum();
        AppHost.click(home.findViewById(R.id.img_timer));
        // The list must show the timer_options entries in order, because the index passed to
        // chooseTimer below (2 for 30 minutes) is matched against that order.
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.timer_options)),
                Arrays.asList(shadowOf(list).getItems()));
        ScheduledAlarm alarm = chooseTimer(list, 2, 30);
        // Allow-while-idle with a zero window is an exact alarm that may fire in Doze. Index 2
        // means 30 minutes, so the trigger lands 1,800,000 ms after the tap.
        assertTrue(alarm.isAllowWhileIdle());
        assertEquals(0, alarm.getWindowLengthMs());
        // Playback has posted one notification, and the timer service is expected to remove it
        // below.
        assertEquals(1, notifications().getActiveNotifications().length);

        // Instead of waiting 30 minutes, the service is built from the intent inside the alarm's
        // PendingIntent. It is then started with flags 0 and start id 1, as the alarm would start
        // it.
        StopTimerService service = Robolectric.buildService(StopTimerService.class,
                shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1).get();
        // Idling lets work the service posts to the main looper run before playback state is read.
        AppHost.idle();
        for (RealmSound sound : sounds) {
            assertFalse(media.isSoundPlaying(sound));
        }
        // The service must stop itself after pausing, and the home control icon must switch to
        // play.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(R.drawable.ic_play, AppHost.controlIcon(home));
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    @Test
    public void eachTimerChoiceGivesItsMinutesAndStartsPausedSounds() {
        pickAlbum();
        // Pausing first shows that choosing a timer also resumes paused sounds, not just keeps
        // playing ones going.
        AppHost.click(home.findViewById(R.id.img_control));
        assertFalse(media.isListSoundPlaying());
        // minutes[i] is the expected length for list item i, e.g. item 4 gives 120 minutes, a
        // trigger 7,200,000 ms after the tap. chooseTimer expects exactly one scheduled alarm, so
        // each new choice has to replace the previous timer rather than add a second one.
        int[] minutes = {5, 15, 30, 60, 120, 180};
        for (int i = 0; i < minutes.length; i++) {
            AppHost.click(home.findViewById(R.id.img_timer));
            chooseTimer(ShadowAlertDialog.getLatestAlertDialog(), i, minutes[i]);
            assertTrue(media.isListSoundPlaying());
            assertEquals(R.drawable.ic_pause, AppHost.controlIcon(home));
        }
    }

    @Test
    public void savingAMixStoresThePickedSoundsWithTheirVolumes() {
        // With nothing picked, save shows the empty_list_sound snackbar and opens no dialog at
        // all.
        AppHost.click(home.findViewById(R.id.img_save_sound));
        assertEquals(home.getString(R.string.empty_list_sound), AppHost.snackbar(home));
        assertNull(ShadowDialog.getLatestDialog());

        List<RealmSound> sounds = pickAlbum();
        Dialog name = askToSave();
        // Cancel closes the name dialog and stores no mix.
        AppHost.click(name.findViewById(R.id.btn_cancel));
        assertFalse(name.isShowing());
        assertTrue(db.findAlbumByType(AlbumType.mixByUser).isEmpty());

        name = askToSave();
        ((EditText) name.findViewById(R.id.edt_name_album)).setText(" Night mix ");
        AppHost.click(name.findViewById(R.id.btn_ok));
        List<RealmAlbum> saved = db.findAlbumByType(AlbumType.mixByUser);
        assertEquals(1, saved.size());
        assertEquals("Night mix", saved.get(0).getTitle());
        // The mix keeps the recommended album's sounds in order and copies its volume string
        // unchanged, since no volume was moved.
        assertEquals(sounds, saved.get(0).getRealmSoundList());
        assertEquals(db.findAlbumByType(AlbumType.recommend).get(0).getVolumeSounds(), saved.get(0).getVolumeSounds());
        assertEquals(home.getString(R.string.create_user_album_success), AppHost.snackbar(home));
        // The user-albums tab's list updates without the page being reopened.
        assertEquals(1, userAlbums().getAdapter().getItemCount());
    }

    @Test
    public void userAlbumsTabPlaysStopsAndDeletesASavedMix() {
        // page is the UserAlbumFragment view, which starts in its empty state.
        View page = AppHost.page(home, UserAlbumFragment.class);
        assertShown(page, true);
        List<RealmSound> sounds = pickAlbum();
        // Confirming with no name typed stores the mix as "Unnamed Album", as the first row shows.
        AppHost.click(askToSave().findViewById(R.id.btn_ok));
        assertShown(page, false);
        View item = AppHost.item(userAlbums(), 0);
        assertEquals("Unnamed Album", ((TextView) item.findViewById(R.id.tv_title_sound)).getText().toString());

        View mini = home.findViewById(R.id.rl_mini_play_sounds);
        // Tapping the playing recommended album again stops it and hides the mini player, so the
        // mix is tested starting from silence.
        AppHost.click(AppHost.item(recommend(), 0)); // stop the recommended album
        assertFalse(media.isListSoundPlaying() || mini.isShown());
        // One tap on the mix plays all its sounds and shows the mini player, and a second tap
        // stops both.
        AppHost.click(item);
        for (RealmSound sound : sounds) {
            assertTrue(media.isSoundPlaying(sound));
        }
        assertTrue(mini.isShown());
        AppHost.click(item);
        assertFalse(media.isListSoundPlaying() || mini.isShown());

        longPress(item); // asks only: the press doesn't also tap the album into play
        assertFalse(media.isListSoundPlaying() || mini.isShown());
        // The long press opens a delete confirmation. Its positive button deletes the mix, shows
        // delete_album_success and returns the tab to its empty state.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.delete_album_title), shadowOf(ask).getTitle().toString());
        assertEquals(home.getString(R.string.delete_album_message), shadowOf(ask).getMessage().toString());
        AppHost.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(db.findAlbumByType(AlbumType.mixByUser).isEmpty());
        assertEquals(home.getString(R.string.delete_album_success), AppHost.snackbar(home));
        assertShown(page, true);
    }

    @Test
    public void createAndDeleteUserAlbumRules() {
        // Both sounds come from the seeded data. Rain's stored volume is set to 80 so that each
        // entry in the mix's volume string can be traced to its source.
        List<RealmSound> sounds = Arrays.asList(db.findSound("sound_rain"), db.findSound("sound_thunder"));
        db.updateSoundVolume("sound_rain", 80f); // as a volume bar stores it
        // A blank title is saved as "Unnamed Album". Volumes are the sounds' current volumes
        // joined by commas in list order: 80 from rain and 40 from thunder give "80,40", and 80f
        // is stored without decimals.
        assertTrue(db.createUserAlbum("  ", sounds));
        RealmAlbum album = db.findAlbumByType(AlbumType.mixByUser).get(0);
        assertEquals("Unnamed Album", album.getTitle());
        assertEquals("MixByUser", album.getType());
        // The album holds the very sound object that was passed in.
        assertSame(sounds.get(1), album.getRealmSoundList().get(1));
        assertEquals("80,40", album.getVolumeSounds());
        // Moving rain to 20 and then updating from the album puts rain back to the 80 saved in the
        // mix.
        db.updateSoundVolume("sound_rain", 20f);
        assertTrue(db.updateSoundInAlbum(album.getIdAlbum())); // replaying the mix restores its volumes
        assertEquals("80", sounds.get(0).getCurrentVolume());

        // Empty, null and unknown ids return false rather than throwing. A real id returns true,
        // after which the album can't be found.
        assertFalse(db.deleteUserAlbum(""));
        assertFalse(db.deleteUserAlbum(null));
        assertFalse(db.deleteUserAlbum("no_such_album"));
        assertTrue(db.deleteUserAlbum(album.getIdAlbum()));
        assertNull(db.findAlbum(album.getIdAlbum()));
        // Deleting a mix leaves its sounds stored, so findSound still returns the same rain
        // object.
        assertSame(sounds.get(0), db.findSound("sound_rain"));

        RealmSound unsaved = new RealmSound(); // a sound not yet stored, after one without an id
        unsaved.setIdSound("sound_unsaved");
        unsaved.setCurrentVolume("30");
        // The list holds a sound with no id, an unstored sound at volume 30, and thunder, and
        // gives "30,40". The sound with no id adds no entry, while the unstored one adds its own
        // volume. Index 0 is this new mix because the earlier one was deleted.
        assertTrue(db.createUserAlbum("Mix", Arrays.asList(new RealmSound(), unsaved, sounds.get(1))));
        assertEquals("30,40", db.findAlbumByType(AlbumType.mixByUser).get(0).getVolumeSounds());
    }

    /**
     * Holds a touch at (1,1) while the main looper advances one second, past the long-press delay.
     * It then lifts with the same down time, so the view sees one gesture, and the final idle runs
     * whatever the long press posted.
     */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle();
    }

    /**
     * Taps the first recommended album and returns its sounds from the database. Call it only
     * while that album is stopped, because a second tap stops it, as the user-album test shows.
     */
    private List<RealmSound> pickAlbum() {
        AppHost.click(AppHost.item(recommend(), 0));
        List<RealmSound> sounds = db.findAlbumByType(AlbumType.recommend).get(0).getRealmSoundList();
        assertTrue(media.isListSoundPlaying());
        return sounds;
    }

    /**
     * Clock readings taken before and after the tap bound the trigger time, so time spent inside
     * the click can't fail the check. The L suffix keeps the sum in long arithmetic; for 30
     * minutes the window runs from before+1,800,000 to after+1,800,000 ms.
     */
    private ScheduledAlarm chooseTimer(AlertDialog list, int index, int minutes) {
        long before = System.currentTimeMillis();
        shadowOf(list).clickOnItem(index);
        AppHost.idle();
        long after = System.currentTimeMillis();
        List<ScheduledAlarm> alarms = shadowOf(home.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertTrue(alarm.triggerAtTime >= before + minutes * 60000L && alarm.triggerAtTime <= after + minutes * 60000L);
        assertEquals(StopTimerService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertFalse(list.isShowing());
        return alarm;
    }

    /**
     * Saving takes two dialogs: a confirm AlertDialog, then, after its positive button, a separate
     * name dialog, which is returned still showing.
     */
    private Dialog askToSave() {
        AppHost.click(home.findViewById(R.id.img_save_sound));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.save_album_title), shadowOf(ask).getTitle().toString());
        assertEquals(home.getString(R.string.save_album_message), shadowOf(ask).getMessage().toString());
        AppHost.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog name = ShadowDialog.getLatestDialog();
        assertTrue(name.isShowing() && name != ask);
        return name;
    }

    /**
     * empty=true means the empty message is visible and both the album list and the tips are
     * hidden; false means the reverse.
     */
    private void assertShown(View page, boolean empty) {
        assertEquals(empty, page.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(empty, page.findViewById(R.id.rv_albums).getVisibility() != View.VISIBLE);
        assertEquals(empty, page.findViewById(R.id.tv_tips).getVisibility() != View.VISIBLE);
    }

    /**
     * Both tabs use rv_albums, so each lookup is scoped to its own fragment's page.
     */
    private RecyclerView recommend() {
        return AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
    }

    private RecyclerView userAlbums() {
        return AppHost.page(home, UserAlbumFragment.class).findViewById(R.id.rv_albums);
    }

    private NotificationManager notifications() {
        return (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
