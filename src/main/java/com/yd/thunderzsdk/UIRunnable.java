/*
 * Runnable that keeps a Bundle given at construction and hands it to run(Bundle) when executed,
 * for example after being posted to another thread.
 */
package com.yd.thunderzsdk;

import android.os.Bundle;

public abstract class UIRunnable implements Runnable {
    private Bundle bundle;
    public UIRunnable(Bundle bundle)
    {
        this.bundle = bundle;
    }

    @Override
    public void run() {
        run(bundle);
    }

    public abstract void run(Bundle bundle);
}
