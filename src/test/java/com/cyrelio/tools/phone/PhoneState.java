/*
 * reset() must be called before a test sets up the phone, because it clears the static fields and
 * then returns the shadow that the test configures. The cell and location builders hold no state
 * and can be called in any order.
 */
package com.cyrelio.tools.phone;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: clears the library's per-process telephony state, so that each test reads the
 * phone it sets, and builds the cells and locations that a phone reports.
 */
final class PhoneState {

    /**
     * These field names must match the library's exactly: after a rename, getDeclaredField throws
     * NoSuchFieldException and every test's setUp fails.
     */
    static ShadowTelephonyManager reset() throws Exception {
        clear(PhoneInfos.class, "telephonyManager", null);
        clear(CellInfos.class, "previousSite", null);
        clear(CellInfos.class, "currentSite", null);
        clear(BaseSiteInfo.class, "cdmaParseState", 0);
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Passing null as the target works only because each cleared field is static; setAccessible
     * lets the test write private fields.
     */
    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static GsmCellLocation gsmLocation(int lac, int cid) {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(lac, cid);
        return location;
    }

    /**
     * Only tac and ci are set; the builder supplies every other identity field.
     */
    static CellInfo lte(int tac, int ci) {
        return CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(tac).setCi(ci).build()).build();
    }

    static CellInfo wcdma(int lac, int cid) {
        return CellInfoWcdmaBuilder.newBuilder()
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setLac(lac).setCid(cid).build()).build();
    }

    static CellInfo gsm(int lac, int cid) {
        return CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setLac(lac).setCid(cid).build()).build();
    }

    /**
     * The CellIdentityCdma constructor takes the network, system and base station ids, then
     * longitude and latitude, in this method's parameter order. Tests read them back in
     * base-station-first order.
     */
    static CellInfo cdma(int networkId, int systemId, int baseStationId, int longitude, int latitude) {
        CellInfoCdma info = new CellInfoCdma();
        info.setCellIdentity(new CellIdentityCdma(networkId, systemId, baseStationId, longitude, latitude, null, null));
        return info;
    }
}
