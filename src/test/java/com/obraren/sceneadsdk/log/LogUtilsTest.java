/*
 * Checks that every log line reaches the in-memory collector, while only lines written in debug
 * mode reach Logcat. The two lines logged before debug is switched on are collected under the
 * default tag but not printed. The exception logged afterwards is both collected, as tag, colon
 * and message, and printed.
 */
package com.obraren.sceneadsdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.LogCollector;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @Test
    public void collectsEveryLineAndPrintsOnlyInDebug() {
        LogUtils.logi(null, "quiet");
        LogUtils.logi(null, null);
        LogUtils.setDebug(true);
        LogUtils.loge("T", new Exception("boom"));
        assertTrue(LogCollector.getInstance().getLogs().contains("xmscenesdk : quiet"));
        assertEquals("T : boom", LogCollector.getInstance().getLogs().get(LogCollector.getInstance().getLogs().size() - 1));
        assertTrue(ShadowLog.getLogsForTag("xmscenesdk").stream().noneMatch(log -> log.msg.equals("quiet")));
        assertEquals("boom", ShadowLog.getLogsForTag("T").get(0).msg);
    }
}
