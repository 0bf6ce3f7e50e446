package com.google.android.exoplayer;

import com.google.android.exoplayer.audio.AudioTrack;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the audio renderer's events.
 */
public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {

    public interface EventListener extends MediaCodecTrackRenderer.EventListener {

        void onAudioTrackInitializationError(AudioTrack.InitializationException e);

        void onAudioTrackWriteError(AudioTrack.WriteException e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }
}
