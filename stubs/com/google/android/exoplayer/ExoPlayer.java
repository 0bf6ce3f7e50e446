package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the player, with the members that
 * PlayerEventHub and its callers use. Factory makes a StandInExoPlayer.
 */
public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    final class Factory {

        public static ExoPlayer newInstance(int rendererCount) {
            return new StandInExoPlayer(rendererCount);
        }
    }

    interface Listener {

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    /**
     * A target of sendMessage and blockingSendMessage.
     */
    interface ExoPlayerComponent {

        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    /**
     * @return the renderer's selected track, or -1 while it is disabled.
     */
    int getSelectedTrack(int rendererIndex);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    /**
     * Returns once target has handled the message.
     */
    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);
}
