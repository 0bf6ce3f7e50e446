package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK's SpeechUtility (not served by any registry here): the
 * cloud service is not rebuilt, so there is no account to set up.
 */
public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        // The params are ignored, unlike the SDK, which initialises from them.
        return new SpeechUtility();
    }
}
