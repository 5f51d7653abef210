/*
 * Singleton that plays looping sounds from the app's assets, with one SimpleExoPlayer per
 * RealmSound kept in an insertion-ordered map. init must be called once with a context before
 * getInstance returns anything but null. initiatePlayer builds a track selector and data source
 * factory that every player shares. playAlbum and playOneSound create, prepare and start players.
 * The remove methods and clearMapPlayer stop, release and drop players, while the control and is
 * methods set or read each player's playWhenReady. playingAlbum records the last album that
 * playAlbum accepted, so removePlayersIfNeed tears down only that album's players.
 */
package com.seldeto.sleepsound.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kiendtvt.base.base_android.utils.CommonUtils;

public class MediaHelper {

    /**
     * Assigned only by init; it stays null until init has run.
     */
    private static MediaHelper instance;
    private TrackSelector trackSelector;
    private DataSource.Factory dataSource;
    private Context context;
    /**
     * Maps each sound to its player. Lookups depend on how RealmSound defines equals and hashCode,
     * and iteration follows the order in which sounds were added.
     */
    private LinkedHashMap<RealmSound, SimpleExoPlayer> mapPlayer;
    /**
     * The last album accepted by playAlbum; removePlayersIfNeed compares it by reference.
     */
    private RealmAlbum playingAlbum;

    private MediaHelper(Context context) {
        this.initiatePlayer(context);
    }

