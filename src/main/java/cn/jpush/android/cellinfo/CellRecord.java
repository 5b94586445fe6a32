/*
 * Holds the CDMA identifiers of one cell, set by CellInfoCollector, and renders them through a
 * format string built once when the class loads. toString fills that format with base station id,
 * MCC, network id, system id, type, latitude and longitude in that order. toJsonArray parses the
 * resulting text as one JSON object and wraps it in a one-element array.
 */
package cn.jpush.android.cellinfo;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord {

    /**
     * Format filled by toString with exactly seven arguments.
     */
    private static final String FORMAT;
    /**
     * No setter exists for latitude or longitude, so toString always formats them as 0.0.
     */
    private double latitude;
    private double longitude;
    private int baseStationId;
    private int networkId;
    private int mcc;
    private int systemId;
    private String type;

    public final int getBaseStationId() {
        return this.baseStationId;
    }

    public final void setBaseStationId(int baseStationId) {
        this.baseStationId = baseStationId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * A JSONException while parsing is logged and yields null rather than an empty array.
     */
    public final JSONArray toJsonArray() {
        JSONArray jsonarray = new JSONArray();
        try {
            jsonarray.put(new JSONObject(this.toString()));
            return jsonarray;
        } catch (JSONException e) {
            Logger.error();
            return null;
        }
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public final void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public String toString() {
        // Any exception from String.format, such as a mismatch between FORMAT and the seven
        // arguments, makes toString return an empty string instead of throwing.
        try {
            return String.format(FORMAT, this.baseStationId, this.mcc, this.networkId, this.systemId, this.type,
                                 this.latitude, this.longitude);
        } catch (Exception exception) {
            return "";
        }
    }

    static {
        // XOR-decodes the format string
        char[] chars = ""
                .toCharArray();
        // Each character is XORed with a key cycling by position modulo 5 through 8, 3, 70, 65,
        // 34, and the result is interned once when the class loads.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        FORMAT = (new String(chars)).intern();
    }
}
