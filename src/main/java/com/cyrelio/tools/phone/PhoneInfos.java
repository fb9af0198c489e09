/*
 * Gathers device, SIM, radio and network details from TelephonyManager, Build, WifiManager, system
 * properties, /proc/version and the network interfaces. Every telephony helper goes through one
 * cached TelephonyManager. Several private helpers feed getDeviceInfo, which joins them into a
 * text report. getNetworkType2, getCellLocation2 and getAllCellInfo2 are public and serve
 * BaseSiteInfo and CellInfos.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cyrelio.tools.network.NetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class PhoneInfos
{
  private static TelephonyManager telephonyManager;

  /**
   * The manager is fetched from the first context passed in and reused afterwards, whatever
   * context later callers supply.
   */
  private static TelephonyManager getTelephonyManager(Context context)
  {
    if (telephonyManager == null) {
      telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    return telephonyManager;
  }

  private static String getOsRelease()
  {
    return Build.VERSION.RELEASE;
  }

  private static int getSdkVersion()
  {
    return Build.VERSION.SDK_INT;
  }

  private static String getPhoneModel()
  {
    return Build.MODEL;
  }

  private static String getProductName()
  {
    return Build.PRODUCT;
  }

  private static String getHostName()
  {
    return Build.HOST;
  }

  private static String getBoardName()
  {
    return Build.BOARD;
  }

  private static String getBrandName()
  {
    return Build.BRAND;
  }

  /**
   * Falls back to the Settings.Secure ANDROID_ID when the telephony id is null; any exception
   * yields an empty string.
   */
  private static String getDeviceId2(Context context)
  {
    try {
      TelephonyManager tm = getTelephonyManager(context);
      String deviceId = tm.getDeviceId();
      if (deviceId == null) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
      return deviceId;
    } catch (Exception e) {
      e.printStackTrace();
    }return "";
  }

  /**
   * Any exception yields an empty string; a null from the manager is passed through unchanged.
   */
  private static String getSubscriberId2(Context context)
  {
    try {
      TelephonyManager tm = getTelephonyManager(context);
      return tm.getSubscriberId();
    } catch (Exception e) {
      e.printStackTrace();
    }return "";
  }

  public static String getNetworkOperatorCode(Context context)
  {
    TelephonyManager tm = getTelephonyManager(context);
    return tm.getNetworkOperator();
  }

  private static String getNetworkOperatorName2(Context context)
  {
    TelephonyManager tm = getTelephonyManager(context);
    return tm.getNetworkOperatorName();
  }

  private static int getPhoneType2(Context context)
  {
    TelephonyManager tm = getTelephonyManager(context);
    return tm.getPhoneType();
  }

  public static int getNetworkType2(Context context)
  {
    TelephonyManager tm = getTelephonyManager(context);
    return tm.getNetworkType();
  }

  /**
   * Any exception yields an empty string; a null from the manager is passed through unchanged.
   */
  private static String getSimSerialNumber2(Context context) {
    try {
      TelephonyManager tm = getTelephonyManager(context);
      return tm.getSimSerialNumber();
    } catch (Exception e) {
      e.printStackTrace();
    }return "";
  }

  public static CellLocation getCellLocation2(Context context)
  {
    TelephonyManager tm = getTelephonyManager(context);
    return tm.getCellLocation();
  }

  public static List getAllCellInfo2(Context context)
  {
    TelephonyManager tm = getTelephonyManager(context);
    return tm.getAllCellInfo();
  }

  /**
   * Reads the gsm.version.baseband system property through reflection on the hidden
   * SystemProperties class, with "no message" as the property default. Any failure returns the
   * literal text "null".
   */
  private static String getBasebandVersion()
  {
    String result;
    try
    {
      Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Object systemProperties = systemPropertiesClass.newInstance();
      Method get = systemPropertiesClass.getMethod("get", new Class[] { String.class, String.class });

      result = get.invoke(systemProperties, new Object[] { "gsm.version.baseband", "no message" }).toString();
    } catch (Exception e) {
      result = "null";
    }
    return result;
  }

  /**
   * Runs cat /proc/version, joins its output lines without separators and returns the word after
   * the first "version ". Example: "Linux version 4.14.1-abc (builder@host) ..." gives
   * "4.14.1-abc".
   */
  private static String getKernelVersion()
  {
    Process process = null;
    String kernelInfo = null;
    try {
      process = Runtime.getRuntime().exec("cat /proc/version");
    } catch (IOException e) {
      e.printStackTrace();
    }
    InputStream is = process.getInputStream();
    InputStreamReader isr = new InputStreamReader(is);
    BufferedReader br = new BufferedReader(isr, 8192);

    String result = "";
    String line = null;
    try {
      while ((line = br.readLine()) != null)
        result = result + line;
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Ends the child and closes its streams once its output is read.
    process.destroy();
    int beginIndex;
    int prefixLength;
    String head;
    // If no line was read, result is still the same empty literal, so the parse is skipped and
    // null is returned.
    if (result != "") {
      beginIndex = result.indexOf("version ");
      prefixLength = 8;
      head = result.substring(beginIndex + prefixLength);
      // The version ends at the next space; a version with nothing after it would make indexOf
      // return -1 and substring throw.
      beginIndex = head.indexOf(" ");
      kernelInfo = head.substring(0, beginIndex);
    }
    return kernelInfo;
  }

  /**
   * Returns the Wi-Fi address whenever Wi-Fi is switched on, whether or not it is connected.
   * Otherwise it returns the first non-loopback IPv4 address found while walking the interfaces in
   * enumeration order.
   */
  private static String getIpAddress2(Context context) {
    try
    {
      WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
      if (wifiManager.isWifiEnabled()) {
        //在wifi模式下
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        
		return NetUtils.intToIp(wifiInfo.getIpAddress());//int转为xxx.xxx.xxx.xxx形式的ip地址
      }
      //非WIFI模式下，取第一个非回环的IPv4地址
      Enumeration en ;
      for (en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
      {
        NetworkInterface intf = (NetworkInterface)en.nextElement();
        for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
         InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
          // Loopback and IPv6 addresses are skipped so the first remaining IPv4 address is
          // returned.
          if ((inetAddress.isLoopbackAddress()) || (!(inetAddress instanceof Inet4Address)))
            continue;
          return inetAddress.getHostAddress();
        }
      }   
    }catch (SocketException ex)
    {
      // A failure while listing interfaces is logged, and the method falls through to the empty
      // string.
      Log.e("PhoneInfos - getIpAddress - SocketException", ex.toString());
    }
    return "";
  }

  /**
   * Reports the MAC address of the Wi-Fi interface from the current connection info.
   */
  private static String getMacAddress2(Context context) {
    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    return wifiInfo.getMacAddress();
  }

  /**
   * Builds one "label : value" line per item. Each value inherits its helper's fallback: an empty
   * id string, "null" for baseband, or "null" text when the kernel parse returns null. It also
   * launches the cat process through getKernelVersion.
   */
  private static String getDeviceInfo(Context context) {
    StringBuffer sb = new StringBuffer();
    sb.append("IMEI : " + getDeviceId2(context) + "\n");
    sb.append("IMSI : " + getSubscriberId2(context) + "\n");
    sb.append("SimNumber : " + getSimSerialNumber2(context) + "\n");
    sb.append("Version : " + android.os.Build.VERSION.RELEASE + "\n");
    sb.append("getVersionCode : " + android.os.Build.VERSION.SDK_INT + "\n");
    sb.append("getNetworkType : " + getTelephonyManager(context).getNetworkType() + "\n");
    sb.append("getNetworkOperator : " + getTelephonyManager(context).getNetworkOperator() + "\n");
    sb.append("getPhoneModel : " + android.os.Build.MODEL + "\n");
    sb.append("getPhoneType : " + getTelephonyManager(context).getPhoneType() + "\n");
    sb.append("getBaseBand : " + getBasebandVersion() + "\n");
    sb.append("getBoard : " + getBoardName() + "\n");
    sb.append("getBrand : " + getBrandName() + "\n");
    sb.append("getHost : " + getHostName() + "\n");
    sb.append("getKernelVersion : " + getKernelVersion() + "\n");
    sb.append("getProduct : " + getProductName() + "\n");
    sb.append("getLocalIpAddress : " + getIpAddress2(context) + "\n");
    sb.append("getLocalMacAddress : " + getMacAddress2(context) + "\n");
    return sb.toString();
  }
}
