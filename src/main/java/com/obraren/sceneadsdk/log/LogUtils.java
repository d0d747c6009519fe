/*
 * Static logging helpers that turn a null tag into a fixed default tag and write to Logcat only
 * while DEBUG is true. The string variants pass every non-null message to LogCollector whatever
 * the flag. The Exception and Error variants log the message, or print the stack trace when the
 * message is null, and collect only non-empty messages. The warning variant also appends each line
 * to a log file in debug mode.
 */
package com.obraren.sceneadsdk.log;

import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.global.IConstants;

import unnamed.FileUtil;
import unnamed.LogCollector;

/**
 * Log打印类
 */
public class LogUtils {

    private static final String DEFAULT_LOG_TAG = "xmscenesdk";
    /**
     * Read at class load; SceneAdSdk sets it from its params with setDebug.
     */
    private static boolean DEBUG = SceneAdSdk.isDebug();

    /**
     * Changes the flag for later calls only; messages already logged are not affected.
     */
    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void loge(String tag, Exception e) {
        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (DEBUG && e != null) {
            if (e.getMessage() == null) {
                e.printStackTrace();
            } else {
                Log.e(tag, e.getMessage());
            }
        }
        // Collected even when DEBUG is false; null or empty messages are skipped, so
        // stack-trace-only failures never reach the collector.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            LogCollector.getInstance().collect(tag, e.getMessage());
        }
    }

    public static void loge(String tag, Error e) {
        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (DEBUG && e != null) {

            if (e.getMessage() == null) {
                e.printStackTrace();
            } else {
                Log.e(tag, e.getMessage());
            }
        }
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            LogCollector.getInstance().collect(tag, e.getMessage());
        }
    }

    /**
     * A null message returns before anything is collected or printed.
     */
    public static void loge(String tag, String msg) {
        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (msg == null) {
            return;
        }
        // Collection comes before the DEBUG check, so release builds still collect; an empty
        // string is collected here, unlike in the Exception variant.
        LogCollector.getInstance().collect(tag, msg);
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void logi(String tag, String msg) {
        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (msg == null) {
            return;
        }
        LogCollector.getInstance().collect(tag, msg);
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void logd(String tag, String msg) {
        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (msg == null) {
            return;
        }
        LogCollector.getInstance().collect(tag, msg);
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logw(String tag, String msg) {

        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (msg == null) {
            return;
        }
        LogCollector.getInstance().collect(tag, msg);
        if (DEBUG) {
            Log.w(tag, msg);
            // Each line is written as tag, five dashes, message and CRLF; tag net with message
            // timeout becomes "net-----timeout\r\n".
            FileUtil.appendToFile(IConstants.Path.LOG_FILE, tag + "-----" + msg + "\r\n");
        }
    }

    public static void logv(String tag, String msg) {
        if (tag == null) {
            tag = DEFAULT_LOG_TAG;
        }
        if (msg == null) {
            return;
        }
        LogCollector.getInstance().collect(tag, msg);
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }
}
