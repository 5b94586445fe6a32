// Stand-in for Flurry ads' ad sizes.
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_TOP,
    BANNER_BOTTOM,
    FULLSCREEN,
}
