package com.google.android.exoplayer.metadata;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the metadata renderer's output.
 */
public final class MetadataTrackRenderer {

    public interface MetadataRenderer<T> {

        void onMetadata(T metadata);
    }
}
