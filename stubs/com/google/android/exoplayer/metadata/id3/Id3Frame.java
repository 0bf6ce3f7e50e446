package com.google.android.exoplayer.metadata.id3;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): one ID3 metadata frame.
 */
public class Id3Frame {
}
