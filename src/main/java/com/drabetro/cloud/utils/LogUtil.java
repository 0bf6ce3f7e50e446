package com.drabetro.cloud.utils;

import android.util.Log;

/**
 * Description :  日志工具类
 */
public class LogUtil {

    /**
     * Writes msg to Android's log under tag.
     */
    public static void log(String tag, String msg) {
        // Always logs at debug level, whatever the message.
        Log.d(tag, msg);
    }
}
