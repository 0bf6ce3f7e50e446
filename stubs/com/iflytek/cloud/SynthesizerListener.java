package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's SynthesizerListener (not served by any registry here).
 * The SDK's callbacks are left out: the stand-in synthesizer speaks nothing, so it has nothing to
 * report.
 */
public interface SynthesizerListener {
}
