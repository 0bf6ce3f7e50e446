package com.google.android.exoplayer.upstream;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the bandwidth meter that the app's sources
 * share, and its events.
 */
public interface BandwidthMeter {

    interface EventListener {

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
    }
}
