/*
 * Checks CellInfos.refreshSites and the arrays it exposes: getLastSiteIds as {gsmLac, gsmCellId,
 * lteTac, lteCellId}, and getLastSiteDetails as the five CDMA values followed by the LTE pair.
 * refresh() sets the network type and location on the shadow and passes a null listener.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;

import static com.cyrelio.tools.phone.PhoneState.gsmLocation;
import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class CellInfosTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() throws Exception {
        phone = PhoneState.reset();
    }

    private void refresh(int networkType, CellLocation location) {
        phone.setNetworkType(networkType);
        phone.setCellLocation(location);
        CellInfos.refreshSites(null, context, true);
    }

    @Test
    public void refreshShowsTheNewestSite() {
        phone.setAllCellInfo(Arrays.asList(PhoneState.cdma(3, 2, 1, 4, 5)));
        // LTE with a cell id above 65535 fills the LTE pair, and the CDMA values come from the
        // cell list set beforehand.
        refresh(TelephonyManager.NETWORK_TYPE_LTE, gsmLocation(9, 70000));

        assertArrayEquals(new int[] { -1, -1, 9, 70000 }, CellInfos.getLastSiteIds());
        assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 9, 70000 }, CellInfos.getLastSiteDetails());
    }

    @Test
    public void snapshotsAlternateAndNeedANetworkType() {
        // With an UNKNOWN type, no ids show even though a location is given.
        refresh(TelephonyManager.NETWORK_TYPE_UNKNOWN, gsmLocation(9, 200));
        assertArrayEquals(new int[] { -1, -1, -1, -1 }, CellInfos.getLastSiteIds());

        refresh(TelephonyManager.NETWORK_TYPE_GPRS, gsmLocation(9, 200));
        assertArrayEquals(new int[] { 9, 200, -1, -1 }, CellInfos.getLastSiteIds());

        // no location: the older snapshot comes to the front unchanged, so the first refresh filled it
        refresh(TelephonyManager.NETWORK_TYPE_GPRS, null);
        assertArrayEquals(new int[] { 9, 200, -1, -1 }, CellInfos.getLastSiteIds());

        // After the null-location refresh, a GPRS refresh with a location shows its own ids again.
        refresh(TelephonyManager.NETWORK_TYPE_GPRS, gsmLocation(8, 300));
        assertArrayEquals(new int[] { 8, 300, -1, -1 }, CellInfos.getLastSiteIds());

        // An UNKNOWN type leaves the shown ids at the previous refresh's (8, 300) rather than (7,
        // 400).
        refresh(TelephonyManager.NETWORK_TYPE_UNKNOWN, gsmLocation(7, 400));
        assertArrayEquals(new int[] { 8, 300, -1, -1 }, CellInfos.getLastSiteIds());
    }
}
