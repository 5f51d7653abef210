// Stand-in for ExoPlayer 2's source.ExtractorMediaSource (no audio device here; nothing is decoded).
// It holds nothing: there is no audio to read from the Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private ExtractorMediaSource() {
    }

    public interface EventListener {
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /**
         * Arguments are ignored; ExoPlayer's source reads the Uri.
         */
        public ExtractorMediaSource createMediaSource(Uri uri, Handler eventHandler,
                                                      EventListener eventListener) {
            return new ExtractorMediaSource();
        }
    }
}
