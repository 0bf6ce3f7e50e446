package com.google.android.exoplayer.extractor;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): an extractor source's events.
 */
public final class ExtractorSampleSource {

    public interface EventListener {

        void onLoadError(int sourceId, IOException e);
    }
}
