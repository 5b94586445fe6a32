package cn.jpush.android.cellinfo;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord {

    private static final String FORMAT;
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

    public final void setBaseStationId(int i) {
        this.baseStationId = i;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final JSONArray toJsonArray() {
        JSONArray jsonarray = new JSONArray();
        try {
            jsonarray.put(new JSONObject(this.toString()));
            return jsonarray;
        } catch (JSONException e) {
            CellRecord.class.getSimpleName();
            e.getMessage();
            Logger.error();
            return null;
        }
    }

    public final void setMcc(int i) {
        this.mcc = i;
    }

    public final void setSystemId(int i) {
        this.systemId = i;
    }

    public final void setNetworkId(int i) {
        this.networkId = i;
    }

    @Override
    public String toString() {
        try {
            return String.format(FORMAT, new Object[]{Integer.valueOf(this.baseStationId), Integer.valueOf(this.mcc), Integer.valueOf(this.networkId),
                                                      Integer.valueOf(this.systemId), this.type, Double.valueOf(this.latitude),
                                                      Double.valueOf(this.longitude)});
        } catch (Exception exception) {
            return "";
        }
    }

    static {
        // XOR-decodes the format string
        char[] chars = ""
                .toCharArray();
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
