/*
 * Checks how BaseSiteInfo.updateCellInfo fills one site snapshot from the serving location, the
 * network type and the phone's cell list. Each test resets the library's static state and sets up
 * the shadow TelephonyManager. It then reads a site through read() and compares the id fields,
 * grouped by ids() and cdmaIds(), against expected arrays in which -1 marks a field left unfilled.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;

import static com.cyrelio.tools.phone.PhoneState.cdma;
import static com.cyrelio.tools.phone.PhoneState.gsm;
import static com.cyrelio.tools.phone.PhoneState.gsmLocation;
import static com.cyrelio.tools.phone.PhoneState.lte;
import static com.cyrelio.tools.phone.PhoneState.wcdma;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseSiteInfoTest {
    /**
     * Used as an id that the LTE list entries skip but that the CDMA coordinates keep.
     */
    private static final int MAX = Integer.MAX_VALUE;
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() throws Exception {
        phone = PhoneState.reset();
    }

    /**
     * The phone is set up first so that anything updateCellInfo asks the TelephonyManager matches
     * the location passed in. The same site is returned so that a test can read it again against a
     * different phone.
     */
    private BaseSiteInfo read(BaseSiteInfo site, int networkType, CellLocation location, CellInfo... cells) {
        phone.setNetworkType(networkType);
        phone.setCellLocation(location);
        phone.setAllCellInfo(Arrays.asList(cells));
        site.updateCellInfo(context, location);
        return site;
    }

    private static CdmaCellLocation cdmaLocation(final String text) {
        // toString is overridden because the site reads fields from it: null keeps the platform's
        // text, while a seven-field string also supplies the LTE pair. The platform order is base
        // station id, latitude, longitude, system id, network id, so cdmaIds reads back {71, 72,
        // 73, 400, 300}.
        CdmaCellLocation location = new CdmaCellLocation() {
            @Override
            public String toString() {
                return text == null ? super.toString() : text;
            }
        };
        location.setCellLocationData(71, 300, 400, 72, 73);
        return location;
    }

    /** {lteTac, lteCellId, gsmLac, gsmCellId, wcdmaLac, wcdmaCellId} */
    private static int[] ids(BaseSiteInfo site) {
        return new int[] { site.lteTac, site.lteCellId, site.gsmLac, site.gsmCellId, site.wcdmaLac, site.wcdmaCellId };
    }

    /** {baseStationId, systemId, networkId, longitude, latitude} */
    private static int[] cdmaIds(BaseSiteInfo site) {
        return new int[] { site.cdmaBaseStationId, site.cdmaSystemId, site.cdmaNetworkId, site.cdmaLongitude, site.cdmaLatitude };
    }

    @Test
    public void snapshotsTheServingCell() {
        // EDGE is generation 1, so the location fills the GSM pair while the LTE pair comes from
        // the cell list; WCDMA and CDMA stay -1.
        BaseSiteInfo site = read(new BaseSiteInfo(), TelephonyManager.NETWORK_TYPE_EDGE,
                gsmLocation(5, 6), lte(10, 70000));

        assertEquals(TelephonyManager.NETWORK_TYPE_EDGE, site.networkType);
        assertEquals(1, site.networkGeneration);
        assertArrayEquals(new int[] { 10, 70000, 5, 6, -1, -1 }, ids(site));
        assertArrayEquals(new int[] { -1, -1, -1, -1, -1 }, cdmaIds(site));
    }

    @Test
    public void cellListKeepsTheFirstUsableCellOfEachType() {
        // With UNKNOWN, the location's (1, 2) is not used. LTE skips (0, 5) and (7, MAX), keeps
        // (10, 70000) and ignores the later (11, 80000). WCDMA skips a zero LAC but keeps (20, 0),
        // and GSM keeps (0, 0). CDMA keeps its first cell despite the MAX coordinates, and because
        // cdma() takes networkId first, (3, 2, 1) reads back as base station 1, system 2, network
        // 3.
        BaseSiteInfo site = read(new BaseSiteInfo(), TelephonyManager.NETWORK_TYPE_UNKNOWN, gsmLocation(1, 2),
                lte(0, 5), lte(7, MAX), lte(10, 70000), lte(11, 80000),
                wcdma(0, 5), wcdma(20, 0), wcdma(21, 1),
                gsm(0, 0), gsm(1, 1),
                cdma(3, 2, 1, MAX, MAX), cdma(8, 8, 8, 8, 8));

        assertEquals(0, site.networkGeneration);
        assertArrayEquals(new int[] { 10, 70000, 0, 0, 20, 0 }, ids(site));
        assertArrayEquals(new int[] { 1, 2, 3, MAX, MAX }, cdmaIds(site));
    }

    @Test
    public void gsmLocationFillsTheIdsOfItsGeneration() {
        // LTE splits on the cell id: 65536 goes to the LTE pair while 65535 stays in the GSM pair.
        // NR maps to generation 0 in NetUtils, so nothing is filled.
        int[][] cases = {
                // networkType, cid, expected {lteTac, lteCellId, gsmLac, gsmCellId, wcdmaLac, wcdmaCellId}
                { TelephonyManager.NETWORK_TYPE_GPRS, 200, -1, -1, 9, 200, -1, -1 },
                { TelephonyManager.NETWORK_TYPE_UMTS, 200, -1, -1, -1, -1, 9, 200 },
                { TelephonyManager.NETWORK_TYPE_LTE, 65536, 9, 65536, -1, -1, -1, -1 },
                { TelephonyManager.NETWORK_TYPE_LTE, 65535, -1, -1, 9, 65535, -1, -1 },
                { TelephonyManager.NETWORK_TYPE_NR, 200, -1, -1, -1, -1, -1, -1 },
        };
        for (int[] c : cases) {
            BaseSiteInfo site = read(new BaseSiteInfo(), c[0], gsmLocation(9, c[1]));
            assertArrayEquals("network type " + c[0], Arrays.copyOfRange(c, 2, 8), ids(site));
        }
    }

    @Test
    public void nullLocationLeavesEveryField() {
        BaseSiteInfo site = read(new BaseSiteInfo(), TelephonyManager.NETWORK_TYPE_GPRS, gsmLocation(5, 6), lte(10, 70000));

        // A null location leaves every field as the first read set them, including the network
        // type and the LTE ids taken from the list.
        read(site, TelephonyManager.NETWORK_TYPE_UMTS, null, lte(20, 80000));

        assertEquals(TelephonyManager.NETWORK_TYPE_GPRS, site.networkType);
        assertArrayEquals(new int[] { 10, 70000, 5, 6, -1, -1 }, ids(site));
    }

    @Test
    public void cdmaLocationFillsOnlyWhatTheListLeft() {
        // The list's CDMA cell wins over the location's values.
        BaseSiteInfo fromList = read(new BaseSiteInfo(), TelephonyManager.NETWORK_TYPE_1xRTT,
                cdmaLocation(null), cdma(3, 2, 1, 4, 5));
        assertArrayEquals(new int[] { 1, 2, 3, 4, 5 }, cdmaIds(fromList));

        // With no cell list, the location supplies all five CDMA values, and the other ids stay -1
        // even though 1xRTT is generation 1.
        BaseSiteInfo fromLocation = read(new BaseSiteInfo(), TelephonyManager.NETWORK_TYPE_1xRTT, cdmaLocation(null));
        assertArrayEquals(new int[] { 71, 72, 73, 400, 300 }, cdmaIds(fromLocation));
        assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1 }, ids(fromLocation));
    }

    @Test
    public void cdmaLocationWithSevenFieldsGivesTheLteIds() {
        // The sixth and seventh fields of the location's text become lteTac and lteCellId, while
        // the CDMA values still come from its data.
        BaseSiteInfo site = read(new BaseSiteInfo(), TelephonyManager.NETWORK_TYPE_LTE,
                cdmaLocation("[0,1,2,3,4,600,700]"));

        assertArrayEquals(new int[] { 600, 700, -1, -1, -1, -1 }, ids(site));
        assertArrayEquals(new int[] { 71, 72, 73, 400, 300 }, cdmaIds(site));
    }
}
