/*
 * Drives the library the way an app would. It fakes one phone through Robolectric's
 * TelephonyManager shadow, then reads the device, operator and network type, refreshes the cell
 * sites, prints the resulting ids and prints what the library logged. It asserts nothing, so its
 * output is read by eye.
 */
package com.cyrelio.tools;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.cyrelio.tools.network.NetEventListener;
import com.cyrelio.tools.phone.CellInfos;
import com.cyrelio.tools.phone.PhoneInfos;
import com.cyrelio.tools.utils.LogDump;
import com.elberio.utils.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library used as an app would, with Robolectric playing the phone.
 * Run it with: mvn -q test -Dtest=PhoneInfoExample
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // The phone: what its TelephonyManager would report.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setNetworkOperator("46000");
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        GsmCellLocation location = new GsmCellLocation();
        // With LTE as the network type, a cell id above 65535 sends this location to the LTE pair,
        // as the BaseSiteInfoTest cases show. So, as in CellInfosTest, the site ids come out as
        // {-1, -1, 9763, 104857601}.
        location.setLacAndCid(9763, 104857601);
        shadowOf(tm).setCellLocation(location);

        // The app.
        System.out.println("device identifier: " + ToolUtils.getInstance().getDeviceIdentifier(context));
        System.out.println("model: " + ToolUtils.getModel() + ", OS " + ToolUtils.getOsVersion());
        System.out.println("operator: " + PhoneInfos.getNetworkOperatorCode(context)
                + ", network type: " + PhoneInfos.getNetworkType2(context));

        // NetEventListener declares no members, so an empty anonymous class is enough; the refresh
        // reads the TelephonyManager set up above.
        CellInfos.refreshSites(new NetEventListener() { }, context, true);
        System.out.println("site ids {gsmLac, gsmCellId, lteTac, lteCellId}: "
                + Arrays.toString(CellInfos.getLastSiteIds()));
        System.out.println("site details {cdma bsid, sid, nid, lon, lat, lteTac, lteCellId}: "
                + Arrays.toString(CellInfos.getLastSiteDetails()));

        // logInfo writes a verbose line under the my_debug tag, which ShadowLog records, so the
        // loop below prints it along with anything else the library logged under that tag.
        LogDump.logInfo("sites refreshed");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("my_debug")) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
    }
}
