/*
 * Reads text aloud through a cloud speech synthesizer one segment at a time. setContent splits the
 * text into segments, and each speak call starts the next one, so the caller calls speak again to
 * go on reading until isFinished is true. The started and playing flags gate resume and report
 * state, while stop also destroys the synthesizer.
 */
package com.drabetro.cloud.utils;

import android.content.Context;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  数据播报类
 *  1.分段播放
 *  2.允许在播放中单个片段暂停播放
 */
public class SpeechPlayer {

    private SpeechSynthesizer  speechSynthesizer; //语音合成对象
    private boolean started = false; //是否开始播放
    private boolean playing = false; //是否正在播放中
    /**
     * 每段播放的字符数
     */
    public static int segmentLength = 500;

    private List<String> segments = new ArrayList<>();//语音读稿
    /**
     * Index of the next segment speak will read; once it reaches segments.size(), isFinished
     * reports true.
     */
    private int segmentIndex = 0;//当前读稿片段

    public SpeechPlayer(Context applicationContext) {
        initSynthesizer(applicationContext);
    }

    /**
     * 初始化语音配置
     */
    public void initSynthesizer(Context mContext) {
        SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, null);
        //设置语音
        speechSynthesizer.setParameter("engine_type", "cloud");
        speechSynthesizer.setParameter("voice_name", "xiaoyu");
        speechSynthesizer.setParameter("speed", "50");//设置语速
        speechSynthesizer.setParameter("pitch", "50");//设置音高
        speechSynthesizer.setParameter("volume", "50");//设置音量
        speechSynthesizer.setParameter("stream_type", "3");
    }

    /**
     * 播放语音
     * @param mSynListener
     */
    public void speak(SynthesizerListener mSynListener) {
        // Each call speaks one segment and moves segmentIndex on by one, so repeated calls read
        // the segments in order. With no segments, none left to read, or an empty current segment,
        // nothing starts and no state changes.
        if (speechSynthesizer != null && !isFinished() && !StringUtils.isEmpty(segments.get(segmentIndex))) {
            // The start result code is only logged, and the index below advances whatever it is.
            int code = speechSynthesizer.startSpeaking(segments.get(segmentIndex), mSynListener);
            started = true;
            playing = true;
            LogUtil.log("speech","code="+code);
            segmentIndex++;
        }
    }

    public void resume(){
        // Resuming is allowed only after speak has started a segment since the last stop.
        if (speechSynthesizer != null && started) {
            speechSynthesizer.resumeSpeaking();
            playing = true;
        }
    }

    public void pause(){
        if (speechSynthesizer != null) {
            speechSynthesizer.pauseSpeaking();
            playing = false;
        }
    }

    /**
     * Only the flags are reset; segmentIndex keeps its place, so rewind is needed to read from the
     * start again.
     */
    public void stop(){
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            //停止合成
            speechSynthesizer.destroy();
            started = false;
            playing = false;
        }
    }

    public void rewind(){
        // Does not stop current speech or change the started and playing flags.
        segmentIndex = 0;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setContent(String content) {
        // Replaces the segments but leaves segmentIndex as it was, so call rewind after new
        // content to start at the first segment.
        segments = StringUtils.splitStringToList(content, segmentLength);
    }

    public boolean isFinished() {
        // Null segments count as finished, so speak never reads from a null list.
        return segments != null ? segmentIndex >= segments.size() : true;
    }
}
