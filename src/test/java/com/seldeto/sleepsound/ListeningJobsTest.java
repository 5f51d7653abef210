/*
 * Drives the home screen the way a user does: the menu tabs and swipes, tapping recommended albums
 * and single sounds, the mini player's pause and resume, and the adjust dialog. It then checks the
 * results in Realm, in MediaHelper's players, in HomeActivity's picked list and on screen. Each
 * test starts from a freshly reset app with home shown. The 3200 dp screen height lets the lists
 * lay out every item at once, which AppHost.item and findViewHolderForAdapterPosition rely on.
 * Private state is read through reflection in the helpers at the end.
 */
package com.seldeto.sleepsound;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.AlbumType;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.entity.model.SoundType;
import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.presentation.adapter.AdapterRecommendAlbum;
import com.seldeto.sleepsound.presentation.adapter.AdapterStandardAlbum;
import com.seldeto.sleepsound.presentation.adapter.VHRecommendAlbum;
import com.seldeto.sleepsound.presentation.adapter.VHStandardAlbum;
import com.seldeto.sleepsound.presentation.dialog.ChooseSoundDialog;
import com.seldeto.sleepsound.presentation.fragment.recommend.RecommendFragment;
import com.seldeto.sleepsound.presentation.fragment.setting.SettingsFragment;
import com.seldeto.sleepsound.presentation.fragment.standard.StandardFragment;
import com.seldeto.sleepsound.presentation.fragment.useralbum.UserAlbumFragment;
import com.seldeto.sleepsound.presentation.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 6 (tabs, recommended albums, sounds tab, mini player, adjust dialog) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3200dp")
public class ListeningJobsTest {

