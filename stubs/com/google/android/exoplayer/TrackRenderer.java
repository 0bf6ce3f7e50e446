package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a renderer of one kind of track. The
 * stand-in renders nothing and ignores the messages it is sent.
 */
public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
