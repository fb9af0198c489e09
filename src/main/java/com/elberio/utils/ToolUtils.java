/*
 * Gathers static Android helpers: device identifier, model and OS version, signing-certificate
 * SHA1 fingerprint, current process name, delimiter escaping and key-sorted map entries. Most
 * helpers are static. getDeviceIdentifier and sortEntries are instance methods reached through the
 * lazily created singleton from getInstance. The fingerprint path reads the first signing
 * certificate, digests its encoded form and formats the bytes with toColonHex. sortEntries uses
 * EntryKeyComparator to order entries by key.
 */
package com.elberio.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ToolUtils {
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock.
     */
    private static volatile ToolUtils instance = null;

    public static ToolUtils getInstance() {
        // Double-checked locking: the second check inside the lock stops two racing threads from
        // each creating an instance.
        if (instance == null) {
            synchronized (ToolUtils.class) {
                if (instance == null) {
                    instance = new ToolUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获得当前设备唯一标示
     */
    public final String getDeviceIdentifier(Context context) {
        String deviceId;
        // A brand containing this vendor name skips the telephony ID and uses the settings
        // ANDROID_ID directly.
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            // A telephony ID that is null or shorter than 10 characters is replaced by ANDROID_ID.
            if (deviceId == null || deviceId.length() < 10) {
                deviceId = getAndroidId(context);
            }
        }
        int length = deviceId.length();
        // Pads to at least 16 characters with 'x'; for example, a 13-character ID gains "xxx". IDs
        // of 16 or more are left unchanged.
        if (length < 16) {
            for (int i = 0; i < (16 - length); i++) {
                deviceId = deviceId + "x";
            }
        }
        return deviceId;
    }

    /**
     * 获得 设置里面的android id
     */
    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获得设备的型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获得当前设备的操作系统的版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(String str) {
        if (!"".equals(str) && null != str) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Formats bytes as uppercase two-digit hex pairs joined by colons, for example {0x0A, -1}
     * gives "0A:FF".
     */
    private static String toColonHex(byte[] array) {
        StringBuilder sb = new StringBuilder(array.length << 1);
        for (int i = 0; i < array.length; i++) {
            // Negative bytes sign-extend, so -1 yields "ffffffff"; only its last two characters
            // are kept below.
            String x = Integer.toHexString(array[i]);
            int len = x.length();
            if (len == 1) {
                x = "0" + x;
            }
            if (len > 2) {
                x = x.substring(len - 2, len);
            }
            sb.append(x.toUpperCase());
            if (i < array.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }


    /**
     * 获得应用签名证书的 SHA1 指纹（冒号分隔的大写十六进制）
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature signatures[] = pinfo.signatures;
            // Only the first signature is fingerprinted, even if the package reports several.
            Signature signature = signatures[0];
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf
                    .generateCertificate(new ByteArrayInputStream(signature
                            .toByteArray()));
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] fingerprint = digest.digest(cert.getEncoded());
            return toColonHex(fingerprint);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 若参数中包含标记符（###、^^^、$$$、%%%、#KY#），将其替换为特殊串
     * 若参数结尾为$，在末尾添加一个特殊串
     *
     * @param input :需判断的字符串
     * @return :替换标记符后的字符串；若结尾为$，则在结尾额外添加一个特殊串
     */
    public static String escapeDelimiters(String input) {
        // The early return also keeps the trailing-character check from taking a substring of an
        // empty string.
        if (input.length() == 0) { //若长度为0则直接返回
            return input;
        }

        // Replacements run in this fixed order, so later patterns are matched against text already
        // changed by earlier ones.
        if (input.contains("###")) {
            input = input.replace("###", "*#!#@##*");
        }

        if (input.contains("^^^")) {
            input = input.replace("^^^", "*^!^@^#^$*");
        }

        if (input.contains("$$$")) {
            input = input.replace("$$$", "*$!$@$#*");
        }

        if (input.contains("%%%")) {
            input = input.replace("%%%", "*%!%@%#*");
        }

        if (input.contains("#KY#")) {
            input = input.replace("#KY#", "*#!K@Y##$*");
        }
        //当结尾为$，在末尾添加一个特殊串
        String str = input.substring(input.length() - 1, input.length());
        // The check runs after replacement, so "a$$$" ends in '*' and gets nothing more. For "ab$"
        // the final '$' is dropped and "***$***" appended, giving "ab***$***".
        if (str.equals("$")) {
            String strStart = input.substring(0, input.length() - 1);
            input = strStart + "***$***";
        }

        return input;
    }

    /**
     * 获取当前进程 name
     *
     * @param cxt 上下文
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the first process whose pid matches this one, or an empty string if none
        // matches.
        for (RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * 排序，对象
     */
    public final List sortEntries(HashMap map) {
        // Sorts a new list of the entries by String key, leaving the map itself untouched.
        List entries = new ArrayList(map.entrySet());
        Collections.sort(entries, new EntryKeyComparator());
        return entries;
    }
}
