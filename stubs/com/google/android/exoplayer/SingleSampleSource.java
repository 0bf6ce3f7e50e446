package com.google.android.exoplayer;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a single-sample source's events.
 */
public final class SingleSampleSource {

    public interface EventListener {

        void onLoadError(int sourceId, IOException e);
    }
}
