package com.google.android.exoplayer.audio;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the audio output's errors.
 */
public final class AudioTrack {

    public static final class InitializationException extends Exception {
    }

    public static final class WriteException extends Exception {
    }
}
