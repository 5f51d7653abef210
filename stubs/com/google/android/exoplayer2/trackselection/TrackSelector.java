// Stand-in for ExoPlayer 2's trackselection.TrackSelector (no audio device here; no tracks are chosen).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
