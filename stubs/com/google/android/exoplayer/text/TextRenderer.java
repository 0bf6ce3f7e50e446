package com.google.android.exoplayer.text;

import java.util.List;

/**
 * Stand-in for ExoPlayer 1.x (not served by any registry here): the text renderer's output.
 */
public interface TextRenderer {

    void onCues(List<Cue> cues);
}
