// Stand-in for ExoPlayer 2's source.MediaSource (no audio device here; nothing is decoded).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
