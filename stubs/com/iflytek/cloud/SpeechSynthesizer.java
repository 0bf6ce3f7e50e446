package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's SpeechSynthesizer (not served by any registry here). It
 * makes no sound: each call is written to Android's log under the tag "SpeechSynthesizer", so a
 * run can see which text it was handed to speak.
 */
public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    private final Map<String, String> parameters = new HashMap<>();

    /**
     * @param initListener the SDK's start-up listener; the stand-in has no start-up to report.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /**
     * @return 0, the SDK's success code.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        // The listener is never called, unlike the SDK, which reports speaking progress and
        // completion.
        Log.i(TAG, "speak " + parameters + ": " + text);
        return 0;
    }

    public void pauseSpeaking() {
        Log.i(TAG, "pause");
    }

    public void resumeSpeaking() {
        Log.i(TAG, "resume");
    }

    public void stopSpeaking() {
        Log.i(TAG, "stop");
    }

    public boolean destroy() {
        Log.i(TAG, "destroy");
        return true;
    }
}
