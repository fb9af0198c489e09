/*
 * Holds one reading of the serving radio cell's identifiers, split into LTE, WCDMA, GSM and CDMA
 * fields, with -1 meaning not known. updateCellInfo first scans the cell list from
 * PhoneInfos.getAllCellInfo2. For each kind it keeps an identity that passes that kind's checks.
 * It then reads PhoneInfos.getCellLocation2, which fills or overrides fields according to the
 * generation NetUtils derives from the current network type. CellInfos keeps two instances and
 * refreshes them in turn, and the static cdmaParseState is shared by every instance.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.cyrelio.tools.network.NetUtils;

import java.util.List;

public class BaseSiteInfo
{ 
  /**
   * Raw TelephonyManager network type; only the GsmCellLocation path of updateCellInfo sets it, so
   * it stays -1 after a CDMA-style reading.
   */
  public int networkType;
  /**
   * Code from NetUtils.getNetworkGeneration: 1 routes the location into the GSM fields, 2 into the
   * WCDMA fields, 3 into LTE or GSM.
   */
  public int networkGeneration;
  public int lteTac;
  public int lteCellId;
  public int gsmLac;
  public int gsmCellId;
  public int wcdmaLac;
  public int wcdmaCellId;

  public int cdmaBaseStationId;
  public int cdmaSystemId;
  public int cdmaNetworkId;
  /**
   * Longitude and latitude are copied as reported, with no validity check of their own.
   */
  public int cdmaLongitude;
  public int cdmaLatitude;

  /**
   * Static, so it is decided once for all instances: 0 means undecided, 1 means the CDMA location
   * string splits into at least seven comma fields, -1 means it does not.
   */
  private static int cdmaParseState = 0;
	private static boolean initialized = false;
  
  /**
   * Every field starts at -1, which is also what CellInfos reports for a site that was never
   * filled.
   */
  public BaseSiteInfo()
  {
    networkType = -1;
    networkGeneration = -1;
    lteTac = -1; 
    lteCellId = -1; 
    gsmLac = -1; 
    gsmCellId = -1;
    wcdmaLac = -1; 
    wcdmaCellId = -1;
    cdmaBaseStationId = -1;
    cdmaSystemId = -1;
    cdmaNetworkId = -1;
    cdmaLongitude = -1;
    cdmaLatitude = -1;
  }
  
  /**
   * The location argument only gates the update: null leaves every field untouched, and the
   * lookups below fetch their own fresh data instead of using it.
   */
  public final void updateCellInfo(Context context, CellLocation location)
  {
	if(location != null){
	    // The reset is needed because each branch below only writes a kind whose fields are still
	    // -1; without it the previous reading would block every update.
	    this.networkType = -1;
	    this.networkGeneration = -1;
	    this.lteTac = -1;
	    this.lteCellId = -1;
	    this.gsmLac = -1;
	    this.gsmCellId = -1;
	    this.wcdmaLac = -1;
	    this.wcdmaCellId = -1;
	    this.cdmaLatitude = -1;
	    this.cdmaLongitude = -1;
	    this.cdmaNetworkId = -1;
	    this.cdmaSystemId = -1;
	    this.cdmaBaseStationId = -1;
	    try
	    {
	      // A null or empty list skips this stage, leaving the second stage as the only source.
	      List cellInfoList = PhoneInfos.getAllCellInfo2(context);
	      if ((cellInfoList != null) && (cellInfoList.size()>0)) {
	        for (int i=0; i<cellInfoList.size(); i++) {
	          CellInfo cellInfo = (CellInfo)cellInfoList.get(i);
	          if ((cellInfo instanceof CellInfoLte)) {
	        	// Once both LTE fields hold accepted values the guard is false, so later LTE
	        	// entries in the list are ignored.
	        	if (this.lteTac == -1 || this.lteCellId == -1) {
	        		int lteTac = ((CellInfoLte)cellInfo).getCellIdentity().getTac();
	        		int lteCellId = ((CellInfoLte)cellInfo).getCellIdentity().getCi();
	        		// Integer.MAX_VALUE is the framework's marker for an unavailable value; LTE
	        		// also rejects zero and negative codes.
	        		if (lteTac > 0 && lteCellId > 0
	        				&& lteTac != Integer.MAX_VALUE && lteCellId != Integer.MAX_VALUE) {
	        			this.lteTac = lteTac;
	        			this.lteCellId = lteCellId;
	        		}
	        	}
	          } else if ((cellInfo instanceof CellInfoWcdma)) {
	        	if (this.wcdmaLac == -1 || this.wcdmaCellId == -1) {
	        		int wcdmaLac = ((CellInfoWcdma)cellInfo).getCellIdentity().getLac();
	        		int wcdmaCellId = ((CellInfoWcdma)cellInfo).getCellIdentity().getCid();
	        		// WCDMA requires a positive area code, but the cell id is only checked against
	        		// the unavailable marker, so a cell id of 0 or -1 is accepted.
	        		if (wcdmaLac > 0
	        				&& wcdmaLac != Integer.MAX_VALUE && wcdmaCellId != Integer.MAX_VALUE) {
	        			this.wcdmaLac = wcdmaLac;
	        			this.wcdmaCellId = wcdmaCellId;
	        		}
	        	}
	          } else if ((cellInfo instanceof CellInfoGsm)) {
	        	if (this.gsmLac == -1 || this.gsmCellId == -1) {
	        		int gsmLac = ((CellInfoGsm)cellInfo).getCellIdentity().getLac();
	        		int gsmCellId = ((CellInfoGsm)cellInfo).getCellIdentity().getCid();
	        		// GSM accepts zero and negative codes; only the unavailable marker is
	        		// rejected.
	        		if (gsmLac != Integer.MAX_VALUE && gsmCellId != Integer.MAX_VALUE) {
	        			this.gsmLac = gsmLac;
	        			this.gsmCellId = gsmCellId;
	        		}
	        	}
	          } else if ((cellInfo instanceof CellInfoCdma)) {
	        	// CDMA is refreshed while any of the three ids is missing, and all five values are
	        	// then written together.
	        	if (this.cdmaBaseStationId == -1 || this.cdmaSystemId == -1
	        			|| this.cdmaNetworkId == -1) {
	        		int networkId = ((CellInfoCdma)cellInfo).getCellIdentity().getNetworkId();
	        		int systemId = ((CellInfoCdma)cellInfo).getCellIdentity().getSystemId();
	        		int basestationId = ((CellInfoCdma)cellInfo).getCellIdentity().getBasestationId();
	        		int longitude = ((CellInfoCdma)cellInfo).getCellIdentity().getLongitude();
	        		int latitude = ((CellInfoCdma)cellInfo).getCellIdentity().getLatitude();
	        		if (networkId != Integer.MAX_VALUE && systemId != Integer.MAX_VALUE
	        				&& basestationId != Integer.MAX_VALUE) {
	        			this.cdmaBaseStationId = basestationId;
	        			this.cdmaSystemId = systemId;
	        			this.cdmaNetworkId = networkId;
	        			this.cdmaLongitude = longitude;
	        			this.cdmaLatitude = latitude;
	        		}
	        	}
	          }
	        }
	      }

	      // Second stage: the legacy location object can fill or overwrite what the cell list
	      // gave.
	      CellLocation cellLocation = PhoneInfos.getCellLocation2(context);
	      if ((cellLocation instanceof GsmCellLocation))
	      {
	        GsmCellLocation gsmCellLocation = (GsmCellLocation)cellLocation;
	        int lac = gsmCellLocation.getLac();
	        int cid = gsmCellLocation.getCid();
	        this.networkType = PhoneInfos.getNetworkType2(context);
	        this.networkGeneration = NetUtils.getNetworkGeneration(this.networkType);
	        // Example: generation 3 with lac 40, cid 70000 fills lteTac/lteCellId because 70000 >
	        // 65535, while cid 1234 would fill the GSM fields instead.
	        if (this.networkGeneration == 1) {
	          this.gsmLac = lac;
	          this.gsmCellId = cid;
	        } else if (this.networkGeneration == 2) {
	          this.wcdmaLac = lac;
	          this.wcdmaCellId = cid;
	        } else if (this.networkGeneration == 3) {
	        	// a cell id wider than 16 bits is taken as an LTE cell
	        	if(cid>65535){
	        		this.lteTac = lac;
	        		this.lteCellId = cid;
	        	} else {
	        		this.gsmLac = lac;
	        		this.gsmCellId = cid;
	        	}
	        }
	      }
	      else {
	        // Every location that is not a GsmCellLocation lands here; if the cast or the toString
	        // call throws, the catch below keeps the values from the first stage.
	        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)cellLocation;
	        // The string format is tested only on the first CDMA reading in the process; later
	        // readings reuse the stored decision.
	        if (cdmaParseState == 0)
	          if (cdmaCellLocation.toString().split(",").length >= 7)
	          {
	        	cdmaParseState = 1;
	          } else {
	        	cdmaParseState = -1;
	          
	          }
	        // fields 5 and 6 of the location string are read as LTE tac and cell id
	        if ((this.lteTac == -1 || this.lteCellId == -1) && cdmaParseState == 1) {
	          String locationText = cdmaCellLocation.toString();
	          // The first and last characters are dropped before splitting; e.g. "[1,2,3,4,5,6,7]"
	          // yields seven fields, so lteTac = 6 and lteCellId = 7.
	          String[] fields = locationText.substring(1,locationText.length()-1).split(",");

	          if (fields.length >= 7) {
	            // A non-numeric field makes parseInt throw, which ends the update in the catch
	            // below before the CDMA ids are read.
	            this.lteTac = Integer.parseInt(fields[5]);
	            this.lteCellId = Integer.parseInt(fields[6]);
	          }
	        }
	        // Location values replace the CDMA fields only when the cell list left at least one of
	        // the three ids at -1.
	        if (this.cdmaBaseStationId == -1 || this.cdmaSystemId == -1 || this.cdmaNetworkId == -1) {
	          this.cdmaBaseStationId = cdmaCellLocation.getBaseStationId();
	          this.cdmaSystemId = cdmaCellLocation.getSystemId();
	          this.cdmaNetworkId = cdmaCellLocation.getNetworkId();
	          this.cdmaLongitude = cdmaCellLocation.getBaseStationLongitude();
	          this.cdmaLatitude = cdmaCellLocation.getBaseStationLatitude();
	        }
	      }

	    } catch (Exception e) {
	      // The exception is only printed; fields written before it keep their values and the rest
	      // stay -1.
	      e.printStackTrace();
	    }
	}
	  
 
  }

  /**
   * Runs the same scan as the first stage of updateCellInfo but without the reset, so only kinds
   * still missing a value can change. It returns true whenever the list is non-empty, even if no
   * field changed.
   */
  private boolean parseAllCellInfo(Context context)
  {
    List cellInfoList = PhoneInfos.getAllCellInfo2(context);
    if ((cellInfoList != null) && (cellInfoList.size()>0)) {
      for (int i=0; i<cellInfoList.size(); i++) {
        CellInfo cellInfo = (CellInfo)cellInfoList.get(i);
        if ((cellInfo instanceof CellInfoLte)) {
      	if (this.lteTac == -1 || this.lteCellId == -1) {
      		int lteTac = ((CellInfoLte)cellInfo).getCellIdentity().getTac();
      		int lteCellId = ((CellInfoLte)cellInfo).getCellIdentity().getCi();
      		if (lteTac > 0 && lteCellId > 0
      				&& lteTac != Integer.MAX_VALUE && lteCellId != Integer.MAX_VALUE) {
      			this.lteTac = lteTac;
      			this.lteCellId = lteCellId;
      		}
      	}
        } else if ((cellInfo instanceof CellInfoWcdma)) {
      	if (this.wcdmaLac == -1 || this.wcdmaCellId == -1) {
      		int wcdmaLac = ((CellInfoWcdma)cellInfo).getCellIdentity().getLac();
      		int wcdmaCellId = ((CellInfoWcdma)cellInfo).getCellIdentity().getCid();
      		if (wcdmaLac > 0
      				&& wcdmaLac != Integer.MAX_VALUE && wcdmaCellId != Integer.MAX_VALUE) {
      			this.wcdmaLac = wcdmaLac;
      			this.wcdmaCellId = wcdmaCellId;
      		}
      	}
        } else if ((cellInfo instanceof CellInfoGsm)) {
      	if (this.gsmLac == -1 || this.gsmCellId == -1) {
      		int gsmLac = ((CellInfoGsm)cellInfo).getCellIdentity().getLac();
      		int gsmCellId = ((CellInfoGsm)cellInfo).getCellIdentity().getCid();
      		if (gsmLac != Integer.MAX_VALUE && gsmCellId != Integer.MAX_VALUE) {
      			this.gsmLac = gsmLac;
      			this.gsmCellId = gsmCellId;
      		}
      	}
        } else if ((cellInfo instanceof CellInfoCdma)) {
      	if (this.cdmaBaseStationId == -1 || this.cdmaSystemId == -1
      			|| this.cdmaNetworkId == -1) {
      		int networkId = ((CellInfoCdma)cellInfo).getCellIdentity().getNetworkId();
      		int systemId = ((CellInfoCdma)cellInfo).getCellIdentity().getSystemId();
      		int basestationId = ((CellInfoCdma)cellInfo).getCellIdentity().getBasestationId();
      		int longitude = ((CellInfoCdma)cellInfo).getCellIdentity().getLongitude();
      		int latitude = ((CellInfoCdma)cellInfo).getCellIdentity().getLatitude();
      		if (networkId != Integer.MAX_VALUE && systemId != Integer.MAX_VALUE
      				&&  basestationId != Integer.MAX_VALUE) {
      			this.cdmaBaseStationId = basestationId;
      			this.cdmaSystemId = systemId;
      			this.cdmaNetworkId = networkId;
      			this.cdmaLongitude = longitude;
      			this.cdmaLatitude = latitude;
      		}
      	}
        }
      }
      return true;
    }
    return false;
  }
}
