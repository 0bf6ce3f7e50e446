package com.drabetro.cloud.utils.player;

import android.media.MediaCodec;
import android.view.Surface;

import com.google.android.exoplayer.CodecCounters;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.DebugTextViewHelper;
import com.google.android.exoplayer.util.PlayerControl;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One object registered for the player and for its renderer and source events. State events reach
 * every PlayerStateListener. Error and stats events reach only the single errorListener or
 * statsListener, and are dropped while that listener is null.
 */
public class PlayerEventHub implements ExoPlayer.Listener,
        MediaCodecAudioTrackRenderer.EventListener,
        MediaCodecVideoTrackRenderer.EventListener, SingleSampleSource.EventListener,
        ChunkSampleSource.EventListener, DashChunkSource.EventListener, StreamingDrmSessionManager.EventListener,
        ExtractorSampleSource.EventListener, HlsSampleSource.EventListener,
        MetadataTrackRenderer.MetadataRenderer<List<Id3Frame>>, TextRenderer,
        BandwidthMeter.EventListener, DebugTextViewHelper.Provider {
    public interface PlayerStateListener {

        void onPlayerStateChanged2(boolean playWhenReady, int playbackState);

        void onPlayerError2(Exception ex);

        void onVideoSizeChanged2(int width, int height, int unappliedRotationDegrees,
                                 float pixelWidthHeightRatio);

    }

    public interface PlayerErrorListener {
        /**
         * Invoked when an error occurs loading media data.
         */
        void onLoadError2(int sourceId, IOException e);

        /**
         * Invoked when a crypto error ocurs.
         */
        void onCryptoError2(MediaCodec.CryptoException e);

        /**
         * Invoked when decoder initialization failes.
         */
        void onDecoderInitializationError2(MediaCodecTrackRenderer.DecoderInitializationException e);

        /**
         * Invoked when AudioTrack initialization fails.
         */
        void onAudioTrackInitializationError2(AudioTrack.InitializationException e);

        /**
         * Invoked when AudioTrack writing fails.
         */
        void onAudioTrackWriteError2(AudioTrack.WriteException e);

        void onError(Exception e);

        void onAudioTrackUnderrun2(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    public interface PlayerStatsListener {
        /**
         * A time span of media has been changed.
         */
        void onAvailableRangeChanged2(int sourceId,
                                      TimeRange availableRange);

        /**
         * A stream has started loading.
         */
        void onLoadStarted2(int sourceId, long length, int type, int trigger,
                            Format format, long mediaStartTimeMs, long mediaEndTimeMs);

        /**
         * A stream has completed loading.
         */
        void onLoadCompleted2(int sourceId, long bytesLoaded, int type, int trigger,
                              Format format, long mediaStartTimeMs, long mediaEndTimeMs,
                              long elapsedRealtimeMs, long loadDurationMs);

        /**
         * Invoked periodically during buffering and playback.
         */
        void onBandwidthSample2(int elapsedMs, long bytes, long bitrateEstimate);

        /**
         * Invoked when video frames have been dropped.
         */
        void onDroppedFrames2(int count, long elapsedMs);

        /**
         * Invoked when the primary stream format has changed.
         */
        void onPrimaryFormatChanged(Format format, int trigger, long mediaTimeMs);

        /**
         * Invoked when the secondary stream format has changed.
         */
        void onSecondaryFormatChanged(Format format, int trigger, long mediaTimeMs);

        /**
         * Invoked when decoder is successfully initialized.
         */
        void onDecoderInitialized2(String decoderName, long elapsedRealtimeMs,
                                   long initializationDurationMs);
    }

    public interface PlaybackMarker {
    }


    /**
     * The callback loops iterate over a snapshot, so a listener may add or remove listeners during
     * a callback without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<PlayerStateListener> listeners;

    // Communication with components
    private ExoPlayer player;
    private PlayerControl playerControl;


    private PlayerErrorListener errorListener;
    private PlayerStatsListener statsListener;
    private CueListener cueListener;
    private Id3MetadataListener metadataListener;


    private TrackRenderer surfaceRenderer;
    private Surface surface;


    /**
     * Read by getPlaybackState: 2 always reports preparing, and 3 reports preparing while the
     * player itself is idle.
     */
    private int stateOverride;

    private CodecCounters codecCounters;
    private BandwidthMeter bandwidthMeter;

    /**
     * Last state sent to listeners, used to drop repeats. They start as false and 0.
     */
    private int lastPlaybackState;
    private boolean lastPlayWhenReady;


    /**
     * Last format of source 0. It is null until one arrives, and it is only recorded while a stats
     * listener is set.
     */
    private Format currentFormat;

    /**
     * The number of renderers the player is made for: 0 video, 1 audio, 2 text, 3 metadata.
     */
    public static final int RENDERER_COUNT = 4;

    /**
     * Joins the hub to a player made for RENDERER_COUNT renderers: the hub becomes the player's
     * listener, and getPlayerControl drives the player.
     */
    public PlayerEventHub(ExoPlayer player) {
        this.player = player;
        player.addListener(this);
        playerControl = new PlayerControl(player);
        listeners = new CopyOnWriteArrayList<>();
    }

    public void addListener(PlayerStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerStateListener listener) {
        listeners.remove(listener);
    }

    public void setErrorListener(PlayerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStatsListener(PlayerStatsListener statsListener) {
        this.statsListener = statsListener;
    }

    public void setCueListener(CueListener cueListener) {
        this.cueListener = cueListener;
    }

    public void setMetadataListener(Id3MetadataListener metadataListener) {
        this.metadataListener = metadataListener;
    }

    /**
     * Marks the renderers as being built: the state reads as preparing until onRenderers.
     */
    public void prepare() {
        stateOverride = 2;
        notifyPlayerState();
    }

    /**
     * Takes the built renderers, indexed as RENDERER_COUNT says, and the bandwidth meter; sends a
     * surface already set to the video renderer and prepares the player with them.
     */
    public void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        MediaCodecVideoTrackRenderer videoRenderer = (MediaCodecVideoTrackRenderer) renderers[0];
        surfaceRenderer = videoRenderer;
        codecCounters = videoRenderer.codecCounters;
        this.bandwidthMeter = bandwidthMeter;
        sendSurfaceMessage(false);
        stateOverride = 3;
        player.prepare(renderers);
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }



    /**
     * Sends the surface without waiting.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        sendSurfaceMessage(false);
    }

    /**
     * Waits until the renderer has taken the null surface, so the caller can release the old
     * surface once this returns.
     */
    public void clearSurface() {
        this.surface = null;
        sendSurfaceMessage(true);
    }

    /**
     * Interface definition for a callback to be notified of timed cues.
     */
    public interface CueListener {
        /**
         * Invoked when there is a change in the {@link Cue}s.
         *
         * @param cues The {@link Cue}s.
         */
        void onCues2(List<Cue> cues);
    }
    public interface Id3MetadataListener {
        /**
         * Invoked when there is ID3 metadata.
         *
         * @param id3Frames ID3 metadata entries parsed from the media stream.
         */
        void onId3Metadata(List<Id3Frame> id3Frames);
    }


    /**
     * Returns the index of the selected track for a renderer.
     *
     *
     *
     * @param rendererIndex The index of the renderer.
     * @return The index of the selected track for the renderer, or {@code -1} if it is disabled.
     */
    public int getSelectedTrack(int rendererIndex) {
        // Requires player to be set; with no player this throws NullPointerException.
        return player.getSelectedTrack(rendererIndex);
    }

    /**
     * Returns the current state of the player.
     *
     * @return One of the {@code STATE_*} constants defined in the {@link ExoPlayer} interface.
     */
    public int getPlaybackState() {
        // The override is checked before the player is asked, so state 2 masks whatever the player
        // reports.
        if (stateOverride == 2) {
            return ExoPlayer.STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        if (stateOverride == 3 && playerState == ExoPlayer.STATE_IDLE) {
            return ExoPlayer.STATE_PREPARING;
        }
        return playerState;
    }

    private void sendSurfaceMessage(boolean block) {
        // Until a video renderer exists, the surface is only stored and no message is sent.
        if(surfaceRenderer==null)
            return;
        if (block) {
            player.blockingSendMessage(surfaceRenderer,
                    MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        } else {
            player.sendMessage(surfaceRenderer,
                    MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Ignores the arguments and rereads the state, so stateOverride applies and repeated states
      // are dropped.
      notifyPlayerState();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // The override changes before listeners run, so a listener that calls getPlaybackState
        // sees the new value.
        stateOverride = ExoPlayer.STATE_IDLE;
        for (PlayerStateListener l : listeners)
            l.onPlayerError2(e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        for (PlayerStateListener l : listeners)
            l.onVideoSizeChanged2(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        if (statsListener != null)
            statsListener.onDroppedFrames2(count, elapsed);
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        if (statsListener != null)
            statsListener.onBandwidthSample2(elapsedMs, bytes, bitrateEstimate);
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger,
                                          long mediaTimeMs) {
        if (statsListener != null) {
            // Source 0 counts as primary and source 1 as secondary; other source ids are ignored.
            if (sourceId == 0) {
                currentFormat = format;
                statsListener.onPrimaryFormatChanged(format, trigger, mediaTimeMs);
            } else if (sourceId == 1) {
                statsListener.onSecondaryFormatChanged(format, trigger, mediaTimeMs);
            }
        }
    }

    @Override
    public void onDrmKeysLoaded() {
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        // DRM errors have no dedicated callback and go to the generic onError.
        if (errorListener != null)
            errorListener.onError(e);
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        if (errorListener != null)
            errorListener.onDecoderInitializationError2(e);
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
        if (errorListener != null)
            errorListener.onAudioTrackInitializationError2(e);
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
        if (errorListener != null)
            errorListener.onAudioTrackWriteError2(e);
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs,
                                     long elapsedSinceLastFeedMs) {
        if (errorListener != null)
            errorListener.onAudioTrackUnderrun2(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        if (errorListener != null)
            errorListener.onCryptoError2(e);
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        if (errorListener != null)
            errorListener.onLoadError2(sourceId, e);
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
                                     long initializationDurationMs) {
        if (statsListener != null)
            statsListener.onDecoderInitialized2(decoderName, elapsedRealtimeMs, initializationDurationMs);
    }

    @Override
    public void onPlayWhenReadyCommitted() {
        // Do nothing.
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
        // Do nothing.
    }




    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                              long mediaStartTimeMs, long mediaEndTimeMs) {
        if (statsListener != null) {
            statsListener.onLoadStarted2(sourceId, length, type, trigger, format, mediaStartTimeMs,
                    mediaEndTimeMs);
        }
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
                                long loadDurationMs) {
        if (statsListener != null) {
            statsListener.onLoadCompleted2(sourceId, bytesLoaded, type, trigger, format, mediaStartTimeMs,
                    mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs);
        }
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
        // Do nothing.
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
        // Do nothing.
    }

    @Override
    public void onAvailableRangeChanged(int sourceId, TimeRange timeRange) {
        if (statsListener != null) {
            statsListener.onAvailableRangeChanged2(sourceId, timeRange);
        }
    }

    @Override
    public void onMetadata(List<Id3Frame> metadata) {
        dispatchId3Frames(metadata);
    }

    @Override
    public void onCues(List<Cue> cues) {
        // Renderer 2 is the text track; -1 means it is disabled
        if (cueListener != null && getSelectedTrack(2) != -1) {
            cueListener.onCues2(cues);
        }
    }

    /**
     * Invoked when there is a change in the {@link Id3Frame} list.
     *
     * @param id3Frames The ID3 frames.
     */
    public void dispatchId3Frames(List<Id3Frame> id3Frames) {
        // Renderer 3 is the metadata track; -1 means it is disabled
        if (metadataListener != null && getSelectedTrack(3) != -1) {
            metadataListener.onId3Metadata(id3Frames);
        }
    }

    private void notifyPlayerState() {
        final boolean playWhenReady = player.getPlayWhenReady();
        final int playbackState = getPlaybackState();
        // Listeners are told only when play-when-ready or the state differs from the last report.
        // For example, READY followed by READY is sent once.
        if (lastPlayWhenReady != playWhenReady || lastPlaybackState != playbackState) {
            for (PlayerStateListener l : listeners)
                l.onPlayerStateChanged2(playWhenReady, playbackState);
            lastPlayWhenReady = playWhenReady;
            lastPlaybackState = playbackState;
        }
    }

    // Helpers

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public Format getFormat() {
        // Null until a primary format has been recorded.
        return currentFormat;
    }

    @Override
    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    @Override
    public CodecCounters getCodecCounters() {
        return codecCounters;
    }

}
