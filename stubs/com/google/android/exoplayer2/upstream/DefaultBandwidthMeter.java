// Stand-in for ExoPlayer 2's upstream.DefaultBandwidthMeter (no audio device here; nothing is loaded or measured).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
