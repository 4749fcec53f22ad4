package com.amazon.device.ads;

/**
 * Stand-in for Amazon Publisher Services' list of mediating networks: the one the app names.
 */
public enum DTBAdNetwork {
    MAX
}
