package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a renderer's decoder counters. The stand-in
 * decodes nothing, so there is nothing to count.
 */
public final class CodecCounters {
}
