package com.google.android.exoplayer.dash;

import com.google.android.exoplayer.TimeRange;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a DASH source's events.
 */
public final class DashChunkSource {

    public interface EventListener {

        void onAvailableRangeChanged(int sourceId, TimeRange availableRange);
    }
}
