package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a span of media time.
 */
public interface TimeRange {
}
