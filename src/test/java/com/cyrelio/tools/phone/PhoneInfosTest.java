/*
 * Checks that PhoneInfos passes through the operator code, network type, cell location and cell
 * list that the shadow TelephonyManager was given.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfosTest {

    @Test
    public void readsWhatTheTelephonyManagerReports() throws Exception {
        // reset clears the cached telephonyManager in PhoneInfos, so the values set below are the
        // ones read.
        ShadowTelephonyManager phone = PhoneState.reset();
        GsmCellLocation location = PhoneState.gsmLocation(12, 34);
        List<CellInfo> cells = Arrays.asList(PhoneState.gsm(12, 34));
        phone.setNetworkOperator("46001");
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
        phone.setCellLocation(location);
        phone.setAllCellInfo(cells);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("46001", PhoneInfos.getNetworkOperatorCode(context));
        assertEquals(TelephonyManager.NETWORK_TYPE_HSPA, PhoneInfos.getNetworkType2(context));
        // The location object itself comes back, hence assertSame, while the cell list is compared
        // by content.
        assertSame(location, PhoneInfos.getCellLocation2(context));
        assertEquals(cells, PhoneInfos.getAllCellInfo2(context));
    }
}
