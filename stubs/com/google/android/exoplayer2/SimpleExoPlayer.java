// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.SimpleExoPlayer (no audio device here;
// nothing is decoded). It keeps the volume and play state it is given; repeat and shuffle modes have
// nothing to act on and are accepted; release() stops it for good.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private float volume = 1f;
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    /**
     * Empty here; ExoPlayer would start loading the source.
     */
    public void prepare(MediaSource mediaSource) {
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady && !released;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    }

    @Override
    public void release() {
        released = true;
        playWhenReady = false;
    }
}
