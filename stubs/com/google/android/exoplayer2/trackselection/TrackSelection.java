// Stand-in for ExoPlayer 2's trackselection.TrackSelection (no audio device here; no tracks are chosen).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
