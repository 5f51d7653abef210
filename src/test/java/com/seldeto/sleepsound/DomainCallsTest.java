/*
 * Calls the database and media helpers directly, after the home screen has loaded the asset
 * albums. The tests check that deleting a sound removes it from the sound table and from every
 * album that held it, that resetting the standard sounds restores each default volume, and that
 * MediaRunnable repeats its callback while playing and stops while paused.
 */
package com.seldeto.sleepsound;

import android.os.Handler;
import android.os.Looper;

import com.seldeto.sleepsound.domain.usecase.DeleteUserSoundUC;
import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.AlbumType;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.media.MediaRunnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DomainCallsTest {

    private RealmHelper db;

    /**
     * Starting home first is what fills Realm with the asset albums the tests read.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.startHome();
        db = RealmHelper.getInstance();
    }

    @Test
    public void deleteUserSoundDeletesByIdAndFromEveryAlbumThatHeldIt() {
        DeleteUserSoundUC deleteSound = new DeleteUserSoundUC();
        // removeUserSound emits a Boolean; an empty id or an unknown id yields false and deletes
        // nothing.
        assertFalse(deleteSound.removeUserSound("").blockingFirst());
        assertFalse(deleteSound.removeUserSound("no_such_sound").blockingFirst());
        RealmSound thunder = db.findSound("sound_thunder");
        List<String> holders = new ArrayList<>();
        for (AlbumType type : new AlbumType[]{AlbumType.standard, AlbumType.recommend}) {
            for (RealmAlbum album : db.findAlbumByType(type)) {
                if (album.getRealmSoundList().contains(thunder)) holders.add(album.getIdAlbum());
            }
        }
        // At least two albums must hold the thunder sound, so the check below proves removal from
        // more than one album.
        assertTrue(holders.size() > 1);
        assertTrue(deleteSound.removeUserSound("sound_thunder").blockingFirst());
        assertNull(db.findSound("sound_thunder"));
        for (String id : holders) {
            for (RealmSound sound : db.findAlbum(id).getRealmSoundList()) {
                assertNotEquals("sound_thunder", sound.getIdSound());
            }
        }
    }

    @Test
    public void resetStandardSoundsPutsEveryStandardSoundBackToItsDefaultVolume() {
        List<RealmAlbum> standard = db.findAlbumByType(AlbumType.standard);
        for (RealmAlbum album : standard) {
            for (RealmSound sound : album.getRealmSoundList()) {
                // Moves each standard sound off its default first; otherwise the reset would have
                // nothing to change.
                assertTrue(db.updateSoundVolume(sound.getIdSound(), 7));
            }
        }
        db.resetStandardSoundsToDefault();
        int count = 0;
        for (RealmAlbum album : standard) {
            for (RealmSound sound : album.getRealmSoundList()) {
                assertEquals(sound.getDefaultVolume(), db.findSound(sound.getIdSound()).getCurrentVolume());
                count++;
            }
        }
        // The 7 standard albums hold 46 sound entries between them; a sound listed in two albums
        // is counted twice.
        assertEquals(46, count);
    }

    @Test
    public void mediaRunnableUpdatesWhilePlayingAndNotWhilePaused() {
        Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array lets the lambda change the count, because a captured local must be
        // effectively final.
        int[] runs = {0};
        MediaRunnable runnable = new MediaRunnable(handler, 100, () -> runs[0]++);
        handler.post(runnable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // With a 100 ms period and the first run at post time, 250 ms covers the runs at 0, 100
        // and 200 ms, which makes 3.
        assertEquals(3, runs[0]);
        runnable.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // While paused, 300 ms passes with no further run.
        assertEquals(3, runs[0]);
        runnable.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After play, exactly one more run falls within the next 100 ms.
        assertEquals(4, runs[0]);
    }
}
