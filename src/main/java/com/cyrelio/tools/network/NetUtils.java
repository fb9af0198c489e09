package com.cyrelio.tools.network;

import android.telephony.TelephonyManager;

/**
 * Generations are counted from 1 for 2G, so 0 always means "not mapped" and never a generation.
 */
public class NetUtils
{
  /**
   * Maps a TelephonyManager network type to its generation: 1 for 2G, 2 for 3G, 3 for 4G, 0 otherwise.
   */
  public static int getNetworkGeneration(int networkType)
  {
    switch (networkType) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      case TelephonyManager.NETWORK_TYPE_GSM:
        return 1;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
        return 2;
      case TelephonyManager.NETWORK_TYPE_LTE:
      // IWLAN is counted with LTE as 4G.
      case TelephonyManager.NETWORK_TYPE_IWLAN:
        return 3;
      // NR, UNKNOWN and any type not listed above all fall here.
      default:
        return 0;
    }
  }

  /**
   * Turns an address whose first octet is in the lowest byte, as WifiInfo gives it, into "a.b.c.d".
   */
  public static String intToIp(int ip)
  {
    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
  }
}
