package com.google.android.exoplayer;

import android.media.MediaCodec;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a renderer that decodes with MediaCodec.
 */
public abstract class MediaCodecTrackRenderer extends TrackRenderer {

    public final CodecCounters codecCounters = new CodecCounters();

    public static class DecoderInitializationException extends Exception {
    }

    public interface EventListener {

        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }
}
