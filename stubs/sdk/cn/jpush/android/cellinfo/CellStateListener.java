// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.cellinfo;

import android.telephony.PhoneStateListener;

/** Keeps the serving cell's signal (ASU) in the collector's lac, which getNeighborCids reads. */
public class CellStateListener extends PhoneStateListener {
    private final CellInfoCollector collector;

    public CellStateListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthChanged(int asu) {
        collector.lac = asu;
    }
}
