/*
 * Checks ToolUtils on a Robolectric device: the device identifier chosen from the brand, telephony
 * id and ANDROID_ID, the signing certificate fingerprint read from this package's info, delimiter
 * escaping, the current process name found by pid, and the key order of map entries. Each helper
 * sets one piece of device state through a shadow or the settings provider before the method under
 * test is called.
 */
package com.elberio.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilsTest {
    /** A self-signed EC certificate made with keytool; keytool -printcert gives its SHA1 below. */
    private static final String CERTIFICATE = "MIIBMTCB16ADAgECAgh+YHXJXNgBeDAKBggqhkjOPQQDAjAMMQowCAYDVQQDEwF0MCAXDTI2MTIxMzA0NDg0NVoYDzIxMjYxMTE5MDQ0ODQ1WjAMMQowCAYDVQQDEwF0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEFipRRa4RrFTT7q3ZB1Vw55wJ7wMb4Ana8XCe1+za+ptQrvBzy13AC5Il+5oJaoiEdRLylZDHymEcrmBy1VmA7KMhMB8wHQYDVR0OBBYEFICtgGmMtyefTPKzkTTfj4+3bX6MMAoGCCqGSM49BAMCA0kAMEYCIQC66AZejNwOukm+yMATUaZNvj9GNRcb/ChK1dLnHrYU+wIhAKlzrwZVvnt25MDAyRc5fk2wdew094K+OMcZHZpZ9SRW";
    /**
     * The fingerprint is expected as uppercase hex pairs joined by colons.
     */
    private static final String SHA1 = "2A:5C:A1:03:88:B0:5E:5E:98:24:09:3E:D5:C2:36:3A:C6:1E:EC:E3";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The brand, device id and ANDROID_ID are all set on every call, so no case inherits values
     * from the one before it.
     */
    private String deviceIdentifier(String brand, String telephonyId, String androidId) {
        ShadowBuild.setBrand(brand);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(telephonyId);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return ToolUtils.getInstance().getDeviceIdentifier(context);
    }

    @Test
    public void deviceIdentifierIsTheTelephonyIdPadded() {
        // The 15-character id gains one x to reach 16 characters.
        assertEquals("356938035643809x", deviceIdentifier("google", "356938035643809", "a1b2c3"));
    }

    @Test
    public void deviceIdentifierFallsBackToAndroidId() {
        // With the other brand, the telephony id is ignored even at 15 characters, and a
        // 9-character id is passed over as well. In both cases the six-character ANDROID_ID gets
        // ten x's to make 16.
        assertEquals("a1b2c3xxxxxxxxxx", deviceIdentifier("Xiaomi", "356938035643809", "a1b2c3"));
        assertEquals("a1b2c3xxxxxxxxxx", deviceIdentifier("google", "123456789", "a1b2c3"));
        // A 17-character ANDROID_ID comes back whole rather than cut to 16.
        assertEquals("0123456789abcdef0", deviceIdentifier("google", "123456789", "0123456789abcdef0"));
    }

    @Test
    public void isNotEmptyIsFalseForNullAndEmpty() {
        assertFalse(ToolUtils.isNotEmpty(null));
        assertFalse(ToolUtils.isNotEmpty(""));
        // A single space counts as not empty, so no trimming is done.
        assertTrue(ToolUtils.isNotEmpty(" "));
    }

    /**
     * Replaces this package's signatures in the shadow PackageManager so that later getPackageInfo
     * calls return them; called with no arguments, it leaves an empty array.
     */
    private void installSignatures(Signature... signatures) throws Exception {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
        info.signatures = signatures;
        shadowOf(pm).installPackage(info);
    }

    @Test
    public void signatureSha1IsTheFirstCertificatesFingerprint() throws Exception {
        // The second signature is a single byte built from the hex text 00 and is not a
        // certificate, so the matching fingerprint shows that only the first one is hashed.
        installSignatures(new Signature(Base64.getDecoder().decode(CERTIFICATE)), new Signature("00"));
        assertEquals(SHA1, ToolUtils.getSignatureSha1(context));
    }

    @Test
    public void signatureSha1IsEmptyWithoutSignatures() throws Exception {
        installSignatures();
        assertEquals("", ToolUtils.getSignatureSha1(context));
    }

    @Test
    public void escapeDelimitersReplacesMarkersAndATrailingDollar() {
        // The three hashes become *#!#@##* and the trailing dollar becomes ***$***, while k and v
        // are kept.
        assertEquals("k*#!#@##*v***$***", ToolUtils.escapeDelimiters("k###v$"));
    }

    @Test
    public void escapeDelimitersHandlesEachMarker() {
        // Runs of three expand into star-bracketed groups: $$$ gives *$!$@$#* and %%% gives
        // *%!%@%#*, but ^^^ gives *^!^@^#^$* with an extra ^$. Three dollars at the end take the
        // run form, not the trailing-dollar form.
        assertEquals("a*^!^@^#^$*b", ToolUtils.escapeDelimiters("a^^^b"));
        assertEquals("a*$!$@$#*", ToolUtils.escapeDelimiters("a$$$"));
        assertEquals("*%!%@%#*b", ToolUtils.escapeDelimiters("%%%b"));
        assertEquals("*#!K@Y##$*", ToolUtils.escapeDelimiters("#KY#"));
        assertEquals("", ToolUtils.escapeDelimiters(""));
    }

    /**
     * Each fake process is named process plus its pid, so the returned name shows which entry
     * matched.
     */
    private void runningProcesses(int... pids) {
        RunningAppProcessInfo[] processes = new RunningAppProcessInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            processes[i] = new RunningAppProcessInfo("process" + pids[i], pids[i], null);
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(processes));
    }

    @Test
    public void currentProcessNameIsTheOneWithOurPid() {
        int pid = android.os.Process.myPid();
        // Our pid is listed second, so the match is by pid, not by position; below, with no
        // matching pid, the result is empty.
        runningProcesses(pid + 1, pid);
        assertEquals("process" + pid, ToolUtils.getCurrentProcessName(context));

        runningProcesses(pid + 1);
        assertEquals("", ToolUtils.getCurrentProcessName(context));
    }

    @Test
    public void sortEntriesOrdersByKey() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("b", 2);
        map.put("c", 3);
        map.put("q", 1);

        // The HashMap's iteration order is unspecified, yet the result is ordered by key; q=1
        // coming last shows that values play no part.
        List entries = ToolUtils.getInstance().sortEntries(map);

        assertEquals("[b=2, c=3, q=1]", entries.toString());
    }
}
