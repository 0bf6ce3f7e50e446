package com.google.android.exoplayer.text;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): one timed text cue.
 */
public class Cue {
}
