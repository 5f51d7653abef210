// Stand-in for ExoPlayer 2's upstream.DefaultDataSourceFactory (no audio device here; nothing is read).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
    }
}
