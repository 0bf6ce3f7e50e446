/*
 * Tests SpeechPlayer reading its content aloud one segment per speak call, with segments 4
 * characters long. The texts handed to the synthesizer are read back from Robolectric's log
 * entries under "SpeechSynthesizer" that begin with "speak ". The tests cover segment order, what
 * happens past the end, empty and null content, the started and playing flags through pause,
 * resume and stop, and rewind.
 */
package com.drabetro.cloud.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.cloud.SynthesizerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTest {

    private final SynthesizerListener listener = new SynthesizerListener() {
    };
    private SpeechPlayer player;

    @Before
    public void setUp() {
        // segmentLength is static, so it is set before the player is built; with 4, "abcdef"
        // splits into "abcd" and "ef".
        SpeechPlayer.segmentLength = 4;
        player = new SpeechPlayer(RuntimeEnvironment.getApplication());
    }

    /** The texts the synthesizer was handed, in order. */
    private static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.startsWith("speak ")) {
                // Only the text after the first ": " is kept, so a segment that itself contains ":
                // " is still recorded whole.
                texts.add(item.msg.substring(item.msg.indexOf(": ") + 2));
            }
        }
        return texts;
    }

    @Test
    public void speaksSegmentsInOrder() {
        // Twelve characters at 4 per segment give three segments, so the first three speak calls
        // use them all.
        player.setContent("今天天气晴朗，适合出门。");
        player.speak(listener);
        assertFalse(player.isFinished());
        player.speak(listener);
        player.speak(listener);
        // Past the last segment, and after shorter content without rewind, speak does nothing.
        player.speak(listener);
        player.setContent("ab");
        player.speak(listener);

        assertEquals(Arrays.asList("今天天气", "晴朗，适", "合出门。"), spoken());
        // Reaching the end sets finished but, as these asserts show, leaves started and playing
        // true.
        assertTrue(player.isFinished());
        assertTrue(player.isStarted());
        assertTrue(player.isPlaying());
    }

    @Test
    public void emptyOrNullContentStartsNothing() {
        player.setContent("");
        player.speak(listener);
        assertTrue(player.isFinished());
        player.setContent(null);
        player.speak(listener);
        assertTrue(player.isFinished());
        // Neither empty nor null content starts playback, and nothing reaches the synthesizer.
        assertFalse(player.isStarted());
        assertTrue(spoken().isEmpty());
    }

    @Test
    public void pauseResumeStopFlags() {
        // Resume before anything has started leaves the player not playing.
        player.resume();
        assertFalse(player.isPlaying());

        player.setContent("abcdef");
        player.speak(listener);
        player.pause();
        assertTrue(player.isStarted());
        assertFalse(player.isPlaying());
        player.resume();
        assertTrue(player.isPlaying());
        player.stop();
        assertFalse(player.isStarted());
        assertFalse(player.isPlaying());
        player.resume();
        // After stop, resume does not restart playback.
        assertFalse(player.isPlaying());
    }

    @Test
    public void rewindReadsFirstSegmentAgain() {
        player.setContent("abcdef");
        player.speak(listener);
        player.speak(listener);
        player.rewind();
        assertFalse(player.isFinished());
        player.speak(listener);
        // Rewind moves back to the first segment, so "abcd" follows "abcd" and "ef".
        assertEquals(Arrays.asList("abcd", "ef", "abcd"), spoken());
    }
}
