package com.calletia.lotank;

/**
 * Holds the custom push permission name declared for this package.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calletia.lotank.permission.JPUSH_MESSAGE";
    }
}
