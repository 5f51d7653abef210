// Stand-in for ExoPlayer 2's source.ExtractorMediaSource (no audio device here; nothing is decoded).
// It only keeps the Uri it was made for.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public interface EventListener {
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri, Handler eventHandler,
                                                      EventListener eventListener) {
            return new ExtractorMediaSource(uri);
        }
    }
}
