package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): an error that stops playback.
 */
public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }
}
