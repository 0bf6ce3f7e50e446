package com.google.android.exoplayer.drm;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): a DRM session's events.
 */
public final class StreamingDrmSessionManager {

    public interface EventListener {

        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);
    }
}
