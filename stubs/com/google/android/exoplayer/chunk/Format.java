package com.google.android.exoplayer.chunk;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the format of a stream's chunks.
 */
public class Format {
}
