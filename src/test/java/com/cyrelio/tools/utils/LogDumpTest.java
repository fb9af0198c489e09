/*
 * Tests LogDump through ShadowLog, which records each android.util.Log call, and reaches its
 * private static helpers through reflection: the array dumps, the month-length helper and the two
 * shell-command runners.
 */
package com.cyrelio.tools.utils;

import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogDumpTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Finds the private static method by its exact parameter types and invokes it with a null
     * receiver; an exception thrown inside arrives wrapped in an InvocationTargetException.
     */
    private static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = LogDump.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    @Test
    public void logsAVerboseLineUnderMyDebug() {
        LogDump.logInfo("hello");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("my_debug");
        assertEquals(1, logs.size());
        assertEquals(Log.VERBOSE, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
    }

    @Test
    public void dumpsEmptyArraysOfEveryType() throws Exception {
        // Each array is cast to Object so that it is passed as the single argument of the
        // reflective call.
        call("dumpShorts", new Class<?>[] {short[].class}, (Object) new short[0]);
        call("dumpInts", new Class<?>[] {int[].class}, (Object) new int[0]);
        call("dumpLongs", new Class<?>[] {long[].class}, (Object) new long[0]);
        call("dumpFloats", new Class<?>[] {float[].class}, (Object) new float[0]);
        call("dumpDoubles", new Class<?>[] {double[].class}, (Object) new double[0]);
        call("dumpBooleans", new Class<?>[] {boolean[].class}, (Object) new boolean[0]);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("my_debug");
        // Only the last line is checked: dumpBooleans runs last and logs its length message for
        // the empty array.
        assertEquals("Boolean_length == 0", logs.get(logs.size() - 1).msg);
    }

    // Today's day of month matters only from the 29th on, when February would roll into March.
    @Test
    public void daysInMonthIgnoresToday() throws Exception {
        // 2025 is not a leap year, so month 2, February, gives 28.
        assertEquals(28, call("daysInMonth", new Class<?>[] {int.class, int.class}, 2025, 2));
    }

    @Test
    public void commandsWithLongOutputOnTheUnreadStreamFinish() throws Exception {
        File big = folder.newFile("big.txt");
        // One mebibyte of zero bytes (1 << 20 = 1,048,576) is far more output than an OS pipe
        // buffer usually holds, so a runner that left a stream undrained would block.
        Files.write(big.toPath(), new byte[1 << 20]);
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Each call runs on the executor so that get can bound it at 20 seconds; a hang then shows
        // up as a TimeoutException rather than a stalled build.
        executor.submit(() -> call("logCommandErrors", new Class<?>[] {String.class}, "cat " + big))
                .get(20, TimeUnit.SECONDS);
        // The relative name big.txt resolves only if the command runs in the folder's root.
        executor.submit(() -> call("runCommandInDir", new Class<?>[] {String.class, String.class},
                "cat big.txt", folder.getRoot().getPath())).get(20, TimeUnit.SECONDS);
        executor.shutdown();
        // Neither command logged anything under my_debug.
        assertEquals(0, ShadowLog.getLogsForTag("my_debug").size());
    }
}
