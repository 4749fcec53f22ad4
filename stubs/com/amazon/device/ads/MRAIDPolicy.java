package com.amazon.device.ads;

/**
 * Stand-in for Amazon Publisher Services' rich-media policies: the one the app names.
 */
public enum MRAIDPolicy {
    CUSTOM
}
