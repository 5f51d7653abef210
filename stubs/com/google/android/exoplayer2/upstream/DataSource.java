// Stand-in for ExoPlayer 2's upstream.DataSource (no audio device here; nothing is read).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
