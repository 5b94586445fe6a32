// Stand-in for Flurry ads' ad types.
package com.flurry.android;

public enum FlurryAdType {
    BANNER,
    TAKEOVER,
}
