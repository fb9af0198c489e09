/*
 * Writes debug dumps to the Android verbose log: arrays of bytes, shorts, ints, longs, floats,
 * doubles, booleans and Strings, in one, two or three dimensions, under a tag that can be changed.
 * Next to the dumps sit standalone helpers for byte-order-mark sniffing, a UTF-8 share heuristic,
 * bit packing, bounded random ints, date formatting, running external commands and hex conversion.
 * logInfo is the only public method; every other member is private and reachable only from inside
 * the class. Three static fields hold shared state: logTag is the default tag, buffer is the
 * builder for one output line that every dump reuses, and r is a lazily created Random. No call
 * order is required, except that each dump empties buffer after logging a line, so the next line
 * starts from nothing.
 */
package com.cyrelio.tools.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class LogDump {
    private static boolean enabled = true;
    /**
     * Default tag for every log call that takes no tag argument. setLogTag replaces it, and every
     * overload that has its own logTag parameter shadows it for that call only.
     */
    private static String logTag = "my_debug";
    /**
     * Scratch builder for one line, shared by every dump method. Each method appends one output
     * line, logs it, then deletes the contents, so the builder is empty between lines. Leaving out
     * a delete would put the previous line's text at the front of the next logged line.
     */
    private static StringBuffer buffer = new StringBuffer();
    /**
     * Returns the path of the primary external storage directory. The empty initial value is
     * always overwritten before the return.
     */
    private static String getStoragePath() {
        String result = "";
        result = Environment.getExternalStorageDirectory().getPath();
        return result;

    }

    /**
     * Probes writability by trying to create a directory named test.abc under external storage,
     * then removing it. mkdirs returns true only when it actually creates the directory, so a
     * test.abc that already exists yields false.
     */
    private static boolean isStorageWritable() {
        boolean result = false;
        result = new File(Environment.getExternalStorageDirectory(), "test.abc").mkdirs();
        // Removes the probe directory so that repeated calls start from the same state. The result
        // of the delete is not consulted.
        new File(Environment.getExternalStorageDirectory(), "test.abc").delete();

        return result;

    }

    /**
     * Picks a charset name from a leading byte-order mark: the three-byte UTF-8 mark, or the
     * two-byte UTF-16 mark in either byte order. Anything else, including null or empty input,
     * falls back to GBK.
     */
    private static String detectCharset(byte[] rawdata) {
        if (rawdata == null || rawdata.length == 0) {
            return "GBK";
        }
        // Compares against unsigned values cast to byte because Java bytes are signed, so (byte)
        // 239 is -17. Each length test comes before the indexed reads and keeps them in range; a
        // two-byte array, for example, skips straight to the UTF-16 checks.
        if (rawdata.length >= 3
                && rawdata[0] == (byte) 239
                && rawdata[1] == (byte) 187
                && rawdata[2] == (byte) 191) {
            return "UTF-8";
        } else if (rawdata.length >= 2
                && rawdata[0] == (byte) 255
                && rawdata[1] == (byte) 254) {
            // Java's UTF-16 decoder reads the mark itself to choose the byte order, so both orders
            // map to the same name.
            return "UTF-16";
        } else if (rawdata.length >= 2
                && rawdata[0] == (byte) 254
                && rawdata[1] == (byte) 255) {
            return "UTF-16";
        } else {
            return "GBK";
        }

    }

    // Guesses from the share of well-formed UTF-8 multi-byte sequences among the non-ASCII bytes.
    private static boolean isLikelyChinese(byte[] rawdata) {
        // cLow and cHigh are ints holding sign-extended continuation bytes. They still compare
        // correctly with the byte bounds because the bounds widen to int the same way; a 0x80 byte
        // becomes -128 in both.
        int cLow = -1;
        int cHigh = -1;
        int asciiCount = 0;
        int chineseCount = 0;
        int i = 0;
        int len = rawdata.length;
        while (i < len) {
            byte b = rawdata[i];
            // True exactly for values 0..127. Masking with 127 clears the sign bit, which changes
            // only a negative byte.
            if ((b & (byte) 127) == b) {
                asciiCount++;
            } else if ((byte) -64 <= b && b <= (byte) -33 && i + 1 < len) {
                // The branch above takes a lead byte in 0xC0..0xDF (-64..-33 signed), which opens
                // a two-byte sequence. The i + 1 < len test keeps this read in range, so a lead in
                // the last position counts as neither ASCII nor a match.
                cLow = rawdata[i + 1];
                // Continuation bytes lie in 0x80..0xBF, which is -128..-65 signed. On a match both
                // bytes count and i++ skips the continuation. Otherwise only the lead is passed
                // over and nothing is counted.
                if ((byte) -128 <= cLow && cLow <= (byte) -65) {
                    chineseCount += 2;
                    i++;
                }
            } else if ((byte) -32 <= b && b <= (byte) -17 && i + 2 < len) {
                // A lead in 0xE0..0xEF (-32..-17) opens a three-byte sequence, and i + 2 < len
                // guarantees both continuation reads exist. Leads of 0xF0 and above match neither
                // branch, so their bytes are never counted.
                cLow = rawdata[i + 1];
                cHigh = rawdata[i + 2];
                // Both following bytes must be continuations. On a match, three bytes count and i
                // += 2 skips the two continuations.
                if ((byte) -128 <= cLow && cLow <= (byte) -65 && (byte) -128 <= cHigh && cHigh <= (byte) -65) {
                    chineseCount += 3;
                    i += 2;
                }
            }


            // Always advances past the current byte. Together with the skips above, each byte is
            // examined once as a possible lead.
            i++;

        }

        // Covers all-ASCII input and empty input, where len is 0 and so is asciiCount. Returning
        // here keeps the division below from dividing by zero.
        if (asciiCount == len) {
            return false;
        }

        // Integer percentage of non-ASCII bytes that belong to valid sequences, truncated. For
        // example, 10 bytes with 6 ASCII, one valid three-byte sequence and one stray 0x80 give 3
        // * 100 / 4 = 75, so the result is false. A true 98.9 percent truncates to 98 and fails
        // the first test.
        int probability = (chineseCount * 100) / (len - asciiCount);
        if (probability > 98) {
            return true;
        } else if (probability > 95 && chineseCount > 30) {
            // Scores of 96 to 98 still pass when more than 30 bytes matched, so a short text needs
            // a score above 98.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Packs eight bit values into one byte, least significant first. Each entry is expected to be
     * 0 or 1; for {1,0,1,0,0,0,0,0} the terms are 1 and 4, giving 5. With bits[7] = 1 the top term
     * casts to -128, so the sum is the negative two's-complement value, e.g. all ones give -1.
     */
    private static byte bitsToByte(byte[] bits) {
        byte result = (byte) ((byte) (bits[7] << 7)
                + (byte) (bits[6] << 6)
                + (byte) (bits[5] << 5)
                + (byte) (bits[4] << 4)
                + (byte) (bits[3] << 3)
                + (byte) (bits[2] << 2)
                + (byte) (bits[1] << 1)
                + (byte) bits[0]);

        return result;
    }

    /**
     * Returns bit bitNum (0 is the least significant) as 0 or 1. For example, getBit(6, 1) shifts
     * 110 to 11 and masks to 1. The shift sign-extends, so for a negative b every position from 7
     * upward reads as 1.
     */
    private static byte getBit(byte b, int bitNum) {
        return (byte) ((b >> bitNum) & 0x01);
    }

    /**
     * Emits the eight bits most significant first. Appending a byte appends its decimal value,
     * which here is always 0 or 1, so 5 gives 00000101 and -1 gives 11111111.
     */
    private static String toBinaryString(byte b) {
        StringBuilder builder = new StringBuilder()
                .append((byte) ((b >> 7) & 0x1))
                .append((byte) ((b >> 6) & 0x1))
                .append((byte) ((b >> 5) & 0x1))
                .append((byte) ((b >> 4) & 0x1))
                .append((byte) ((b >> 3) & 0x1))
                .append((byte) ((b >> 2) & 0x1))
                .append((byte) ((b >> 1) & 0x1))
                .append((byte) ((b >> 0) & 0x1));


        return builder.toString();

    }

    /**
     * Indexing the null array always throws a NullPointerException. The catch prints its stack
     * trace to standard error and swallows it, and nothing reaches logTag.
     */
    private static void probeNullWrite() {
        try {
            int[] i = null;
            i[0] = 0;
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Created by initRandom on the first call to randomInRange and reused by later calls.
     */
    private static Random r;

    /**
     * Creates the generator only when none exists, so later calls keep drawing from the same
     * instance.
     */
    private static final void initRandom() {
        if (r == null) {
            r = new Random();
        }
    }

    /**
     * Returns a value in the closed range [min, max] and accepts the bounds in either order. For
     * example, (5, 2) is swapped to (2, 5), the remainder is taken mod 4, and the result lies in
     * 2..5.
     */
    private static int randomInRange(int min, int max) {
        if (r == null) {
            initRandom();
        }
        if (min > max) {
            // Swaps without a temporary. min + max is evaluated with the old values, the
            // assignment then gives min the old max, and the subtraction leaves the old min for
            // max. int wraparound cancels out, so even bounds whose sum overflows are swapped
            // exactly.
            max = (min + max) - (min = max);
        }

        // max - min + 1 is the number of values in the range, so for min = max the modulus is 1
        // and min is always returned.
        return min + Math
                .abs(r.nextInt()) % (max - min + 1);
    }

    /**
     * Formats the current time with a SimpleDateFormat pattern, in the default locale and time
     * zone. A new formatter is built on each call, so no formatter instance is shared between
     * threads.
     */
    private static String formatNow(String pattern) {
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        result = format.format(new Date());

        return result;
    }

    /**
     * Same as formatNow, but for a time given in milliseconds since the epoch. It is also
     * formatted in the default time zone, so the same value can show a different day on another
     * device.
     */
    private static String formatDate(String pattern, long time) {
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        result = format.format(new Date(time));

        return result;
    }

    /**
     * Returns the number of days in a month, with month counted from 1; month 2 of a leap year
     * gives 29. Fields not set here, such as the hour, keep the current time, which does not
     * affect the result.
     */
    private static int daysInMonth(int year, int month) {
        int result = -1;

        // Starts from the current time with the day of month set to 1, so a shorter month does not
        // roll into the next one and getActualMaximum reports the length of the chosen month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the one-based argument is shifted down by one. An
        // out-of-range month rolls into the neighbouring year under the default lenient calendar.
        calendar.set(Calendar.MONTH, month - 1);

        // Takes the real length of the chosen month, which for February follows the leap-year rule
        // of the calendar in the default locale.
        result = calendar.getActualMaximum(Calendar.DATE);


        return result;
    }

    // Reads a stream that nobody logs to its end on its own thread, so the child never blocks on
    // a full pipe.
    private static void drainInBackground(final InputStream stream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads and discards the stream in 8 KiB chunks. read returns -1 only at the
                    // end of the stream, which ends both the loop and the thread.
                    byte[] skipped = new byte[8192];
                    while (stream.read(skipped) != -1) {
                    }
                } catch (Exception e) {
                    // Destroying the process closes the stream, which also ends the read.
                }
            }
        }).start();
    }

    /**
     * Starts the command and reads its standard output to the end, then destroys the process.
     * Standard error is drained and dropped. Errors are printed and not rethrown.
     */
    private static void runCommand(String command) {
        try {
            // exec with a single string splits the command on whitespace and starts the program
            // directly, without a shell, so pipes, redirects and quoting are not interpreted.
            Process process = Runtime.getRuntime().exec(command);
            // The error stream is drained on its own thread before standard output is read.
            // Without this, a child that fills its error pipe could stall while this thread waits
            // for standard output to end.
            drainInBackground(process.getErrorStream());

            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;

            // Drain the output before destroying the process.
            while ((line = br.readLine()) != null) {
            }

            // No waitFor here: the process is destroyed as soon as its standard output reaches end
            // of stream, whether or not it has exited.
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logCommandErrors(String command) {
        try {
            // Logs each line the command writes to standard error. Standard output is drained and
            // dropped.
            Process process = Runtime.getRuntime().exec(command);
            // Standard output goes to the drainer, so a child that writes a lot of ordinary output
            // cannot block while this thread reads standard error.
            drainInBackground(process.getInputStream());

            InputStream is = process.getErrorStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;

            while ((line = br.readLine()) != null) {
                Log.v(logTag, line);
            }
            // waitFor runs only after standard error closes and blocks until the child exits, so
            // destroy runs on a finished process. A child that closes standard error but keeps
            // running holds the caller here.
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as logCommandErrors with a working directory added. workSpace must name an
     * existing directory; otherwise exec throws an IOException, which the catch prints, and
     * nothing is logged.
     */
    private static void runCommandInDir(String command, String workSpace) {
        try {
            // workSpace becomes the working directory, and a null environment lets the child
            // inherit this process's environment. Standard error is logged line by line, and
            // standard output is drained and dropped.
            Process process = Runtime.getRuntime().exec(command, null, new File(workSpace));
            // Started before the error loop for the same reason as in logCommandErrors: an unread
            // standard output could fill and block the child.
            drainInBackground(process.getInputStream());

            InputStream is = process.getErrorStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;

            while ((line = br.readLine()) != null) {
                Log.v(logTag, line);
            }
            // Reached only after standard error ends, then blocks until the child exits before
            // destroying it.
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs standard output line by line and drops standard error. Once standard output closes,
     * the method waits for the exit and destroys the process.
     */
    private static void logCommandOutput(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            drainInBackground(process.getErrorStream());

            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;

            while ((line = br.readLine()) != null) {
                // Each line is logged as soon as it is read, so a long-running command shows up in
                // the log gradually rather than all at once at exit. logTag is read per line, so a
                // tag change takes effect mid-stream.
                Log.v(logTag, line);
            }
            process.waitFor();
            process.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the tag for every method that takes no tag argument. The field is read on each log
     * call, so a dump or command loop already running switches to the new tag at its next line.
     */
    private static void setLogTag(String tag) {
        logTag = tag;
    }

    /**
     * Logs msg at verbose level under the current logTag.
     */
    public static final void logInfo(String msg) {
        Log.v(logTag, msg);
    }

    /**
     * The parameter shadows the field, so this logs under the caller's tag and leaves the default
     * unchanged.
     */
    private static void logMessage(String logTag, String msg) {
        Log.v(logTag, msg);
    }

    /**
     * Prints the full stack trace to standard error, but logs only e.toString() (class name plus
     * message) under logTag, so the log itself carries no trace.
     */
    private static void logException(Exception e) {
        e.printStackTrace();
        Log.v(logTag, e.toString());
    }

    /**
     * Same as logException(Exception), but under the caller's tag; the field is not changed.
     */
    private static void logException(String logTag, Exception e) {
        e.printStackTrace();
        Log.v(logTag, e.toString());
    }

    /**
     * These three overloads fill in the default tag, a width of 100 items per line, or both, and
     * hand off to dumpBytes(String, byte[], int).
     */
    private static void dumpBytes(byte[] data) {
        dumpBytes(logTag, data, 100);
    }
    private static void dumpBytes(String logTag, byte[] data) {
        dumpBytes(logTag, data, 100);
    }

    private static void dumpBytes(byte[] data, int perLineItemNum) {
        dumpBytes(logTag, data, perLineItemNum);
    }

    /**
     * Logs a separator, the length, then the bytes as signed decimals in lines of perLineItemNum
     * items, each line prefixed with its index range; three bytes print as [0~2] : 1, 2, 3, with a
     * comma after the last item too. Null and empty arrays log one marker line and return.
     * perLineItemNum must be positive: 0 makes the division in the loop bound throw
     * ArithmeticException.
     */
    private static void dumpBytes(String logTag, byte[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Byte_length : data is null");
            return;
        }

        if (data.length == 0) {
            Log.v(logTag, "Byte_length == 0");
            return;
        }

        Log.v(logTag, "Byte_length : " + data.length);
        Log.v(logTag, "{");
        // Clamps the width to the array length so that a short array fits on one line; 30 bytes at
        // width 100 give a single line labelled [0~29].
        int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
        // The line count is the length divided by the width, rounded up. 250 bytes at width 100
        // give 2 full lines plus 1 for the remainder, so 3 lines.
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                // The element index is the line start plus the column, so lines never overlap and
                // each element is printed exactly once.
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            // Empties the shared builder before the next line is assembled.
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Logs a two-dimensional byte array, one brace block per row, with every element of a row on a
     * single log line whatever its length. The outer array must be non-null, because its length is
     * read before any check. A null row and an empty row each log one marker line instead of
     * braces.
     */
    private static void dumpBytes(byte[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Byte_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Byte[" + i + "]_length : data is null");
            } else {
                // Only the byte dumps of two dimensions mark an empty row this way; the other
                // element types print an empty brace block for it.
                if (data[i].length == 0) {
                    Log.v(logTag, "    Byte[" + i + "]_length == 0");
                } else {
                    Log.v(logTag, "    Byte[" + i + "]_length : " + data[i].length);
                    Log.v(logTag, "    {");
                    for (int j = 0; j < data[i].length; j++) {
                        buffer.append(data[i][j] + ", ");
                    }
                    Log.v(logTag, "        " + buffer);
                    buffer.delete(0, buffer.length());
                    Log.v(logTag, "    },");
                }
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same layout and rules as dumpBytes(byte[][]), but under the caller's tag, which shadows the
     * field.
     */
    private static void dumpBytes(String logTag, byte[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Byte_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Byte[" + i + "]_length : data is null");
            } else {
                if (data[i].length == 0) {
                    Log.v(logTag, "    Byte[" + i + "]_length == 0");
                } else {
                    Log.v(logTag, "    Byte[" + i + "]_length : " + data[i].length);
                    Log.v(logTag, "    {");
                    for (int j = 0; j < data[i].length; j++) {
                        buffer.append(data[i][j] + ", ");
                    }
                    Log.v(logTag, "        " + buffer);
                    buffer.delete(0, buffer.length());
                    Log.v(logTag, "    },");
                }
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional bytes: each outer entry opens a brace block, and each innermost array
     * prints on one line inside its own braces. A null entry at either level logs a marker line.
     * An empty innermost array logs length 0 and a blank line inside its braces, with no separate
     * marker. The outer array must be non-null.
     */
    private static void dumpBytes(byte[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Byte_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Byte[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Byte[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Byte[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Byte[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpBytes(byte[][][]), but under the caller's tag.
     */
    private static void dumpBytes(String logTag, byte[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Byte_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Byte[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Byte[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Byte[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Byte[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These two overloads pass the default tag where none is given and a width of 100, delegating
     * to dumpShorts(String, short[], int).
     */
    private static void dumpShorts(short[] data) {
        dumpShorts(logTag, data, 100);
    }
    private static void dumpShorts(String logTag, short[] data) {
        dumpShorts(logTag, data, 100);
    }

    /**
     * Delegates exactly as dumpShorts(short[]) does, with the default tag and width 100.
     */
    private static void dumpShorts2(short[] data) {
        dumpShorts(logTag, data, 100);
    }

    // The per-line count is fixed at 100; the parameter is not used.
    private static void dumpShorts(String logTag, short[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Short_length : data is null");
            return;
        }
        if (data.length == 0) {
            Log.v(logTag, "Short_length == 0");
            return;
        }
        Log.v(logTag, "Short_length : " + data.length);

        Log.v(logTag, "{");
        // The width is clamped to the fixed 100 rather than the parameter. Empty arrays return
        // above, so the width is never 0.
        int perLineItemNumTemp = 100 > data.length ? data.length : 100;
        // Same rounded-up line count as in dumpBytes; 150 shorts give one full line of 100 and a
        // second line of 50 labelled [100~149].
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Two-dimensional shorts, one line per row. Unlike the byte version, an empty row logs its
     * length 0 and an empty brace block rather than a marker line. Null rows log a marker. The
     * outer array must be non-null.
     */
    private static void dumpShorts(short[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Short_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Short[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Short[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpShorts(short[][]), but under the caller's tag.
     */
    private static void dumpShorts(String logTag, short[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Short_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Short[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Short[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional shorts, with the same nesting, null markers and blank line for an empty
     * innermost array as dumpBytes(byte[][][]). The outer array must be non-null.
     */
    private static void dumpShorts(short[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Short_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Short[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Short[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Short[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Short[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpShorts(short[][][]), but under the caller's tag.
     */
    private static void dumpShorts(String logTag, short[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Short_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Short[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Short[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Short[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Short[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These three overloads fill in the default tag, width 100, or both, and delegate to
     * dumpInts(String, int[], int).
     */
    private static void dumpInts(int[] data) {
        dumpInts(logTag, data, 100);
    }
    private static void dumpInts(String logTag, int[] data) {
        dumpInts(logTag, data, 100);
    }

    private static void dumpInts(int[] data, int perLineItemNum) {
        dumpInts(logTag, data, perLineItemNum);
    }

    /**
     * Same layout as dumpBytes(String, byte[], int), with ints printed in decimal; 250 ints at
     * width 100 give ranges [0~99], [100~199] and [200~249]. perLineItemNum must be positive,
     * because a width of 0 would make the loop's division throw ArithmeticException.
     */
    private static void dumpInts(String logTag, int[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Int_length : data is null");
            return;
        }
        if (data.length == 0) {
            Log.v(logTag, "Int_length == 0");
            return;
        }
        Log.v(logTag, "Int_length : " + data.length);

        Log.v(logTag, "{");
        // Empty arrays return above, as in dumpBytes, so the clamped width is never 0.
        int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Two-dimensional ints, one log line per row. An empty row prints an empty brace block and a
     * null row prints a marker. The outer array must be non-null.
     */
    private static void dumpInts(int[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Int_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Int[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Int[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }
    /**
     * Same as dumpInts(int[][]), but under the caller's tag.
     */
    private static void dumpInts(String logTag, int[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Int_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Int[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Int[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional ints, nested the same way as dumpBytes(byte[][][]), with a marker line for
     * each null entry. The outer array must be non-null.
     */
    private static void dumpInts(int[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Int_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Int[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Int[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Int[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Int[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpInts(int[][][]), but under the caller's tag.
     */
    private static void dumpInts(String logTag, int[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Int_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Int[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Int[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Int[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Int[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These three overloads fill in the default tag, width 100, or both, and delegate to
     * dumpLongs(String, long[], int).
     */
    private static void dumpLongs(long[] data) {
        dumpLongs(logTag, data, 100);
    }
    private static void dumpLongs(String logTag, long[] data) {
        dumpLongs(logTag, data, 100);
    }
    private static void dumpLongs(long[] data, int perLineItemNum) {
        dumpLongs(logTag, data, perLineItemNum);
    }

    /**
     * Same layout as dumpBytes(String, byte[], int), with longs printed in decimal and no L
     * suffix. perLineItemNum must be positive.
     */
    private static void dumpLongs(String logTag, long[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Long_length : data is null");
            return;
        }
        if (data.length == 0) {
            Log.v(logTag, "Long_length == 0");
            return;
        }
        Log.v(logTag, "Long_length : " + data.length);

        Log.v(logTag, "{");
        // Empty arrays return above, so the clamped width is never 0. The array prints in
        // index-ranged lines, as in dumpBytes.
        int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Two-dimensional longs, one log line per row, with a marker line for each null row. The outer
     * array must be non-null.
     */
    private static void dumpLongs(long[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Long_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Long[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Long[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }


    /**
     * Same as dumpLongs(long[][]), but under the caller's tag.
     */
    private static void dumpLongs(String logTag, long[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Long_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Long[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Long[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional longs, with the same nesting and null markers as the other
     * three-dimensional dumps. The outer array must be non-null.
     */
    private static void dumpLongs(long[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Long_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Long[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Long[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Long[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Long[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpLongs(long[][][]), but under the caller's tag.
     */
    private static void dumpLongs(String logTag, long[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Long_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Long[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Long[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Long[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Long[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These three overloads fill in the default tag, width 100, or both, and delegate to
     * dumpFloats(String, float[], int).
     */
    private static void dumpFloats(float[] data) {
        dumpFloats(logTag, data, 100);
    }
    private static void dumpFloats(String logTag, float[] data) {
        dumpFloats(logTag, data, 100);
    }
    private static void dumpFloats(float[] data, int perLineItemNum) {
        dumpFloats(logTag, data, perLineItemNum);
    }

    /**
     * Same layout as dumpBytes(String, byte[], int). Values print via Float.toString, so 0.1f
     * shows as 0.1 and NaN as NaN. perLineItemNum must be positive.
     */
    private static void dumpFloats(String logTag, float[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Float_length : data is null");
            return;
        }
        if (data.length == 0) {
            Log.v(logTag, "Float_length == 0");
            return;
        }
        Log.v(logTag, "Float_length : " + data.length);

        Log.v(logTag, "{");
        // Empty arrays return above, so the clamped width is never 0. The array prints in
        // index-ranged lines, as in dumpBytes.
        int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Two-dimensional floats, one log line per row, with a marker line for each null row. The
     * outer array must be non-null.
     */
    private static void dumpFloats(float[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Float_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Float[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Float[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpFloats(float[][]), but under the caller's tag.
     */
    private static void dumpFloats(String logTag, float[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Float_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Float[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Float[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional floats, with the same nesting and null markers as the other
     * three-dimensional dumps. The outer array must be non-null.
     */
    private static void dumpFloats(float[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Float_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Float[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Float[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Float[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Float[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpFloats(float[][][]), but under the caller's tag.
     */
    private static void dumpFloats(String logTag, float[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Float_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Float[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Float[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Float[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Float[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These three overloads fill in the default tag, width 100, or both, and delegate to
     * dumpDoubles(String, double[], int).
     */
    private static void dumpDoubles(double[] data) {
        dumpDoubles(logTag, data, 100);
    }

    private static void dumpDoubles(String logTag, double[] data) {
        dumpDoubles(logTag, data, 100);
    }

    private static void dumpDoubles(double[] data, int perLineItemNum) {
        dumpDoubles(logTag, data, perLineItemNum);
    }

    /**
     * Same layout as dumpBytes(String, byte[], int). Values print via Double.toString, so very
     * large or small magnitudes appear in E notation, e.g. 1.0E10. perLineItemNum must be
     * positive.
     */
    private static void dumpDoubles(String logTag, double[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Double_length : data is null");
            return;
        }
        if (data.length == 0) {
            Log.v(logTag, "Double_length == 0");
            return;
        }
        Log.v(logTag, "Double_length : " + data.length);

        Log.v(logTag, "{");
        // Empty arrays return above, so the clamped width is never 0. The array prints in
        // index-ranged lines, as in dumpBytes.
        int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Two-dimensional doubles, one log line per row, with a marker line for each null row. The
     * outer array must be non-null.
     */
    private static void dumpDoubles(double[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Double_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Double[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Double[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpDoubles(double[][]), but under the caller's tag.
     */
    private static void dumpDoubles(String logTag, double[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Double_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Double[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Double[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional doubles, with the same nesting and null markers as the other
     * three-dimensional dumps. The outer array must be non-null.
     */
    private static void dumpDoubles(double[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Double_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Double[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Double[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Double[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Double[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpDoubles(double[][][]), but under the caller's tag.
     */
    private static void dumpDoubles(String logTag, double[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Double_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Double[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Double[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Double[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Double[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These three overloads fill in the default tag, width 100, or both, and delegate to
     * dumpBooleans(String, boolean[], int).
     */
    private static void dumpBooleans(boolean[] data) {
        dumpBooleans(logTag, data, 100);
    }

    private static void dumpBooleans(String logTag, boolean[] data) {
        dumpBooleans(logTag, data, 100);
    }

    private static void dumpBooleans(boolean[] data, int perLineItemNum) {
        dumpBooleans(logTag, data, perLineItemNum);
    }

    /**
     * Same layout as dumpBytes(String, byte[], int), with each element printed as true or false.
     * perLineItemNum must be positive.
     */
    private static void dumpBooleans(String logTag, boolean[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");
        if (data == null) {
            Log.v(logTag, "Boolean_length : data is null");
            return;
        }
        if (data.length == 0) {
            Log.v(logTag, "Boolean_length == 0");
            return;
        }
        Log.v(logTag, "Boolean_length : " + data.length);

        Log.v(logTag, "{");
        // Empty arrays return above, so the clamped width is never 0. The array prints in
        // index-ranged lines, as in dumpBytes.
        int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
        for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
            int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
            buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
            for (int j = 0; j < perLineItemNumReal; j++) {
                buffer.append(data[i * perLineItemNumTemp + j] + ", ");
            }
            Log.v(logTag, "    " + buffer);
            buffer.delete(0, buffer.length());
        }
        Log.v(logTag, "}");
    }

    /**
     * Two-dimensional booleans, one log line per row, with a marker line for each null row. The
     * outer array must be non-null.
     */
    private static void dumpBooleans(boolean[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Boolean_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Boolean[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Boolean[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpBooleans(boolean[][]), but under the caller's tag.
     */
    private static void dumpBooleans(String logTag, boolean[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Boolean_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Boolean[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Boolean[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional booleans, with the same nesting and null markers as the other
     * three-dimensional dumps. The outer array must be non-null.
     */
    private static void dumpBooleans(boolean[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Boolean_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Boolean[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Boolean[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Boolean[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Boolean[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpBooleans(boolean[][][]), but under the caller's tag.
     */
    private static void dumpBooleans(String logTag, boolean[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "Boolean_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    Boolean[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    Boolean[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        Boolean[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        Boolean[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }

    /**
     * These three overloads fill in the default tag, width 100, or both, and delegate to
     * dumpStrings(String, String[], int).
     */
    private static void dumpStrings(String[] data) {
        dumpStrings(logTag, data, 100);
    }

    private static void dumpStrings(String logTag, String[] data) {
        dumpStrings(logTag, data, 100);
    }

    private static void dumpStrings(String[] data, int perLineItemNum) {
        dumpStrings(logTag, data, perLineItemNum);
    }

    /**
     * Same ranged lines as the numeric dumps, with each element added through string
     * concatenation, so a null element prints as null. Unlike the numeric versions, an empty array
     * logs its length 0 and stops without braces. perLineItemNum must be positive.
     */
    private static void dumpStrings(String logTag, String[] data, int perLineItemNum) {
        Log.v(logTag, "*****************************************************************************");

        // Checked before the length line, because reading data.length on a null array would throw.
        if (data == null) {
            Log.v(logTag, "String_length : data is null");
            return;
        }
        Log.v(logTag, "String_length : " + data.length);

        // Needed because the width is clamped to the length: a length of 0 would give a width of
        // 0, and the divisions in the loop bound would throw.
        if (data.length > 0) {
            Log.v(logTag, "{");
            int perLineItemNumTemp = perLineItemNum > data.length ? data.length : perLineItemNum;
            for (int i = 0; i < data.length / perLineItemNumTemp + (data.length % perLineItemNumTemp == 0 ? 0 : 1); i++) {
                int perLineItemNumReal = (i + 1) * perLineItemNumTemp > data.length ? data.length % perLineItemNumTemp : perLineItemNumTemp;
                buffer.append("[" + (i * perLineItemNumTemp) + "~" + (i * perLineItemNumTemp + perLineItemNumReal - 1) + "] : ");
                for (int j = 0; j < perLineItemNumReal; j++) {
                    buffer.append(data[i * perLineItemNumTemp + j] + ", ");
                }
                Log.v(logTag, "    " + buffer);
                buffer.delete(0, buffer.length());
            }
            Log.v(logTag, "}");
        }
    }

    /**
     * Two-dimensional Strings, one log line per row. Null rows log a marker, and null elements
     * inside a row print as null. The outer array must be non-null.
     */
    private static void dumpStrings(String[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "String_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    String[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    String[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Same as dumpStrings(String[][]), but under the caller's tag.
     */
    private static void dumpStrings(String logTag, String[][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "String_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    String[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    String[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    buffer.append(data[i][j] + ", ");
                }
                Log.v(logTag, "        " + buffer);
                buffer.delete(0, buffer.length());
                Log.v(logTag, "    },");
            }
        }
        Log.v(logTag, "}");
    }

    /**
     * Three-dimensional Strings, with the same nesting and null markers as the other
     * three-dimensional dumps. Null strings in the innermost arrays print as null. The outer array
     * must be non-null.
     */
    private static void dumpStrings(String[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "String_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    String[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    String[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        String[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        String[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }
    /**
     * Same as dumpStrings(String[][][]), but under the caller's tag.
     */
    private static void dumpStrings(String logTag, String[][][] data) {
        Log.v(logTag, "*****************************************************************************");
        Log.v(logTag, "String_length : " + data.length);

        Log.v(logTag, "{");
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                Log.v(logTag, "    String[" + i + "]_length : data is null");
            } else {
                Log.v(logTag, "    String[" + i + "]_length : " + data[i].length);
                Log.v(logTag, "    {");
                for (int j = 0; j < data[i].length; j++) {
                    if (data[i][j] == null) {
                        Log.v(logTag, "        String[" + i + "][" + j + "]_length : data is null");
                    } else {
                        Log.v(logTag, "        String[" + i + "][" + j + "]_length : " + data[i][j].length);
                        Log.v(logTag, "        {");
                        for (int k = 0; k < data[i][j].length; k++) {
                            buffer.append(data[i][j][k] + ", ");
                        }
                        Log.v(logTag, "            " + buffer);
                        buffer.delete(0, buffer.length());
                        Log.v(logTag, "        },");
                    }
                }
                Log.v(logTag, "    }");

            }
        }
        Log.v(logTag, "}");
    }
    /**
     * Concatenates the code of each char in lowercase hex with no padding or separator. "A1" gives
     * 41 and 31, so 4131. A char below 16 contributes one digit and one above 255 more than two,
     * so the output length depends on the input's characters. A null str throws on str.length().
     */
    private static String toHex(String str) {
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            // Integer.toHexString receives the char widened to int, so each UTF-16 unit is
            // converted separately; a surrogate pair yields two groups of hex digits.
            result += Integer.toHexString(str.charAt(i));
        }
        return result;
    }

    // Falls back to the input when the decoded bytes cannot be turned into a string.
    private static String fromHex(String hex) {
        String result = hex;
        // One byte per two hex digits. The length is halved with integer division, so a trailing
        // odd digit is ignored; "413" yields one byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            try {
                // i << 1 is 2i, the start of pair i, so "4131" yields 0x41 then 0x31. The 0xff
                // mask and the byte cast keep values above 127 as their two's-complement bytes,
                // e.g. "ff" becomes -1.
                bytes[i] = (byte) (0xff & Integer.parseInt(hex.substring(i << 1, (i << 1) + 2), 16));
            } catch (Exception e) {
                // A pair that is not valid hex, such as "zz", leaves that byte at 0, and parsing
                // goes on with the next pair.
                e.printStackTrace();
            }
        }
        try {
            // Decodes the collected bytes as UTF-8, so "4131" becomes "A1". If this step throws,
            // result still holds the original hex input.
            result = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
