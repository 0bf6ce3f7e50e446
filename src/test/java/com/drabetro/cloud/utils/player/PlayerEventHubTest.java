/*
 * Tests PlayerEventHub against the player from ExoPlayer.Factory, cast to StandInExoPlayer so the
 * test can move its state and selected tracks by hand. A state listener records each state change
 * and error as text in events. Reflection proxies record method names for the error, stats, cue
 * and metadata listeners. The tests cover dropping repeated states, the playback state the hub
 * reports around prepare, renderer creation and errors, and events dropped until their listener is
 * set. They also cover cues and ID3 frames that pass only while a track is selected, and a surface
 * that reaches the video renderer once the renderers exist.
 */
package com.drabetro.cloud.utils.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.StandInExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.upstream.BandwidthMeter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventHubTest {

    /** Every event a listener received, as text. */
    private final List<String> events = new ArrayList<>();
    private final List<Object> surfaces = new ArrayList<>();
    /**
     * Only its identity is checked, against getBandwidthMeter after onRenderers.
     */
    private final BandwidthMeter meter = new BandwidthMeter() {
    };
    /**
     * Every MSG_SET_SURFACE payload, null included, is recorded, so the tests can see which
     * surface the hub sent and when.
     */
    private final MediaCodecVideoTrackRenderer video = new MediaCodecVideoTrackRenderer() {
        @Override
        public void handleMessage(int messageType, Object message) {
            if (messageType == MSG_SET_SURFACE) {
                surfaces.add(message);
            }
        }
    };
    /**
     * Four renderers fill RENDERER_COUNT slots, with video first; the cue test toggles the
     * selected tracks of indices 2 and 3.
     */
    private final TrackRenderer[] renderers = {video, new MediaCodecAudioTrackRenderer(),
            new TrackRenderer() {}, new TrackRenderer() {}};
    private StandInExoPlayer player;
    private PlayerEventHub hub;

    @Before
    public void setUp() {
        // RENDERER_COUNT sizes the player's selected-track array, so setSelectedTrack(3, ...)
        // below needs at least four slots.
        player = (StandInExoPlayer) ExoPlayer.Factory.newInstance(PlayerEventHub.RENDERER_COUNT);
        hub = new PlayerEventHub(player);
        hub.addListener(new PlayerEventHub.PlayerStateListener() {
            public void onPlayerStateChanged2(boolean playWhenReady, int playbackState) {
                events.add("state " + playWhenReady + " " + playbackState);
            }

            public void onPlayerError2(Exception ex) {
                // The hub's state is read inside the callback; "error boom 1" shows it already
                // reports STATE_IDLE (1) while the error is being delivered.
                events.add("error " + ex.getMessage() + " " + hub.getPlaybackState());
            }

            public void onVideoSizeChanged2(int width, int height, int unappliedRotationDegrees, float ratio) {
            }
        });
    }

    @Test
    public void stateChangeReachesListenerOnce() {
        // Start turns play-when-ready on while the player is still STATE_IDLE (1), giving exactly
        // one "state true 1" event.
        hub.getPlayerControl().start();
        assertEquals(Collections.singletonList("state true 1"), events);
        // The player reports the same state again: the repeat is dropped.
        hub.onPlayerStateChanged(true, ExoPlayer.STATE_IDLE);
        assertEquals(Collections.singletonList("state true 1"), events);
    }

    @Test
    public void stateOverrides() {
        // Even with the player set to READY beforehand, the hub reports STATE_PREPARING after
        // prepare until onRenderers arrives.
        player.setPlaybackState(ExoPlayer.STATE_READY);
        hub.prepare();
        assertEquals(ExoPlayer.STATE_PREPARING, hub.getPlaybackState());

        hub.onRenderers(renderers, meter);
        player.setPlaybackState(ExoPlayer.STATE_READY);
        assertEquals(ExoPlayer.STATE_READY, hub.getPlaybackState());
        // Once the renderers exist, a player back at STATE_IDLE is still reported by the hub as
        // STATE_PREPARING, until an error arrives.
        player.setPlaybackState(ExoPlayer.STATE_IDLE);
        assertEquals(ExoPlayer.STATE_PREPARING, hub.getPlaybackState());

        // After the error, the hub reports STATE_IDLE (1), and the error listener sees the same
        // value.
        hub.onPlayerError(new ExoPlaybackException("boom"));
        assertEquals(ExoPlayer.STATE_IDLE, hub.getPlaybackState());
        assertEquals("error boom 1", events.get(events.size() - 1));
        // The codec counters come from the video renderer, and the meter comes from the same
        // onRenderers call.
        assertSame(video.codecCounters, hub.getCodecCounters());
        assertSame(meter, hub.getBandwidthMeter());
        // The position is read straight through from the player, so a seek to 1500 ms reads back
        // as 1500.
        player.seekTo(1500);
        assertEquals(1500, hub.getCurrentPosition());
    }

    @Test
    public void errorAndStatsNeedTheirListener() {
        Format primary = new Format();
        // With no error or stats listener set, the load error and the format change are dropped,
        // and getFormat stays null.
        hub.onLoadError(0, new IOException("lost"));
        hub.onDownstreamFormatChanged(0, primary, 0, 0);
        assertNull(hub.getFormat());

        hub.setErrorListener(recorder(PlayerEventHub.PlayerErrorListener.class));
        hub.setStatsListener(recorder(PlayerEventHub.PlayerStatsListener.class));
        hub.onLoadError(0, new IOException("lost"));
        hub.onDrmSessionManagerError(new Exception("drm"));
        hub.onDownstreamFormatChanged(0, primary, 0, 0);
        // Source 0 counts as the primary format and source 1 as the secondary, so getFormat keeps
        // the primary one.
        hub.onDownstreamFormatChanged(1, new Format(), 0, 0);
        assertSame(primary, hub.getFormat());
        // The DRM session error reaches the error listener as onError, in the same order as the
        // calls.
        assertEquals("[onLoadError2, onError, onPrimaryFormatChanged, onSecondaryFormatChanged]",
                events.toString());
    }

    @Test
    public void cuesAndId3FramesOnlyWhileTrackSelected() {
        hub.setCueListener(recorder(PlayerEventHub.CueListener.class));
        hub.setMetadataListener(recorder(PlayerEventHub.Id3MetadataListener.class));
        // A selected track of -1 marks a disabled renderer, so with renderers 2 and 3 disabled no
        // cues or ID3 frames are passed on.
        player.setSelectedTrack(2, -1);
        player.setSelectedTrack(3, -1);
        hub.onCues(Collections.<Cue>emptyList());
        hub.onMetadata(Collections.<Id3Frame>emptyList());
        assertEquals(0, events.size());

        // Selecting track 0 on both renderers enables them, and the same calls now reach their
        // listeners.
        player.setSelectedTrack(2, 0);
        player.setSelectedTrack(3, 0);
        hub.onCues(Collections.<Cue>emptyList());
        hub.onMetadata(Collections.<Id3Frame>emptyList());
        assertEquals("[onCues2, onId3Metadata]", events.toString());
    }

    @Test
    public void surfaceReachesVideoRendererOnceBuilt() {
        Surface surface = new Surface(new SurfaceTexture(0));
        hub.setSurface(surface);
        // sendMessage posts to the main looper, so idling it runs any pending sends; the list
        // stays empty because no renderers exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, surfaces.size());

        hub.onRenderers(renderers, meter);
        shadowOf(Looper.getMainLooper()).idle();
        // The surface set before onRenderers is sent once the renderers arrive, after the posted
        // message runs.
        assertEquals(Collections.singletonList(surface), surfaces);
        // Blocking: the renderer has the null surface before clearSurface returns.
        hub.clearSurface();
        assertEquals(Arrays.asList(surface, null), surfaces);
    }

    /** A listener of the given interface that records the name of each call. */
    private <T> T recorder(Class<T> type) {
        // Every call on the proxy appends the invoked method's name to events, whatever the
        // arguments, and the tests compare that list as a string.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> events.add(method.getName())));
    }
}
