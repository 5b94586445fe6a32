/*
 * Reads the device's serving cell through the telephony service and turns it into JSON for
 * reporting. The constructor registers a listener for signal-strength and cell-location changes
 * only when the permission check on STRINGS[0] passes; otherwise telephonyManager stays null and
 * collectCellInfo ends up returning null. collectCellInfo is the main path. It clears its cached
 * fields, reads GSM or CDMA identifiers and builds one JSON object per (cell id, signal) pair from
 * getNeighborCids. When a CDMA location was found, it returns the single record from
 * buildCdmaCellString instead. The CDMA readers share the mcc, mnc, id and coordinate fields, and
 * each appends the CellRecord it builds to cellRecords.
 */
package cn.jpush.android.cellinfo;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.ConnectionUtil;
import cn.jpush.android.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoCollector {

    private Context context;
    /**
     * Text of the most recent CellRecord built by a CDMA reader; collectCellInfo parses the value
     * returned by buildCdmaCellString as a JSON object.
     */
    private String lastCellString;
    /**
     * Package-visible, so it can be written from outside this class; getNeighborCids puts it in
     * the second slot of the serving-cell pair, where collectCellInfo treats it as a signal level.
     */
    int lac;
    private int baseStationId;
    private int cid;
    /**
     * Set true only inside collectCellInfo after a CDMA location is read, and it makes that method
     * return the CDMA record instead of the per-cell list.
     */
    private boolean located;
    /**
     * True when the last collectCellInfo read found a GsmCellLocation.
     */
    private boolean isGsm;
    /**
     * Location area code from the GSM location; collectCellInfo reports it as an unsigned 32-bit
     * value.
     */
    private int gsmLac;
    /**
     * Coordinates in degrees, converted from the quarter-second units CdmaCellLocation reports.
     */
    private double cdmaLatitude;
    private double cdmaLongitude;
    private int mcc;
    private int mnc;
    private int networkId;
    private String networkType;
    private String deviceId;
    private int systemId;
    private String operatorName;
    private TelephonyManager telephonyManager;
    /**
     * Each successful CDMA read, by any of the three readers, appends one record; nothing in this
     * class removes entries.
     */
    private ArrayList<CellRecord> cellRecords;
    private PhoneStateListener phoneStateListener;

    public CellInfoCollector(Context context) {
        this.lac = 0;
        this.baseStationId = 0;
        this.cid = 0;
        this.located = false;
        this.isGsm = false;
        this.gsmLac = 0;
        this.cdmaLatitude = 0.0D;
        this.cdmaLongitude = 0.0D;
        this.mcc = 0;
        this.mnc = 0;
        this.networkId = 0;
        this.systemId = 0;
        this.networkType = "";
        this.deviceId = "";
        this.operatorName = "";
        this.cellRecords = new ArrayList();
        this.context = context;

        // Without this permission the constructor stops here with telephonyManager null, so a
        // later getCellLocation call in collectCellInfo throws, is caught, and that method returns
        // null.
        if (!ConnectionUtil.hasPermission(context, STRINGS[0])) {
            return;
        }
        try {
            // CellStateListener is given this collector and is registered for both signal-strength
            // and cell-location events, the two flags OR-ed into one mask.
            this.phoneStateListener = new CellStateListener(this);
            this.telephonyManager = (TelephonyManager) context
                    .getSystemService(STRINGS[25]);
            this.telephonyManager.listen(this.phoneStateListener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTH | PhoneStateListener.LISTEN_CELL_LOCATION);
            return;
        } catch (Exception exception) {
            // A failure to get or register with the telephony service is only reported, leaving
            // telephonyManager as whatever was assigned before the exception.
            Logger.reportFailure();
        }

    }

    /**
     * Reads the CDMA serving cell, stores its ids and coordinates in the shared fields, appends a
     * CellRecord and returns its formatted text. A non-CDMA phone, a non-CDMA location or any
     * exception yields null.
     */
    private String buildCdmaCellString() {
        if ((context != null) && (!ConnectionUtil.hasPermission(context, STRINGS[0])))
            return null;
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            String networkOperator = telephonyManager.getNetworkOperator();
            int length = networkOperator.length();
            // A five-character operator code splits into a three-digit MCC and the rest as MNC,
            // e.g. "31026" gives mcc 310 and mnc 26; other lengths leave both fields unchanged.
            if (length == 5) {
                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                mnc = Integer.parseInt(networkOperator.substring(3, length));
            }
            CdmaCellLocation cdmaLocation;
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                return null;
            }
            if ((!(cellLocation instanceof CdmaCellLocation))
                    || (cellLocation == null))
                return null;
            cdmaLocation = (CdmaCellLocation) cellLocation;
            // CdmaCellLocation gives coordinates in units of 0.25 seconds, so dividing by 14400 (4
            // × 3600) yields degrees; 576000 becomes 40.0.
            cdmaLatitude = cdmaLocation.getBaseStationLatitude() / 14400.0D;
            cdmaLongitude = cdmaLocation.getBaseStationLongitude() / 14400.0D;
            systemId = cdmaLocation.getSystemId();
            baseStationId = cdmaLocation.getBaseStationId();
            networkId = cdmaLocation.getNetworkId();
            Logger.info();
            Logger.info();
            Logger.info();
            CellRecord record = new CellRecord();
            record.setBaseStationId(baseStationId);
            record.setNetworkId(networkId);
            record.setSystemId(systemId);
            // The MCC is parsed again from the operator string, so a string shorter than three
            // characters throws here and the method returns null.
            record.setMcc(Integer.parseInt(networkOperator.substring(
                    0, 3)));
            record.setType(STRINGS[1]);
            cellRecords.add(record);
            Logger.debug();
            lastCellString = record.toString();

            return lastCellString;
        } catch (Exception e) {
        }
        return null;
    }

    public final int getBaseStationId() {
        return baseStationId;
    }

    /**
     * Performs the same CDMA read as buildCdmaCellString but returns the record through
     * CellRecord.toJsonArray, and prints the stack trace on failure.
     */
    public final JSONArray collectJsonArray() {
        if ((context != null) && (!ConnectionUtil.hasPermission(context, STRINGS[0])))
            return null;
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            String networkOperator = telephonyManager.getNetworkOperator();
            int length = networkOperator.length();
            if (length == 5) {
                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                mnc = Integer.parseInt(networkOperator.substring(3, length));
            }
            CdmaCellLocation cdmaLocation;
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                return null;
            }
            if ((!(cellLocation instanceof CdmaCellLocation))
                    || (cellLocation == null))
                return null;
            cdmaLocation = (CdmaCellLocation) cellLocation;
            cdmaLatitude = cdmaLocation.getBaseStationLatitude() / 14400.0D;
            cdmaLongitude = cdmaLocation.getBaseStationLongitude() / 14400.0D;
            systemId = cdmaLocation.getSystemId();
            baseStationId = cdmaLocation.getBaseStationId();
            networkId = cdmaLocation.getNetworkId();
            Logger.info();
            Logger.info();
            Logger.info();
            CellRecord localCellRecord = new CellRecord();
            localCellRecord.setBaseStationId(baseStationId);
            localCellRecord.setNetworkId(networkId);
            localCellRecord.setSystemId(systemId);
            localCellRecord.setMcc(Integer.parseInt(networkOperator.substring(0, 3)));
            localCellRecord.setType(STRINGS[1]);
            cellRecords.add(localCellRecord);
            return localCellRecord.toJsonArray();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null with a tagged warning when no cell location can be read at all; otherwise it
     * always returns an array.
     */
    public final JSONArray collectCellInfo() {
        CellLocation cellLocation = null;
        try {
            cellLocation = telephonyManager.getCellLocation();
        } catch (Exception e) {
            Logger.reportError();
        }
        if (cellLocation != null) {
            // Clears values from any earlier call so stale GSM or CDMA data cannot leak into this
            // report.
            isGsm = (located = false);
            cid = (gsmLac = 0);
            mcc = (mnc = 0);
            networkType = (deviceId = operatorName = "");
            if ((context != null)
                    && (!ConnectionUtil.hasPermission(context, STRINGS[0]))) {
                Logger.warn();
            } else {
                // The location is read again after the permission check; if this read fails, the
                // cleared fields stay zero and only the fallback entry is produced.
                cellLocation = null;
                try {
                    cellLocation = telephonyManager.getCellLocation();
                } catch (Exception e) {
                    Logger.reportError();
                }
                CdmaCellLocation cdmaLocation;
                if (cellLocation == null) {
                    Logger.verbose();
                } else {
                    operatorName = telephonyManager.getNetworkOperatorName();
                    networkType = ConnectionUtil
                            .getNetworkTypeName(telephonyManager.getNetworkType());
                    deviceId = ConnectionUtil.getDeviceId(context);
                    Logger.verbose();
                    String networkOperator = null;
                    // phoneType stays 0 if getPhoneType throws, which skips the CDMA branch below.
                    int phoneType = 0;
                    try {
                        phoneType = telephonyManager.getPhoneType();
                        if ((cellLocation instanceof GsmCellLocation)) {
                            isGsm = true;
                            GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                            cid = gsmLocation.getCid();
                            gsmLac = gsmLocation.getLac();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        networkOperator = telephonyManager.getNetworkOperator();
                        int length = networkOperator.length();
                        // Unlike the CDMA readers, any operator code longer than three characters
                        // is split here, so a six-character code yields a three-digit MNC.
                        if (length > 3) {

                            mcc = Integer.parseInt(networkOperator.substring(0, 3));
                            mnc = Integer.parseInt(networkOperator.substring(3, length));

                        }
                        if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                            if ((cellLocation instanceof CdmaCellLocation)) {
                                cdmaLocation = (CdmaCellLocation) cellLocation;
                                cdmaLatitude = cdmaLocation.getBaseStationLatitude() / 14400.0D;
                                cdmaLongitude = cdmaLocation.getBaseStationLongitude() / 14400.0D;
                                systemId = cdmaLocation.getSystemId();
                                baseStationId = cdmaLocation.getBaseStationId();
                                networkId = cdmaLocation.getNetworkId();
                                Logger.info();
                                CellRecord record = new CellRecord();
                                record.setBaseStationId(baseStationId);
                                record.setNetworkId(networkId);
                                record.setSystemId(systemId);
                                if ((networkOperator != null) && (networkOperator.length() >= 3)) {
                                    record.setMcc(Integer.parseInt(networkOperator
                                                                             .substring(0, 3)));
                                }
                                record.setType(STRINGS[1]);
                                cellRecords
                                        .add(record);
                                Logger.debug();
                                lastCellString = record
                                        .toString();
                                located = true;

                            } else {
                                // Reads the CDMA values by reflection from other location types
                                Class locationClass = cellLocation.getClass();
                                // Each method is looked up by a name from STRINGS and called with
                                // no arguments; a missing method or non-Integer result throws into
                                // the catch below, leaving fields partly updated and located
                                // false.
                                Method baseStationIdMethod = locationClass
                                        .getMethod(STRINGS[8],
                                                   new Class[0]);
                                Method systemIdMethod = locationClass
                                        .getMethod(STRINGS[5],
                                                   new Class[0]);
                                Method networkIdMethod = locationClass
                                        .getMethod(STRINGS[19],
                                                   new Class[0]);
                                Object[] noArgs = new Object[0];
                                baseStationId = ((Integer) baseStationIdMethod
                                        .invoke(cellLocation, noArgs)).intValue();
                                systemId = ((Integer) systemIdMethod
                                        .invoke(cellLocation, noArgs)).intValue();
                                networkId = ((Integer) networkIdMethod
                                        .invoke(cellLocation, noArgs)).intValue();
                                Method latitudeMethod = locationClass
                                        .getMethod(STRINGS[12],
                                                   new Class[0]);
                                Method longitudeMethod = locationClass
                                        .getMethod(STRINGS[15],
                                                   new Class[0]);
                                // Coordinates get the same division by 14400 as the typed
                                // CdmaCellLocation path.
                                cdmaLatitude = ((Integer) latitudeMethod
                                        .invoke(cellLocation, noArgs)).intValue() / 14400.0D;
                                cdmaLongitude = ((Integer) longitudeMethod
                                        .invoke(cellLocation, noArgs)).intValue() / 14400.0D;
                                located = true;
                            }
                        }
                    } catch (Exception e) {
                        Logger.reportError();
                    }
                }
            }
            JSONArray result = new JSONArray();
            int[] cells = getNeighborCids();

            // Masking widens the int as unsigned, so a gsmLac of -1 is reported as 4294967295.
            long lacValue = gsmLac & 0xFFFFFFFFL;
            int mccValue = mcc;
            int mncValue = mnc;
            int signal;
            // getNeighborCids returns an empty array when cid is 0 and one element when there are
            // no neighbors; both become the serving cell paired with -60.
            if (cells.length < 2) {
                cells = new int[]{cid, -60};
            }
            int index = 0;
            int cellId;
            // index <= 4 stops after the pairs at 0, 2 and 4, so at most three cells are reported;
            // every array reaching here has even length, so index + 1 stays in range.
            while ((index < cells.length) && (index <= 4)) {
                cellId = cells[index];
                // The second slot is taken as an ASU level: 20 gives 20 × 2 − 113 = −73 dBm, while
                // values outside 0..31, including the −60 fallback, give 0.
                int asu = cells[(index + 1)];
                int next = index + 2;
                // Converts the signal from ASU to dBm
                signal = ((asu < 0) || (asu > 31)) ? 0 : asu * 2 - 113;
                try {
                    // Each entry carries the cell id and signal plus the shared LAC, MCC, MNC,
                    // network type, device id and operator name, with a constant 0 under
                    // STRINGS[6].
                    JSONObject cellJson = new JSONObject();
                    cellJson.put(STRINGS[13], cellId);
                    cellJson.put(STRINGS[7], lacValue);
                    cellJson.put(STRINGS[3], mccValue);
                    cellJson.put(STRINGS[24], mncValue);
                    cellJson.put(STRINGS[9], signal);
                    cellJson.put(STRINGS[6], 0);
                    cellJson.put(STRINGS[16], networkType);
                    cellJson.put(STRINGS[21], deviceId);
                    cellJson.put(STRINGS[14], operatorName);
                    result.put(cellJson);
                } catch (Exception e) {
                    Logger.error();
                }

                index = next;
            }
            if (!located) {
                return result;
            }
            try {
                // buildCdmaCellString reads the CDMA cell once more and its text is parsed as one
                // object; a JSONException or NullPointerException falls back to the per-cell list.
                JSONObject cellJson = new JSONObject(buildCdmaCellString());
                return new JSONArray().put(cellJson);
            } catch (JSONException ignored) {
                return result;
            } catch (NullPointerException ignored) {
                return result;
            }
        }
        // Reached only when the first getCellLocation read returned null or threw.
        Logger.warnTagged(STRINGS[22], STRINGS[23]);
        return null;
    }

    /**
     * Returns (cell id, signal) pairs, starting with cid and the lac field, followed by each
     * neighbor whose id is positive and not 65535 with its RSSI; cid 100 with neighbors (200, 15)
     * and (65535, 9) gives {100, lac, 200, 15}.
     */
    public final int[] getNeighborCids() {
        if (cid == 0) {
            return new int[0];
        }
        List<NeighboringCellInfo> neighbors = telephonyManager.getNeighboringCellInfo();
        if ((neighbors == null) || (neighbors.size() == 0)) {
            return new int[]{cid};
        }
        int count = 2;
        // Sized for the serving pair plus every neighbor, then trimmed to count once filtering is
        // done.
        int[] allCids = new int[2 + 2 * neighbors.size()];
        allCids[0] = cid;
        allCids[1] = lac;
        for (NeighboringCellInfo info : neighbors) {
            int neighborCid = info.getCid();
            // Skips neighbors without a valid cell id
            if (neighborCid > 0 && neighborCid != 65535) {
                allCids[count++] = neighborCid;
                allCids[count++] = info.getRssi();
            }
        }
        int[] newArray = new int[count];
        System.arraycopy(allCids, 0, newArray, 0, count);
        return newArray;
    }

    public final boolean isLocated() {
        return located;
    }

    public final boolean isGsm() {
        return isGsm;
    }

    /**
     * Every branch returns the same float constant; for GSM, getNeighborCids is called and its
     * array discarded.
     */
    public final float getSignalStrength() {
        if (located) {
            return 1.0653532E9F;
        }
        if (isGsm) {
            getNeighborCids();
        }
        return 1.0653532E9F;
    }

    private static final String[] STRINGS;


    static {
        // XOR-decodes the string table
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] strings = new String[26];
        // Each character is XORed with a key picked by its position modulo 5, cycling 52, 70, 125,
        // 19, 10, then interned; the class reads entries only by index.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 52;
                        break;
                    case 1:
                        key = 70;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 19;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[index] = (new String(chars)).intern();
        }
        STRINGS = strings;
    }
}
