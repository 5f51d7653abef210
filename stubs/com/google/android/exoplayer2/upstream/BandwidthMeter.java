// Stand-in for ExoPlayer 2's upstream.BandwidthMeter (no audio device here; nothing is loaded or measured).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
