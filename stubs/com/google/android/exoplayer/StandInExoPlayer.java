package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the player engine. It decodes and plays
 * nothing: it holds play-when-ready, the playback state, the position and each renderer's
 * selected track (0 until set), tells its listeners when play-when-ready or the state changes,
 * and hands each sent message to its target: from the main looper, or at once for a blocking
 * send. Whoever drives it as the engine would moves
 * its state with setPlaybackState.
 */
public class StandInExoPlayer implements ExoPlayer {

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int[] selectedTracks;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;

    public StandInExoPlayer(int rendererCount) {
        selectedTracks = new int[rendererCount];
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        setPlaybackState(STATE_PREPARING);
    }

    @Override
    public int getSelectedTrack(int rendererIndex) {
        return selectedTracks[rendererIndex];
    }

    @Override
    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        selectedTracks[rendererIndex] = trackIndex;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Moves the player to one of the STATE_* constants, as the engine does while it plays.
     */
    public void setPlaybackState(int playbackState) {
        if (this.playbackState != playbackState) {
            this.playbackState = playbackState;
            notifyState();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        // Only stored here: nothing advances the position, unlike ExoPlayer, where it moves on
        // during playback.
        this.positionMs = positionMs;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public void sendMessage(final ExoPlayerComponent target, final int messageType, final Object message) {
        // Run later on the main looper here; ExoPlayer hands messages to their target on its own
        // playback thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                blockingSendMessage(target, messageType, message);
            }
        });
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            for (Listener listener : listeners) {
                listener.onPlayerError(e);
            }
        }
    }

    private void notifyState() {
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
