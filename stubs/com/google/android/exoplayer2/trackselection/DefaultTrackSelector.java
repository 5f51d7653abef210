// Stand-in for ExoPlayer 2's trackselection.DefaultTrackSelector (no audio device here; no tracks are chosen).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
