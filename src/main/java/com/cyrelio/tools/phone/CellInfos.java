/*
 * Keeps the two most recent cell-site readings in static BaseSiteInfo slots and exposes the newer
 * one as int arrays. refreshSites must run first; until it creates the slots, the getters return
 * arrays of -1. Each later refresh rotates the slots so previousSite holds the prior reading.
 * getGsmLocation and getCdmaLocation read PhoneInfos.getCellLocation2 directly instead of the
 * stored snapshots.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.cyrelio.tools.network.NetEventListener;

public class CellInfos
{
  private static BaseSiteInfo previousSite = null;
  private static BaseSiteInfo currentSite = null;

  /**
   * lteType, wcdmaType and gsmType are the tags getSiteTriple puts in the first slot of its
   * result.
   */
  private static int lteType = 6;
  private static int otherType = 0;
  private static int unknownType = 0;
  private static int cdmaType = 0;
  private static int wcdmaType = 2;
  private static int gsmType = 1;
  private static long lastUpdateTime = 0L;
  private static CellLocation lastCellLocation = null;
  
	/**
	 * A network type of 0 or below means no known cellular network, so nothing is read or rotated.
	 * On the first call both slots get the same reading.
	 */
	public static void refreshSites(NetEventListener listen, Context context, boolean needRefresh) {
		if (PhoneInfos.getNetworkType2(context) <= 0)
			return;
		CellLocation cellLocation = PhoneInfos.getCellLocation2(context);
		if (previousSite == null) {
			previousSite = new BaseSiteInfo();
			currentSite = new BaseSiteInfo();
			previousSite.updateCellInfo(context, cellLocation);
			currentSite.updateCellInfo(context, cellLocation);
			return;
		} 

		// reuse the older buffer for the fresh reading
		BaseSiteInfo temp = previousSite;
		// After the swap, previousSite is the last reading and the old previous buffer is refilled
		// as currentSite.
		previousSite = currentSite;
		currentSite = temp;
		temp.updateCellInfo(context, cellLocation);
	}

	  // returns {type, codeA, codeB} for the site's network generation, or all -1 if unknown
	  private static int[] getSiteTriple(BaseSiteInfo site)
	  {
	    // Example: a site with generation 3, tac 40 and ci 70000 gives {6, 40, 70000}.
	    if (site.networkGeneration == 3)
	      return new int[] { lteType, site.lteTac, site.lteCellId };

	    if (site.networkGeneration == 2) {
	      return new int[] { wcdmaType, site.wcdmaLac, site.wcdmaCellId };
	    }
	    if (site.networkGeneration == 1)
	      return new int[] { gsmType, site.gsmLac, site.gsmCellId };

	    return new int[] { -1, -1, -1 };
	  }
	  
	
	/**
	 * Order is {gsmLac, gsmCellId, lteTac, lteCellId} from the newest reading.
	 */
	public static int[] getLastSiteIds() {
		if (currentSite == null)
			return new int[] { -1, -1, -1, -1 };

		return new int[] { currentSite.gsmLac, currentSite.gsmCellId,
				currentSite.lteTac, currentSite.lteCellId };
	}

	/**
	 * Order is the five CDMA values (base station, system, network, longitude, latitude) followed
	 * by lteTac and lteCellId.
	 */
	public static int[] getLastSiteDetails() {
		if (currentSite == null)
			return new int[] { -1, -1, -1, -1, -1, -1, -1 };

		return new int[] { currentSite.cdmaBaseStationId,
				currentSite.cdmaSystemId, currentSite.cdmaNetworkId,
				currentSite.cdmaLongitude, currentSite.cdmaLatitude,
				currentSite.lteTac, currentSite.lteCellId };
	}

  //just for GSM GPRS area CellInfo.
  private static int[] getGsmLocation(Context context)
  {
    try {
      GsmCellLocation gsmCellLocation = (GsmCellLocation)PhoneInfos.getCellLocation2(context);
      if (gsmCellLocation == null) {
        // A null location yields three zeros, unlike the null returned when the cast throws.
        return new int[3];
      }
      int[] locationInfo = new int[3];
      int lac = gsmCellLocation.getLac();
      int cid = gsmCellLocation.getCid();
      int psc = gsmCellLocation.getPsc();
      locationInfo[0] = lac;
      locationInfo[1] = cid;
      locationInfo[2] = psc;
      return locationInfo;
    } catch (Exception e) {
      e.printStackTrace();
    }return null;
  }

  //this method is just for CDMA format; on other networks the cast fails and null is returned.
  //we will get 5 elements.
  private static int[] getCdmaLocation(Context context)
  {
    try {
      CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)PhoneInfos.getCellLocation2(context);
      if (cdmaCellLocation == null) {
        // A null location yields five zeros rather than null.
        return new int[5];
      }

      int baseStationId = cdmaCellLocation.getBaseStationId();
      int systemId = cdmaCellLocation.getSystemId();
      int networkId = cdmaCellLocation.getNetworkId();
      int longitude = cdmaCellLocation.getBaseStationLongitude();
      int latitude = cdmaCellLocation.getBaseStationLatitude();

      return new int[] { baseStationId, systemId, networkId, longitude, latitude };
    } catch (Exception e) {
      e.printStackTrace();
    }return null;
  }
}
