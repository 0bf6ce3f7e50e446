package com.google.android.exoplayer;

import android.view.Surface;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the video renderer. Its MSG_SET_SURFACE
 * message carries the Surface to draw on, or null.
 */
public class MediaCodecVideoTrackRenderer extends MediaCodecTrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    public interface EventListener extends MediaCodecTrackRenderer.EventListener {

        void onDroppedFrames(int count, long elapsed);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onDrawnToSurface(Surface surface);
    }
}
