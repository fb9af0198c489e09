package com.cyrelio.tools.utils;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogDumpTest {

    @Test
    public void logsAVerboseLineUnderMyDebug() {
        LogDump.logInfo("hello");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("my_debug");
        assertEquals(1, logs.size());
        assertEquals(Log.VERBOSE, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
    }
}