    public static MediaHelper getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; the context passed to later calls is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new MediaHelper(context);
        }
    }

    public static String convertAssetFileToPath(String path) {
        return "file:///android_asset/raw/" + path;
    }

    /**
     * Replaces the shared selector and factory and swaps in a new empty player map.
     */
    public synchronized void initiatePlayer(Context context) {
        this.context = context;

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        BandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
        //create the new Data Source Factory with the bandwidth meter for the Extractor Media Sources
        dataSource = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter1);

        mapPlayer = new LinkedHashMap<>();
    }

    /**
     * For each sound in the album, stops and releases its player if one exists, then drops its
     * entry.
     */
    public void removeSoundList(RealmAlbum album) {
        if (album == null
                || album.getRealmSoundList() == null) {
            return;
        }

        for (RealmSound sound : album.getRealmSoundList()) {
            SimpleExoPlayer player = mapPlayer.get(sound);
            if (player != null) {
                player.setPlayWhenReady(false);
                player.release();
            }

            mapPlayer.remove(sound);
        }
    }

    /**
     * Uses reference equality, so an equal but distinct album object leaves all players in place.
     */
    public void removePlayersIfNeed(RealmAlbum album) {
        if (album == null) {
            return;
        }

        if (album == playingAlbum) {
            removeSoundList(album);
        }
    }

    public void playAlbum(boolean clearPrevious, RealmAlbum album) {
        if (album == null) {
            return;
        }

        List<RealmSound> list = album.getRealmSoundList();
        if (list == null
                || list.isEmpty()) {
            return;
        }

        // Set only after the list is known to be non-empty, and set before the previous players
        // are cleared.
        this.playingAlbum = album;

        if (clearPrevious) {
            clearMapPlayer();
        }

        int size = list.size();
        // The default array holds only nulls, so when the album has no saved volumes each index
        // fails the isEmpty check and keeps the sound's current volume.
        String[] listVolume = new String[size];
        if (album.getVolumeSounds() != null) {
            // Example: "80,,x,50" gives 0.8 for sound 0, keeps the current volume for sounds 1 and
            // 2, and gives 0.5 for sound 3. split drops trailing empty strings, so the array can
            // be shorter than the list, which the i < length check covers.
            listVolume = album.getVolumeSounds().split(",");
        }
        for (int i = 0; i < size; i++) {
            RealmSound sound = list.get(i);

            String pathSound = convertAssetFileToPath(sound.getPathFile());
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            player.setPlayWhenReady(false);

            //set volume
            player.setVolume(Float.parseFloat(sound.getCurrentVolume()) / 100);
            // The isEmpty check is needed because TextUtils.isDigitsOnly returns true for an empty
            // string. It also rejects values such as "-5" or "50.5", which then keep the current
            // volume.
            if (i < listVolume.length
                    && !TextUtils.isEmpty(listVolume[i])
                    && TextUtils.isDigitsOnly(listVolume[i])) {
                player.setVolume(Integer.parseInt(listVolume[i]) / 100.0F);
            }
            MediaSource mediaSource = buildMediaSource(pathSound);
            player.prepare(mediaSource);
            //no shuffle, loop the track
            player.setShuffleModeEnabled(false);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            // Starts playback once prepared; REPEAT_MODE_ONE loops this single track forever.
            player.setPlayWhenReady(true);

            // If the sound is already mapped and clearPrevious was false, put replaces the old
            // entry.
            mapPlayer.put(sound, player);
        }
    }

    /**
     * Returns the saved volume strings unparsed and in album order, or an empty list when there is
     * no album or CommonUtils.isStringValid rejects the string.
     */
    public static List<String> getListVolume(RealmAlbum album) {
        List<String> listVolumeSound = new ArrayList<>();
        if (album == null
                || !CommonUtils.isStringValid(album.getVolumeSounds())) {
            return listVolumeSound;
        }
        String[] arrays = album.getVolumeSounds().split(",");
        if (arrays == null
                || arrays.length == 0) {
            return listVolumeSound;
        } else {
            for (String item : arrays) {
                listVolumeSound.add(item);
            }
        }

        return listVolumeSound;
    }

    /**
     * Works like one step of playAlbum, but uses getDefaultVolume instead of album volumes and
     * leaves playingAlbum unchanged.
     */
    public void playOneSound(boolean clearPrevious, RealmSound sound) {
        if (sound == null) {
            return;
        }

        if (clearPrevious) {
            clearMapPlayer();
        }

        String pathSound = convertAssetFileToPath(sound.getPathFile());
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        player.setPlayWhenReady(false);

        //set volume
        player.setVolume(Float.parseFloat(sound.getDefaultVolume()) / 100);
        MediaSource mediaSource = buildMediaSource(pathSound);
        player.prepare(mediaSource);
        //no shuffle, loop the track
        player.setShuffleModeEnabled(false);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);

        mapPlayer.put(sound, player);
    }

    /**
     * Stops and releases the player before dropping its entry; a sound with no player is only
     * removed from the map.
     */
    public void removeOneSound(RealmSound sound) {
        if (sound == null) {
            return;
        }

        SimpleExoPlayer player = mapPlayer.get(sound);
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }

        mapPlayer.remove(sound);
    }

    //cap nhat volume cua sound
    public void adjustVolumeSound(RealmSound sound) {
        // Reapplies getCurrentVolume divided by 100 to the sound's player; a sound with no player
        // is ignored.
        if (sound == null) {
            return;
        }

        SimpleExoPlayer player = mapPlayer.get(sound);
        if (player != null) {
            player.setVolume(Float.parseFloat(sound.getCurrentVolume()) / 100);
        }
    }

    /**
     * Returns true if any player requests playback. getPlayWhenReady reports the request, not
     * whether audio is audible yet, and an empty map gives false.
     */
    public boolean isListSoundPlaying() {
        for (Map.Entry<RealmSound, SimpleExoPlayer> entry : mapPlayer.entrySet()) {
            if (entry.getValue() != null
                    && entry.getValue().getPlayWhenReady()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false when the sound has no player.
     */
    public boolean isSoundPlaying(RealmSound sound) {
        SimpleExoPlayer player = mapPlayer.get(sound);
        return player == null ? false : player.getPlayWhenReady();
    }

    /**
     * true resumes and false pauses every player; players stay prepared and mapped.
     */
    public void controlAllSound(boolean isControl) {
        for (Map.Entry<RealmSound, SimpleExoPlayer> entry : mapPlayer.entrySet()) {
            SimpleExoPlayer player = entry.getValue();
            if (player != null) {
                player.setPlayWhenReady(isControl);
            }
        }
    }

    public void controlSound(boolean isControl, RealmSound sound) {
        SimpleExoPlayer player = mapPlayer.get(sound);
        if (player != null) {
            player.setPlayWhenReady(isControl);
        }
    }

    /**
     * After this, trackSelector and dataSource are null, and only initiatePlayer rebuilds them.
     */
    public void releasePlayers() {
        clearMapPlayer();
        trackSelector = null;
        dataSource = null;
    }

    /**
     * Releases every player before clearing, so nothing left in the map points at a released
     * player.
     */
    private void clearMapPlayer() {
        for (Map.Entry<RealmSound, SimpleExoPlayer> entry : mapPlayer.entrySet()) {
            if (entry.getValue() != null) {
                SimpleExoPlayer player = entry.getValue();
                player.setPlayWhenReady(false);
                player.release();
            }
        }
        mapPlayer.clear();
    }

    /**
     * Uses the shared data source factory; no event handler or listener is attached to the source.
     */
    private MediaSource buildMediaSource(String path) {
        return new ExtractorMediaSource
                .Factory(dataSource)
                .createMediaSource(Uri.parse(path), null, null);
    }

}