    private HomeActivity home;
    private RealmHelper db;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        home = AppHost.startHome();
        db = RealmHelper.getInstance();
    }

    @Test
    public void menuButtonsAndSwipingShowTheirPageAndHighlightTheButton() {
        // menus and pages are parallel: menus[i] is the button for the page of class pages[i].
        int[] menus = {R.id.rl_menu_recommend, R.id.rl_menu_sounds, R.id.rl_menu_user, R.id.rl_menu_settings};
        List<Class<?>> pages = Arrays.asList(RecommendFragment.class, StandardFragment.class, UserAlbumFragment.class,
                SettingsFragment.class);
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        // Visits every tab once, out of order, and ends on tab 0, so the swipe below starts from
        // the first page.
        for (int i : new int[]{3, 1, 2, 0}) {
            AppHost.click(home.findViewById(menus[i]));
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                // Only the fragment of the chosen page should report a visible user hint; every
                // other page should report false.
                assertEquals(pages.indexOf(page.getClass()) == i, page.getUserVisibleHint());
            }
            assertTab(menus, i);
        }
        pager.beginFakeDrag(); // a swipe to the left, through the pager's own drag handling
        // A leftward drag of 70% of the pager width, starting from page 0, is expected to settle
        // on page 1.
        pager.fakeDragBy(-0.7f * pager.getWidth());
        pager.endFakeDrag();
        AppHost.idle();
        assertTab(menus, 1);
    }

    @Test
    public void tappingARecommendedAlbumPlaysItsSoundsAtItsVolumesAndTappingAgainStopsThem() throws Exception {
        RecyclerView grid = AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
        List<RealmAlbum> albums = db.findAlbumByType(AlbumType.recommend);
        // One grid cell for each of the 6 recommended albums, titled in database order.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(albums.get(i).getTitle(), title(AppHost.item(grid, i), R.id.tv_title_sound));
        }
        RealmAlbum album = albums.get(0);
        List<RealmSound> sounds = album.getRealmSoundList();
        // The album keeps one volume per sound, comma-separated in the same order as its sound
        // list.
        String[] volumes = album.getVolumeSounds().split(",");
        // The first sound's current volume must differ from the album's value beforehand, so the
        // check after the tap proves the tap copied it.
        assertNotEquals(volumes[0], sounds.get(0).getCurrentVolume());

        AppHost.click(AppHost.item(grid, 0));
        for (int i = 0; i < sounds.size(); i++) {
            assertTrue(MediaHelper.getInstance().isSoundPlaying(sounds.get(i)));
            assertEquals(volumes[i], db.findSound(sounds.get(i).getIdSound()).getCurrentVolume());
            // The player's volume is the stored percentage divided by 100; for example, "55" gives
            // 0.55.
            assertEquals(Integer.parseInt(volumes[i]) / 100f, player(sounds.get(i)).getVolume(), 0.001);
        }
        // HomeActivity's picked list ends up equal to the album's sounds, in the same order.
        assertEquals(sounds, picked());
        assertMiniPlayer(true);

        // A second tap on the same album stops every sound and empties the picked list.
        AppHost.click(AppHost.item(grid, 0));
        assertFalse(MediaHelper.getInstance().isListSoundPlaying());
        assertTrue(picked().isEmpty());
        assertMiniPlayer(false);
    }

    @Test
    public void tappingASoundPlaysItItsBarSetsItsVolumeAndTappingAgainStopsIt() throws Exception {
        RecyclerView list = AppHost.page(home, StandardFragment.class).findViewById(R.id.rv_albums);
        List<RealmAlbum> albums = db.findAlbumByType(AlbumType.standard);
        // One row for each of the 7 standard albums, and each row's inner grid has one cell per
        // sound of that album.
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(albums.get(i).getTitle(), title(AppHost.item(list, i), R.id.tv_title_album));
            RecyclerView sounds = AppHost.item(list, i).findViewById(R.id.rv_standard_album);
            assertEquals(albums.get(i).getRealmSoundList().size(), sounds.getAdapter().getItemCount());
        }
        // The second sound cell of the seventh album.
        RecyclerView grid = AppHost.item(list, 6).findViewById(R.id.rv_standard_album);
        View cell = AppHost.item(grid, 1);
        RealmSound sound = albums.get(6).getRealmSoundList().get(1);
        assertEquals(sound.getTitle(), title(cell, R.id.tv_title_sound));
        SeekBar bar = cell.findViewById(R.id.seek_bar_volume);

        AppHost.click(cell.findViewById(R.id.img_sound));
        assertTrue(MediaHelper.getInstance().isSoundPlaying(sound));
        // While the sound plays, its title is hidden but keeps its space, and the volume bar shows
        // in its place.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.tv_title_sound).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList(sound), picked());
        assertMiniPlayer(true);

        drag(bar, 70);
        // The stored volume is compared as a float, because updateSoundVolume may store it with a
        // decimal, as "20.0" does in the test below.
        assertEquals(70f, Float.parseFloat(db.findSound(sound.getIdSound()).getCurrentVolume()), 0);
        assertEquals(0.7f, player(sound).getVolume(), 0.001);

        AppHost.click(cell.findViewById(R.id.img_sound));
        assertFalse(MediaHelper.getInstance().isSoundPlaying(sound));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_title_sound).getVisibility());
        assertTrue(picked().isEmpty());
        // Only the mini player's visibility is checked here.
        assertEquals(View.GONE, home.findViewById(R.id.rl_mini_play_sounds).getVisibility());
    }

    @Test
    public void miniPlayerButtonPausesAndResumesEveryPickedSound() throws Exception {
        playFirstRecommendedAlbum();
        View control = home.findViewById(R.id.img_control);
        // The first tap pauses every sound, switches the icon to play and removes the
        // notification.
        AppHost.click(control);
        assertFalse(MediaHelper.getInstance().isListSoundPlaying());
        assertEquals(R.drawable.ic_play, AppHost.controlIcon(home));
        assertEquals(0, notifications());

        // The second tap resumes each picked sound and brings back the pause icon and one
        // notification.
        AppHost.click(control);
        for (Object sound : picked()) {
            assertTrue(MediaHelper.getInstance().isSoundPlaying((RealmSound) sound));
        }
        assertEquals(R.drawable.ic_pause, AppHost.controlIcon(home));
        assertEquals(1, notifications());
    }

    @Test
    public void adjustDialogChangesAndRemovesPickedSoundsAndOpensOnlyWithSomePicked() throws Exception {
        // With nothing picked, the adjust button opens no dialog.
        AppHost.click(home.findViewById(R.id.img_adjust));
        assertNull(ShadowDialog.getLatestDialog());

        // A copy, so the size and sounds used below stay fixed while the dialog removes sounds
        // from the picked list.
        List<RealmSound> sounds = new ArrayList<>(playFirstRecommendedAlbum());
        AppHost.click(home.findViewById(R.id.img_adjust));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseSoundDialog && dialog.isShowing());
        // The dialog holds one row per picked sound, in picked order, so row 1 belongs to
        // sounds.get(1).
        ViewGroup rows = dialog.findViewById(R.id.ll_dynamic_sound);
        assertEquals(sounds.size(), rows.getChildCount());

        drag(rows.getChildAt(1).findViewById(R.id.seek_bar_volume), 80);
        assertEquals(80f, Float.parseFloat(db.findSound(sounds.get(1).getIdSound()).getCurrentVolume()), 0);
        assertEquals(0.8f, player(sounds.get(1)).getVolume(), 0.001);

        // Removes the top row each time; left is the number of rows expected afterwards. For 3
        // sounds, left is 2, then 1, then 0.
        for (int left = sounds.size() - 1; left >= 0; left--) {
            // The first row is expected to belong to the first sound still picked.
            RealmSound removed = (RealmSound) picked().get(0);
            AppHost.click(rows.getChildAt(0).findViewById(R.id.img_remove_sound));
            assertFalse(MediaHelper.getInstance().isSoundPlaying(removed));
            assertFalse(picked().contains(removed));
            if (left == sounds.size() - 1) { // a removed sound stays stopped when the others resume
                // Pauses and then resumes every sound still picked.
                AppHost.click(home.findViewById(R.id.img_control));
                AppHost.click(home.findViewById(R.id.img_control));
                assertFalse(MediaHelper.getInstance().isSoundPlaying(removed));
            }
            assertEquals(left, rows.getChildCount());
            // The dialog stays open while any sound is left and closes after the last one is
            // removed.
            assertEquals(left > 0, dialog.isShowing());
        }
        assertEquals(View.GONE, home.findViewById(R.id.rl_mini_play_sounds).getVisibility());
    }

    /**
     * One holder plays recommended album 0 and is then rebound to album 1. The holder must show
     * album 1 as not playing, tapping it must play album 1, and among album 0's players only those
     * for sounds shared with album 1 may remain.
     */
    @Test
    public void aRecycledAlbumHolderPlaysItsNewAlbumAndTheReplacedPlayersAreDropped() throws Exception {
        RecyclerView grid = AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
        VHRecommendAlbum holder = (VHRecommendAlbum) grid.findViewHolderForAdapterPosition(0);
        AppHost.click(holder.itemView);
        ((AdapterRecommendAlbum) grid.getAdapter()).bindViewHolder(holder, 1);
        // After the rebind, the title is dimmed to 0.3, because album 1 is not playing.
        assertEquals(0.3f, holder.itemView.findViewById(R.id.tv_title_sound).getAlpha(), 0);

        AppHost.click(holder.itemView);
        List<RealmAlbum> albums = db.findAlbumByType(AlbumType.recommend);
        for (RealmSound sound : albums.get(1).getRealmSoundList()) {
            assertTrue(MediaHelper.getInstance().isSoundPlaying(sound));
        }
        for (RealmSound sound : albums.get(0).getRealmSoundList()) {
            // A player remains for a sound of album 0 only when album 1 also holds that sound.
            assertEquals(albums.get(1).getRealmSoundList().contains(sound), player(sound) != null);
        }
    }

    /**
     * A sound is picked in the row of album 6, then that row's holder is bound to position 7, one
     * past the last album, and then to album 0. The rebound row must show album 0's sounds with
     * titles visible and bars hidden, so no picked state carries over.
     */
    @Test
    public void aRecycledSoundListHolderShowsItsNewAlbumWithItsSoundsUnpicked() {
        RecyclerView list = AppHost.page(home, StandardFragment.class).findViewById(R.id.rv_albums);
        VHStandardAlbum holder = (VHStandardAlbum) list.findViewHolderForAdapterPosition(6);
        RecyclerView grid = holder.itemView.findViewById(R.id.rv_standard_album);
        AppHost.click(AppHost.item(grid, 1).findViewById(R.id.img_sound));
        holder.onBind(7, null, null); // an empty slot first
        ((AdapterStandardAlbum) list.getAdapter()).bindViewHolder(holder, 0);
        // Lets the rebound inner grid lay out its new cells before they are checked.
        AppHost.idle();

        RealmAlbum album = db.findAlbumByType(AlbumType.standard).get(0);
        assertEquals(album.getTitle(), title(holder.itemView, R.id.tv_title_album));
        assertTrue(holder.itemView.findViewById(R.id.tv_title_album).isShown() && grid.isShown());
        assertEquals(album.getRealmSoundList().size(), grid.getAdapter().getItemCount());
        // Each cell's title is matched by its adapter position, because child order need not
        // follow adapter order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(album.getRealmSoundList().get(grid.getChildAdapterPosition(cell)).getTitle(),
                    title(cell, R.id.tv_title_sound));
            assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_title_sound).getVisibility());
            assertEquals(View.INVISIBLE, cell.findViewById(R.id.seek_bar_volume).getVisibility());
        }
    }

    /**
     * Removing the pager from the window must unregister the album holders and the sound holders
     * from EventBus, and putting it back at the same index must register them again.
     */
    @Test
    public void listHoldersLeaveTheBusWithTheirScreenAndJoinAgainWhenItReturns() {
        RecyclerView grid = AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
        RecyclerView list = AppHost.page(home, StandardFragment.class).findViewById(R.id.rv_albums);
        // Kept as plain Objects, since EventBus.isRegistered takes any subscriber.
        Object album = grid.findViewHolderForAdapterPosition(0);
        Object sound = ((RecyclerView) AppHost.item(list, 0).findViewById(R.id.rv_standard_album))
                .findViewHolderForAdapterPosition(0);
        View pager = home.findViewById(R.id.view_pager_home);
        ViewGroup parent = (ViewGroup) pager.getParent();
        int index = parent.indexOfChild(pager);
        // Removing the view detaches every holder view inside the pager.
        parent.removeView(pager);
        assertFalse(EventBus.getDefault().isRegistered(album) || EventBus.getDefault().isRegistered(sound));
        parent.addView(pager, index);
        assertTrue(EventBus.getDefault().isRegistered(album) && EventBus.getDefault().isRegistered(sound));
    }

    /**
     * Checks when updateSoundInAlbum copies an album's volume string onto its sounds, and checks
     * the lookups from icon numbers to SoundType and from type values to AlbumType.
     */
    @Test
    public void updateSoundInAlbumSetsVolumesOnlyFromAWholeMatchingListAndTypesMapTheirValues() {
        // A null id or an unknown id returns false.
        assertFalse(db.updateSoundInAlbum(null));
        assertFalse(db.updateSoundInAlbum("no_such_album"));
        assertFalse(db.updateSoundInAlbum("album_rain")); // standard albums carry no volume string
        db.createUserAlbum("", new ArrayList<>());
        // A user album created with no sounds also returns false.
        assertFalse(db.updateSoundInAlbum(db.findAlbumByType(AlbumType.mixByUser).get(0).getIdAlbum()));

        db.updateSoundVolume("sound_fire", 70);
        db.createUserAlbum("Mix", Arrays.asList(db.findSound("sound_fire"), db.findSound("sound_crickets")));
        RealmAlbum mix = db.findAlbumByType(AlbumType.mixByUser).get(0);
        // A new user album takes each sound's current volume, so fire's 70 and crickets' 40 give
        // "70,40".
        assertEquals("70,40", mix.getVolumeSounds());
        mix.setVolumeSounds("70.5,40"); // a volume that isn't a whole number is left as it was
        db.updateSoundVolume("sound_fire", 20);
        db.updateSoundVolume("sound_crickets", 10);
        // The volume string still has one entry per sound, so the update goes through and returns
        // true.
        assertTrue(db.updateSoundInAlbum(mix.getIdAlbum()));
        // Fire keeps the 20 set above, which updateSoundVolume stored as "20.0", because "70.5" is
        // skipped; crickets takes the 40 from the string over its 10.
        assertEquals("20.0", db.findSound("sound_fire").getCurrentVolume());
        assertEquals("40", db.findSound("sound_crickets").getCurrentVolume());

        db.deleteUserSound("sound_thunder"); // "Rain in the City" keeps 2 sounds for its 3 volumes
        // With fewer sounds than volumes, the call returns false and sets nothing, so the urban
        // rain sound keeps its stored 55.
        assertFalse(db.updateSoundInAlbum("recommend_rain_in_city"));
        assertEquals("55", db.findSound("sound_urban_rain").getCurrentVolume());

        // An icon number with no matching SoundType gives null instead of throwing.
        assertNull(SoundType.valueOf(47));
        assertSame(SoundType.piano1, SoundType.valueOf(38));
        for (AlbumType type : AlbumType.values()) {
            assertSame(type, AlbumType.getType(type.getType()));
            for (RealmAlbum album : db.findAlbumByType(type)) {
                for (RealmSound sound : album.getRealmSoundList()) {
                    // Every sound stored in any album has an icon that maps to a SoundType; the
                    // sound id is the failure message.
                    assertNotNull(sound.getIdSound(), SoundType.valueOf(sound.getIcon()));
                }
            }
        }
        // getType matches the type value that getType(type.getType()) round-trips above, and the
        // enum name "recommend" matches nothing.
        assertNull(AlbumType.getType("recommend"));
    }

    /**
     * Taps recommended album 0, checks that the mini player is shown, and returns that album's
     * sounds from the database.
     */
    private List<RealmSound> playFirstRecommendedAlbum() throws Exception {
        RecyclerView grid = AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
        AppHost.click(AppHost.item(grid, 0));
        assertMiniPlayer(true);
        return db.findAlbumByType(AlbumType.recommend).get(0).getRealmSoundList();
    }

    /**
     * The pager shows page i, and only button i is at full alpha 1, while the others sit at 0.3.
     */
    private void assertTab(int[] menus, int i) {
        assertEquals(i, ((ViewPager) home.findViewById(R.id.view_pager_home)).getCurrentItem());
        for (int m = 0; m < 4; m++) {
            assertEquals(m == i ? 1f : 0.3f, home.findViewById(menus[m]).getAlpha(), 0);
        }
    }

    /**
     * Checks the mini player's three signs together: its visibility, its control icon, and the
     * count of posted notifications.
     */
    private void assertMiniPlayer(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, home.findViewById(R.id.rl_mini_play_sounds).getVisibility());
        assertEquals(shown ? R.drawable.ic_pause : R.drawable.ic_play, AppHost.controlIcon(home));
        assertEquals(shown ? 1 : 0, notifications());
    }

    /** A user's drag on a bar, as its listener hears it. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress moves the bar; the direct call passes fromUser as true, so the listener sees
        // the change as made by the user.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        AppHost.idle();
    }

    private static String title(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * The number of notifications currently posted to the NotificationManager.
     */
    private int notifications() {
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    /**
     * HomeActivity's private pickedSoundList, read by reflection.
     */
    private List<?> picked() throws Exception {
        return (List<?>) field(home, HomeActivity.class, "pickedSoundList");
    }

    @SuppressWarnings("unchecked")
    private static SimpleExoPlayer player(RealmSound sound) throws Exception {
        // The player kept for a sound in MediaHelper's private mapPlayer, or null when that sound
        // has none.
        return ((Map<?, SimpleExoPlayer>) field(MediaHelper.getInstance(), MediaHelper.class, "mapPlayer")).get(sound);
    }

    /**
     * Reads a private field declared on type; owner is the instance whose field value is returned.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
