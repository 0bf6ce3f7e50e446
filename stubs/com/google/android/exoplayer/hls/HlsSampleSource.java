package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.chunk.ChunkSampleSource;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): an HLS source's events, the same as a
 * chunked source's.
 */
public final class HlsSampleSource {

    public interface EventListener extends ChunkSampleSource.EventListener {
    }
}
